/*
 * Passes each new scrollY to the listener from onScrollChanged. In onTouchEvent it moves the
 * content child with setTranslationY when a drag pushes past an edge, then animates it back to 0
 * on release. lastY and tracking carry the finger position between the move events of one gesture.
 */
package com.zaltatia.libs.baselib.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every vertical offset to its listener and bounces: dragged past its
 * top or bottom, the content follows the finger at half the distance and springs back on release.
 */
public class BounceScrollView extends ScrollView {

    public interface ScrollListener {
        void onScroll(int scrollY);
    }

    /**
     * The same listener under the name the Java screens use.
     */
    public interface OnScrollListener extends ScrollListener {
    }

    private ScrollListener scrollListener;
    private float lastY;
    /**
     * tracking stays false until the first move of a gesture, so that move, having no earlier
     * position, gives dy 0.
     */
    private boolean tracking;

    public BounceScrollView(Context context) {
        super(context);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The bounce changes only the translation, not scrollY, so the listener never sees bounce
        // offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(t);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    float y = ev.getY();
                    float dy = tracking ? y - lastY : 0;
                    tracking = true;
                    lastY = y;
                    boolean atTop = !canScrollVertically(-1);
                    boolean atBottom = !canScrollVertically(1);
                    float translation = content.getTranslationY();
                    // At the top, a pull down or a translation that is still positive keeps the
                    // bounce going, so pushing back up first undoes it; the bottom is the mirror
                    // case. For example, at the top a 40px pull down adds 20px of translation, and
                    // returning true keeps ScrollView from scrolling.
                    if ((atTop && (dy > 0 || translation > 0)) || (atBottom && (dy < 0 || translation < 0))) {
                        content.setTranslationY(translation + dy / 2);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    tracking = false;
                    if (content.getTranslationY() != 0) {
                        content.animate().translationY(0).setDuration(200).start();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
