/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a popup drawn over the activity's
 * decor view on a dimmed background. show() inflates getImplLayoutId() once, then runs the creation
 * hook onCreate(); dismiss() takes the popup off again and runs onDismiss().
 * Back and a tap beside the content dismiss it unless PopupInfo says otherwise.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private FrameLayout contentView;
    private boolean created;
    private boolean laidOut;
    private final Runnable dismissTask = this::dismiss;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (popupInfo.isDismissOnTouchOutside) dismiss();
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Largest width of the content in pixels; 0 means no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Largest height of the content in pixels; 0 means no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /** The frame holding the popup's own layout. */
    protected View getPopupContentView() {
        return contentView;
    }

    /** Where the content sits in the window. */
    abstract int getContentGravity();

    /** The popup's own view; by default its layout getImplLayoutId() inflated. */
    View createImplView(ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
    }

    /** Runs once, after the popup's layout is inflated and before it is first shown. */
    protected void onCreate() {
    }

    /** Runs each time the popup is dismissed. */
    protected void onDismiss() {
    }

    /** Runs once the popup is laid out over the window, before the show animation. */
    void onLaidOut() {
    }

    public BasePopupView show() {
        if (getParent() != null) return this;
        if (!created) {
            created = true;
            contentView = new ContentFrame(getContext());
            contentView.setClickable(true);
            View impl = createImplView(contentView);
            contentView.addView(impl);
            ViewGroup.LayoutParams implParams = impl.getLayoutParams();
            addView(contentView, new LayoutParams(size(implParams.width, getMaxWidth()),
                    size(implParams.height, getMaxHeight()), getContentGravity()));
            onCreate();
        }
        laidOut = false;
        ViewGroup decor = (ViewGroup) activity(getContext()).getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
        return this;
    }

    public void dismiss() {
        removeCallbacks(dismissTask);
        if (getParent() == null) return;
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
    }

    public void delayDismiss(long delay) {
        removeCallbacks(dismissTask);
        postDelayed(dismissTask, delay);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!laidOut) {
            laidOut = true;
            onLaidOut();
            PopupAnimator animator = getPopupAnimator();
            if (animator != null) {
                animator.initAnimator();
                animator.animateShow();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) return super.dispatchKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) dismiss();
        return true;
    }

    /** A content whose layout fills its parent gets the popup's largest size, if it has one. */
    private static int size(int layoutSize, int max) {
        return layoutSize == ViewGroup.LayoutParams.MATCH_PARENT && max > 0 ? max : layoutSize;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("A popup needs an Activity context");
    }

    /** Keeps the content within getMaxWidth() and getMaxHeight(). */
    private class ContentFrame extends FrameLayout {
        ContentFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(limit(widthMeasureSpec, getMaxWidth()), limit(heightMeasureSpec, getMaxHeight()));
        }

        private int limit(int spec, int max) {
            if (max <= 0) return spec;
            int mode = MeasureSpec.getMode(spec);
            if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            return MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(spec), max), mode);
        }
    }
}
