/*
 * Shows the details of one order and lets the user pay for it, change its address, check its
 * logistics or apply for after-sale service. The order id arrives as an Intent extra. loadData
 * fetches the order, keeps it in mEntity and rebuilds every text row, then shows only the buttons
 * that fit the order status. The button handlers set up in initView read mEntity, so they do
 * nothing until a load has finished. EventBus handlers on the CHOOSE_ADDRESS, REFRESH_ORDER and
 * OIL_PAY_SUCCESS tags call loadData again. Orders that are neither CASH nor ACTIVITY pay through
 * a chain of calls that ends in a signed web payment page.
 */
package com.data.yjh.ui.mine.activity.order

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.SuperTextView
import com.blankj.utilcode.util.SpanUtils
import com.data.yjh.R
import com.data.yjh.adapter.OrderItemAdapter
import com.data.yjh.entity.AddressEntity
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.entity.OilOrderMsgEntity
import com.data.yjh.entity.OrderEntity
import com.data.yjh.entity.OrderMsgEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.http.ApiConfig
import com.data.yjh.http.RetrofitOilHelp
import com.data.yjh.js.WebViewActivity
import com.data.yjh.tools.AppConfig
import com.data.yjh.tools.HmacSha1Sign
import com.data.yjh.ui.home.activity.PayActivity
import com.data.yjh.ui.mine.address.AddressManageActivity
import com.zaltatia.libs.common.utils.MoneyUtils
import com.zaltatia.libs.common.utils.ToastUtils
import com.zaltatia.libs.baselib.framework.base.basebean.BaseEntity
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.jakewharton.rxbinding3.view.clicks
import com.selnovia.mll.newbase.NewBaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * Order detail screen. mEntity is null until the first getOrderDetails response arrives, and every
 * click handler below that needs it returns early while it is null, so taps made before then are
 * ignored.
 */
class OrderDetailsActivity : NewBaseActivity() {

    //订单id 传值过来
    var orderId = 0

    //实体对象 用于申请售后
    var mEntity: OrderEntity.ListEntity? = null

    /**
     * Created in initDatas with orderId and an empty string. loadData gives it payType and items
     * on each successful load and dereferences it with !!, so it needs initDatas to have run
     * first.
     */
    var mAdapter: OrderItemAdapter? = null

    /**
     * White title text, a back icon on the left, the order_more icon on the right, no divider, and
     * the comm_FE8417 background colour.
     */
    override fun setTitleBarTitle(titleBar: TitleBarView) {
        super.setTitleBarTitle(titleBar)
        titleBar.setTextColor(Color.WHITE)
            .setLeftTextDrawable(R.drawable.picture_icon_back)
            .setRightTextDrawable(R.mipmap.order_more)
            .setDividerVisible(false)
            .setBackgroundColor(resources.getColor(R.color.comm_FE8417))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_details
    }

    override fun initDatas() {
        // A missing extra gives 0, and loadData then asks for the details of order id 0.
        orderId = intent.getIntExtra("orderId", 0)
        mAdapter = OrderItemAdapter(this@OrderDetailsActivity, orderId, "")

        val rv_goods: RecyclerView = findViewById(R.id.rv_goods)
        rv_goods.layoutManager = LinearLayoutManager(this)
        rv_goods.adapter = mAdapter
    }

    override fun initView() {
        val rtv_change_address: RadiusTextView = findViewById(R.id.rtv_change_address)
        // throttleFirst(1, SECONDS) lets the first click through and drops any further clicks
        // within the next second, so a double tap opens AddressManageActivity only once. The same
        // throttle is used on every button below.
        rtv_change_address.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                //修改收货地址
                AddressManageActivity.start(mContext, 1)
            }
        //去付款按钮设置点击事件
        val rtv_to_pay: RadiusTextView = findViewById(R.id.rtv_to_pay)
        // The pay button branches on the loaded payType. CASH and ACTIVITY open PayActivity
        // straight away; any other value goes through the 油滴 flow, which needs two server calls
        // before it can pay.
        rtv_to_pay.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (mEntity == null)
                    return@subscribe
                when (mEntity!!.payType) {

                    "CASH" -> {
                        // CASH: the ids list holds only this screen's orderId, and sumTwoMoney
                        // carries the full payAmount.
                        val list: ArrayList<Int> = java.util.ArrayList()
                        list.add(orderId)
                        val entity = OrderMsgEntity()
                        entity.ids = list
                        entity.sumTwoMoney = mEntity!!.payAmount

                        PayActivity.start(mContext, entity)
                    }

                    "ACTIVITY" -> {
                        // ACTIVITY: the amount is split. For example, with payAmount 100 and
                        // unicomAddMoney 30, sumTwoMoney is 30 and unicomMoney is 100 - 30 = 70.
                        // Type 1 and the order's existing paymentNo are passed along.
                        val entity = OrderMsgEntity()
                        entity.sumTwoMoney = mEntity!!.unicomAddMoney
                        entity.unicomMoney = mEntity!!.payAmount - mEntity!!.unicomAddMoney
                        entity.type = 1
                        entity.payNo = mEntity!!.paymentNo

                        PayActivity.start(mContext, entity)
                    }

                    else -> {
                            //判断 是否需要现金支付  如果需要先走现金支付成功了在支付成功了定向油滴
                            showLoading()
                            // The ids list in this branch is built from mEntity.id rather than
                            // from orderId. Within this chain, hideLoading is called only on the
                            // zero-amount branch, when createOilOrder returns a non-zero status,
                            // and inside openPayPage.
                            val list: ArrayList<Int> = java.util.ArrayList()
                            list.add(mEntity!!.id)
                            val map: MutableMap<String, Any> = HashMap()
                            map["ids"] = list
                            // Asks getDribPayNo for a pay number with payType "DRIB".
                            map["payType"] = "DRIB"
                            //获取支付单号
                            RemoteRepository.getInstance().getDribPayNo(map)
                                .compose(this.bindToLifecycle())
                                .safeSubscribe(object :
                                    BaseSubscriber<OrderMsgEntity>() {
                                    // The payNo from this first response is passed to
                                    // orientDribPay. The second call is nested inside this one, so
                                    // it only starts after the first call succeeds.
                                    override fun _onNext(entity: OrderMsgEntity) {
                                        //通过支付单号获取支付的金额
                                        RemoteRepository.getInstance()
                                            .orientDribPay(entity.payNo)
                                            .compose(bindToLifecycle())
                                            .safeSubscribe(object :
                                                BaseSubscriber<OrderMsgEntity>() {
                                                override fun _onNext(entity: OrderMsgEntity) {
                                                    entity.let {
                                                        // When payMoney is 0, no external pay order is
                                                        // created. A success toast is shown and
                                                        // REFRESH_ORDER is posted, and this activity's
                                                        // refresh() handler also receives that event and
                                                        // reloads the order.
                                                        if (it.payMoney == 0) {
                                                            hideLoading()
                                                            ToastUtils.show("支付成功")
                                                            EventBus.getDefault()
                                                                .post(1, "REFRESH_ORDER")
                                                        } else {
                                                            // A non-zero payMoney goes to createPayOrder, using
                                                            // the payNo from this second response, not the one
                                                            // from the first.
                                                            createPayOrder(
                                                                it.payNo,
                                                                it.payMoney
                                                            )
                                                        }
                                                    }
                                                }
                                            })
                                    }
                                })

                    }
                }
            }

        //查看物流
        val rtv_check_logis: RadiusTextView = findViewById(R.id.rtv_check_logis)
        // Opens CheckLogisticsActivity with the loaded deliverySn and deliveryCompany. The button
        // is only made visible for status 2 and 3.
        rtv_check_logis.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (mEntity == null)
                    return@subscribe
                CheckLogisticsActivity.start(
                    mContext,
                    mEntity!!.deliverySn,
                    mEntity!!.deliveryCompany
                )
            }

        //申请售后
        val rtv_apply_after_sale: RadiusTextView = findViewById(R.id.rtv_apply_after_sale)
        rtv_apply_after_sale.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (mEntity == null)
                    return@subscribe

                // ACTIVITY orders get a 请联系客服 toast and never query the after-sale status.
                if ("ACTIVITY" == mEntity!!.payType) {
                    ToastUtils.show("请联系客服")
                    return@subscribe
                }

                //判断是否申请过售后
                ApiConfig.getIns().service
                    .getOrderApplyStatus(mEntity!!.orderSn)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindToLifecycle())
                    .safeSubscribe(object : ResultObserver<BaseEntity<Any>>() {
                        override fun _onNext(entity: BaseEntity<Any>) {
                            // A null data field in the apply-status response opens
                            // ApplyAfterSaleActivity with the loaded entity. Any non-null data
                            // counts as an earlier application, and only a toast is shown. The
                            // result is observed on the main thread, so the UI calls here run
                            // there.
                            if (entity.data == null)
                                ApplyAfterSaleActivity.start(mContext, mEntity!!)
                            else
                                ToastUtils.show("您已经申请售后了")
                        }
                    })
            }
    }

    /**
     * Fetches the order by orderId and rewrites every field and button from the response. The same
     * call serves the address change, REFRESH_ORDER and OIL_PAY_SUCCESS, so the screen always
     * reflects the latest server state.
     */
    override fun loadData() {
        RemoteRepository.getInstance().getOrderDetails(orderId)
            .compose(this.bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<OrderEntity.ListEntity>() {
                override fun _onNext(entity: OrderEntity.ListEntity) {
                    // payType is set before setList, so it is already in place when the new item
                    // list is handed to the adapter.
                    mAdapter!!.apply {
                        this.payType = entity.payType
                        this.setList(entity.orderItemList)
                    }

                    // Stored only after a successful response. The click handlers use this copy
                    // until the next load replaces it.
                    mEntity = entity

                    val stv_total: SuperTextView = findViewById(R.id.stv_total)

                    val sb_total: StringBuilder = StringBuilder()
                    // Every amount row follows the same three-way switch on payType. CASH adds a ¥
                    // prefix, ACTIVITY differs from row to row, and any other value adds a " 油滴"
                    // suffix. For the total row, CASH and ACTIVITY produce the same text.
                    when (entity.payType) {
                        "CASH" -> {
                            sb_total.append("¥")
                            sb_total.append(MoneyUtils.killling(entity.totalAmount))
                        }
                        "ACTIVITY" -> {
                            sb_total.append("¥")
                            sb_total.append(MoneyUtils.killling(entity.totalAmount))
                        }
                        else -> {
                            sb_total.append(MoneyUtils.killling(entity.totalAmount))
                            sb_total.append(" 油滴")
                        }
                    }
                    stv_total.setRightString(sb_total.toString())

                    val stv_freghit: SuperTextView = findViewById(R.id.stv_freghit)
                    //运费
                    val sb_freghit = StringBuilder()

                    when (entity.payType) {
                        "CASH" -> {
                            sb_freghit.append("¥")
                            sb_freghit.append(MoneyUtils.killling(entity.freightAmount))
                        }
                        "ACTIVITY" -> {
                            // For ACTIVITY, freight is shown with a 额度 suffix and no ¥. The "" +
                            // turns the formatted value into a string before appending.
                            sb_freghit.append("" + MoneyUtils.killling(entity.freightAmount))
                            sb_freghit.append("额度")
                        }
                        else -> {
                            sb_freghit.append(MoneyUtils.killling(entity.freightAmount))
                            sb_freghit.append(" 油滴")
                        }
                    }
                    stv_freghit.setRightString(sb_freghit.toString())

                    //应付金额
                    val stv_order_total: SuperTextView = findViewById(R.id.stv_order_total)

                    val sb_order_total: StringBuilder = StringBuilder()
                    when (entity.payType) {
                        "CASH" -> {
                            sb_order_total.append("¥")
                            sb_order_total.append(MoneyUtils.killling(entity.payAmount))
                        }
                        "ACTIVITY" -> {
                            sb_order_total.append(MoneyUtils.killling(entity.payAmount))
                            sb_order_total.append("额度")
                        }
                        else -> {
                            sb_order_total.append(MoneyUtils.killling(entity.payAmount))
                            sb_order_total.append(" 油滴")
                        }
                    }
                    stv_order_total.setRightString(sb_order_total.toString())

                    val stv_use_oil: SuperTextView = findViewById(R.id.stv_use_oil)
                    val sb_use_oil: StringBuilder = StringBuilder()
                    // For CASH and ACTIVITY this row shows integrationAmount in ¥. Other types
                    // show orientDrib formatted by finialDouble instead of killling.
                    when (entity.payType) {
                        "CASH" -> {
                            sb_use_oil.append("¥")
                            sb_use_oil.append(MoneyUtils.killling(entity.integrationAmount))
                        }
                        "ACTIVITY" -> {
                            sb_use_oil.append("¥")
                            sb_use_oil.append(MoneyUtils.killling(entity.integrationAmount))
                        }
                        else -> {
                            sb_use_oil.append(MoneyUtils.finialDouble(entity.orientDrib))
                            sb_use_oil.append(" 油滴")
                        }
                    }
                    stv_use_oil.setRightString(sb_use_oil.toString())

                    // Only an exact "DRIB" changes the left label to 定向油滴抵扣. Other types that are
                    // neither CASH nor ACTIVITY keep the layout's label but still show 油滴 amounts.
                    if ("DRIB" == entity.payType)
                        stv_use_oil.setLeftString("定向油滴抵扣")

                    val stv_actual_pay: SuperTextView = findViewById(R.id.stv_actual_pay)
                    val sb_actual_pay: StringBuilder = StringBuilder()
                    when (entity.payType) {
                        "CASH" -> {
                            sb_actual_pay.append("¥")
                            sb_actual_pay.append(MoneyUtils.killling(entity.payAmount))
                        }
                        "ACTIVITY" -> {
                            // ACTIVITY: when unicomAddMoney is 0.0 the row is payAmount followed
                            // by 额度. Otherwise the else branch first appends the cash part to the
                            // builder as a side effect, then yields the remainder. With payAmount
                            // 100 and unicomAddMoney 30, the row reads "¥" + killling(30) + " + "
                            // + killling(70) + "额度".
                            val unicomMoney = if (entity.unicomAddMoney == 0.0) {
                                entity.payAmount
                            } else {
                                sb_actual_pay.append('¥')
                                sb_actual_pay.append(MoneyUtils.killling(MoneyUtils.doubleToDouble(entity.unicomAddMoney)))
                                sb_actual_pay.append(" + ")
                                MoneyUtils.doubleToDouble(entity.payAmount - entity.unicomAddMoney)
                            }
                            sb_actual_pay.append(MoneyUtils.killling(unicomMoney))
                            sb_actual_pay.append("额度")
                        }
                        else -> {
                            sb_actual_pay.append(MoneyUtils.finialDouble(entity.actualPayDirb))
                            sb_actual_pay.append(" 油滴")
                        }
                    }
                    stv_actual_pay.setRightString(sb_actual_pay.toString())

                    val tv_pay_type: TextView = findViewById(R.id.tv_pay_type)
                    // Uses the same unicomAddMoney == 0.0 test as the actual-pay row, so the
                    // payment-method label and the amount split always agree.
                    tv_pay_type.text = when (entity.payType) {
                        "CASH" -> "支付方式：现金支付"
                        "ACTIVITY" -> if (entity.unicomAddMoney == 0.0) "支付方式：额度支付" else "支付方式：现金+额度支付"
                        else -> "支付方式：油滴支付"
                    }

                    //订单号
                    val tv_order_num: TextView = findViewById(R.id.tv_order_num)
                    tv_order_num.text = "订单编号："+entity.orderSn

                    //创建时间
                    val tv_create_time: TextView = findViewById(R.id.tv_create_time)
                    tv_create_time.text = "创建时间："+entity.createTime

                    //付款时间
                    val tv_pay_time: TextView = findViewById(R.id.tv_pay_time)
                    tv_pay_time.text = "付款时间："+entity.paymentTime

                    //发货时间
                    val tv_send_time: TextView = findViewById(R.id.tv_send_time)
                    tv_send_time.text = "发货时间："+entity.deliveryTime

                    //成交时间
                    val tv_finish_time: TextView = findViewById(R.id.tv_finish_time)
                    tv_finish_time.text = "成交时间："+entity.receiveTime

                    //收件人地址
                    val tv_name_phone: TextView = findViewById(R.id.tv_name_phone)
                    // The name, then five spaces, then the phone number. SpanUtils applies
                    // setFontSize and setForegroundColor to the segment appended just before them,
                    // so only the phone number is 13dp and grey.
                    tv_name_phone.text = SpanUtils().append(entity.receiverName).append("     ")
                        .append(entity.receiverPhone)
                        .setFontSize(13, true)
                        .setForegroundColor(resources.getColor(R.color.color_999))
                        .create()

                    val tv_details_address: TextView = findViewById(R.id.tv_details_address)
                    tv_details_address.text =
                        entity.receiverProvince + " " + entity.receiverCity + " " + entity.receiverRegion + " " + entity.receiverDetailAddress

                    // Each row's text was already set above with its label. A null or empty time
                    // hides the whole row instead of showing a bare label. The creation time row
                    // is never hidden.
                    tv_pay_time.visibility = if (TextUtils.isEmpty(entity.paymentTime)) View.GONE else View.VISIBLE
                    tv_send_time.visibility = if (TextUtils.isEmpty(entity.deliveryTime)) View.GONE else View.VISIBLE
                    tv_finish_time.visibility = if (TextUtils.isEmpty(entity.receiveTime)) View.GONE else View.VISIBLE

                    val rtv_change_address: RadiusTextView = findViewById(R.id.rtv_change_address)
                    val rtv_check_logis: RadiusTextView = findViewById(R.id.rtv_check_logis)
                    val rtv_apply_after_sale: RadiusTextView = findViewById(R.id.rtv_apply_after_sale)
                    val rtv_buy_again: RadiusTextView = findViewById(R.id.rtv_buy_again)
                    val rtv_to_pay: RadiusTextView = findViewById(R.id.rtv_to_pay)

                    // All five buttons are hidden before the status switch. Without this, a reload
                    // after a status change would leave buttons from the earlier state visible.
                    rtv_change_address.visibility = View.GONE
                    rtv_check_logis.visibility = View.GONE
                    rtv_apply_after_sale.visibility = View.GONE
                    rtv_buy_again.visibility = View.GONE
                    rtv_to_pay.visibility = View.GONE

                    val tv_status: TextView = findViewById(R.id.tv_status)
                    val iv_status: ImageView = findViewById(R.id.iv_status)

                    // Maps status to label, icon and buttons. A status outside 0–5 leaves every
                    // button hidden and keeps the status text and icon from the layout or from the
                    // previous load.
                    when (entity.status) {
                        0 -> {
                            tv_status.text = "买家未付款"
                            iv_status.setImageResource(R.mipmap.order_is_not_pay)
                            rtv_change_address.visibility = View.VISIBLE
                            rtv_to_pay.visibility = View.VISIBLE
                        }
                        1 -> {
                            tv_status.text = "买家已付款"
                            iv_status.setImageResource(R.mipmap.order_is_pay)
                            rtv_buy_again.visibility = View.VISIBLE
                            rtv_change_address.visibility = View.VISIBLE
                        }
                        2 -> {
                            tv_status.text = "商品已发出"
                            iv_status.setImageResource(R.mipmap.order_is_send)
                            rtv_check_logis.visibility = View.VISIBLE
                        }
                        3 -> {
                            tv_status.text = "交易成功"
                            iv_status.setImageResource(R.mipmap.order_trade_success)
                            rtv_check_logis.visibility = View.VISIBLE
                            rtv_apply_after_sale.visibility = View.VISIBLE
                        }
                        // Statuses 4 and 5 share the 交易关闭 label, reuse the trade-success icon and
                        // show no buttons.
                        4, 5 -> {
                            tv_status.text = "交易关闭"
                            iv_status.setImageResource(R.mipmap.order_trade_success)
                        }
                    }
                }
            })
    }

    /**
     * 修改收货地址后
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "CHOOSE_ADDRESS")
    fun refreshAddress(addressEntity: AddressEntity) {
        // Runs on the main thread for CHOOSE_ADDRESS events. It sends the chosen address id for
        // this order and reloads only after the update succeeds, so the address shown is the one
        // stored on the server.
        RemoteRepository.getInstance().updateOrderAddress(orderId, addressEntity.id)
            .compose(this.bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<Any>() {
                override fun _onNext(result: Any?) {
                    loadData()
                }

            })
    }

    /**
     * The flag value is ignored, and any REFRESH_ORDER post reloads the order. This includes the
     * one this screen posts after a zero-amount 油滴 payment.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_ORDER")
    fun refresh(flag: Int) {
        loadData()
    }

    /**
     * Shows a success toast and reloads. The flag is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "OIL_PAY_SUCCESS")
    fun paySuccess(flag: Int) {
        ToastUtils.show("支付成功")
        loadData()
    }

    /**
     * Creates the external pay order for a non-zero 油滴 payment. A sign is computed over a text
     * built from the method, the path, the id 1061, a timestamp, a random string and a parameter
     * string. The same values are then sent to createOilOrder as separate fields, together with
     * the sign.
     */
    private fun createPayOrder(
        orderSn: String,
        payAmount: Int
    ) {
        // The fields in urlParams are written in alphabetical key order, with the same values
        // passed as arguments to createOilOrder below: amount, business number, description, 900
        // expiry seconds, GOODS, notify URL, point id, return URL and title id.
        val returnUrl = AppConfig.PAY_STATUS
        // Seconds since the epoch, because currentTimeMillis is divided by 1000. The same sign_t
        // goes into the signed text and into the request.
        val sign_t =
            System.currentTimeMillis() / 1000 // 请求日期，unixtime时间戳
        // "random" followed by the current milliseconds. It is used both in the signed text and as
        // the request's sign_r.
        val sign_r = "random" + System.currentTimeMillis() // 随机数
        //接口参数
        val urlParams =
            "{amount=$payAmount&business_num=$orderSn&desc=兑换商品&expire_seconds=900&ext=GOODS&notify_url=${ApiConfig.baseUrl}portal/guoTong/notifyUrl&point_id=100029&return_url=$returnUrl&title_id=4}" // 请求参数
        //需要签名的原文
        val SignOriginalText =
            "POST|/api/ydpay/order/create|1061|$sign_t|$sign_r|$urlParams"
        //签名的私钥
        val PrivateKey =
            "YOUR_SIGN_KEY"
        var sign = "" //计算出来的sign值
        // If getSignature throws, the stack trace is printed and the request is still sent.
        try {
            sign = HmacSha1Sign.getSignature(SignOriginalText, PrivateKey)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //获取服务器订单号
        RetrofitOilHelp
            .getIns()
            .service
            .createOilOrder(
                "1061",
                sign_t.toString() + "",
                sign_r,
                sign,
                orderSn,
                payAmount.toString() + "",
                100029.toString() + "",
                4.toString() + "",
                "兑换商品",
                returnUrl,
                ApiConfig.baseUrl + "portal/guoTong/notifyUrl",
                "GOODS",
                "900"
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<OilOrderMsgEntity>() {
                // Status 0 from createOilOrder leads to a user-info request, because openPayPage
                // needs the member's phone together with the returned order_id. Any other status
                // hides the loading indicator and shows the server's message.
                override fun _onNext(entity: OilOrderMsgEntity) {
                    if (entity.status == 0) {
                        RemoteRepository.getInstance()
                            .getUserInfo()
                            .compose(this@OrderDetailsActivity.bindToLifecycle())
                            .safeSubscribe(object :
                                BaseSubscriber<LoginInfoEntity.UserInfoBean>() {
                                override fun _onNext(userInfoBean: LoginInfoEntity.UserInfoBean) {
                                    // The phone comes from umsMember, and order_id comes from the
                                    // createOilOrder response captured by the outer callback.
                                    openPayPage(userInfoBean.umsMember!!.phone, entity.data.order_id)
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
     * Builds the signed entry URL for the payment page and opens it in WebViewActivity with type
     * 1. The signed text uses GET and /ydpay/entry. Its parameter string lists mobile, order_id,
     * sign_r, sign_t and sign_u in alphabetical order, and the query string repeats those same
     * values with sign inserted.
     */
    private fun openPayPage(phone: String?, order_id: String) {
        // A new timestamp and random string are made here, separate from the ones used in
        // createPayOrder.
        val sign_t = System.currentTimeMillis() / 1000
        val sign_r = "random" + System.currentTimeMillis()
        val payUrl = AppConfig.PAY
        //接口参数
        val urlParams =
            "{mobile=$phone&order_id=$order_id&sign_r=$sign_r&sign_t=$sign_t&sign_u=1061}"
        //需要签名的原文
        val SignOriginalText = "GET|/ydpay/entry|1061|$sign_t|$sign_r|$urlParams"
        //签名的私钥
        val PrivateKey =
            "YOUR_SIGN_KEY"
        var sign = "" //计算出来的sign值
        // As in createPayOrder, a signing failure is only printed, and the page is still opened.
        // The loading indicator shown by the pay button is hidden just before the WebView starts.
        try {
            sign = HmacSha1Sign.getSignature(SignOriginalText, PrivateKey)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //支付地址拼接
        val sb = StringBuilder()
            .append(AppConfig.PAY)
            .append("?")
            .append("mobile=").append(phone)
            .append("&order_id=").append(order_id)
            .append("&sign=").append(sign)
            .append("&sign_r=").append(sign_r)
            .append("&sign_t=").append(sign_t)
            .append("&sign_u=1061")
        //隐藏进度条
        hideLoading()
        //调用webview 加载地址
        WebViewActivity.start(mContext, 1, sb.toString())
    }

    /**
     * start is the entry point. It stores the id under "orderId", the same key initDatas reads
     * back with getIntExtra.
     */
    companion object {
        @JvmStatic
        fun start(context: Context, orderId: Int) {
            context.startActivity(
                Intent(context, OrderDetailsActivity::class.java)
                    .putExtra("orderId", orderId)
            )
        }
    }
}
