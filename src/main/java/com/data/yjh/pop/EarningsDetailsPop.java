/*
 * Anchored popup for earnings details that draws one of two bubble frames, depending on whether it
 * opens above or below its anchor. getPopupAnimator and doAttach both use isShowUpToTarget, so the
 * chosen bubble and the scroll direction of the animation agree.
 */
package com.data.yjh.pop;

import android.content.Context;
import android.view.View;

import com.data.yjh.R;
import com.data.yjh.view.BubbleLayout;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScrollScaleAnimator;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public class EarningsDetailsPop extends AttachPopupView {
    /**
     * Shown when the popup opens below the anchor.
     */
    BubbleLayout topBubble;
    /**
     * Shown when the popup opens above the anchor.
     */
    BubbleLayout bottomBubble;


    public EarningsDetailsPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_earnings_details;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        //根据是否是从上方弹出，构建相应的动画
        return isShowUpToTarget() ?
                new ScrollScaleAnimator(getPopupContentView(), PopupAnimation.ScrollAlphaFromBottom)
                :  new ScrollScaleAnimator(getPopupContentView(), PopupAnimation.ScrollAlphaFromTop);
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        // The bubbles are assigned here and dereferenced in doAttach().
        topBubble=findViewById(R.id.bubbleTop);
        bottomBubble=findViewById(R.id.bubbleBottom);
    }

    @Override
    protected void doAttach() {
        super.doAttach();
        // The same isShowUpToTarget() check decides the animation direction in getPopupAnimator.
        if(isShowUpToTarget()){
            // Above the anchor, only the bottom bubble is visible; below it, only the top one, so
            // exactly one shows after each attach.
            bottomBubble.setVisibility(View.VISIBLE);
            topBubble.setVisibility(View.GONE);
        }else {
            bottomBubble.setVisibility(View.GONE);
            topBubble.setVisibility(View.VISIBLE);

        }
    }
}
