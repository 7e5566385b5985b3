/*
 * An item click listener that ignores every tap, so rows respond only through their child views.
 */
package com.data.yjh.ui.mine.listing

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

object NoOpItemClickListener : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}
}
