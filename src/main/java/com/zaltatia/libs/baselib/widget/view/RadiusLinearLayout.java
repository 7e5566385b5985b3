/*
 * Hands itself and its attributes to a RadiusViewDelegate, which styles it from the rv_*
 * attributes. The delegate's text colour and left drawable settings have no effect here, since
 * this is not a TextView.
 */
package com.zaltatia.libs.baselib.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout with the rounded look of RadiusViewDelegate; setSelected switches its background.
 */
public class RadiusLinearLayout extends LinearLayout {
    private final RadiusViewDelegate delegate;

    public RadiusLinearLayout(Context context) {
        this(context, null);
    }

    public RadiusLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RadiusViewDelegate(this, attrs);
    }

    public RadiusViewDelegate getDelegate() {
        return delegate;
    }
}
