/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a popup in the middle of the
 * window.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    int getContentGravity() {
        return Gravity.CENTER;
    }
}
