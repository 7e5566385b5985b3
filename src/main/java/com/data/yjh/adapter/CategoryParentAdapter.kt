/*
 * Shows each parent category as a title above a nested three-column grid of its child categories.
 * Tapping a child opens the search results screen with that child's id.
 */
package com.data.yjh.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.CategoryEntity
import com.data.yjh.ui.home.activity.SearchResultActivity

class CategoryParentAdapter(mContext: Context)
    : BaseQuickAdapter<CategoryEntity, BaseViewHolder>(R.layout.item_category_parent),
    LoadMoreModule {
    var mContext:Context

    init {
        this.mContext = mContext
    }

    override fun convert(holder: BaseViewHolder, item: CategoryEntity) {
        holder.setText(R.id.tv_item_title,item.name)
        val mRyView:RecyclerView = holder.getView(R.id.rv_view)
        // A new grid adapter is built on every bind. This way a recycled row gets this item's
        // children and a listener tied to them, not the previous row's.
        val categoryGridAdapter = CategoryGridAdapter()
        mRyView.layoutManager = GridLayoutManager(context, 3)
        mRyView.adapter = categoryGridAdapter
        categoryGridAdapter.setList(item.childCategoryList)
        // The position here is within the inner grid, so it indexes categoryGridAdapter.data and
        // not this adapter's list. Taps on the category image are received but do nothing.
        categoryGridAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_category_img -> {
                }
                R.id.childCategoryName -> {
                    // Passes an empty first argument, the child's id as a string, and 65.
                    SearchResultActivity.start(mContext, "", categoryGridAdapter.data.get(position).id.toString(),65)
                }
            }
        }
    }
}
