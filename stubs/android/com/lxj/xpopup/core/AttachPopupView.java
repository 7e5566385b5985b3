/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a popup placed right under the
 * view given to XPopup.Builder.atView, or right above it when there is no room below. doAttach()
 * places it once the popup is laid out; isShowUpToTarget() tells whether it went above.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

public class AttachPopupView extends BasePopupView {
    private boolean showUp;

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    int getContentGravity() {
        return Gravity.TOP | Gravity.START;
    }

    @Override
    void onLaidOut() {
        doAttach();
    }

    protected void doAttach() {
        View target = popupInfo.atView;
        View content = getPopupContentView();
        if (target == null) return;
        int[] at = new int[2];
        int[] self = new int[2];
        target.getLocationInWindow(at);
        getLocationInWindow(self);
        int top = at[1] - self[1];
        int bottom = top + target.getHeight();
        showUp = bottom + content.getHeight() > getHeight() && top >= content.getHeight();
        content.setTranslationY(showUp ? top - content.getHeight() : bottom);
        content.setTranslationX(Math.max(0, Math.min(at[0] - self[0], getWidth() - content.getWidth())));
    }

    protected boolean isShowUpToTarget() {
        return showUp;
    }
}
