/*
 * Shows balance income and expense records in a paged list, with each row giving its time, its
 * change type and a signed amount.
 */
package com.data.yjh.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.BalancePaymentsEntity
import com.zaltatia.libs.common.utils.MoneyUtils

class UnicomMoneyDetailsAdapter(mContext: Context) :BaseQuickAdapter<BalancePaymentsEntity.ListBean, BaseViewHolder>(R.layout.layout_item_unicom_money_details),
    LoadMoreModule {

    var mContext = mContext

    override fun convert(holder: BaseViewHolder, item: BalancePaymentsEntity.ListBean) {
        holder.setText(R.id.tv_time,item.createTime)
            .setText(R.id.tv_title,item.changeType)
            .setText(R.id.u_m_d_money,if (item.addStatus == 1) "+" + MoneyUtils.killling(item.amount) else "-" + MoneyUtils.killling(item.amount))
    }
}
