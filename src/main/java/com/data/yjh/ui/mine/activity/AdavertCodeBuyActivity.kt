/*
 * Lets the user buy a new advertising code, or add capacity to an existing one, and pay by Alipay,
 * WeChat or the droplet (DRIB) balance. Preset quantities from the server fill a three-column
 * grid. Picking a quantity or changing the payment radio reprices through calculatePrice, and the
 * buy click needs both a quantity and a name before it orders. The returned order goes to toPay,
 * which either calls a payment helper or runs createOilOrder, which signs an order and then opens
 * a signed entry page in a WebView. Each resume looks up the user's phone and queries the droplet
 * balance into tv_oil.
 */
package com.data.yjh.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.data.yjh.R
import com.data.yjh.adapter.AdvertNumAdapter
import com.data.yjh.entity.AdavertNumEntity
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.entity.OilMsgEntity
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
import com.zaltatia.libs.common.utils.GsonUtils
import com.zaltatia.libs.common.utils.MoneyUtils
import com.zaltatia.libs.common.utils.ToastUtils
import com.selnovia.mll.newbase.NewBaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_adavert_code_buy.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode
import java.util.ArrayList

/**
 * Implements IPaySuccessListener so the Alipay and WeChat helpers called from toPay can report
 * back through payFail and paySuccess.
 */
class AdavertCodeBuyActivity : NewBaseActivity(), IPaySuccessListener {
    lateinit var mAdapter: AdvertNumAdapter
    /**
     * initDatas treats 1 as expansion for the title and name field, but the buy click sends any
     * value other than 0 to buyAdavertCodeAdd.
     */
    var type = 0
    var id = 0
    var name = ""
    /**
     * Quantity picked in the grid; 0 means nothing picked and blocks the buy click.
     */
    var mNum = 0
    /**
     * payType and payTypeString are always set as a pair by the radio listener (1/ALIPAY,
     * 2/WEIXINAPP, 3/DRIB). payType drives pricing and toPay, and the string is sent to the order
     * API.
     */
    var payType = 3
    var payTypeString = "DRIB"

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, AdavertCodeBuyActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, type:Int, id:Int, name:String) {
            val intent = Intent(context, AdavertCodeBuyActivity::class.java).putExtra("type",type).putExtra("id",id).putExtra("name",name)
            context.startActivity(intent)
        }
    }

    override fun payFail(errMsg: String?) {
        ToastUtils.show(errMsg)
    }

    /**
     * Called by the Alipay or WeChat helper; it rebroadcasts on OIL_PAY_SUCCESS, so these success
     * paths end in the tagged handler below.
     */
    override fun paySuccess(errMsg: String?) {
        ToastUtils.show(errMsg)
        EventBus.getDefault().post(1,"OIL_PAY_SUCCESS")
    }
    @Subscriber(tag = "OIL_PAY_SUCCESS",mode = ThreadMode.MAIN)
    fun paySuccess(msg: Int) {
        ToastUtils.show("支付成功")
        finish()
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_adavert_code_buy
    }

    override fun initDatas() {
        mAdapter = AdvertNumAdapter()
        rv_content.layoutManager = GridLayoutManager(mContext, 3)
        rv_content.adapter = mAdapter
        // Each grid pick stores only its quantity and reprices; the selected entity itself is not
        // kept.
        mAdapter.setCallback(object:AdvertNumAdapter.NumCallback{
            override fun numCallBack(select: AdavertNumEntity, num: Int) {
               this@AdavertCodeBuyActivity.mNum = num
                calculatePrice()
            }
        })
        // The extras replace the field defaults only when present, so a plain start keeps type 0
        // and id 0.
        this.type = intent.getIntExtra("type", this.type)
        this.id = intent.getIntExtra("id",this.id)
        this.name = intent.getStringExtra("name") ?: ""
        // For expansion the name is fixed to the existing code's name, the field is disabled, and
        // its compound drawables are cleared.
        if(this.type == 1){
            titleBar!!.setTitleMainText("广告码扩容")
            ret_code_name.setText(name)
            ret_code_name.isEnabled = false
            ret_code_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
        }else{
            titleBar!!.setTitleMainText("广告码购买")
            ret_code_name.isEnabled = true
        }
    }

    override fun initView() {
        rtv_buy.setOnClickListener {
            // The checks run in order, quantity first and then a non-empty name, so an expansion
            // passes with its prefilled name.
            if(mNum == 0){
                ToastUtils.show("请选择或输入要购买的数量")
            }else{
                val name = ret_code_name.text.toString()
                if(!TextUtils.isEmpty(name)){
                    // A new purchase sends pay type, quantity and name, while an expansion sends
                    // id in place of the name. Both are bound to the lifecycle and pass the
                    // returned order to toPay.
                    if(type == 0){
                        RemoteRepository.getInstance().buyAdavertCode(payTypeString,mNum,name)
                            .compose(this.bindToLifecycle<OrderMsgEntity>())
                            .safeSubscribe(object : BaseSubscriber<OrderMsgEntity>() {
                                @Throws(Exception::class)
                                public override fun _onNext(t: OrderMsgEntity) {
                                    toPay(t)
                                }
                            })
                    }else{
                        RemoteRepository.getInstance().buyAdavertCodeAdd(id,payTypeString,mNum)
                            .compose(this.bindToLifecycle<OrderMsgEntity>())
                            .safeSubscribe(object : BaseSubscriber<OrderMsgEntity>() {
                                @Throws(Exception::class)
                                public override fun _onNext(t: OrderMsgEntity) {
                                    toPay(t)
                                }
                            })
                    }
                }else{
                    ToastUtils.show("请输入广告码名称")
                }
            }
        }
        // An unrecognised id leaves the previous pair unchanged but still reprices.
        rg_pay_type.setOnCheckedChangeListener { radioGroup, checkedId ->
            if(checkedId == R.id.rb_wechat){
                payType = 2
                payTypeString = "WEIXINAPP"
            }else if(checkedId == R.id.rb_ali){
                payType = 1
                payTypeString = "ALIPAY"
            }else if(checkedId == R.id.rb_drib){
                payType = 3
                payTypeString = "DRIB"
            }
            calculatePrice()
        }
    }

    override fun loadData() {
        // Each server quantity becomes a type-0 entry, and one type-1 entry with num 0 is appended
        // last. For example, [10, 50] gives three cells.
        RemoteRepository.getInstance().advertConfig.compose(this.bindToLifecycle<List<Int>>())
            .safeSubscribe(object : ResultObserver<List<Int>>(){
                @Throws(Exception::class)
                public override fun _onNext(t: List<Int>) {
                    val list = ArrayList<AdavertNumEntity>()
                    for (i in t.indices) {
                        val entity = AdavertNumEntity()
                        entity.num = t[i]
                        entity.type = 0
                        list.add(entity)
                    }
                    val customEntry = AdavertNumEntity()
                    customEntry.num = 0
                    customEntry.type = 1
                    list.add(customEntry)
                    mAdapter.setList(list)
                }
            })
    }

    /**
     * Price is mNum times 9.9, and the droplet figure is that amount times 100. For example, mNum
     * 10 gives 99 with 元 for Alipay or WeChat, or 9900 with the droplet suffix, before MoneyUtils
     * formats it.
     */
    fun calculatePrice() {
        if(payType == 3){
            tv_price.text = "${MoneyUtils.finialDouble(mNum*9.9*100)}油滴"
        }else{
            tv_price.text = "${MoneyUtils.doubleString(mNum*9.9)}元"
        }
    }

    /**
     * A nested class, not an inner one, so it holds the activity explicitly. It also keeps
     * merchantId and phone for the verify click, and it stores every result on
     * activity.oilMsgEntity before branching.
     */
    private class OilMsgCallback(private val activity: AdavertCodeBuyActivity, private val merchantId: String,private val phone:String) : BaseSubscriber<OilMsgEntity>() {
        public override fun _onNext(t: OilMsgEntity) {
            activity.oilMsgEntity = t
            // Status 1301 or missing data shows a hint-coloured prompt and makes tv_oil open the
            // verification page. Because this is checked first, t.data is non-null below.
            if (t.status == 1301 || t.data == null) {
                activity.tv_oil.setTextColor(ContextCompat.getColor(activity.mContext, R.color.txt_hint))
                activity.tv_oil.text = "（剩余:点击获取）"
                activity.tv_oil.setOnClickListener(VerifyClickListener(this))
                return
            }
            // Status 0 shows the balance and replaces any earlier verify listener with the no-op.
            // Any other status leaves tv_oil as it was.
            when (t.status) {
                0 -> {
                    activity.tv_oil.setTextColor(ContextCompat.getColor(activity.mContext, R.color.c_007AFF))
                    activity.tv_oil.text = "（剩余:" + t.data.drib + "）"
                    activity.tv_oil.setOnClickListener(NoOpClickListener)
                }
                else -> {
                }
            }

        }

        companion object {

            /**
             * Reaches back through the callback to the activity and to the merchant id and phone
             * it stored.
             */
            private class VerifyClickListener(private val callback: AdavertCodeBuyActivity.OilMsgCallback) : View.OnClickListener {

                override fun onClick(v: View) {
                    callback.activity.openVerifyPage(callback.merchantId,callback.phone, "YOUR_HMAC_SIGN_KEY")
                }
            }

            /**
             * A stateless object, so one shared instance serves every reset.
             */
            private object NoOpClickListener : View.OnClickListener {

                override fun onClick(v: View) {}
            }
        }
    }

    /**
     * payType 1 passes the server's payDto straight to Alipay, and 2 copies six WeChat fields into
     * an OrderInfoBean. Anything else, including 3, creates a droplet order from dirbNo and
     * orderMoney.
     */
    fun toPay(entity:OrderMsgEntity){
        if(payType == 1){
            //支付宝支付
            AliPayHelper.getInstance().aliPay(mContext,entity.payDto,this)
        }else if(payType == 2){
            val wxOrderInfo = OrderMsgEntity.OrderInfoBean()
            wxOrderInfo.appId = entity.appId
            wxOrderInfo.paySign = entity.paySign
            wxOrderInfo.prepayid = entity.prepayid
            wxOrderInfo.partnerid = entity.partnerid
            wxOrderInfo.nonceStr = entity.nonceStr
            wxOrderInfo.timestamp = entity.timestamp
            WeChatPayHelper.getInstance(mContext).weChatPay(wxOrderInfo,this)
        }else{
            createOilOrder(entity.dirbNo,entity.orderMoney)
        }
    }

    private fun queryDrib(phone:String) {
        // time is in whole seconds and random is built from milliseconds. Each is computed once,
        // so the signed content and the request headers carry identical values.
        val time = System.currentTimeMillis()/1000
        val random = "random" +System.currentTimeMillis()
        val method = "POST"
        val requestUrl = "/merchant/query_user_drib"
        val merchantId = "YOUR_MERCHANT_ID"
        /**
         * 签名加密字符串
         * 顺序：方法|请求地址|企业id|时间|随机值|{json格式请求参数}
         *
         * 例：
         * POST|/api/v1/user/recharge|1|1428639796|random|{amount=1000&userid=111111111}
         *
         */
        val content = "$method|$requestUrl|$merchantId|$time|$random|{merchant_id=$merchantId&phone=$phone}"
        // A signing failure is only printed; the request below is sent regardless.
        var signature = ""
        try {
            signature = HmacSha1Sign.getSignature(content, "YOUR_HMAC_SIGN_KEY")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The body fields match those inside the braces of the signed content.
        val map = HashMap<String,String>()
        map["merchant_id"] = merchantId
        map["phone"] = phone
        // The network call runs on io and the result arrives on the main thread, because
        // OilMsgCallback updates tv_oil.
        RetrofitOilHelp.getIns().service
            .getUserOil(merchantId, time.toString(), random, signature,getRequestBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindToLifecycle<OilMsgEntity>())
            .safeSubscribe(OilMsgCallback(this, merchantId,phone))
    }

    /**
     * Shows loading here. hideLoading is called on a non-zero order status and in openOilEntry.
     */
    private fun createOilOrder(dribNo: String?, orderMoney: Int) {
        showLoading()
        val returnUrl = AppConfig.returnUrl
        val time = System.currentTimeMillis() / 1000
        val random = "random" + System.currentTimeMillis()
        val method = "POST"
        val requestUrl = "/api/ydpay/order/create"
        val merchantId = "YOUR_MERCHANT_ID"
        val pointId = "100029"
        val titleId = "4"
        val desc = "兑换商品"
        val notifyUrl = ApiConfig.baseUrl + "portal/guoTong/notifyUrl"
        val ext = "ADVERT"
        val expireSeconds = "900"
        // The signed parameters are listed in alphabetical key order, amount through title_id, and
        // the same values are passed to createOilOrder as separate arguments.
        val content = ("$method|$requestUrl|$merchantId|$time|$random|{amount=$orderMoney&" +
                "business_num=$dribNo&desc=$desc&expire_seconds=$expireSeconds&ext=$ext&" +
                "notify_url=$notifyUrl&point_id=$pointId&return_url=$returnUrl&title_id=$titleId}")
        var signature = ""
        try {
            signature = HmacSha1Sign.getSignature(content, "YOUR_HMAC_SIGN_KEY")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        RetrofitOilHelp.getIns().service
            .createOilOrder(merchantId, time.toString(), random, signature, dribNo, orderMoney.toString(),
                pointId, titleId, desc, returnUrl, notifyUrl, ext, expireSeconds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindToLifecycle<OilOrderMsgEntity>())
            .safeSubscribe(object : BaseSubscriber<OilOrderMsgEntity>() {
                @Throws(Exception::class)
                public override fun _onNext(t: OilOrderMsgEntity) {
                    // On status 0 the phone comes from a fresh user lookup and is passed with the
                    // new order_id to openOilEntry. The !! throws if umsMember is null.
                    if(t.status == 0){
                        //跳转缴费页面
                        RemoteRepository.getInstance().userInfo
                            .compose(bindToLifecycle<LoginInfoEntity.UserInfoBean>())
                            .safeSubscribe(object : BaseSubscriber<LoginInfoEntity.UserInfoBean>() {
                                @Throws(Exception::class)
                                override fun _onNext(userBean: LoginInfoEntity.UserInfoBean) {
                                    openOilEntry(userBean.umsMember!!.phone,t.data.order_id);
                                }
                            })

                    }else{
                        hideLoading()
                        ToastUtils.show(t.message)
                    }
                }
            })
    }

    /**
     * Signs a GET over mobile, order_id and the sign_r, sign_t and sign_u trio. It then puts the
     * same values into the query string, with the signature as sign.
     */
    private fun openOilEntry(phone:String,orderId:String){
        val time = System.currentTimeMillis() / 1000
        val random = "random" + System.currentTimeMillis()
        val method = "GET"
        val requestUrl = "/ydpay/entry"
        val merchantId = "YOUR_MERCHANT_ID"
        /**
         * 签名加密字符串
         * 顺序：方法|请求地址|企业id|时间|随机值|{json格式请求参数}
         *
         * 例：
         * POST|/api/v1/user/recharge|1|1428639796|random|{amount=1000&userid=111111111}
         *
         */
        val route = AppConfig.route
        val content = ("$method|$requestUrl|$merchantId|$time|$random|{mobile=$phone&order_id=$orderId&" +
                "sign_r=$random&sign_t=$time&sign_u=$merchantId}")
        var signature = ""
        try {
            signature = HmacSha1Sign.getSignature(content, "YOUR_HMAC_SIGN_KEY")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Loading started in createOilOrder ends here, before the WebView opens.
        hideLoading()
        val url = "https://bolepipe.petroun.com/ydpay/entry?mobile=$phone&order_id=$orderId&sign=$signature&sign_r=$random&sign_t=$time&sign_u=$merchantId"
        val routeParam = "&route=" + Uri.encode(route)
        WebViewActivity.start(mContext, 1, url)
    }

    /**
     * Follows the same scheme as openOilEntry but for /merchant/verify. It includes route in the
     * signed content and takes the signing key from the caller.
     */
    private fun openVerifyPage(merchantId:String,phone:String, key:String) {
        val time = System.currentTimeMillis() / 1000
        val random = "random" + System.currentTimeMillis()
        val method = "GET"
        val requestUrl = "/merchant/verify"
        /**
         * 签名加密字符串
         * 顺序：方法|请求地址|企业id|时间|随机值|{json格式请求参数}
         *
         * 例：
         * POST|/api/v1/user/recharge|1|1428639796|random|{amount=1000&userid=111111111}
         *
         */
        val route = AppConfig.route
        val content = ("$method|$requestUrl|$merchantId|$time|$random|{mobile=$phone&route=$route" +
                "&sign_r=$random&sign_t=$time&sign_u=$merchantId}")
        var signature = ""
        try {
            signature = HmacSha1Sign.getSignature(content, key)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // route is signed in raw form but sent through Uri.encode, while phone goes into the query
        // as it is.
        val url = ("https://leaf.petroun.com/merchant/verify?mobile=$phone&sign_u=$merchantId" +
                "&sign_t=$time&sign_r=$random&sign=$signature&route=" + Uri.encode(route))
        WebViewActivity.start(mContext, 1, url)
    }
    /**
     * Holds the last balance response from OilMsgCallback; it stays null until the first query
     * returns.
     */
    var oilMsgEntity: OilMsgEntity? = null
    /**
     * Serialises the map to JSON with Gson and wraps it as a UTF-8 JSON request body.
     */
    protected fun getRequestBody(js_request: Map<String, Any>): RequestBody {
        return GsonUtils.getInstance().toJson(js_request).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }
    /**
     * Refreshes the balance every time the screen comes back, for example after the verification
     * WebView. It looks up the phone first and then queries.
     */
    override fun onResume() {
        super.onResume()
        RemoteRepository.getInstance().userInfo
            .compose(this.bindToLifecycle<LoginInfoEntity.UserInfoBean>())
            .safeSubscribe(object : BaseSubscriber<LoginInfoEntity.UserInfoBean>() {
                @Throws(Exception::class)
                public override fun _onNext(t: LoginInfoEntity.UserInfoBean) {
                    queryDrib(t.umsMember!!.phone)
                }
            })
    }
}
