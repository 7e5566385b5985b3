/*
 * Lets the user redeem a code for a mini card. The commit button checks that the code field is not
 * empty and sends the code with RemoteRepository.receiveMiniCard. On success it shows a toast,
 * posts a refresh event and closes the screen. finish() is reached only from the success callback.
 */
package com.data.yjh.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.data.yjh.R
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.zaltatia.libs.common.utils.ToastUtils
import com.zaltatia.libs.baselib.widget.view.RadiusEditText
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.selnovia.mll.newbase.NewBaseActivity

import org.simple.eventbus.EventBus

/**
 * description:领取迷你卡 页面
 */
class ExchangeMiNiActivity : NewBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_exchange_mini
    }

    override fun initView() {
        findViewById<RadiusTextView>(R.id.rtv_commit).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val code = findViewById<RadiusEditText>(R.id.ret_code).text.toString()
                // Only emptiness is checked here, so a code made of spaces is still sent to the
                // server.
                if (TextUtils.isEmpty(code)){
                    ToastUtils.show("请输入兑换码")
                    return
                }
                RemoteRepository.getInstance().receiveMiniCard(code)
                    .compose(bindToLifecycle())
                    .safeSubscribe(object : ResultObserver<Any>(){
                        override fun _onNext(t: Any?) {
                            ToastUtils.show("领取成功")
                            // Posts the value 1 under the tag REFRESH_VIP_TYPE for subscribers of
                            // that tag. This happens before finish(), while this screen is still
                            // open.
                            EventBus.getDefault().post(1,"REFRESH_VIP_TYPE")
                            finish()
                        }
                    })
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
            val intent = Intent(context, ExchangeMiNiActivity::class.java)
            context.startActivity(intent)
        }
    }
}
