/*
 * Binds activation-code records for three list modes chosen by the constructor's type. Type 1 is
 * traded codes, type 2 is redeemed codes, and any other value is transfers. Each row shows the
 * code, tinted, plus mode-specific time and person fields. Row status (INVAILD or not) decides
 * which of the copy, cancel, tv_invaild_to and rtv_action controls appear. Button taps reach the
 * host through BaseQuickAdapter's child-click mechanism, so the adapter itself handles no clicks.
 */
package com.data.yjh.adapter

import android.graphics.Color

import com.allen.library.SuperTextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.MiNiCardManageEntity

class MiniCardRecordAdapter(var type: Int) :
    BaseQuickAdapter<MiNiCardManageEntity.CommonPageBean.ListBean, BaseViewHolder>(R.layout.item_mini_card_record),
    LoadMoreModule {

    init {
        // Registers these three views for child-click callbacks, so the screen's item-child-click
        // listener receives taps on them together with the row position.
        addChildClickViewIds(R.id.tv_invaild_to,R.id.tv_cancle,R.id.tv_copy)

    }

    override fun convert(holder: BaseViewHolder, item: MiNiCardManageEntity.CommonPageBean.ListBean) {
        // Only the appended code is tinted #fe8417; the 激活码 label keeps the default text color.
        holder.setText(
            R.id.tv_code_desc,
            SpanUtils()
                .append("激活码：")
                .append(item.conversionCode)
                .setForegroundColor(Color.parseColor("#fe8417"))
                .create()
        )

        // Branches set every toggled view explicitly, because a recycled holder keeps the
        // visibility left by its previous row.
        if (type == 1) {
            holder.setGone(R.id.tv_exchange_method,true)
                .setGone(R.id.tv_sxzf_record,true)
                .setGone(R.id.tv_view_qad,false)
                .setText(R.id.tv_time, "交易时间：" + item.createTime)
            // The literal comes first, so a null status simply takes the else branch. INVAILD
            // shows tv_noExchange and tv_copy and hides cancel and tv_invaild_to; any other status
            // does the reverse.
            if ("INVAILD".equals(item.status)) {
                holder
                    .setGone(R.id.tv_noExchange, false)
                    .setGone(R.id.tv_copy, false)
                    .setGone(R.id.tv_cancle,true)
                    .setGone(R.id.tv_invaild_to,true)
            } else {
                holder
                    .setGone(R.id.tv_noExchange, true)
                    .setGone(R.id.tv_copy, true)
                    .setGone(R.id.tv_cancle,false)
                    .setGone(R.id.tv_invaild_to,false)
            }
            // rtv_action stays hidden for type 1 whatever the status.
            holder.setGone(R.id.rtv_action,true)


        } else if (type == 2) {
            // Type 2 shows who redeemed, their phone and the activation time, and hides
            // tv_view_qad. It shows tv_noExchange and copy but hides cancel, tv_invaild_to and
            // rtv_action regardless of status.
            holder.setGone(R.id.tv_exchange_method,false)
                .setGone(R.id.tv_sxzf_record,false)
                .setGone(R.id.tv_view_qad,true)
                .setText(R.id.tv_time, "兑换人：" + item.userNickName)
            holder.setText(R.id.tv_exchange_method,"兑换手机号：" + item.userPhone)
            holder.getView<SuperTextView>(R.id.tv_sxzf_record).setLeftString("兑换时间："+item.activationTime)
            holder
                .setGone(R.id.tv_noExchange, false)
                .setGone(R.id.tv_copy, false)
                .setGone(R.id.tv_cancle,true)
                .setGone(R.id.tv_invaild_to,true)
                .setGone(R.id.rtv_action,true)

        } else {
            // Any type other than 1 and 2 shows the transfer time, the recipient phone and
            // tv_view_qad, with tv_sxzf_record hidden.
            holder.setGone(R.id.tv_exchange_method,false)
                .setGone(R.id.tv_sxzf_record,true)
                .setGone(R.id.tv_view_qad,false)
                .setText(R.id.tv_time, "转增时间：" + item.createTime)
            holder.setText(R.id.tv_exchange_method,"受增人：" + item.sendPhone)
            // Here INVAILD shows tv_noExchange and tv_copy with no action button. Any other status
            // shows only rtv_action. Cancel and tv_invaild_to stay hidden either way.
            if ("INVAILD".equals(item.status)) {
                holder
                    .setGone(R.id.tv_noExchange, false)
                    .setGone(R.id.tv_copy, false)
                    .setGone(R.id.tv_cancle,true)
                    .setGone(R.id.tv_invaild_to,true)
                    .setGone(R.id.rtv_action,true)

            } else {
                holder
                    .setGone(R.id.tv_noExchange, true)
                    .setGone(R.id.tv_copy, true)
                    .setGone(R.id.tv_cancle,true)
                    .setGone(R.id.tv_invaild_to,true)
                    .setGone(R.id.rtv_action,false)
            }
        }

    }

}
