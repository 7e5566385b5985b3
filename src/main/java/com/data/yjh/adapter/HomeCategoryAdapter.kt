/*
 * Fills the grid-style home category cells, setting each cell's name text and loading its picture
 * into iv_icon.
 */
package com.data.yjh.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.HomeCategoryEntity
import com.data.yjh.tools.ImageLoader

/**
 * 首页商品分类展示(格子展示)
 */
class HomeCategoryAdapter :
    BaseQuickAdapter<HomeCategoryEntity, BaseViewHolder>(R.layout.item_home_category),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: HomeCategoryEntity) {
        holder.setText(R.id.tv_name, item.name)
        // The image load is given the adapter's own context, along with the item's pic and the
        // target view.
        ImageLoader.loadCardRoundImg(context,item.pic,holder.getView(R.id.iv_icon))
    }

}
