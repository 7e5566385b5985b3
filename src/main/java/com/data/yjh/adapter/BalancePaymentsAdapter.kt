/*
 * Fills each balance transaction row with its time, its change type and a signed amount. It uses
 * item_invite_record, the same layout MyWalletAdapter fills. The unit label after the amount
 * depends on parentType.
 */
package com.data.yjh.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.BalancePaymentsEntity
import com.zaltatia.libs.common.utils.MoneyUtils

/**
 * 余额收支列表
 */
class BalancePaymentsAdapter(var parentType: Int) :
    BaseQuickAdapter<BalancePaymentsEntity.ListBean, BaseViewHolder>(R.layout.item_invite_record),
    LoadMoreModule {

    /**
     * addStatus 1 gives "+" and any other value gives "-". With parentType 2 the label 定向油滴 goes
     * on a second line. Otherwise 油滴 follows the amount directly, so addStatus 0 with parentType 1
     * shows "-", the formatted amount, then 油滴.
     */
    override fun convert(holder: BaseViewHolder, item: BalancePaymentsEntity.ListBean) {
        holder.setText(R.id.tv_time, item.createTime)
            .setText(R.id.tv_description, item.changeType)
            .setText(
                R.id.tv_money,
                if (parentType == 2) (if (item.addStatus == 1) "+" else "-") + MoneyUtils.killling(item.amount) + "\n" + "定向油滴" else (if (item.addStatus == 1) "+" else "-") + MoneyUtils.killling(
                    item.amount
                ) + "油滴"
            )
    }


}
