/*
 * Shows a centred withdrawal hint popup using its own layout, capped to part of the screen width,
 * whose cancel view closes it.
 */
package com.data.yjh.pop;

import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.lxj.xpopup.core.CenterPopupView;

public class WithdrawalHintPop extends CenterPopupView {
    public WithdrawalHintPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_withdrawal_hint;
    }

    @Override
    protected int getMaxWidth() {
        // The width cap is 80% of the screen, truncated to an int. For example, 1080 px gives 864
        // px.
        return (int) (ScreenUtils.getScreenWidth() * 0.8);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.cancel).setOnClickListener(v->dismiss());
    }
}
