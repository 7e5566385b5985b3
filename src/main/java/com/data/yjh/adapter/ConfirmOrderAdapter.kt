/*
 * Renders the goods of an order under confirmation in the item_home_goods layout: image, name,
 * quantity, spec text and price. The constructor's type is fixed for the adapter's life, so every
 * row uses the same price format, chosen in convert.
 */
package com.data.yjh.adapter

import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.ConfimOrderEntity
import com.data.yjh.tools.ImageLoader
import com.zaltatia.libs.common.utils.MoneyUtils

/**
 * 订单确认商品
 */
class ConfirmOrderAdapter(var type: Int) :
    BaseQuickAdapter<ConfimOrderEntity.ProductCountEntity, BaseViewHolder>(R.layout.item_home_goods) {

    override fun convert(holder: BaseViewHolder, item: ConfimOrderEntity.ProductCountEntity) {
        ImageLoader.loadRectImg(item.pic, holder.getView(R.id.iv_icon))
        var price: CharSequence = ""
        // Type 0 shows a yuan-prefixed formatted price with no extra styling.
        if (type == 0) price = "¥" + MoneyUtils.killling(item.price)
        else if (type == 1) {
            // Type 1 multiplies price by 100 before formatting, so 2.5 shows as 250, followed by
            // 油滴. setFontSize styles only the last appended piece, so the unit is 12sp while the
            // number keeps the layout size.
            price = SpanUtils()
                .append(MoneyUtils.killling(MoneyUtils.doubleToDouble(item.price * 100)))
                .append("油滴")
                .setFontSize(12, true)
                .create()

        } else
            price = SpanUtils()
                .append(MoneyUtils.killling(MoneyUtils.doubleToDouble(item.price)))
                .append(" ")
                .setFontSize(12, true)
                .create()
        // The spec line joins sp1 to sp5 with no separator between them.
        holder
            .setText(R.id.tv_goods_price, price)
            .setText(R.id.tv_goods_name, item.name)
            .setText(R.id.tv_goods_num, "x" + item.quantity)
            .setText(R.id.tv_goods_standard,"${item.sp1}${item.sp2}${item.sp3}${item.sp4}${item.sp5}" )
        // Any type other than 0 and 1 shows the unscaled price with a trailing 12sp space. Only
        // type 2 then adds the ic_spot_oil_label drawable at the end of the price text.
        if (type == 2) {
            holder.getView<TextView>(R.id.tv_goods_price).setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.ic_spot_oil_label,0)
        }

    }
}
