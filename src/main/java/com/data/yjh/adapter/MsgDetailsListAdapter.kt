/*
 * Fills message detail rows in a paged list with the title, creation time and content taken
 * straight from each record, plus an icon chosen by its message type.
 */
package com.data.yjh.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.MsgCenterEntity

class MsgDetailsListAdapter(mContext: Context) :BaseQuickAdapter<MsgCenterEntity.OmsMsgRecordBean, BaseViewHolder>(R.layout.layout_item_msg_details),
    LoadMoreModule {

    lateinit var mContext: Context

    init {
        this.mContext = mContext
    }

    override fun convert(holder: BaseViewHolder, item: MsgCenterEntity.OmsMsgRecordBean) {
        // Only the three listed types set an icon, and for any other type this bind leaves the
        // icon view untouched.
        when(item.msgType){
            "activity" ->{
                holder.setImageResource(R.id.msgDetail_tc,R.mipmap.ic_msg_details_1)
            }
            "commission" ->{
                holder.setImageResource(R.id.msgDetail_tc,R.mipmap.ic_msg_details_3)
            }
            "oms_system" ->{
                holder.setImageResource(R.id.msgDetail_tc,R.mipmap.ic_msg_details_2)
            }
        }

        // These three text fields are set for every message, whatever its type.
        holder.setText(R.id.msgDetail_name,item.msgTitle)
            .setText(R.id.msgDetail_time,item.createTime)
            .setText(R.id.msgDetail_content,item.msgContent)


    }
}
