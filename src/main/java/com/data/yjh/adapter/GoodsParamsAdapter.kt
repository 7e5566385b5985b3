/*
 * Shows product parameters as name/value pairs, one pair per item_goods_params row. Unlike most
 * list adapters here, it does not mix in LoadMoreModule, so it offers no load-more paging.
 */
package com.data.yjh.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.GoodsDetailsEntity

class GoodsParamsAdapter :
    BaseQuickAdapter<GoodsDetailsEntity.ParamsEntity, BaseViewHolder>(R.layout.item_goods_params) {

    override fun convert(holder: BaseViewHolder, item: GoodsDetailsEntity.ParamsEntity) {

        holder
            .setText(R.id.tv_description, item.name)
            .setText(R.id.tv_params_description, item.value)

    }

}
