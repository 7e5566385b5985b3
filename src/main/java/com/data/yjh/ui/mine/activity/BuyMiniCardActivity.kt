/*
 * Buys MINI cards: a number of cards, optionally for an oil friend picked in OilFriendListActivity
 * (CHOOSE_OIL_FRIEND), paid by WeChat, Alipay or 油滴. The 油滴 payment runs at the outside
 * oil-payment service; a paid purchase (OIL_PAY_SUCCESS, also posted for a paid WeChat/Alipay
 * order so the card lists reload) closes the screen.
 */
package com.data.yjh.ui.mine.activity

import android.content.Context
import android.content.Intent
import com.data.yjh.R
import com.data.yjh.entity.AccountListEntity
import com.data.yjh.entity.OrderMsgEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.tools.pay.AliPayHelper
import com.data.yjh.tools.pay.wechat.WeChatPayHelper
import com.data.yjh.ui.mine.payAtOilService
import com.zaltatia.libs.core.framework.pay.listener.IPaySuccessListener
import com.zaltatia.libs.common.utils.ToastUtils
import com.selnovia.mll.newbase.NewBaseActivity
import kotlinx.android.synthetic.main.activity_buy_mini_card.*
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class BuyMiniCardActivity : NewBaseActivity(), IPaySuccessListener {

    /**
     * The default "DRIB" is the value that the else branch of toPay treats as the oil-service
     * channel. That channel is used until WeChat or Alipay is checked, and any other checked id
     * maps back to it.
     */
    var payTypeString = "DRIB"
    /**
     * Null means the cards are bought for the current user. Only chooseFriend sets this field, and
     * the choice then stays in place for every later purchase on this screen.
     */
    var friend: AccountListEntity? = null

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, BuyMiniCardActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_buy_mini_card

    override fun initView() {
        titleBar!!.setTitleMainText("购买迷你卡")
        tv_friend.setOnClickListener {
            OilFriendListActivity.start(mContext)
        }
        rg_pay_type.setOnCheckedChangeListener { _, id ->
            payTypeString = when (id) {
                R.id.rb_wechat -> "WEIXINAPP"
                R.id.rb_ali -> "ALIPAY"
                else -> "DRIB"
            }
        }
        rtv_buy.setOnClickListener {
            // Empty text, non-numeric text or a number outside the Int range all become 0 here, so
            // the check below rejects them. For example, "abc" gives null, which becomes 0 and
            // shows the toast.
            val number = et_num.text.toString().toIntOrNull() ?: 0
            if (number <= 0) {
                ToastUtils.show("请输入购买数量")
                return@setOnClickListener
            }
            // The friend's memberId is sent only when a friend was picked; otherwise the
            // two-argument overload is used.
            val order = if (friend == null) {
                RemoteRepository.getInstance().buyMiniCard(payTypeString, number)
            } else {
                RemoteRepository.getInstance().buyMiniCard(payTypeString, number, friend!!.memberId)
            }
            // bindToLifecycle ties the order request to this activity. The created order is handed
            // to toPay, which reads payTypeString at the moment the reply arrives.
            order.compose(bindToLifecycle()).safeSubscribe(object : BaseSubscriber<OrderMsgEntity>() {
                override fun _onNext(t: OrderMsgEntity) {
                    toPay(t)
                }
            })
        }
    }

    override fun initDatas() {
    }

    override fun loadData() {
    }

    fun toPay(entity: OrderMsgEntity) {
        // Each channel reads a different part of the order: payDto for Alipay, wxPay for WeChat,
        // and dirbNo with orderMoney (tagged "GAME") for the oil service.
        when (payTypeString) {
            "ALIPAY" -> AliPayHelper.getInstance().aliPay(mContext, entity.payDto, this)
            "WEIXINAPP" -> WeChatPayHelper.getInstance(mContext).weChatPay(entity.wxPay, this)
            else -> payAtOilService(entity.dirbNo, entity.orderMoney, "GAME")
        }
    }

    @Subscriber(tag = "CHOOSE_OIL_FRIEND", mode = ThreadMode.MAIN)
    fun chooseFriend(entity: AccountListEntity) {
        friend = entity
        tv_friend.text = entity.nickName
    }

    /**
     * The pay helpers report success here. Reposting it on OIL_PAY_SUCCESS routes WeChat and
     * Alipay into the same paySuccess(Int) handler that the oil-service path ends in.
     */
    override fun paySuccess(msg: String?) {
        EventBus.getDefault().post(1, "OIL_PAY_SUCCESS")
    }

    override fun payFail(msg: String?) {
        ToastUtils.show(msg)
    }

    /**
     * The Int payload is ignored. Any post on this tag that reaches this handler shows the toast
     * and closes the screen.
     */
    @Subscriber(tag = "OIL_PAY_SUCCESS", mode = ThreadMode.MAIN)
    fun paySuccess(code: Int) {
        ToastUtils.show("支付成功")
        finish()
    }
}
