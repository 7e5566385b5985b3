package com.data.yjh.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for the base library's pager whose swiping can be switched off (setNoScroll).
 */
public class NoScrollViewPager extends com.zaltatia.libs.baselib.widget.view.NoScrollViewPager {
    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
