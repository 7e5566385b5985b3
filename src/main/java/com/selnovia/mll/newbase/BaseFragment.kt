/*
 * Paged-list fragment built on BaseStatusFragment. Its beforeInitView hands the cached root view,
 * the subclass adapter, the layout manager and the load-more view to an UpdateDataDelegate, and
 * keeps the delegate's refresh layout. Refresh sets page back to 1 and load-more increments it,
 * and each then calls loadData. Results go to loadModeAndRefresh, which replaces or appends rows
 * and updates the load-more and status views.
 */
package com.selnovia.mll.newbase

import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltatia.libs.core.ui.list.delegate.UpdateDataDelegate
import com.zaltatia.libs.common.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 刷新列表基类
 *
 */

abstract class BaseFragment : BaseStatusFragment(), OnRefreshListener, OnLoadMoreListener {
    /**
     * One-based: 1 means the first page and triggers a full replace in loadModeAndRefresh.
     */
    var page = 1
    var mUpdateDataDelegate: UpdateDataDelegate? = null
    var mRefreshLayout: RefreshLayout? = null
    private var listAdapter: BaseQuickAdapter<*, *>? = null

    open fun empty() {
        easyStatusView?.empty()
    }

    open fun error(msg: String) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showNormal(msg)
        }
        // A failed refresh or next page ends the spinner or the footer (which then offers a retry),
        // goes back to the last page loaded and leaves the loaded rows on screen.
        mRefreshLayout?.finishRefresh()
        if (page > 1) {
            page--
            listAdapter?.loadMoreModule?.loadMoreFail()
        }
        if (easyStatusView == null || listAdapter?.data?.isNotEmpty() == true) {
            return
        }
        // Only these three exact messages show the no-network state; every other message shows the
        // generic error.
        if (msg == "未连接网络" || msg == "网络错误" || msg == "连接超时") {
            easyStatusView?.noNet()
        } else {
            easyStatusView?.error()
        }
    }

    open fun noNet() {
        easyStatusView?.noNet()
    }

    open fun loading() {
        easyStatusView?.loading()
    }

    open fun content() {
        easyStatusView?.content()
    }

    open fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(mContext)

    abstract fun getAdapter(): BaseQuickAdapter<*, *>

    open fun getLoadMoreView(): BaseLoadMoreView = SimpleLoadMoreView()

    open fun checkLogin() {

    }

    /**
     * 加载更多
     */
    override fun onLoadMore() {
        page++
        loadData()
    }

    /**
     * 刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resets to the first page, so loadModeAndRefresh will replace the list and finish the
        // refresh.
        page = 1
        loadData()
    }

    override fun beforeInitView() {
        // convertView is set in onCreateView, which runs before onViewCreated calls
        // beforeInitView, so the delegate receives the inflated root.
        mUpdateDataDelegate = UpdateDataDelegate(convertView)
        mUpdateDataDelegate?.initRefreshLayout(this)
        mUpdateDataDelegate?.initLoad(
                getAdapter().also { listAdapter = it },
                getLayoutManager(),
                this,
                getLoadMoreView()
        )
        mRefreshLayout = mUpdateDataDelegate?.getmRefreshLayout()
    }

    open fun <T> loadModeAndRefresh(adapter: BaseQuickAdapter<T, BaseViewHolder>, list: List<T>) {
        // Content is shown first and switched to empty only if the adapter ends up with no rows.
        content()
        if (page == 1) {
            adapter.setList(list)
            mRefreshLayout!!.finishRefresh()
        } else {

            adapter.addData(list)
        }
        // Called for every page, including the first, before the short-page check below.
        adapter.loadMoreModule.loadMoreComplete()
        // Fewer than 10 rows ends load-more. For example, page 1 with 4 rows replaces the list,
        // finishes the refresh and then ends load-more.
        if (list.size < 10) {
            adapter.loadMoreModule.loadMoreEnd() //加载结束
        }
        if (adapter.data.isEmpty()) {
            empty()
        }
    }

    override fun onResume() {
        super.onResume()
        // Finishes any refresh indicator still running when the fragment resumes.
        if (mRefreshLayout?.isRefreshing!!) {
            mRefreshLayout?.finishRefresh()
        }
    }
}
