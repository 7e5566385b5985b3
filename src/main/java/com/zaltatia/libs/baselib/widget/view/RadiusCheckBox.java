package com.zaltatia.libs.baselib.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * A CheckBox with the rounded look of RadiusViewDelegate; the checked state picks the selected colours.
 */
public class RadiusCheckBox extends AppCompatCheckBox {
    private final RadiusViewDelegate delegate;

    public RadiusCheckBox(Context context) {
        this(context, null);
    }

    public RadiusCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RadiusViewDelegate(this, attrs);
    }

    public RadiusViewDelegate getDelegate() {
        return delegate;
    }
}
