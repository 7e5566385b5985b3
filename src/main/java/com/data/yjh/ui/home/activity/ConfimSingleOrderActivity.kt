/*
 * Confirms a direct purchase from a goods page: the goods as the server prices them, the delivery
 * address (the default one until another is chosen) and the total. Submitting places the order;
 * cash and unicom-quota orders go on to PayActivity, droplet orders are paid with the user's
 * directed droplets the way the order list pays them, and at the oil service for what those do not
 * cover.
 */
package com.data.yjh.ui.home.activity

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.data.yjh.R
import com.data.yjh.adapter.ConfirmOrderAdapter
import com.data.yjh.entity.AddressEntity
import com.data.yjh.entity.ConfimOrderEntity
import com.data.yjh.entity.OrderMsgEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.ui.mine.activity.order.OrderActivity
import com.data.yjh.ui.mine.address.AddressManageActivity
import com.data.yjh.ui.mine.payAtOilService
import com.selnovia.mll.newbase.NewBaseActivity
import com.zaltatia.libs.common.utils.MoneyUtils
import com.zaltatia.libs.common.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_confim_order.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class ConfimSingleOrderActivity : NewBaseActivity() {

    /**
     * 0 cash goods; 1 droplet goods (area 64), 2 game goods (area 68), 3 goods of other areas, as
     * ConfirmOrderAdapter shows their prices.
     */
    var type = 0
    lateinit var products: ArrayList<ConfimOrderEntity.ProductCountEntity>
    var address: AddressEntity? = null
    var placedIds: List<Int>? = null
    lateinit var mAdapter: ConfirmOrderAdapter

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int, list: List<ConfimOrderEntity.ProductCountEntity>) {
            context.startActivity(
                Intent(context, ConfimSingleOrderActivity::class.java)
                    .putExtra("type", type)
                    .putExtra("products", ArrayList(list))
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_confim_order

    @Suppress("UNCHECKED_CAST")
    override fun initView() {
        titleBar!!.setTitleMainText("确认订单")
        type = intent.getIntExtra("type", 0)
        products = intent.getSerializableExtra("products") as ArrayList<ConfimOrderEntity.ProductCountEntity>
        mAdapter = ConfirmOrderAdapter(type)
        rv_goods.layoutManager = LinearLayoutManager(this)
        rv_goods.adapter = mAdapter
        ll_address.setOnClickListener { AddressManageActivity.start(mContext, 1) }
        tv_submit.setOnClickListener { submit() }
    }

    override fun initDatas() {
    }

    override fun loadData() {
        RemoteRepository.getInstance().generateConfimOrderList(products)
            .compose(bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<ConfimOrderEntity>() {
                override fun _onNext(t: ConfimOrderEntity) {
                    mAdapter.setList(t.cartPromotionItemList)
                    tv_total.text = "合计：" + when (type) {
                        0 -> "¥" + MoneyUtils.killling(t.totalAmount)
                        1 -> MoneyUtils.finialDouble(t.totalAmount * 100) + "油滴"
                        else -> MoneyUtils.killling(t.totalAmount)
                    }
                }
            })
        RemoteRepository.getInstance().defaultAddress
            .compose(bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<AddressEntity>() {
                override fun _onNext(t: AddressEntity) {
                    // An address chosen before the default arrived stays.
                    if (address == null) showAddress(t)
                }
            })
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "CHOOSE_ADDRESS")
    fun chooseAddress(entity: AddressEntity) {
        showAddress(entity)
    }

    private fun showAddress(entity: AddressEntity) {
        address = entity
        tv_address_name.text = "${entity.name}  ${entity.phoneNumber}"
        tv_address_detail.text = "${entity.province}${entity.city}${entity.region}${entity.detailAddress}"
    }

    private fun submit() {
        // A droplet order already placed here and left unpaid at the oil service is paid again,
        // not placed twice.
        if (placedIds != null) {
            showLoading()
            payWithDroplets(placedIds!!)
            return
        }
        val payType = products[0].payType
        // Cash and droplet goods are sent to an address; quota and game goods are not.
        if (address == null && (payType == "CASH" || type == 1)) {
            ToastUtils.show("请选择收货地址")
            return
        }
        showLoading()
        RemoteRepository.getInstance().createOrder(products)
            .compose(bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<OrderMsgEntity>() {
                override fun _onNext(t: OrderMsgEntity) {
                    // The order is placed with the default address; another chosen one replaces it.
                    if (address != null && address!!.defaultStatus != 1) {
                        t.ids?.forEach { id ->
                            RemoteRepository.getInstance().updateOrderAddress(id, address!!.id)
                                .safeSubscribe(object : BaseSubscriber<Any>() {
                                    override fun _onNext(result: Any) {
                                    }
                                })
                        }
                    }
                    when (payType) {
                        "CASH", "ACTIVITY" -> {
                            hideLoading()
                            // PayActivity pays type 0 by the order ids and type 1 by payNo.
                            t.type = if (payType == "CASH") 0 else 1
                            PayActivity.start(mContext, t)
                            finish()
                        }
                        else -> payWithDroplets(t.ids!!)
                    }
                }

                override fun _onError(msg: String) {
                    hideLoading()
                    super._onError(msg)
                }
            })
    }

    private fun payWithDroplets(ids: List<Int>) {
        placedIds = ids
        val map = HashMap<String, Any>()
        map["ids"] = ids
        map["payType"] = "DRIB"
        RemoteRepository.getInstance().getDribPayNo(map)
            .flatMap { RemoteRepository.getInstance().orientDribPay(it.payNo) }
            .compose(bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<OrderMsgEntity>() {
                override fun _onNext(result: OrderMsgEntity) {
                    hideLoading()
                    if (result.payMoney == 0) {
                        paid()
                    } else {
                        // What the directed droplets do not cover is paid at the oil service.
                        payAtOilService(result.payNo, result.payMoney, "GOODS")
                    }
                }

                override fun _onError(msg: String) {
                    hideLoading()
                    super._onError(msg)
                }
            })
    }

    /**
     * The oil service's payment page reached the return address: the droplet order is paid.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "OIL_PAY_SUCCESS")
    fun oilPaid(flag: Int) {
        paid()
    }

    private fun paid() {
        ToastUtils.show("支付成功")
        EventBus.getDefault().post(1, "REFRESH_ORDER")
        OrderActivity.start(mContext, 2)
        finish()
    }
}
