/*
 * Renders list-style home goods rows: image, name and a price shown in 油滴. The price is scaled by
 * 100 before display.
 */
package com.data.yjh.adapter

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.HomeGoodsEntity
import com.data.yjh.tools.ImageLoader
import com.zaltatia.libs.common.utils.MoneyUtils

/**
 * 首页商品分类展示(列表展示)
 */
class HomeGoodsAdapter2 :
    BaseQuickAdapter<HomeGoodsEntity.ListEntity, BaseViewHolder>(R.layout.item_home_goods_2),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: HomeGoodsEntity.ListEntity) {
        ImageLoader.loadRectImg(item.pic, holder.getView(R.id.iv_icon))
        // Price is multiplied by 100 before formatting, as in ConfirmOrderAdapter type 1, so 2.5
        // shows as 250 followed by 油滴. Only that appended unit is set to 12sp.
        val price = SpanUtils()
            .append(MoneyUtils.killling(MoneyUtils.doubleToDouble(item.price * 100)))
            .append("油滴")
            .setFontSize(12, true)
            .create()
        holder
            .setText(R.id.tv_goods_name, item.name)
            .setText(R.id.tv_price, price)


    }

}
