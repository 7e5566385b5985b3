/*
 * 加油: the oil service's refuelling page for the user's phone, signed for the app's merchant
 * account, in a web view. When the service sends the user back to the app's return address with
 * its order id (order_id) and the app's order number (business_num), the pair is reported to the
 * backend and the page closes.
 */
package com.data.yjh.ui.home.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView
import android.webkit.WebViewClient

import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.tools.AppConfig
import com.data.yjh.tools.HmacSha1Sign
import com.selnovia.mll.newbase.NewBaseActivity
import com.zaltatia.libs.common.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_guotong_oil.*

import org.simple.eventbus.EventBus

class GuoTongOilActivity : NewBaseActivity() {

    companion object {
        /**
         * titleId is the oil service's page title id (4 for the home page's oil entry), the same
         * title_id the app's oil payment orders carry.
         */
        @JvmStatic
        fun start(context: Context, titleId: Int) {
            context.startActivity(Intent(context, GuoTongOilActivity::class.java).putExtra("titleId", titleId))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_guotong_oil

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        titleBar!!.setTitleMainText("加油")
        web_oil.settings.javaScriptEnabled = true
        web_oil.settings.domStorageEnabled = true
        web_oil.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.contains(AppConfig.OIL_PAY_SUCCESS_URL)) {
                    reportOrder(Uri.parse(url))
                    return true
                }
                return false
            }
        }
    }

    override fun initDatas() {
    }

    override fun loadData() {
        RemoteRepository.getInstance().userInfo
            .compose(bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<LoginInfoEntity.UserInfoBean>() {
                override fun _onNext(t: LoginInfoEntity.UserInfoBean) {
                    web_oil.loadUrl(refuelUrl((t.umsMember ?: t).phone))
                }
            })
    }

    private fun refuelUrl(mobile: String): String {
        val titleId = intent.getIntExtra("titleId", 4)
        val returnUrl = AppConfig.returnUrl
        val ts = System.currentTimeMillis() / 1000
        val nonceStr = "random${System.currentTimeMillis()}"
        val params = "{mobile=$mobile&return_url=$returnUrl&sign_r=$nonceStr&sign_t=$ts&sign_u=1061&title_id=$titleId}"
        val sign = HmacSha1Sign.getSignature("GET|/ydpay/entry|1061|$ts|$nonceStr|$params", "YOUR_SIGN_KEY")
        return AppConfig.PAY + "?mobile=$mobile&title_id=$titleId&return_url=${Uri.encode(returnUrl)}" +
                "&sign=${Uri.encode(sign)}&sign_r=$nonceStr&sign_t=$ts&sign_u=1061"
    }

    private fun reportOrder(uri: Uri) {
        val oilOrderId = uri.getQueryParameter("order_id")
        if (TextUtils.isEmpty(oilOrderId)) {
            finish()
            return
        }
        RemoteRepository.getInstance().addGuotongOrderId(oilOrderId, uri.getQueryParameter("business_num") ?: "")
            .compose(bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<Any>() {
                override fun _onNext(t: Any) {
                    ToastUtils.show("加油订单已提交")
                    EventBus.getDefault().post(1, "REFRESH_ORDER")
                    finish()
                }
            })
    }
}
