/*
 * Runs the payment screen for a VIP upgrade. It reads the target level, price and user level from
 * the launching intent, shows the price, and lets a radio group choose WeChat, Alipay or oil-drop
 * payment. Confirming creates a VIP order on the server and then hands off to the chosen channel.
 * The oil-drop path signs and creates a second order, fetches the user's phone, and opens a signed
 * payment page in a web view. Both success routes, the pay listener callback and the
 * OIL_PAY_SUCCESS event, post REFRESH_VIP_TYPE and close the screen.
 */
package com.data.yjh.ui.home.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity.UserInfoBean
import com.data.yjh.entity.OilOrderMsgEntity
import com.data.yjh.entity.OrderMsgEntity
import com.data.yjh.http.ApiConfig
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.http.RetrofitOilHelp
import com.data.yjh.js.WebViewActivity
import com.data.yjh.tools.AppConfig
import com.data.yjh.tools.HmacSha1Sign
import com.data.yjh.tools.pay.AliPayHelper
import com.data.yjh.tools.pay.wechat.WeChatPayHelper
import com.zaltatia.libs.core.framework.pay.listener.IPaySuccessListener
import com.zaltatia.libs.common.utils.MoneyUtils
import com.zaltatia.libs.common.utils.ToastUtils
import com.selnovia.mll.newbase.NewBaseActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_vip_pay.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class VipPayActivity : NewBaseActivity(), IPaySuccessListener {

    /**
     * Read from the intent. It is sent as the target level in createVipOrder and compared with "1"
     * and "4" in loadData.
     */
    var attainLevel  = ""
    /**
     * Amount in yuan. Oil payment scales it by 100, so 20.0 becomes 2000.
     */
    var money = 0.0
    var userLevel = 0
    //1=微信支付 2=支付宝支付 4=油滴支付
    var payMode = 2

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_pay
    }


    override fun initView() {

    }

    override fun initDatas() {
        // If the extra is absent, Kotlin's nullable toString yields the text "null", which matches
        // neither "1" nor "4" in loadData.
        attainLevel =intent.getStringExtra("attainLevel").toString()
        money = intent.getDoubleExtra("money",0.0)
        userLevel = intent.getIntExtra("userLevel",0)

        // Level 0 hides the oil option and any other level shows it. loadData can change this
        // again once the server replies.
        if (userLevel == 0 || userLevel == 0){
            rrb_oil_pay.visibility = View.GONE
        } else {
            rrb_oil_pay.visibility = View.VISIBLE
        }
        // split[1] needs the formatted amount to contain a dot; without one the index access
        // throws.
        val split = MoneyUtils.doubleString(money).split(".")
        tv_yuan.text = split[0]
        tv_point_num.text = split[1]
        tv_confirm.text = "支付宝支付"+MoneyUtils.doubleString(money)
        // Each checked change sets payMode and relabels the button. The oil label shows money
        // times 100 through killling.
        rg_pay_type.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rrb_wx -> {
                    payMode = 1
                    tv_confirm.text = "微信支付"+ MoneyUtils.doubleString(money)
                }
                R.id.rrb_zfb -> {
                    payMode = 2
                    tv_confirm.text = "支付宝支付"+MoneyUtils.doubleString(money)
                }
                R.id.rrb_oil_pay ->{
                    payMode = 4
                    tv_confirm.text = "油滴支付"+ MoneyUtils.killling(money*100)
                }
            }
        }
        tv_confirm.setOnClickListener {
            // The pay-type argument is "DRIB" for oil mode and "CASH" for the other modes.
            RemoteRepository.getInstance()
                .createVipOrder(attainLevel,"MALL",if (payMode == 4) "DRIB" else "CASH",payMode.toString())
                .compose(bindToLifecycle())
                .safeSubscribe(object : ResultObserver<OrderMsgEntity>() {
                    // payMode is read when the response arrives, so changing the radio during the
                    // request changes which branch runs.
                    public override fun _onNext(entity: OrderMsgEntity) {
                        if (payMode == 1) {
                            WeChatPayHelper.getInstance(mContext).weChatPay(entity.wxPay,this@VipPayActivity)
                        } else if (payMode == 4){
                            // The !! throws if the response has no memberOrder.
                            createOilPayOrder(entity.memberOrder!!.orderNo,(money*100).toInt())
                        } else {
                            AliPayHelper.getInstance().aliPay(mContext, entity.aliPayDto, this@VipPayActivity)
                        }
                    }
                })
        }
    }

    /**
     * For memberLevel 0 the option is hidden and for 4 it is shown. For 1 it depends on
     * attainLevel. Any other level keeps the visibility set in initDatas.
     */
    override fun loadData() {
        RemoteRepository.getInstance().userInfoMsg
            .compose(bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<UserInfoBean>() {

                override fun _onNext(entity: UserInfoBean) {
                   when (entity.memberLevel) {
                       0 -> {
                           rrb_oil_pay.visibility = View.GONE
                       }
                       1 -> {
                           if (attainLevel.equals("1")){
                               rrb_oil_pay.visibility = View.VISIBLE
                           } else if (attainLevel.equals("4")){
                               rrb_oil_pay.visibility = View.GONE
                           }
                       }
                       4 -> {
                           rrb_oil_pay.visibility = View.VISIBLE
                       }
                   }
                }}
            )
    }

    /**
     * Invoked by the WeChat and Alipay helpers, because this activity is passed to them as the
     * listener.
     */
    override fun paySuccess(message: String) {
        ToastUtils.show("支付成功")
        EventBus.getDefault().post(1,"REFRESH_VIP_TYPE")
        finish()
    }
    /**
     * Event-bus handler for the oil flow, delivered on the main thread. It has the same effect as
     * the listener callback.
     */
    @Subscriber(tag = "OIL_PAY_SUCCESS", mode = ThreadMode.MAIN)
    fun paySuccess(payType: Int) {
        ToastUtils.show("支付成功")
        EventBus.getDefault().post(1,"REFRESH_VIP_TYPE");
        finish()
    }
    /**
     * Failure only shows a toast, so the screen stays open for another attempt.
     */
    override fun payFail(message: String) {
        ToastUtils.show(message)
    }

    /**
     * The signed text is method, path, app id, timestamp, nonce and the body parameters in key
     * order. createOilOrder receives the same values, so any change must be made in both places.
     */
    private fun createOilPayOrder(bus_num:String,amount:Int){
        showLoading()
        val appId = "YOUR_APP_ID"
        val url = AppConfig.RETURN_URL
        // The timestamp is in seconds, while the nonce suffix uses milliseconds.
        val timestamp = System.currentTimeMillis() / 1000
        val nonce = "random" + System.currentTimeMillis()
        // String signed with HMAC-SHA1 for the oil pay order request
        val content = "POST|/api/ydpay/order/create|" + appId + "|" + timestamp + "|" + nonce + "|{amount=" + amount +
                "&business_num=" + bus_num + "&desc=兑换商品&expire_seconds=900&ext=MEMBER&notify_url=" + ApiConfig.BASE_URL +
                "portal/guoTong/notifyUrl&point_id=100029&return_url=" + url + "&title_id=4}"
        var sign =
            try {
                HmacSha1Sign.getSignature(
                    content,
                    "YOUR_SIGN_KEY"
                )
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        // The request runs on the IO scheduler and the result is handled on the main thread.
        RetrofitOilHelp.getIns().service
            .createOilOrder(
                appId, timestamp.toString(), nonce, sign, bus_num, amount.toString(), "100029", "4",
                "兑换商品", url, ApiConfig.BASE_URL + "portal/guoTong/notifyUrl",
                "MEMBER", "900"
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle<OilOrderMsgEntity>())
            .safeSubscribe(object : BaseSubscriber<OilOrderMsgEntity>() {
                override fun _onNext(entity: OilOrderMsgEntity) {
                    // Status 0 means the order was created. The flow then fetches the user's
                    // phone; otherwise it stops loading and shows the server message.
                    if (entity.status == 0) {
                        RemoteRepository.getInstance().userInfo
                            .compose(this@VipPayActivity.bindToLifecycle<UserInfoBean>())
                            .safeSubscribe(object : BaseSubscriber<UserInfoBean>() {
                                public override fun _onNext(userInfoBean: UserInfoBean) {
                                    // The !! throws if the user info lacks umsMember.
                                    openOilPayPage(userInfoBean.umsMember!!.phone, entity.data.order_id)
                                }
                            })
                    } else {
                        hideLoading()
                        ToastUtils.show(entity.message)
                    }
                }
            })
    }

    /**
     * Signs the GET entry path over mobile, order_id and sign_r/t/u, which repeat the nonce,
     * timestamp and app id. The query string carries those same values plus the signature.
     */
    private fun openOilPayPage(phone: String?,orderId:String) {
        var appId = "YOUR_APP_ID"
        val url = AppConfig.SCHEME
        val timestamp = System.currentTimeMillis() / 1000
        val nonce = "random" + System.currentTimeMillis()
        val content = "GET|/ydpay/entry|" + appId + "|" + timestamp + "|" + nonce + "|{mobile=" + phone +
                "&order_id=" + orderId + "&sign_r=" + nonce + "&sign_t=" + timestamp + "&sign_u=" + appId + "}"
        var sign = try {
            HmacSha1Sign.getSignature(content, "YOUR_SIGN_KEY")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // Loading ends here, the last step of the oil flow before the web view opens.
        hideLoading()
        // Query values are appended without URL encoding.
        val ydUrl = AppConfig.PAY + "?mobile=" + phone +
                "&order_id=" + orderId + "&sign=" + sign + "&sign_r=" + nonce + "&sign_t=" +
                timestamp + "&sign_u=" + appId
        val u = "&route=" + Uri.encode(url)
        WebViewActivity.start(mContext, 1, ydUrl)
    }

    companion object {

        @JvmStatic
        fun start(context: Context,attainLevel:String,money:Double,userLevel:Int){
            var tent = Intent(context, VipPayActivity::class.java)
                .putExtra("attainLevel",attainLevel)
                .putExtra("money",money)
                .putExtra("userLevel",userLevel)

            context.startActivity(tent)
        }
    }
}
