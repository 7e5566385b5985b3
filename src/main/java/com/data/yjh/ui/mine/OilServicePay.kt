/*
 * Pays a business number of the backend at the outside oil-payment service, as the buy screens do
 * it: a signed payment order for the amount (in 油滴) is created there, and its payment page opens
 * in WebViewActivity for the member's phone. The page posts OIL_PAY_SUCCESS once it reaches the
 * return address, which the paying screen subscribes to.
 */
package com.data.yjh.ui.mine

import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.entity.OilOrderMsgEntity
import com.data.yjh.http.ApiConfig
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.RetrofitOilHelp
import com.data.yjh.js.WebViewActivity
import com.data.yjh.tools.AppConfig
import com.data.yjh.tools.HmacSha1Sign
import com.zaltatia.libs.common.utils.ToastUtils
import com.selnovia.mll.newbase.NewBaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Written as an extension on NewBaseActivity so it can show loading, bind both requests to the
 * screen's lifecycle and open the page from it. amount is in 油滴 units, for example 5000 for a 50 元
 * recharge.
 */
fun NewBaseActivity.payAtOilService(businessNum: String, amount: Int, ext: String) {
    // The loading indicator stays up through both requests. It is hidden when the order is refused
    // or once the user's phone arrives.
    showLoading()
    val merchantId = "YOUR_MERCHANT_ID"
    // time and random are made once and used in both signatures, and the entry URL repeats them as
    // sign_t and sign_r.
    val time = (System.currentTimeMillis() / 1000).toString()
    val random = "random" + System.currentTimeMillis()
    val notifyUrl = ApiConfig.baseUrl + "portal/guoTong/notifyUrl"
    // 签名顺序：方法|请求地址|企业id|时间|随机值|{参数}
    val content = "POST|/api/ydpay/order/create|$merchantId|$time|$random|{amount=$amount&business_num=$businessNum" +
            "&desc=兑换商品&expire_seconds=900&ext=$ext&notify_url=$notifyUrl&point_id=100029&return_url=${AppConfig.returnUrl}&title_id=4}"
    // The signed content must list the same values that createOilOrder sends: point 100029, title
    // 4, 900 seconds and desc 兑换商品. If one side changes alone, the signature no longer matches.
    RetrofitOilHelp.getIns().service
        .createOilOrder(merchantId, time, random, oilSign(content), businessNum, amount.toString(), "100029", "4",
            "兑换商品", AppConfig.returnUrl, notifyUrl, ext, "900")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle<OilOrderMsgEntity>())
        .safeSubscribe(object : BaseSubscriber<OilOrderMsgEntity>() {
            override fun _onNext(order: OilOrderMsgEntity) {
                // Status 0 is the service's success. Any other status shows the service's message
                // and stops before the page opens.
                if (order.status != 0) {
                    hideLoading()
                    ToastUtils.show(order.message)
                    return
                }
                RemoteRepository.getInstance().userInfo
                    .compose(bindToLifecycle<LoginInfoEntity.UserInfoBean>())
                    .safeSubscribe(object : BaseSubscriber<LoginInfoEntity.UserInfoBean>() {
                        override fun _onNext(user: LoginInfoEntity.UserInfoBean) {
                            hideLoading()
                            // The page opens for the phone of the nested member, which is asserted
                            // present here.
                            val phone = user.umsMember!!.phone
                            val orderId = order.data.order_id
                            // Like the order content, the entry parameters are listed in
                            // alphabetical order inside braces.
                            val sign = oilSign("GET|/ydpay/entry|$merchantId|$time|$random|{mobile=$phone&order_id=$orderId" +
                                    "&sign_r=$random&sign_t=$time&sign_u=$merchantId}")
                            WebViewActivity.start(mContext, 1, AppConfig.PAY + "?mobile=$phone&order_id=$orderId&sign=$sign" +
                                    "&sign_r=$random&sign_t=$time&sign_u=$merchantId")
                        }
                    })
            }
        })
}

/**
 * Any exception thrown while signing becomes an empty signature, so the request is still sent.
 */
private fun oilSign(content: String): String = try {
    HmacSha1Sign.getSignature(content, "YOUR_HMAC_SIGN_KEY")
} catch (e: Exception) {
    ""
}
