/*
 * Centered dialog announcing a check-in reward. onCreate builds one styled line from a fixed
 * prefix and the points string passed to the constructor.
 */
package com.data.yjh.pop;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.data.yjh.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 签到成功弹框
 */
public class SignSuccessPop extends CenterPopupView {

    String points;

    Context hostContext;


    public SignSuccessPop(Context context, String points) {
        super(context);
        this.points = points;
        this.hostContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_sign_suc;
    }

    @Override
    protected int getMaxWidth() {
        // Uses 88% of screen width, wider than the 80% used by the other centered popups here.
        return (int) (ScreenUtils.getScreenWidth() * 0.88);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvContent = findViewById(R.id.tv_content);

        // setForegroundColor applies only to the last appended span, so only "+points" takes the
        // theme color. For example, points "5" shows the prefix followed by a colored "+5".
        SpannableStringBuilder builder = new SpanUtils().append("获得油滴").append("+"+points).setForegroundColor(
                hostContext.getResources().getColor(R.color.theme)
        ).create();

        tvContent.setText(builder);
    }


}
