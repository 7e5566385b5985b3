/*
 * Lists the user's saved real-name bank accounts, showing each holder's name and card number and
 * marking the default account.
 */
package com.data.yjh.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.RealNameMsgEntity
import com.zaltatia.libs.baselib.widget.view.RadiusTextView

class RealNameAdapter : BaseQuickAdapter<RealNameMsgEntity, BaseViewHolder>(
        R.layout.item_bank_account),
        LoadMoreModule {

    init
    {
        // Taps on delete and on the default tag go to the child-click listener set by the owner,
        // with the row position.
        addChildClickViewIds(R.id.tv_delete,R.id.tv_default_tag)
    }

    override fun convert(holder: BaseViewHolder, item: RealNameMsgEntity) {

        holder.setText(R.id.tv_name,item.realName)
                .setText(R.id.tv_banks,item.cardNumber)


        // The tag's selected state follows isDefault on every bind, so a recycled row never keeps
        // the previous item's marker.
        holder.getView<RadiusTextView>(R.id.tv_default_tag).isSelected=item.isDefault
    }

}
