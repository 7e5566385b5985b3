package com.zaltatia.libs.core.base.common.handler;

import android.view.View;

/**
 * One click handler for all clickable views of a binding; it tells them apart by the view.
 */
public interface ClickHandler {
    void onCustomClick(View view);
}
