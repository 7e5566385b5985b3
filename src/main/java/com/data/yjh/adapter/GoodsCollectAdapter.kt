/*
 * Renders collected goods rows with a picture, a name and a price, formatting the price as yuan or
 * as oil drops depending on the item's pay type. The public type field decides whether the delete
 * button shows, and each item's select flag sets that button's selected state. Taps on the button
 * reach the adapter's child click listener.
 */
package com.data.yjh.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.GoodsCollectEntity
import com.data.yjh.tools.ImageLoader
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.zaltatia.libs.common.utils.MoneyUtils

class GoodsCollectAdapter(mContext: Context) : BaseQuickAdapter<GoodsCollectEntity, BaseViewHolder>(R.layout.layout_item_goods_collect), LoadMoreModule {
    /**
     * A value of 1 hides the delete button on every row, and any other value shows it.
     */
    var type = 1
    lateinit var mContext: Context

    init {
        this.mContext = mContext
        addChildClickViewIds(R.id.delete_collect)
    }

    override fun convert(holder: BaseViewHolder, item: GoodsCollectEntity) {
        ImageLoader.loadRectImg(item.productPic, holder.getView(R.id.goods_logo))
        holder.setText(R.id.tv_name,item.productName)
        if("DRIB" != item.supportPayType){
            holder.setText(R.id.tv_price,"¥ "+MoneyUtils.doubleString(item.productPrice))
        } else {
            // Goods paid in oil drops show the price scaled by 100
            holder.setText(R.id.tv_price, MoneyUtils.killling(item.productPrice*100) + "油滴")
        }
        holder.setGone(R.id.delete_collect, type == 1)
        holder.getView<RadiusTextView>(R.id.delete_collect).isSelected = item.isSelect
    }
}
