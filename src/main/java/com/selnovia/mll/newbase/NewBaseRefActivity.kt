/*
 * Base screen for a refreshable, pageable list. In beforeInitView it builds an UpdateDataDelegate
 * on the content container, passes it the subclass adapter, layout manager and load-more view, and
 * keeps the delegate's refresh layout. Pull-to-refresh resets page to 0 and load-more increments
 * it, and both then call loadData. The subclass passes each result to setListToAdapter, which
 * replaces or appends rows, closes the matching indicator and shows the empty or content status.
 * page is state shared by these calls, so each result must be delivered while page still holds the
 * value loadData ran with.
 */
package com.selnovia.mll.newbase

import android.text.TextUtils
import android.view.ViewGroup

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
 */

abstract class NewBaseRefActivity: NewBaseActivity(), OnRefreshListener, OnLoadMoreListener {
    var mUpdateDataDelegate: UpdateDataDelegate? = null
    protected var refreshLayout: RefreshLayout? = null
    private var listAdapter: BaseQuickAdapter<*, *>? = null
    /**
     * Zero-based: 0 means the first page, which setListToAdapter treats as a full replace.
     */
    protected var page = 0

    open fun empty() {
        easyStatusView?.empty()
    }

    open fun error(msg: String) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showNormal(msg)
        }
        // A failed refresh or next page ends the spinner or the footer (which then offers a retry),
        // goes back to the last page loaded and leaves the loaded rows on screen.
        refreshLayout?.finishRefresh()
        if (page > 0) {
            page--
            listAdapter?.loadMoreModule?.loadMoreFail()
        }
        if (easyStatusView == null || listAdapter?.data?.isNotEmpty() == true) {
            return
        }
        // Only these three exact messages select the no-network state; any other text, including
        // an empty one, shows the generic error state.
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
        // Clears any earlier no-more-data mark so the reset list can page again.
        refreshLayout.setNoMoreData(false)
        page = 0
        loadData()
    }

    override fun beforeInitView() {
        // The delegate is given the activity's content view, so the refresh layout and list it
        // wires are looked up inside the layout this activity set.
        val container = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        mUpdateDataDelegate = UpdateDataDelegate(container)
        mUpdateDataDelegate?.initRefreshLayout(this)
        mUpdateDataDelegate?.initLoad(
            getAdapter().also { listAdapter = it },
            getLayoutManager(),
            this,
            getLoadMoreView()
        )
        refreshLayout = mUpdateDataDelegate?.getmRefreshLayout()
    }

    protected open fun <T> setListToAdapter(adapter: BaseQuickAdapter<T, BaseViewHolder>, list: List<T>) {
        if (page == 0) {
            adapter.setList(list)
            refreshLayout!!.finishRefresh()
        } else {
            adapter.addData(list)
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Fewer than 10 rows is read as the last page. For example, 7 rows on page 2 are appended
        // and load-more is then ended, while exactly 10 rows leave it open.
        if (list.size < 10) {
            adapter.loadMoreModule.loadMoreEnd() //加载结束
        }
        // This checks the adapter's whole data, not the new list, so an empty later page keeps the
        // content view.
        if (adapter.data.isEmpty()) {
            empty()
        } else {
            content()
        }
    }

    override fun onResume() {
        super.onResume()
        // Any refresh still running when the screen resumes is finished, so the indicator does not
        // stay up.
        if (refreshLayout?.isRefreshing!!) {
            refreshLayout?.finishRefresh()
        }
    }
}
