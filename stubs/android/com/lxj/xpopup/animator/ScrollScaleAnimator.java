/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the content fades in while it
 * grows from its top edge (ScrollAlphaFromTop) or from its bottom edge (ScrollAlphaFromBottom).
 */
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class ScrollScaleAnimator extends PopupAnimator {
    public ScrollScaleAnimator(View target, PopupAnimation popupAnimation) {
        super(target, popupAnimation);
    }

    @Override
    public void initAnimator() {
        targetView.setPivotX(targetView.getWidth() / 2f);
        targetView.setPivotY(popupAnimation == PopupAnimation.ScrollAlphaFromBottom ? targetView.getHeight() : 0);
        targetView.setAlpha(0);
        targetView.setScaleY(0.3f);
    }

    @Override
    public void animateShow() {
        targetView.animate().alpha(1).scaleY(1).setDuration(300).start();
    }
}
