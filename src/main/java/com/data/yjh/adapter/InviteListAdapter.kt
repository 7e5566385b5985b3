/*
 * Binds invited-user rows: avatar, nickname, invite time and a named member level. The
 * constructor's type decides whether each row also shows the invitee's own invite count.
 */
package com.data.yjh.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.AccountListEntity
import com.data.yjh.tools.ImageLoader

/**
 * 邀请列表
 */
class InviteListAdapter(var type: Int) :
    BaseQuickAdapter<AccountListEntity, BaseViewHolder>(R.layout.item_invite_record_list),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: AccountListEntity) {
        ImageLoader.loadRectImg(item.headImg,holder.getView(R.id.iv_head))
        // Holders are recycled, so both branches set tv_taNum visibility. Only type 2 shows the
        // count; every other type hides it.
        if (type == 2){
            holder.setGone(R.id.tv_taNum,false)
            holder.setText(R.id.tv_taNum, "ta的邀请人数:"+item.inviteNum)
        }else{
            holder.setGone(R.id.tv_taNum,true)
        }
        // Levels 0, 1, 2, 3 and 5 have names of their own. Level 4 or any other value falls
        // through to PLUS.
        holder.setText(R.id.tv_nick_name,item.nickName)
            .setText(R.id.tv_invite_time,"邀请时间："+item.inviteTime )
            .setText(R.id.tv_level,"油友等级："+(if (item.memberLevel == 0) "大众"
             else if (item.memberLevel == 1) "SMART"
             else if (item.memberLevel == 2) "白银"
             else if (item.memberLevel == 3) "黄金"
             else if (item.memberLevel == 5) "MINI"
             else "PLUS"))
    }

}
