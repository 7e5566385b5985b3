/*
 * Centered popup that shows the real-name verification notice from its layout, at most 88% of the
 * screen width. Its OK button only dismisses it.
 */
package com.data.yjh.pop;

import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * description: 查看实名认证相关提示
 */
public class RealNameDescPop extends CenterPopupView {

    public RealNameDescPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_authen_desc;
    }

    @Override
    protected int getMaxWidth() {
        // On a 1000 px wide screen this gives 880 px.
        return (int) (ScreenUtils.getScreenWidth() * 0.88);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
        });
    }
}
