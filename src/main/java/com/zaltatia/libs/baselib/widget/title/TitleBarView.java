package com.zaltatia.libs.baselib.widget.title;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;

/**
 * The bar at the top of a screen: a left text (usually a back arrow), a main title in the middle
 * that a centre action's view may replace, a right text or icon, and a thin divider along the
 * bottom. Setters return the bar so they can be chained.
 */
public class TitleBarView extends FrameLayout {

    /**
     * A view for the middle of the bar: getData gives the View, getOnClickListener its click
     * listener (or null).
     */
    public interface Action<T> {
        T getData();

        View.OnClickListener getOnClickListener();
    }

    public interface ViewAction<T> extends Action<T> {
    }

    public interface CenterAction<T> extends Action<T> {
    }

    private final TextView leftText;
    private final TextView mainText;
    private final FrameLayout center;
    private final TextView rightText;
    private final View divider;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dip2px(48));
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        leftText = sideText(Gravity.START | Gravity.CENTER_VERTICAL);
        rightText = sideText(Gravity.END | Gravity.CENTER_VERTICAL);
        center = new FrameLayout(context);
        mainText = new TextView(context);
        mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mainText.setTextColor(Color.parseColor("#333333"));
        mainText.setSingleLine();
        center.addView(mainText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(center, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
    }

    private TextView sideText(int gravity) {
        TextView text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setTextColor(Color.parseColor("#333333"));
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setPadding(dip2px(12), 0, dip2px(12), 0);
        text.setCompoundDrawablePadding(dip2px(4));
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return text;
    }

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public TitleBarView setTitleMainText(CharSequence text) {
        mainText.setText(text);
        return this;
    }

    public TitleBarView setTitleMainTextColor(int color) {
        mainText.setTextColor(color);
        return this;
    }

    public TitleBarView setTitleMainTextFakeBold(boolean bold) {
        mainText.getPaint().setFakeBoldText(bold);
        mainText.invalidate();
        return this;
    }

    /**
     * Colours the left, main and right texts alike.
     */
    public TitleBarView setTextColor(int color) {
        leftText.setTextColor(color);
        mainText.setTextColor(color);
        rightText.setTextColor(color);
        return this;
    }

    public TitleBarView setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public TitleBarView setLeftVisible(boolean visible) {
        leftText.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public TitleBarView setLeftText(CharSequence text) {
        leftText.setText(text);
        return this;
    }

    /**
     * Resource id 0 removes the drawable.
     */
    public TitleBarView setLeftTextDrawable(int resId) {
        leftText.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
        return this;
    }

    public TitleBarView setOnLeftTextClickListener(View.OnClickListener listener) {
        leftText.setOnClickListener(listener);
        return this;
    }

    public TitleBarView setRightText(CharSequence text) {
        rightText.setText(text);
        return this;
    }

    public TitleBarView setRightTextColor(int color) {
        rightText.setTextColor(color);
        return this;
    }

    public TitleBarView setRightTextSize(int unit, float size) {
        rightText.setTextSize(unit, size);
        return this;
    }

    /**
     * Resource id 0 removes the drawable.
     */
    public TitleBarView setRightTextDrawable(int resId) {
        rightText.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
        return this;
    }

    public TitleBarView setOnRightTextClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
        return this;
    }

    /**
     * Puts the action's view in the middle in place of the main title. getData is called here,
     * once, so whatever it sets up is ready when this returns.
     */
    public TitleBarView addCenterAction(Action action) {
        View view = (View) action.getData();
        View.OnClickListener listener = action.getOnClickListener();
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        mainText.setVisibility(GONE);
        center.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return this;
    }

    /**
     * Lets the screen draw under the status bar: transparent when isTransStatusBar, else a light
     * shade. With isPlusStatusBar the bar grows by the status bar height so its content stays
     * below it; without, the screen's own fitsSystemWindows keeps it there.
     */
    public void setImmersible(Activity activity, boolean immersible, boolean isTransStatusBar, boolean isPlusStatusBar) {
        if (!immersible) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(isTransStatusBar ? Color.TRANSPARENT : Color.argb(0x33, 0, 0, 0));
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (isPlusStatusBar) {
            int statusBar = BarUtils.getStatusBarHeight();
            setPadding(getPaddingLeft(), getPaddingTop() + statusBar, getPaddingRight(), getPaddingBottom());
            setMinimumHeight(getMinimumHeight() + statusBar);
        }
    }
}
