/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the settings XPopup.Builder
 * hands to the popup it shows.
 */
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    /** The view an AttachPopupView is placed next to. */
    public View atView;
}
