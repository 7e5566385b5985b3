/*
 * Draws shipment tracking entries as a vertical timeline. Each row's connector line and dot style
 * depend on where the row sits in the list. The first row gets a top marker and an enabled dot,
 * the last row gets no connector below, and middle rows get a connector. Each row also shows the
 * description and a formatted time.
 */
package com.data.yjh.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.LogisticsMsgEntity
import com.zaltatia.libs.common.utils.DateUtil

/**
 *物流信息
 */
class LogisticsMsgAdapter :BaseQuickAdapter<LogisticsMsgEntity.LogisticsContentEntity.LogisticsMsgListEntity, BaseViewHolder>(
    R.layout.item_logistics_msg), LoadMoreModule {


    /**
     * Position checks use holder.layoutPosition against data.size, so they assume the list has no
     * header rows before the data.
     */
    override fun convert(holder: BaseViewHolder, item: LogisticsMsgEntity.LogisticsContentEntity.LogisticsMsgListEntity) {


        when{
            // With a single entry this branch wins, since `when` takes the first match. The one
            // row is then styled as the top, not the bottom.
            holder.layoutPosition==0->{
                holder.setVisible(R.id.v_down, false)
                holder.setVisible(R.id.tv_point_top, true)
                holder.getView<View>(R.id.tv_point).isEnabled=true
            }
            // The last row hides the connector below, so the timeline ends at its dot.
            holder.layoutPosition==data.size-1 ->{
                holder.setVisible(R.id.v_down, false)
                holder.setVisible(R.id.tv_point_top, false)
                holder.getView<View>(R.id.tv_point).isEnabled = false
            }
            else->{
                // Middle rows also set all three views, so recycled holders lose the state left by
                // first or last rows.
                holder.getView<View>(R.id.tv_point).isEnabled = false
                holder.setVisible(R.id.v_down, true)
                holder.setVisible(R.id.tv_point_top, false)
            }
        }

        // item.time is parsed as a Long and multiplied by 1000 before DateUtil formats it.
        // A time that is not a plain number is shown as it came.
        holder.setText(R.id.tv_desc,item.desc)
            .setText(R.id.tv_time, item.time.toLongOrNull()?.let { DateUtil.timeStampToDate(it*1000) } ?: item.time)

    }
}
