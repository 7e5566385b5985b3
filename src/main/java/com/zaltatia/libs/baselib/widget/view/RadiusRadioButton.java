package com.zaltatia.libs.baselib.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A RadioButton with the rounded look of RadiusViewDelegate; the checked state picks the selected colours.
 */
public class RadiusRadioButton extends AppCompatRadioButton {
    private final RadiusViewDelegate delegate;

    public RadiusRadioButton(Context context) {
        this(context, null);
    }

    public RadiusRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RadiusViewDelegate(this, attrs);
    }

    public RadiusViewDelegate getDelegate() {
        return delegate;
    }
}
