/*
 * Shows withdrawal records: audit status, time, withdrawn amount, cash actually paid, and the
 * difference as 油滴. Each labelled value is a SpanUtils span. The colour is set right after the
 * value, so only the value is coloured and the label keeps the default text colour.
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
 * Colours come from the mContext passed in, not from the adapter's own context. type is stored but
 * not read by convert.
 */
class RechargeRecordAdapter2(var mContext: Context,var type:Int) : BaseQuickAdapter<RechargeRecordEntity, BaseViewHolder>(
    R.layout.item_fragment_withdrawals), LoadMoreModule {
    
    /**
     * The 油滴 figure is (amount − actualAmount) × 100, sent through MoneyUtils.doubleToDouble and
     * then killling. For example, amount 10.0 and actualAmount 9.5 give 0.5 × 100 = 50.0 before
     * formatting.
     */
    override fun convert(holder: BaseViewHolder, item: RechargeRecordEntity) {

        // AUDITING, PASS and REFUSE map to their labels. Any other status, including null, shows
        // "***".
        holder.setText(R.id.tv_audit, SpanUtils()
                .append("审核:")
                .append(when(item.status){
                    "AUDITING"-> "审批中"
                    "PASS"-> "通过"
                    "REFUSE"-> "拒绝"
                    else -> "***"
                })
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.ff4838))
                .create())
            .setText(R.id.tv_time, item.createTime)
            .setText(R.id.tv_grease, SpanUtils()
                .append("油滴:")
                .append(MoneyUtils.killling(
                    MoneyUtils.doubleToDouble((item.amount-item.actualAmount) * (100.0))))
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                .create())
            .setText(R.id.tv_current, SpanUtils()
                .append("提现金额:")
                .append(MoneyUtils.killling(item.amount))
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                .create())
            .setText(R.id.tv_real, SpanUtils()
                .append("现金:")
                .append(MoneyUtils.killling(item.actualAmount))
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                .create())
    }
}
