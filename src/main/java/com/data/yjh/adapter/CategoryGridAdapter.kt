/*
 * Binds the grid tiles of a product category. Normal tiles load their icon. An entry whose
 * categoryType is "Android_More" is drawn as a "more" tile with a separate indicator instead of an
 * image.
 */
package com.data.yjh.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.CategoryEntity
import com.data.yjh.tools.ImageLoader

/**
 *产品类别
 */
class CategoryGridAdapter :BaseQuickAdapter<CategoryEntity.ChildCategoryListEntity, BaseViewHolder>(
        R.layout.layout_normal_gridlayout_item_product_category), LoadMoreModule {

    init {
        // childCategoryName holds the image, which is gone on the "more" tile, so on that tile
        // only more can raise a child click.
        addChildClickViewIds(R.id.more,R.id.childCategoryName)
    }
    /**
     * Each branch sets both iv_more and iv_item_img, so a recycled holder never keeps the other
     * kind of tile's state.
     */
    override fun convert(holder: BaseViewHolder, item: CategoryEntity.ChildCategoryListEntity) {

        holder.setText(R.id.product_name,item.name)

        // The match is exact and case-sensitive. Any other value, null included, takes the image
        // branch.
        if ("Android_More"==item.categoryType) {
            holder.setGone(R.id.iv_more, false)
            holder.setGone(R.id.iv_item_img,true)
        }
        else {
            // The image is loaded only for normal tiles. The "more" tile's image view is hidden
            // rather than cleared.
            ImageLoader.loadRectImg(item?.icon,holder.getView(R.id.iv_item_img))
            holder.setGone(R.id.iv_more, true)
            holder.setGone(R.id.iv_item_img,false)
        }

    }
}
