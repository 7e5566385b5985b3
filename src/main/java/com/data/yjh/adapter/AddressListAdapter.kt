/*
 * Binds saved shipping addresses into rows. Each row shows a truncated name, the phone number, the
 * full address text and a one-letter avatar. An edit handle opens the address editor for that
 * row's entry.
 */
package com.data.yjh.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.AddressEntity
import com.data.yjh.ui.mine.address.AddAddressActivity
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit

/**
 * 地址适配器
 */
class AddressListAdapter(mContext: Context) :
    BaseQuickAdapter<AddressEntity, BaseViewHolder>(R.layout.item_address),
    LoadMoreModule {
    lateinit var mContext: Context

    init {
        this.mContext = mContext
    }
    override fun convert(holder: BaseViewHolder, item: AddressEntity) {
        val name = holder.getView<TextView>(R.id.name)
        val detail = holder.getView<TextView>(R.id.detail)
        // Caps the name width at screen width minus TitleBarView.dip2px(190f). With one line and
        // an end ellipsis, a long name is cut off rather than widening the row.
        name.maxWidth = ScreenUtils.getScreenWidth() - TitleBarView.dip2px(190f)
        name.text = item.name
        name.maxLines = 1
        name.ellipsize = TextUtils.TruncateAt.END
        holder.setText(R.id.phone, item.phoneNumber)
        // Default addresses get a white-on-yellow 11sp tag in front. The leading space of the
        // appended text separates the address from that tag.
        val address = if (item.defaultStatus == 1) {
            val s = item.province + item.city + item.region
            SpanUtils()
                .append(" 默认 ").setForegroundColor(Color.WHITE).setBackgroundColor(Color.parseColor("#FFC61A"))
                .setFontSize(11, true)
                .append(" $s${item.detailAddress}")
                .create()
        } else {
            SpanUtils()
                .append("${item.province + item.city + item.region}${item.detailAddress}")
                .create()
        }
        detail.text = address
        // This is guarded because first() throws on an empty string. For an empty or null name,
        // the avatar is cleared.
        if (!TextUtils.isEmpty(item.name)) {
            holder.setText(R.id.iv_head_text, item.name.first().toString())
        } else {
            holder.setText(R.id.iv_head_text, "")
        }

        // Each bind subscribes again to the handle's clicks. throttleFirst lets only the first tap
        // in any one-second window through, which then opens the editor with 2 and this row's
        // item.
        holder.getView<View>(R.id.handle).clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            //编辑收货地址
            AddAddressActivity.start(mContext, 2, item)
        }
    }

}
