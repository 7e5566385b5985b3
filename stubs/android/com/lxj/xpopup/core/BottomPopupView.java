/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a popup along the bottom edge of
 * the window.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {
    /** The frame that holds the popup's layout, under the name the popups use. */
    protected View bottomPopupContainer;

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        bottomPopupContainer = getPopupContentView();
        super.onCreate();
    }

    @Override
    int getContentGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}
