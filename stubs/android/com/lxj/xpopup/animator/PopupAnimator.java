/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves: how a popup's content comes in
 * when it is shown.
 */
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class PopupAnimator {
    protected final View targetView;
    protected final PopupAnimation popupAnimation;

    public PopupAnimator(View target, PopupAnimation popupAnimation) {
        this.targetView = target;
        this.popupAnimation = popupAnimation;
    }

    /** Puts the content in its starting state. */
    public abstract void initAnimator();

    public abstract void animateShow();
}
