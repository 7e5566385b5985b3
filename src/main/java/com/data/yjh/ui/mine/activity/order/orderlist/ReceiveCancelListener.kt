/*
 * A no-op cancel handler for the confirm-receipt dialog.
 */
package com.data.yjh.ui.mine.activity.order.orderlist

import com.lxj.xpopup.interfaces.OnCancelListener

object ReceiveCancelListener : OnCancelListener {
    override fun onCancel() {

    }
}
