/*
 * Centered dialog that shows a title and rule text supplied by the caller and closes through its
 * close icon. The strings are stored by the constructor and copied into the layout only in
 * onCreate, so changing the fields after creation has no visible effect.
 */
package com.data.yjh.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 签到规则弹框
 */
public class SignRulePop extends CenterPopupView {

    String content ;
    String title;


    public SignRulePop(Context context, String title,String content) {
        super(context);
        this.title = title;
        this.content = content;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_sign_rule;
    }

    @Override
    protected int getMaxWidth() {
        // 80% of screen width; for example, a 1080 px screen gives 864.
        return (int) (ScreenUtils.getScreenWidth() * 0.8);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);

        tvTitle.setText(title);
        tvContent.setText(content);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }


}
