/*
 * Shows oil membership orders with the paid amount, pay method, time and status, and wires two
 * buttons on each row. The cancel button appears only for successful orders paid within the last
 * seven days. It first asks the remote repository to cancel the member and, on a successful
 * result, opens the cancel screen with the order's pay type, order number and given drops. The
 * details button appears only for refunded orders and opens the refund status screen for the order
 * number.
 */
package com.data.yjh.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.OilOrderEntity
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.ui.mine.CancelVIPOneActivity
import com.data.yjh.ui.mine.VipRefundStatusActivity
import com.zaltatia.libs.common.utils.DateUtil
import com.zaltatia.libs.common.utils.MoneyUtils
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit

class OilOrderAdapter(mContext: Context) :BaseQuickAdapter<OilOrderEntity, BaseViewHolder>(R.layout.layout_item_oil_order),
    LoadMoreModule {

    var mContext = mContext

    @SuppressLint("CheckResult")
    override fun convert(holder: BaseViewHolder, item: OilOrderEntity) {

        // For status, SUCCEED shows success, REFUNDED shows refunded, and WAIT or any other value
        // shows closed. CASH reads as cash and every other pay type as oil drops.
        holder.setText(R.id.o_pay_money,"支付金额：" +  MoneyUtils.killling(item.payMoney))
            .setText(R.id.o_pay_type,if("CASH" == item.payType)"现金" else "油滴")
            .setText(R.id.tv_time,item.createTime)
            .setText(R.id.tv_status,if("WAIT" == item.orderStatus) "交易关闭" else if ("SUCCEED" == item.orderStatus) "交易成功" else if ("REFUNDED" == item.orderStatus) "已退款" else "交易关闭")

        // Membership can only be cancelled within 7 days after payment
        if("SUCCEED" == item.orderStatus && ((System.currentTimeMillis() - DateUtil.getTimeMins(item.paymentTime)) < 1000*60*60*24*7)){
            holder.setGone(R.id.o_cancel_vip,false)
        } else {
            holder.setGone(R.id.o_cancel_vip,true)
        }

        holder.setGone(R.id.o_order_details,if("REFUNDED" == item.orderStatus) false else true)

        // Clicks are throttled to the first one per second, so a quick double tap sends one cancel
        // request.
        holder.getView<TextView>(R.id.o_cancel_vip).clicks().throttleFirst(1,TimeUnit.SECONDS).subscribe(object : Consumer<Unit>{
            override fun accept(t: Unit?) {
                RemoteRepository.getInstance().cancelMember(item.id).safeSubscribe(object : ResultObserver<Any>(){
                    override fun _onNext(entity: Any) {
                        CancelVIPOneActivity.start(mContext,item.payType,item.orderNo,item.giveDrib)
                    }

                })
            }

        })

        holder.getView<TextView>(R.id.o_order_details).clicks().throttleFirst(1,TimeUnit.SECONDS).subscribe(object : Consumer<Unit>{
            override fun accept(t: Unit?) {
                VipRefundStatusActivity.start(mContext, item.orderNo)
            }
        })
    }
}
