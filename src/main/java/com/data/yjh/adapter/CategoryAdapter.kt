/*
 * Fills each item_category row with only the category name. LoadMoreModule lets the host list
 * attach BaseQuickAdapter's load-more paging.
 */
package com.data.yjh.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.CategoryEntity

/**
 * 首页商品分类 展示列表
 */
class CategoryAdapter : BaseQuickAdapter<CategoryEntity, BaseViewHolder>(R.layout.item_category),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CategoryEntity) {
        holder.setText(R.id.tv_name, item.name)
    }

}
