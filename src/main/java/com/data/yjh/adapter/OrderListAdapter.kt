/*
 * Binds one card per order, holding a nested list of its products, a selection toggle, the paid
 * total formatted by pay type, a status label and the action buttons that fit that status. The
 * type passed in sets the screen mode: only 0 enables the toggle and shows it for non-ACTIVITY
 * orders. The action buttons are child-click targets handled by the owner, while a tap on the
 * card, or on a product row through OrderItemAdapter, opens the order's details.
 */
package com.data.yjh.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.OrderEntity
import com.data.yjh.ui.mine.activity.order.OrderDetailsActivity
import com.zaltatia.libs.CustomAppication
import com.zaltatia.libs.common.utils.MoneyUtils
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit

/**
 * type controls only the select toggle; mContext is passed to the nested adapter and used to start
 * the details screen.
 */
class OrderListAdapter(var mContext: Context, var type: Int) :
    BaseQuickAdapter<OrderEntity.ListEntity, BaseViewHolder>(R.layout.adapter_order_layout, null)
    , LoadMoreModule {

    init {
        addChildClickViewIds(
            R.id.after_sale_tv,
            R.id.give_tv,
            R.id.status_tv,
            R.id.check_logistics_tv,
            R.id.to_pay_tv,
            R.id.select_tv,
            R.id.turntable_tv,
            R.id.to_comment_tv
        )
    }

    override fun convert(holder: BaseViewHolder, item: OrderEntity.ListEntity) {
        // Every bind creates a new layout manager and OrderItemAdapter, passing this order's id
        // and pay type so the rows format prices and open details for the same order.
        var mRecyclerView = holder.getView<RecyclerView>(R.id.order_items_rcy)
        mRecyclerView.layoutManager = LinearLayoutManager(CustomAppication.appContext)
        var adapter = OrderItemAdapter(mContext, item.id, item.payType)
        mRecyclerView.adapter = adapter
        adapter.setList(item.orderItemList)
        // The toggle's selected state mirrors item.orderSelect on every bind, so a recycled holder
        // never keeps another order's selection.
        holder.getView<RadiusTextView>(R.id.select_tv).isSelected = item.orderSelect
        holder.getView<RadiusTextView>(R.id.select_tv).isEnabled = type == 0
        // ACTIVITY orders always hide the toggle, and other orders show it only when type is 0, so
        // a DRIB order with type 1 hides it.
        if ("ACTIVITY" == item.payType) {
            holder.setGone(R.id.select_tv, true)
        } else {
            holder.setGone(R.id.select_tv, type != 0)
        }
        // The total is formatted by pay type: DRIB adds 油滴, GAME shows the bare number, ACTIVITY
        // first passes through doubleToDouble and adds 额度, and any other pay type gets a ¥ prefix.
        if ("DRIB" == item.payType) {
            holder.setText(
                R.id.payamount_tv,
                MoneyUtils.killling(item.payAmount) + " " + "油滴"
            )
        } else if ("GAME" == item.payType) {
            holder.setText(R.id.payamount_tv, MoneyUtils.killling(item.payAmount))
        } else if ("ACTIVITY" == item.payType) {
            holder.setText(
                R.id.payamount_tv,
                MoneyUtils.killling(
                    MoneyUtils.doubleToDouble(
                        item.payAmount
                    )
                ) + "额度"
            )
        } else {
            holder.setText(R.id.payamount_tv, "¥" + MoneyUtils.killling(item.payAmount))
        }
        // throttleFirst lets only the first tap in a one-second window open the details screen.
        holder.itemView.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            OrderDetailsActivity.start(mContext, item.id)
        }
        // In setGone, true hides a view. Status 0 shows to_comment_tv and turntable_tv, 1 shows
        // status_tv and to_pay_tv, 2 shows give_tv and check_logistics_tv, and 3, 4 and 5 show
        // after_sale_tv and status_tv. Only the closed states mark order_status as selected, which
        // gives it a distinct look. Any other code leaves the label and buttons as the holder was
        // last bound.
        when (item.status) {
            //  0->待付款，1->待发货，2->待收货，3->已完成，4、5->已关闭
            0 -> {
                holder.setText(R.id.order_status, "订单状态:待付款")
                holder.getView<RadiusTextView>(R.id.order_status).isSelected = false
                holder.setGone(R.id.after_sale_tv, true)
                    .setGone(R.id.give_tv, true)
                    .setGone(R.id.to_comment_tv, false)
                    .setGone(R.id.status_tv, true)
                    .setGone(R.id.check_logistics_tv, true)
                    .setGone(R.id.to_pay_tv, true)
                    .setGone(R.id.turntable_tv, false)
            }
            1 -> {
                holder.setText(R.id.order_status, "订单状态:待发货")
                holder.getView<RadiusTextView>(R.id.order_status).isSelected = false
                holder.setGone(R.id.after_sale_tv, true)
                    .setGone(R.id.give_tv, true)
                    .setGone(R.id.to_comment_tv, true)
                    .setGone(R.id.status_tv, false)
                    .setGone(R.id.to_pay_tv, false)
                    .setGone(R.id.check_logistics_tv, true)
                    .setGone(R.id.turntable_tv, true)
            }
            2 -> {
                holder.setText(R.id.order_status, "订单状态:待收货")
                holder.getView<RadiusTextView>(R.id.order_status).isSelected = false
                holder.setGone(R.id.after_sale_tv, true)
                    .setGone(R.id.give_tv, false)
                    .setGone(R.id.to_comment_tv, true)
                    .setGone(R.id.status_tv, true)
                    .setGone(R.id.to_pay_tv, true)
                    .setGone(R.id.check_logistics_tv, false)
                    .setGone(R.id.turntable_tv, true)
            }
            3 -> {
                holder.setText(R.id.order_status, "订单状态:已完成")
                holder.getView<RadiusTextView>(R.id.order_status).isSelected = false
                holder.setGone(R.id.after_sale_tv, false)
                    .setGone(R.id.give_tv, true)
                    .setGone(R.id.to_comment_tv, true)
                    .setGone(R.id.status_tv, false)
                    .setGone(R.id.check_logistics_tv, true)
                    .setGone(R.id.to_pay_tv, true)
                    .setGone(R.id.turntable_tv, true)
            }
            4, 5 -> {
                holder.setText(R.id.order_status, "订单已关闭")
                holder.getView<RadiusTextView>(R.id.order_status).isSelected = true
                holder.setGone(R.id.after_sale_tv, false)
                    .setGone(R.id.give_tv, true)
                    .setGone(R.id.to_comment_tv, true)
                    .setGone(R.id.status_tv, false)
                    .setGone(R.id.check_logistics_tv, true)
                    .setGone(R.id.to_pay_tv, true)
                    .setGone(R.id.turntable_tv, true)
            }
        }
    }
}
