/*
 * Cancel handler for XPopup dialogs that does nothing when cancel is tapped.
 */
package com.data.yjh.ui.login

import com.lxj.xpopup.interfaces.OnCancelListener

object NoopCancelListener:OnCancelListener {
    override fun onCancel() {

    }
}
