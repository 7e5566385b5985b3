/*
 * Bottom popup that shows the real-name verification layout. It is capped at 80% of the window
 * height and spans the full window width, with no behavior added beyond the base popup.
 */
package com.data.yjh.pop;

import android.content.Context;

import androidx.annotation.NonNull;

import com.data.yjh.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * description: 实名认证弹窗
 */
public class RealNamePop extends BottomPopupView {

    /**
     * Declares no methods.
     */
    public interface RealNameListener {

    }

    public RealNamePop(@NonNull Context context, RealNameListener listener) {
        super(context);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_authen;
    }

    @Override
    protected int getMaxHeight() {
        // On a 2000 px tall window this gives a 1600 px cap.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.8);
    }

    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getWindowWidth(getContext());
    }

    @Override
    protected void onCreate() {
        super.onCreate();


    }
}
