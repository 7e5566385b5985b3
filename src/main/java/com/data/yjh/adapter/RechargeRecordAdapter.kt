/*
 * Renders recharge history rows: status, creation time, recharged amount and credited 油滴. Each
 * labelled field is built with SpanUtils so that only the value after the label is colored.
 * Payment status codes are translated into display words before display.
 */
package com.data.yjh.adapter

import android.content.Context

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.RechargeRecordEntity
import com.zaltatia.libs.common.utils.MoneyUtils

/**
 * mContext resolves the color resources used in the spans.
 */
class RechargeRecordAdapter(var mContext: Context, var type: Int) :
    BaseQuickAdapter<RechargeRecordEntity, BaseViewHolder>(R.layout.item_recharge_record),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: RechargeRecordEntity) {
        // REFUNDED, SUCCEED, WAIT and AUDITING map to their display words. Any other status yields
        // an empty string, leaving only the 状态: label. setForegroundColor applies to the last
        // appended piece, so only the status word takes color_B405, and the amount and credited
        // values below take color_F721 the same way.
        holder.setText(//付款状态，已退款:REFUNDED  已完成:SUCCEED 待支付:WAIT 审批中：AUDITING
            R.id.tv_status, SpanUtils()
                .append("状态:")
                .append(
                    if (item.status.equals("REFUNDED")
                    ) "已退款"
                    else if (item.status.equals("SUCCEED")) "已完成"
                    else if (item.status.equals("WAIT")) "待支付"
                    else if (item.status.equals("AUDITING")) "审批中"
                    else ""
                )
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_B405))
                .create()
        )
            .setText(R.id.tv_time, item.createTime)
            .setText(
                R.id.tv_recharge_amount, SpanUtils()
                    .append("充值金额:")
                    .append(MoneyUtils.killling(item.amount))
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_F721))
                    .create()
            )
            .setText(
                R.id.tv_accounts_oil, SpanUtils()
                    .append("到账油滴:")
                    .append(MoneyUtils.killling(item.actualAmount))
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_F721))
                    .create()
            )
    }
}
