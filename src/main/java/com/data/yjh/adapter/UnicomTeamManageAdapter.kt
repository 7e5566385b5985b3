/*
 * Lists team members for review with their name, masked card number, phone, order count and total
 * results, and shows one of three audit layouts based on the member's status. Taps on the agree
 * and refuse buttons go to the child click listener.
 */
package com.data.yjh.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.UnicomTeamManageEntity
import com.zaltatia.libs.common.utils.MoneyUtils

class UnicomTeamManageAdapter(mContext: Context) :BaseQuickAdapter<UnicomTeamManageEntity.ListBean, BaseViewHolder>(R.layout.layout_item_unicom_team_manage),
    LoadMoreModule {

    lateinit var mContext: Context

    init {
        this.mContext = mContext
        // The agree and refuse buttons are routed to the adapter's child click listener.
        addChildClickViewIds(R.id.rtv_agree,R.id.rtv_refuse)
    }

    /**
     * As a masking example, card 6222001234567890 becomes 6222****7890. The card must be non-null
     * and at least four characters long.
     */
    override fun convert(holder: BaseViewHolder, item: UnicomTeamManageEntity.ListBean) {
        // Card number is masked, only the first and last four characters are shown
        holder.setText(R.id.tv_name,item.name)
            .setText(R.id.member_card,item.card!!.substring(0,4) + "****" + item.card!!.substring(item.card!!.length-4,item.card!!.length))
            .setText(R.id.tv_phone,item.phone)
            .setText(R.id.member_order_number,item.totalNum.toString())
            .setText(R.id.member_commission,MoneyUtils.killling(item.totalResults))
        // CREATE shows only the create layout, SUP_AGREE only the limit period layout, and
        // SUP_REFUSE only the refuse layout. Any other status changes none of the three.
        if(item.status.equals("CREATE")){
            holder.setGone(R.id.limit_period_audit,true)
            holder.setGone(R.id.audit_create_layout,false)
            holder.setGone(R.id.audit_refuse_layout,true)
        } else if(item.status.equals("SUP_AGREE")){
            holder.setGone(R.id.limit_period_audit,false)
            holder.setGone(R.id.audit_create_layout,true)
            holder.setGone(R.id.audit_refuse_layout,true)
        } else if(item.status.equals("SUP_REFUSE")){
            holder.setGone(R.id.limit_period_audit,true)
            holder.setGone(R.id.audit_create_layout,true)
            holder.setGone(R.id.audit_refuse_layout,false)
        }


    }
}
