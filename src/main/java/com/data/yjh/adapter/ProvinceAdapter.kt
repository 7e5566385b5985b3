/*
 * Lists provinces by name and makes each name a picker. A tap broadcasts the chosen province and
 * closes the hosting activity.
 */
package com.data.yjh.adapter

import android.app.Activity
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.ProvinceBean
import com.jakewharton.rxbinding3.view.clicks

import java.util.concurrent.TimeUnit

class ProvinceAdapter(var mContext: Activity) :
    BaseQuickAdapter<ProvinceBean, BaseViewHolder>(R.layout.item_province),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ProvinceBean) {
        holder.setText(R.id.tv_province_name, item.name)
        // Clicks within one second of the first are dropped, so a double tap posts only once. The
        // item is posted on EventBus under CHOOSE_LOCATION before the activity is finished.
        holder.getView<View>(R.id.tv_province_name).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                org.simple.eventbus.EventBus.getDefault().post(item, "CHOOSE_LOCATION")
                mContext.finish()
            })
    }

}
