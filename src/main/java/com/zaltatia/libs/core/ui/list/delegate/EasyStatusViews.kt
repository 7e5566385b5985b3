/*
 * The Kotlin form of EasyStatusHelper.checkEasyStatusView for a status view that may not be set:
 * on a null view it does nothing.
 */
package com.zaltatia.libs.core.ui.list.delegate

import android.view.View

import com.zaltatia.libs.baselib.widget.view.EasyStatusView
import com.zaltatia.libs.core.ui.helper.status.EasyStatusHelper

fun EasyStatusView?.checkEasyStatusView(retry: () -> Unit) {
    if (this != null) {
        EasyStatusHelper.checkEasyStatusView(this, View.OnClickListener { retry() })
    }
}
