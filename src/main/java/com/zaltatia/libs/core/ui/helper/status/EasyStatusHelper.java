package com.zaltatia.libs.core.ui.helper.status;

import android.view.View;

import com.zaltatia.libs.baselib.widget.view.EasyStatusView;

public class EasyStatusHelper {

    /**
     * Makes a tap on the status view's error and no-network states run retry.
     */
    public static void checkEasyStatusView(EasyStatusView statusView, View.OnClickListener retry) {
        statusView.getErrorView().setOnClickListener(retry);
        statusView.getNoNetView().setOnClickListener(retry);
    }
}
