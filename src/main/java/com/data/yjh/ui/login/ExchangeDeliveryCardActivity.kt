/*
 * Screen that only shows the delivery card exchange layout. Its data, view and load hooks are
 * empty.
 */
package com.data.yjh.ui.login

import android.content.Context
import android.content.Intent
import com.data.yjh.R
import com.selnovia.mll.newbase.NewBaseActivity

class ExchangeDeliveryCardActivity : NewBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Launches the screen with a plain Intent that carries no extras.
            context.startActivity(Intent(context, ExchangeDeliveryCardActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_exchange_delivery_card
    }

    override fun initDatas() {
    }

    override fun initView() {
    }

    override fun loadData() {
    }
}
