/*
 * Binds balance income and expense records into rows of time, title and amount, with the layout
 * style picked by the constructor's type. Type 1 tells refunds apart from ordinary entries through
 * shareStatus. Refunds get a coloured "(退货)" suffix, muted colours and an unsigned amount. Types 2
 * and others only set text: type 2 puts consumerName in front of the title. Every branch chooses
 * the amount the same way: amount formatted by MoneyUtils.killling for DRIB and BALANCE assets,
 * and the raw orderAmount for any other asset type.
 */
package com.data.yjh.adapter

import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.BalancePaymentsEntity
import com.zaltatia.libs.common.utils.MoneyUtils

/**
 *余额收支记录
 */
class BalancePaymentsAdapter2 (var type:Int): BaseQuickAdapter<BalancePaymentsEntity.ListBean, BaseViewHolder>(
    R.layout.item_balance_payments2), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BalancePaymentsEntity.ListBean) {

        // type is read on every bind, so the whole list shares one style, and a change to it shows
        // only on rows bound after the change.
        when(type){
            1->{
                holder.setText(R.id.tv_time,item.createTime)
                    .setText(R.id.tv_title,if("REFUND"==item.shareStatus){
                        SpanUtils().append(item.orderType)
                            .append("(退货)")
                            .setForegroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.ff4838
                                )
                            )
                            .create()
                    }
                    else
                        item.orderType)
                // Refund rows show no "+" sign. The amount comes from amount for DRIB or BALANCE,
                // else from orderAmount.
                if("REFUND"==item.shareStatus){
                    holder.setTextColor(R.id.tv_title, ContextCompat.getColor(context, R.color.bg31))
                        .setTextColor(R.id.tv_time, ContextCompat.getColor(context, R.color.bg31))
                        .setTextColor(R.id.tv_price,ContextCompat.getColor(context, R.color.bg31))
                        .setText(R.id.tv_price,if("DRIB"==item.assetType||"BALANCE"==item.assetType)
                            MoneyUtils.killling(item.amount)
                        else item.orderAmount)
                }
                else{
                    // The nested ifs reduce to this: DRIB and BALANCE both give "+" plus the
                    // formatted amount, and every other asset type gives "+" plus orderAmount. For
                    // example, assetType "POINT" shows "+" followed by orderAmount as stored.
                    holder.setTextColor(R.id.tv_title, ContextCompat.getColor(context, R.color.bb33))
                        .setTextColor(R.id.tv_time, ContextCompat.getColor(context, R.color.f8decd))
                        .setTextColor(R.id.tv_price, ContextCompat.getColor(context, R.color.text_main))
                        .setText(R.id.tv_price,if("DRIB"==item.assetType)
                            "+${MoneyUtils.killling(item.amount)}"
                            else if("BALANCE" != item.assetType)
                                    "+${item.orderAmount}"
                                else "+${MoneyUtils.killling(item.amount)}")
                }

            }
            // Unlike type 1, this branch sets no text colours, so rows keep the colours set in the
            // layout.
            2->
            {
                holder
                    .setText(R.id.tv_time, item.createTime)
                    .setText(R.id.tv_title, "${item.consumerName}${item.orderType}")
                    .setText(R.id.tv_price,if("DRIB"==item.assetType)
                        "+${MoneyUtils.killling(item.amount)}"
                    else if("BALANCE" != item.assetType)
                        "+${item.orderAmount}"
                    else "+${MoneyUtils.killling(item.amount)}")
            }
            else -> {
                // Any type other than 1 or 2 shows orderType alone as the title, with the same
                // signed amount rule.
                holder.setText(R.id.tv_time, item.createTime)
                    .setText(R.id.tv_title, item.orderType)
                    .setText(R.id.tv_price,if("DRIB"==item.assetType)
                        "+${MoneyUtils.killling(item.amount)}"
                    else if("BALANCE" != item.assetType)
                        "+${item.orderAmount}"
                    else "+${MoneyUtils.killling(item.amount)}")
            }
        }

    }

}
