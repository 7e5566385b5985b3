/*
 * Runs the cash branch of cancelling a VIP membership. Tapping the cancel button with pay type
 * "CASH" first asks RemoteRepository for a return apply, and the string it returns becomes the
 * business number. createOilOrder then sends an HMAC-SHA1 signed order request through
 * RetrofitOilHelp. If the status is 0, it fetches the user info so openPayPage can build a signed
 * GET URL and open it in WebViewActivity. An "OIL_PAY_SUCCESS" event later opens
 * VipRefundStatusActivity and closes both cancel screens, so start must supply all three extras
 * for the flow to work.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import com.data.yjh.R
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
import com.zaltatia.libs.baselib.framework.tools.AppManager
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.selnovia.mll.newbase.NewBaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class CancelVIPTwoActivity : NewBaseActivity() {
    /**
     * Passed to createOilOrder as the order amount; it is 0 when the extra is absent.
     */
    var giveDrib: Int = 0
    /**
     * Only the exact value "CASH" starts the cancel flow; any other value leaves the button with
     * no effect.
     */
    var payType: String = ""
    var orderNo: String = ""

    companion object {
        @JvmStatic
        fun start(context: Context, payType: String, orderNo: String, giveDrib: Int) {
            val intent = Intent(context, CancelVIPTwoActivity::class.java)
                .putExtra("payType", payType)
                .putExtra("orderNo", orderNo)
                .putExtra("giveDrib", giveDrib)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.active_cancel_vip_two
    }

    override fun initDatas() {
        // A missing extra gives null, and null.toString() yields the text "null", which never
        // equals "CASH".
        payType = intent.getStringExtra("payType").toString()
        orderNo = intent.getStringExtra("orderNo").toString()
        giveDrib = intent.getIntExtra("giveDrib", 0)
    }

    override fun initView() {
        findViewById<RadiusTextView>(R.id.rtv_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if ("CASH" == payType) {
                    // The returned string becomes business_num in the order request, and the
                    // lifecycle binding stops delivery once this screen is gone.
                    RemoteRepository.getInstance().createVipReturnApply(orderNo).compose(bindToLifecycle())
                        .safeSubscribe(object : BaseSubscriber<String>() {
                            override fun _onNext(result: String) {
                                createOilOrder(result, giveDrib)
                            }
                        })
                }
            }
        })
    }

    override fun loadData() {
    }

    /**
     * Signs the text method|path|service id|seconds|nonce|body, where body lists the fields as
     * key=value joined by &, alphabetically, inside braces; the same values are sent as request
     * fields below, so changing one means changing both.
     */
    private fun createOilOrder(businessNum: String, amount: Int) {
        val backUrl = AppConfig.RETURN_URL

        // 转入燃油币参数
        val localPointId = "100029"
        val localTitleId = "4"
        val description = "兑换商品"
        val notify_url = ApiConfig.BASE_URL + "portal/guoTong/notifyUrl"

        val localserviceId = "1061"
        val localMethod = "POST" // 固定参数
        val localPath = "/api/ydpay/order/create" // 固定地址
        // Seconds, while the nonce uses milliseconds: 1234567890123 ms gives localTime 1234567890
        // and nonce "random1234567890123".
        val localTime = System.currentTimeMillis() / 1000
        val localNonce = "random" + System.currentTimeMillis() // 商户的随机字符串

        // With amount 5 and business number B1 the body begins
        // "{amount=5&business_num=B1&desc=..."; expire_seconds 900 and ext RETURN here are
        // repeated as "900" and "RETURN" in the call.
        val localBodyKey = ("{amount=" + amount + "&" + "business_num=" + businessNum + "&" + "desc=" + description + "&" + "expire_seconds=" + 900 + "&" + "ext=" + "RETURN" + "&" + "notify_url=" + notify_url +
                "&" + "point_id=" + localPointId + "&" + "return_url=" + backUrl + "&" + "title_id=" + localTitleId + "}")
        val localUrl = localMethod + "|" + localPath + "|" + localserviceId + "|" + localTime + "|" + localNonce + "|" + localBodyKey
        // An empty signature is sent if signing fails
        val localResultSign: String = try {
            HmacSha1Sign.getSignature(localUrl, "YOUR_SIGN_KEY")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        // Arguments are positional, so their order must follow the service method's parameters.
        RetrofitOilHelp.getIns().service.createOilOrder(
            localserviceId,
            localTime.toString(),
            localNonce,
            localResultSign,
            businessNum,
            amount.toString(),
            localPointId,
            localTitleId,
            description,
            backUrl,
            notify_url,
            "RETURN",
            "900"
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<OilOrderMsgEntity>() {
                override fun _onNext(result: OilOrderMsgEntity) {
                    // Only status 0 continues; any other status clears loading and shows the
                    // server message.
                    if (result.status == 0) {
                        RemoteRepository.getInstance().userInfo.compose(bindToLifecycle())
                            .safeSubscribe(object : BaseSubscriber<LoginInfoEntity.UserInfoBean>() {
                                override fun _onNext(userInfoBean: LoginInfoEntity.UserInfoBean) {
                                    // The user info request is chained here because the pay page
                                    // needs the phone number, and it uses the order_id returned by
                                    // the order call.
                                    openPayPage(userInfoBean.umsMember!!.phone, result.data.order_id)
                                }
                            })
                    } else {
                        hideLoading()
                        ToastUtils.show(result.message)
                    }
                }
            })
    }

    // 打开燃油支付页面
    private fun openPayPage(phone: String?, orderId: String) {
        // 传递参数
        val localUserId = "1061"
        // A fresh time and nonce are used, separate from the ones used at order creation.
        val localTime = System.currentTimeMillis() / 1000
        val localNonce = "random" + System.currentTimeMillis() // 商户的随机字符串

        val localPath = "/ydpay/entry"
        var localBodyKey = "{"
        localBodyKey = "$localBodyKey" + "mobile=" + phone + "&"
        localBodyKey = "$localBodyKey" + "order_id=" + orderId + "&"
        localBodyKey = "$localBodyKey" + "sign_r=" + localNonce + "&"
        localBodyKey = "$localBodyKey" + "sign_t=" + localTime + "&"
        localBodyKey = "$localBodyKey" + "sign_u=" + localUserId + "}"

        val localMethod = "GET" // 固定参数
        val localUrl = localMethod + "|" + localPath + "|" + localUserId + "|" + localTime + "|" + localNonce + "|" + localBodyKey
        // An empty signature is sent if signing fails
        val localResultSign: String = try {
            HmacSha1Sign.getSignature(localUrl, "YOUR_SIGN_KEY")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // On the success path loading is cleared here; the failure path clears it in the status
        // check.
        hideLoading()
        // 支付链接
        val payUrl = AppConfig.PAY + "?" + "mobile=" + phone + "&" + "order_id=" + orderId + "&" + "sign=" + localResultSign +
                "&" + "sign_r=" + localNonce + "&" + "sign_t=" + localTime + "&" + "sign_u=" + localUserId
        // 跳转支付页面
        WebViewActivity.start(mContext, 1, payUrl)
    }

    /**
     * On the main thread it opens the refund status screen for orderNo, removes
     * CancelVIPOneActivity through AppManager, then finishes this screen.
     */
    @Subscriber(tag = "OIL_PAY_SUCCESS", mode = ThreadMode.MAIN)
    fun paySuccess(code: Int) {
        VipRefundStatusActivity.start(mContext, orderNo)
        AppManager.getInstance().killActivity(CancelVIPOneActivity::class.java)
        finish()
    }

}
