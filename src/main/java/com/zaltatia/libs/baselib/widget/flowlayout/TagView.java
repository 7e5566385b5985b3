package com.zaltatia.libs.baselib.widget.flowlayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * The frame around one tag's view. Its checked state is also the selected state of the tag's
 * view, so a selector on that view shows it.
 */
public class TagView extends FrameLayout implements Checkable {
    private boolean checked;

    public TagView(Context context) {
        super(context);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (getChildCount() > 0) {
            getChildAt(0).setSelected(checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
