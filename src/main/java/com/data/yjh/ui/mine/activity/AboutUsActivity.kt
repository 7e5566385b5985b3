/*
 * Shows the about-us screen, whose only behaviour is a phone row that opens the dialer.
 */
package com.data.yjh.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.allen.library.SuperTextView
import com.data.yjh.R
import com.selnovia.mll.newbase.NewBaseActivity

class AboutUsActivity : NewBaseActivity() {
    override fun getLayoutId()=R.layout.activity_about_us

    override fun loadData() {}
    override fun initDatas() {}
    override fun initView() {
        // Opens the dialer with the service phone number
        findViewById<SuperTextView>(R.id.stv_phone).setOnClickListener {
            // ACTION_DIAL only fills in the number and leaves the call to the user, so no call
            // permission is needed.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:02800000000")))
        }
    }

    companion object{
        @JvmStatic
        fun start(context: Context){
            context.startActivity(Intent(context,AboutUsActivity::class.java))
        }
    }
}
