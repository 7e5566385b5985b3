/*
 * Lists child channel entries with a phone, name, package, time and status label, and shows one
 * action button whose text depends on the status. Taps on that button reach the adapter's child
 * click listener.
 */
package com.data.yjh.adapter

import android.content.Context
import com.allen.library.SuperTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.UnicomTeamManageEntity

class UnicomChildChannelListAdapter(mContext: Context) :
    BaseQuickAdapter<UnicomTeamManageEntity.ListBean, BaseViewHolder>(R.layout.layout_item_unicom_child_channel),
    LoadMoreModule {

    lateinit var mContext: Context

    init {
        this.mContext = mContext
        addChildClickViewIds(R.id.unicom_child_state)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: UnicomTeamManageEntity.ListBean
    ) {
        holder.setText(R.id.tv_phone, item.newPhone)
            .setText(R.id.tv_name, item.name)
            .setText(R.id.unicom_child_user_goods, item.packageName)
            .setText(R.id.tv_time, item.createTime)
            .setText(
                R.id.tv_status, if ("INITIATE" == item.status) {
                    "发起"
                } else if ("RECEIVE" == item.status) {
                    "已领取"
                } else if ("USE" == item.status) {
                    "已使用"
                } else {
                    ""
                }
            )

        // The action button shows only for INITIATE and RECEIVE, so USE and unknown statuses get
        // no button.
        holder.setGone(
            R.id.unicom_child_state,
            if ("INITIATE" == item.status || "RECEIVE" == item.status) false else true
        )

        // INITIATE labels the button 注销申请, and the only other visible case, RECEIVE, labels it
        // 撤回申请.
        holder.getView<SuperTextView>(R.id.unicom_child_state).setCenterString(if ("INITIATE" == item.status) "注销申请" else "撤回申请")
    }
}
