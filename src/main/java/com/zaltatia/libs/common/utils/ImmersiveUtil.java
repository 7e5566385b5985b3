package com.zaltatia.libs.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.blankj.utilcode.util.BarUtils;

/**
 * Lets a screen's header draw under a transparent status bar. An image header simply runs under
 * the bar; any other header view keeps its background there while its top padding grows by the
 * status bar height, so its content starts below the bar.
 */
public class ImmersiveUtil {

    public static void setTranslucentForImageView(Activity activity, View needOffsetView) {
        setTranslucentForImageViewInFragment(activity, 0, needOffsetView);
    }

    /**
     * statusBarAlpha 0 leaves the bar fully transparent; 255 makes it black. The padding is added
     * once per view, so calling this again for the same view changes nothing.
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, int statusBarAlpha, View needOffsetView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (!(needOffsetView instanceof ImageView) && needOffsetView.getTag(com.zaltatia.libs.R.id.lib_immersive_offset) == null) {
            needOffsetView.setTag(com.zaltatia.libs.R.id.lib_immersive_offset, true);
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(),
                    needOffsetView.getPaddingTop() + BarUtils.getStatusBarHeight(),
                    needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
        }
    }
}
