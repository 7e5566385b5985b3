/*
 * Displays channel order results in a paged list, with the product, pay time, sub channel name,
 * order money, exchange account phone and commission cost. Both money values are formatted by
 * MoneyUtils.
 */
package com.data.yjh.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.UnicomMainChannelEntity
import com.zaltatia.libs.common.utils.MoneyUtils

class UnicomResultOverviewAdapter(mContext: Context) :BaseQuickAdapter<UnicomMainChannelEntity.PageBean.ListBean, BaseViewHolder>(R.layout.layout_item_unicom_result_overview),
    LoadMoreModule {

    lateinit var mContext: Context

    init {
        this.mContext = mContext
    }

    override fun convert(holder: BaseViewHolder, item: UnicomMainChannelEntity.PageBean.ListBean) {
        holder.setText(R.id.tv_title,item.productName)
            .setText(R.id.u_r_overview_create_time,item.payTime)
            .setText(R.id.u_r_overview_channel,"子渠道：" + item.subChannelName)
            .setText(R.id.tv_price,MoneyUtils.killling(item.orderMoney))
            .setText(R.id.u_r_overview_user,"兑换账号：" + item.userPhone)
            .setText(R.id.u_r_overview_commission,MoneyUtils.killling(item.cost).toString())
    }
}
