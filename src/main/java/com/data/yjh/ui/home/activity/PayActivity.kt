/*
 * Shows the amount of an order passed in the intent and lets the user choose Alipay or WeChat. On
 * confirm it asks one of three server endpoints, picked by the order type, for payment parameters.
 * It then hands those parameters to the matching payment helper, with this activity as the
 * IPaySuccessListener. The helper's paySuccess or payFail callback then decides whether to toast,
 * show a success popup, open the order list, or close. orderMsgEntity is set in initDatas, and
 * every later click and callback reads it.
 */
package com.data.yjh.ui.home.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.data.yjh.R
import com.data.yjh.entity.OrderMsgEntity
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.pop.PaySuccessPop
import com.data.yjh.tools.pay.AliPayHelper
import com.data.yjh.tools.pay.wechat.WeChatPayHelper
import com.data.yjh.ui.mine.activity.order.OrderActivity
import com.data.yjh.ui.mine.activity.order.OrderDetailsActivity
import com.zaltatia.libs.baselib.framework.tools.AppManager
import com.zaltatia.libs.core.framework.pay.listener.IPaySuccessListener
import com.zaltatia.libs.common.utils.MoneyUtils
import com.zaltatia.libs.common.utils.ToastUtils
import com.selnovia.mll.newbase.NewBaseActivity
import com.lxj.xpopup.XPopup
import org.simple.eventbus.EventBus

class PayActivity : NewBaseActivity(), IPaySuccessListener {

    lateinit var orderMsgEntity: OrderMsgEntity
    /**
     * 2 means Alipay and 1 means WeChat; the default of 2 matches the Alipay label set on the
     * confirm button in initDatas.
     */
    var payMode = 2

    override fun getLayoutId(): Int = R.layout.activity_pay

    override fun initView() {}
    override fun initDatas() {
        orderMsgEntity = intent.getSerializableExtra("orderMsgEntity") as OrderMsgEntity
        // The formatted amount is split on the dot, so if it reads "12.50", tv_yuan shows "12" and
        // tv_point_num shows "50".
        val split = MoneyUtils.doubleString(orderMsgEntity.sumTwoMoney).split(".")
        findViewById<TextView>(R.id.tv_yuan).text = split[0]
        findViewById<TextView>(R.id.tv_point_num).text = split[1]
        findViewById<TextView>(R.id.tv_confirm).text = "支付宝支付¥${MoneyUtils.doubleString(orderMsgEntity.sumTwoMoney)}"

        findViewById<RadioGroup>(R.id.rg_pay_type).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

                // Any checked id other than radio_zfb selects WeChat.
                when (checkedId) {
                    R.id.radio_zfb -> {
                        payMode = 2
                        findViewById<TextView>(R.id.tv_confirm).text = "支付宝支付¥${MoneyUtils.doubleString(orderMsgEntity.sumTwoMoney)}"
                    }
                    else -> {
                        payMode = 1
                        findViewById<TextView>(R.id.tv_confirm).text = "微信支付¥${MoneyUtils.doubleString(orderMsgEntity.sumTwoMoney)}"
                    }
                }
            }

        })

        //确认支付
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Type 0 posts the order ids with the numeric payMode, and the response carries
                // ready-made weixinPayDto or payDto objects.
                if (orderMsgEntity.type == 0) {
                    val map = HashMap<String, Any>()
                    // ids is force-unwrapped, so a type 0 order without ids throws when confirm is
                    // tapped.
                    map["ids"] = orderMsgEntity.ids!!
                    map["payMode"] = payMode
                    RemoteRepository.getInstance().toPay(map)
                            .compose(bindToLifecycle())
                            .safeSubscribe(object : ResultObserver<OrderMsgEntity>() {
                                override fun _onNext(t: OrderMsgEntity) {
                                    if (payMode == 1) {
                                        WeChatPayHelper.getInstance(mContext).weChatPay(t.weixinPayDto, this@PayActivity)
                                    } else {
                                        AliPayHelper.getInstance().aliPay(mContext, t.payDto, this@PayActivity)
                                    }
                                }
                            })
                } else if (orderMsgEntity.type == 1) {
                    // Type 1 sends payNo together with a channel string derived from payMode, so 1
                    // becomes "WEIXINAPP" and anything else becomes "ALIPAY".
                    RemoteRepository.getInstance().gameOrderPay(orderMsgEntity.payNo, if (payMode == 1) "WEIXINAPP" else "ALIPAY")
                            .compose(bindToLifecycle())
                            .safeSubscribe(object : ResultObserver<OrderMsgEntity>() {
                                override fun _onNext(t: OrderMsgEntity) {
                                    if (payMode == 2) {
                                       AliPayHelper.getInstance().aliPay(mContext, t.payDto, this@PayActivity)
                                    } else if (payMode == 1) {
                                        val orderInfoEntity = OrderMsgEntity.OrderInfoBean()
                                        orderInfoEntity.appId = t.appId
                                        orderInfoEntity.paySign = t.paySign
                                        orderInfoEntity.prepayid = t.prepayid
                                        orderInfoEntity.partnerid = t.partnerid
                                        orderInfoEntity.nonceStr = t.nonceStr
                                        orderInfoEntity.timestamp = t.timestamp
                                        WeChatPayHelper.getInstance(mContext).weChatPay(orderInfoEntity, this@PayActivity)
                                    }

                                }

                            })
                }else if (orderMsgEntity.type == 3) {
                    // Type 3 sends account and partnerid with the channel string; an order of any
                    // other type makes the confirm tap do nothing.
                    RemoteRepository.getInstance().buyUnrealGoods(orderMsgEntity.account,
                        if (payMode == 2) "ALIPAY" else "WEIXINAPP",orderMsgEntity.partnerid)
                        .compose(bindToLifecycle())
                        .safeSubscribe(object : ResultObserver<OrderMsgEntity>() {
                            override fun _onNext(t: OrderMsgEntity) {
                                if (payMode == 2) {
                                    AliPayHelper.getInstance().aliPay(mContext, t.payDto, this@PayActivity)
                                } else if (payMode == 1) {
                                    val orderInfoEntity = OrderMsgEntity.OrderInfoBean()
                                    orderInfoEntity.appId = t.appId
                                    orderInfoEntity.paySign = t.paySign
                                    orderInfoEntity.prepayid = t.prepayid
                                    orderInfoEntity.partnerid = t.partnerid
                                    orderInfoEntity.nonceStr = t.nonceStr
                                    orderInfoEntity.timestamp = t.timestamp
                                    WeChatPayHelper.getInstance(mContext).weChatPay(orderInfoEntity, this@PayActivity)
                                }

                            }

                        })
                }
            }

        })
    }

    override fun loadData() {

    }

    override fun paySuccess(msg: String?) {

        // A type 3 purchase only shows a toast and closes, with no refresh event and no popup.
        if (orderMsgEntity.type==3) {
            ToastUtils.show("支付成功")
            finish()
        } else {
            //刷新订单列表
            EventBus.getDefault().post(1, "REFRESH_ORDER")
            // The popup cannot be dismissed by an outside touch or the back key, so the user has
            // to leave through one of its two buttons, and both of them finish this activity.
            XPopup.Builder(mContext).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                    .asCustom(PaySuccessPop(mContext, MoneyUtils.doubleString(orderMsgEntity.sumTwoMoney), object : PaySuccessPop.PaySuccessListener {
                        override fun onLeft() {
                            // The order list is opened with argument 2 only when AppManager
                            // reports that neither OrderActivity nor OrderDetailsActivity is
                            // currently open.
                            if (!AppManager.getInstance().existActivity(OrderActivity::class.java.name)
                                    && !AppManager.getInstance().existActivity(OrderDetailsActivity::class.java.name)) {
                                OrderActivity.start(mContext, 2)
                            }
                            finish()
                        }

                        override fun onRight() {
                            finish()
                        }

                    }))
                    .show()
        }
    }

    /**
     * On failure the helper's message is shown; a type 3 order stops there and this screen stays
     * open, while other types go to the order list as in onLeft, but with argument 1, and then
     * close.
     */
    override fun payFail(msg: String?) {
        val type = orderMsgEntity.type
        ToastUtils.show(msg)
        if (type == 3) {
            return
        }
        if (!AppManager.getInstance().existActivity(OrderActivity::class.java.name)
                && !AppManager.getInstance().existActivity(OrderDetailsActivity::class.java.name)) {
            OrderActivity.start(mContext, 1)
        }
        finish()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, orderMsgEntity: OrderMsgEntity) {
            val starter = Intent(context, PayActivity::class.java)
                    .putExtra("orderMsgEntity", orderMsgEntity)


            context.startActivity(starter)
        }
    }
}
