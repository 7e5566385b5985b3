/*
 * Offers two contact options. The first opens a chat app through a deep link, and the second opens
 * the phone dialer with a preset number. Both use plain intents and make no server call.
 */
package com.data.yjh.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import com.data.yjh.R
import com.zaltatia.libs.common.utils.ThirdAppUtils
import com.zaltatia.libs.baselib.widget.view.RadiusLinearLayout
import com.selnovia.mll.newbase.NewBaseActivity

/**
 * description:联系客服页面
 */
class ContractServiceActivity : NewBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_contract_service
    }

    override fun initView() {
        findViewById<RadiusLinearLayout>(R.id.rl_qq).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // The chat intent is fired only when ThirdAppUtils.judgeThird(mContext, 3) returns
                // true. Otherwise the tap does nothing.
                if (ThirdAppUtils.judgeThird(mContext,3)){
                    startActivity(Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=1234567890&version=1")
                    ))
                }
            }
        })
        findViewById<RadiusLinearLayout>(R.id.rl_phone).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // ACTION_DIAL only fills in the dialer, so the user still places the call and no
                // call permission is needed.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:02800000000"))
                startActivity(intent)
            }
        })
    }

    override fun initDatas() {
    }

    override fun loadData() {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, ContractServiceActivity::class.java)
            context.startActivity(intent)
        }
    }
}
