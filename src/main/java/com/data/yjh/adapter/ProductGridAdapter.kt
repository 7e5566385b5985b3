package com.data.yjh.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.HomeAreaDataEntity
import com.data.yjh.tools.ImageLoader

/**
 * 首页专区商品(格子展示): the product pictures of a home area. The caller's layout manager and
 * span lookup decide how many sit in a row.
 */
class ProductGridAdapter :
    BaseQuickAdapter<HomeAreaDataEntity.SmsHomeNewProductListBean, BaseViewHolder>(R.layout.item_product_img) {

    override fun convert(holder: BaseViewHolder, item: HomeAreaDataEntity.SmsHomeNewProductListBean) {
        ImageLoader.loadRectImg(item.productImg, holder.getView(R.id.iv_icon))
    }
}
