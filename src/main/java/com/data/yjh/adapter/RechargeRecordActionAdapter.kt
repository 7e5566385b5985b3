/*
 * Binds task rows with a name, a subtitle and an action button whose label and tap behavior both
 * come from item.type. mContext launches the follow-up screens, so it must be able to start
 * activities.
 */
package com.data.yjh.adapter

import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.RechargeRecordEntity
import com.data.yjh.js.WebViewActivity
import com.data.yjh.ui.mine.activity.CompleteInformationActivity
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.zaltatia.libs.common.utils.ToastUtils

class RechargeRecordActionAdapter(var mContext: Context, var type: Int) :
    BaseQuickAdapter<RechargeRecordEntity, BaseViewHolder>(R.layout.item_recharge_record_ation),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: RechargeRecordEntity) {
        holder.setText(
            R.id.tv_description, item.name
        )
            .setText(
                R.id.tv_details_name, item.subname
            )

        // Types 0 and 3 are open tasks labeled 去完成; every other type reads 已完成.
        holder.setText(
            R.id.rtv_action, when (item.type) {
                0 -> {
                    "去完成"
                }
                3 -> {
                    "去完成"
                }
                else -> {
                    "已完成"
                }
            }

        )


        // setOnClickListener replaces any earlier listener, so a recycled button always acts on
        // the item bound last.
        holder.getView<RadiusTextView>(R.id.rtv_action).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Matching the label above: type 0 opens CompleteInformationActivity with the
                // item's umsAdvertCode. Type 3 opens WebViewActivity with 1 and
                // AppConfig.TASK_URL. Anything else only shows a toast.
                if (item.type == 0) {//0未完善信息
                    CompleteInformationActivity.start(
                        mContext,
                        item.umsAdvertCode
                    )
                } else if (item.type == 3) {
                    WebViewActivity.start(mContext,1,com.data.yjh.tools.AppConfig.TASK_URL)
                } else {
                    ToastUtils.show("资料已完善")
                }

            }

        })


    }
}
