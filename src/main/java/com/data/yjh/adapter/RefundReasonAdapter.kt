/*
 * Lists after-sale reasons as selectable tags.
 */
package com.data.yjh.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.ApplyAfterSaleReasonEntity
import com.zaltatia.libs.baselib.widget.view.RadiusTextView

/**
 *售后原因
 */
class RefundReasonAdapter : BaseQuickAdapter<ApplyAfterSaleReasonEntity, BaseViewHolder>(
    R.layout.item_refund_reason) {

    init
    {
        // Taps on a tag go to the owner's child-click listener, which is expected to update
        // isSelect.
        addChildClickViewIds(R.id.tv_add)
    }

    override fun convert(helper: BaseViewHolder, item: ApplyAfterSaleReasonEntity) {
        helper.setText(R.id.tv_add, item.name)
        // Selected state is set again on every bind to mirror isSelect.
        helper.getView<RadiusTextView>(R.id.tv_add).isSelected=item.isSelect
    }

}
