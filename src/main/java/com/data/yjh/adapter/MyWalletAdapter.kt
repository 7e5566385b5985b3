/*
 * Binds wallet transaction rows into item_invite_record with the time, change type and a signed
 * formatted amount.
 */
package com.data.yjh.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.MyWalletEntity
import com.zaltatia.libs.common.utils.MoneyUtils

/**
 * 交易记录
 */
class MyWalletAdapter :
    BaseQuickAdapter<MyWalletEntity.ListBean, BaseViewHolder>(R.layout.item_invite_record),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: MyWalletEntity.ListBean) {

        // addStatus 1 prefixes "+" and every other value "-". Unlike BalancePaymentsAdapter, no
        // unit label is appended, so the amount shows as the bare formatted number.
        holder.setText(R.id.tv_time, item.createTime)
            .setText(R.id.tv_description, item.changeType)
            .setText(
                R.id.tv_money,
                if (item.addStatus == 1) "+" + MoneyUtils.killling(item.amount) else "-"+ MoneyUtils.killling(item.amount)
            )
    }

}
