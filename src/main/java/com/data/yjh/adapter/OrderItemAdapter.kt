/*
 * Binds the product lines of a single order, formatting each price by the order's pay type and
 * opening that order's details on tap. OrderListAdapter creates one instance per order card,
 * passing the card's id and pay type, so every row in it shares them.
 */
package com.data.yjh.adapter

import android.content.Context
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.OrderEntity
import com.data.yjh.tools.ImageLoader
import com.data.yjh.ui.mine.activity.order.OrderDetailsActivity
import com.zaltatia.libs.common.utils.MoneyUtils
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit

/**
 * orderId and payType are fixed per instance and apply to every row.
 */
class OrderItemAdapter(mContext: Context, var orderId: Int, var payType: String) :
    BaseQuickAdapter<OrderEntity.ListEntity.OrderItemListEntity, BaseViewHolder>(
        R.layout.adapter_order_items_layout,
        null
    ), LoadMoreModule {

    var mContext: Context? = mContext

    override fun convert(holder: BaseViewHolder, item: OrderEntity.ListEntity.OrderItemListEntity) {
        ImageLoader.loadRectImg(item.productPic, holder.getView(R.id.goods_image))
        // DRIB multiplies the price by 100 before formatting, so 1.5 becomes 150 with the 油滴
        // suffix. GAME adds a trailing space, ACTIVITY adds 额度, and any other pay type gets a ¥
        // prefix.
        holder.setText(
            R.id.product_price_tv,
            if ("DRIB" == payType) {
                MoneyUtils.finialDouble(item.productPrice * 100.0) + " 油滴"
            } else if ("GAME" == payType) {
                MoneyUtils.killling(item.productPrice) + " "
            } else if ("ACTIVITY" == payType) {
                MoneyUtils.killling(item.productPrice) + "额度"
            } else {
                "¥" + MoneyUtils.killling(item.productPrice)
            }
        )
            .setText(R.id.product_name, item.productName)
            .setText(R.id.product_num, "x${item.productQuantity}")
            .setText(R.id.product_infos, item.productAttr)

        // The icon is set only for GAME and never cleared, which is consistent because one adapter
        // instance serves a single pay type.
        if ("GAME" == payType) {
            holder.getView<TextView>(R.id.product_price_tv)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.mipmap.game_gl_icon, 0
                )
        }
        // throttleFirst keeps repeated taps within one second from starting the details screen
        // more than once.
        holder.itemView.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // Inside the details screen a tap does nothing, so the screen does not open another
            // copy of itself.
            if (mContext is OrderDetailsActivity) return@subscribe
            // The constructor sets mContext to a non-null value, but the field is a mutable
            // nullable var, so the !! throws if it was later set to null.
            OrderDetailsActivity.start(mContext!!, orderId)
        }
    }
}
