/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves: told which picture the image
 * viewer shows after the user pages to it.
 */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
