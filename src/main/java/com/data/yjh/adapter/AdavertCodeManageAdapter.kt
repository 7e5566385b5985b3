/*
 * Shows GameListEntity ad entries with their title, their stock quota and a used-out-of-stock
 * count, and registers child views whose clicks the host handles. The type field picks one of two
 * row layouts. When it is 1, the share buttons and status icon are hidden and the update button is
 * shown. Any other value shows the share buttons and status icon and hides the update button.
 */
package com.data.yjh.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.GameListEntity

class AdavertCodeManageAdapter(mContext: Context) :
    BaseQuickAdapter<GameListEntity, BaseViewHolder>(R.layout.item_advert_code_manage),
    LoadMoreModule {
    var mContext: Context

    /**
     * This is read on every bind, so after changing it the host must refresh the list before
     * existing rows switch layout.
     */
    var type = 1

    init {
        this.mContext = mContext
        addChildClickViewIds(
            R.id.tv_top_up,
            R.id.tv_del,
            R.id.iv_status,
            R.id.tv_increase,
            R.id.tv_modify_name,
        )
    }

    override fun convert(holder: BaseViewHolder, item: GameListEntity) {
        holder.setText(R.id.tv_item_title, item.advertName)
            .setText(R.id.tv_amount_number, item.stock.toString() + "名额")
            .setText(R.id.tv_complete_number, "已完成" + item.useNumber + "/" + item.stock)
        // The icon is selected for every status except exactly "ENABLE", including a null status.
        holder.getView<ImageView>(R.id.iv_status).isSelected = !("ENABLE".equals(item.advertStatus))
        holder.setGone(R.id.tv_package_share3, type == 1)
            .setGone(R.id.tv_package_share, type == 1)
            .setGone(R.id.iv_status, type == 1)
            .setGone(R.id.tv_update_advert_code, type != 1)
    }

}
