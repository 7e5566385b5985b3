package com.zaltatia.libs.baselib.widget.view;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zaltatia.libs.R;

/**
 * The rounded look of the Radius views: a background with corner radius and stroke whose colour
 * follows the selected (or checked) state, and for text views a text colour that follows it too
 * and an optional left drawable. The rv_* layout attributes set the same values. A view keeps its
 * own background and text colour until one of them is given here. Setters return the delegate so
 * they can be chained.
 */
public class RadiusViewDelegate {
    /**
     * GradientDrawable limits a corner radius to half the shorter side, so this radius always gives
     * a pill whose ends are half the height.
     */
    private static final float HALF_HEIGHT_RADIUS = 100000f;
    private static final int[] SELECTED = {android.R.attr.state_selected};
    private static final int[] CHECKED = {android.R.attr.state_checked};
    private static final int[] OTHER = {};

    private final View view;
    private Integer backgroundColor;
    private Integer backgroundSelectedColor;
    private float radius;
    private boolean radiusHalfHeight;
    private int strokeColor;
    private int strokeWidth;
    private Integer textColor;
    private Integer textSelectedColor;
    private Drawable leftDrawable;
    private int leftDrawableWidth;

    RadiusViewDelegate(View view, AttributeSet attrs) {
        this.view = view;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.RadiusView);
        backgroundColor = color(a, R.styleable.RadiusView_rv_backgroundColor);
        backgroundSelectedColor = color(a, R.styleable.RadiusView_rv_backgroundSelectedColor);
        radius = a.getDimension(R.styleable.RadiusView_rv_radius, 0);
        radiusHalfHeight = a.getBoolean(R.styleable.RadiusView_rv_radiusHalfHeightEnable, false);
        strokeColor = a.getColor(R.styleable.RadiusView_rv_strokeColor, 0);
        strokeWidth = a.getDimensionPixelSize(R.styleable.RadiusView_rv_strokeWidth, 0);
        textColor = color(a, R.styleable.RadiusView_rv_textColor);
        textSelectedColor = color(a, R.styleable.RadiusView_rv_textSelectedColor);
        a.recycle();
        if (backgroundColor != null || backgroundSelectedColor != null || strokeWidth > 0) {
            applyBackground();
        }
        if (textColor != null) {
            applyTextColor();
        }
    }

    private static Integer color(TypedArray a, int index) {
        return a.hasValue(index) ? a.getColor(index, 0) : null;
    }

    public RadiusViewDelegate setBackgroundColor(int color) {
        backgroundColor = color;
        return applyBackground();
    }

    public RadiusViewDelegate setBackgroundSelectedColor(int color) {
        backgroundSelectedColor = color;
        return applyBackground();
    }

    public RadiusViewDelegate setRadius(float radius) {
        this.radius = radius;
        return applyBackground();
    }

    public RadiusViewDelegate setRadiusHalfHeightEnable(boolean enable) {
        radiusHalfHeight = enable;
        return applyBackground();
    }

    public RadiusViewDelegate setStrokeColor(int color) {
        strokeColor = color;
        return applyBackground();
    }

    public RadiusViewDelegate setStrokeWidth(int width) {
        strokeWidth = width;
        return applyBackground();
    }

    public RadiusViewDelegate setTextColor(int color) {
        textColor = color;
        return applyTextColor();
    }

    public RadiusViewDelegate setTextSelectedColor(int color) {
        textSelectedColor = color;
        return applyTextColor();
    }

    /**
     * Null removes the left drawable.
     */
    public RadiusViewDelegate setLeftDrawable(Drawable drawable) {
        leftDrawable = drawable;
        return applyLeftDrawable();
    }

    /**
     * A resource id of 0 or below (callers pass -1) removes the left drawable.
     */
    public RadiusViewDelegate setLeftDrawable(int resId) {
        return setLeftDrawable(resId > 0 ? ContextCompat.getDrawable(view.getContext(), resId) : null);
    }

    /**
     * The drawn width of the left drawable in pixels, its height scaled to match; 0 draws it at its
     * own size.
     */
    public RadiusViewDelegate setLeftDrawableWidth(int width) {
        leftDrawableWidth = width;
        return applyLeftDrawable();
    }

    private RadiusViewDelegate applyBackground() {
        int normal = backgroundColor != null ? backgroundColor : 0;
        StateListDrawable states = new StateListDrawable();
        if (backgroundSelectedColor != null) {
            states.addState(SELECTED, shape(backgroundSelectedColor));
            states.addState(CHECKED, shape(backgroundSelectedColor));
        }
        states.addState(OTHER, shape(normal));
        view.setBackground(states);
        return this;
    }

    private GradientDrawable shape(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(radiusHalfHeight ? HALF_HEIGHT_RADIUS : radius);
        if (strokeWidth > 0) {
            shape.setStroke(strokeWidth, strokeColor);
        }
        return shape;
    }

    private RadiusViewDelegate applyTextColor() {
        if (view instanceof TextView && textColor != null) {
            int selected = textSelectedColor != null ? textSelectedColor : textColor;
            ((TextView) view).setTextColor(new ColorStateList(new int[][]{SELECTED, CHECKED, OTHER},
                    new int[]{selected, selected, textColor}));
        }
        return this;
    }

    private RadiusViewDelegate applyLeftDrawable() {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Drawable drawable = leftDrawable;
            if (drawable != null) {
                int width = leftDrawableWidth > 0 ? leftDrawableWidth : drawable.getIntrinsicWidth();
                int height = leftDrawableWidth > 0 && drawable.getIntrinsicWidth() > 0
                        ? width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth()
                        : drawable.getIntrinsicHeight();
                drawable.setBounds(0, 0, width, height);
            }
            Drawable[] current = textView.getCompoundDrawablesRelative();
            textView.setCompoundDrawablesRelative(drawable, current[1], current[2], current[3]);
        }
        return this;
    }
}
