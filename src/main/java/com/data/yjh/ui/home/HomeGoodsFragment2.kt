package com.data.yjh.ui.home

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.GoodsAdapter
import com.data.yjh.entity.HomeGoodsEntity
import com.data.yjh.http.ApiConfig
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.view.GridSpacingItemDecoration
import com.zaltatia.libs.baselib.framework.base.basebean.BaseEntity
import com.selnovia.mll.newbase.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_home_goods_2.*
import java.util.Random

/**
 * Fragment showing a paged goods list in a two-column staggered grid, with a generated header item
 * placed first on page one.
 */
class HomeGoodsFragment2 : BaseFragment() {

    override fun initData() {
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_home_goods_2
    }

    /**
     * Requests page `page` with 10 items for the "61" argument. It works off the main thread,
     * delivers results on the main thread and binds the request to the fragment lifecycle.
     */
    override fun loadData() {
        ApiConfig.getIns().service
            .getHomeGoodsList("61", page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle<BaseEntity<HomeGoodsEntity>>())
            .safeSubscribe(object : BaseSubscriber<BaseEntity<HomeGoodsEntity>>() {
                override fun _onError(e: String) {
                    super._onError(e)
                    // A failed request ends load-more, so the footer stops asking for further
                    // pages.
                    mAdapter!!.loadMoreModule.loadMoreEnd(false)
                    mRefreshLayout!!.finishRefresh()
                }

                override fun _onNext(response: BaseEntity<HomeGoodsEntity>) {
                    // Page one replaces the adapter contents and ends the pull-to-refresh; later
                    // pages are appended.
                    if (page == 1) {
                        // header item takes name and id of a random goods entry of the first page
                        if (response.data.list.isNotEmpty()) {
                            val entity = HomeGoodsEntity.ListEntity()
                            // nextInt(size) picks an index from 0 to size-1; with 10 goods it is
                            // 0..9, so the header copies one real entry.
                            val position = Random().nextInt(response.data.list.size)
                            entity.typePage = 1
                            entity.name = response.data.list[position].name
                            entity.id = response.data.list[position].id
                            // The header is inserted into the response list itself, so the size
                            // check below allows one more on page one. A first page of 9 goods
                            // becomes 10 and ends load-more.
                            response.data.list.add(0, entity)
                        }
                        mAdapter!!.setList(response.data.list)
                        mRefreshLayout!!.finishRefresh()
                    } else {
                        val data = response.data.list
                        mAdapter!!.addData(data)
                    }
                    mAdapter!!.loadMoreModule.loadMoreComplete()
                    // A page shorter than the requested 10 items is treated as the last one.
                    if (response.data.list.size < (if (page == 1) 11 else 10)) {
                        mAdapter!!.loadMoreModule.loadMoreEnd(false)
                    }
                    // empty() runs only when the adapter holds no items after the update.
                    if (mAdapter!!.data.isEmpty()) {
                        empty()
                    }
                }
            })
    }

    override fun initView(view: View, bundle: Bundle?) {
        rv_content.setHasFixedSize(true)
        rv_content.itemAnimator = null
        val spanCount = 2//列数
        val mLayoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        // With GAP_HANDLING_NONE the layout never reshuffles items between columns on its own;
        // StaggeredScrollListener triggers that re-layout instead.
        mLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        rv_content.layoutManager = mLayoutManager
        rv_content.addItemDecoration(GridSpacingItemDecoration(mContext, 10f, spanCount))
        rv_content.addOnScrollListener(StaggeredScrollListener(spanCount, mLayoutManager))
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        mAdapter = GoodsAdapter(61)
        return mAdapter as GoodsAdapter
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    class StaggeredScrollListener(private val spanCount: Int,
                                  private val layoutManager: StaggeredGridLayoutManager) : RecyclerView.OnScrollListener() {

        /**
         * When scrolling stops with item 1 as the first fully visible item in either column, near
         * the top of the list, the span assignments are invalidated so the columns are re-laid
         * out.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val firstVisibleItemFps = IntArray(spanCount)
            layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItemFps)
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    (firstVisibleItemFps[0] == 1 || firstVisibleItemFps[1] == 1)) {
                layoutManager.invalidateSpanAssignments()
            }
        }
    }

    override fun onLoadMore() {
        // The base onLoadMore would load the page too, and the same page would be added twice.
        page++
        loadData()
    }

    /**
     * This is set only in getAdapter(), and the `!!` uses in the request callbacks depend on that
     * having run first.
     */
    var mAdapter: GoodsAdapter? = null //产品列表adapter

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): HomeGoodsFragment2 {
            val fragment = HomeGoodsFragment2()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
