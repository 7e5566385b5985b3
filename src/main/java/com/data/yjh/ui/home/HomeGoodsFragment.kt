/*
 * Shows a paged list of goods in a two-column staggered grid. loadData posts the current page and
 * a page size of 10 as a JSON body. On page 1 it replaces the list and prepends a header entry,
 * and on later pages it appends. A short page ends load-more, and an empty adapter switches to the
 * empty state. Errors stop both the load-more and refresh indicators, and onLoadMore advances the
 * page before each further request.
 */
package com.data.yjh.ui.home

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.GoodsAdapter
import com.data.yjh.entity.HomeGoodsEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.ApiConfig
import com.data.yjh.view.GridSpacingItemDecoration
import com.zaltatia.libs.common.utils.GsonUtils
import com.zaltatia.libs.baselib.framework.base.basebean.BaseEntity
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.selnovia.mll.newbase.BaseFragment

import java.util.Random

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class HomeGoodsFragment : BaseFragment() {
    companion object {
        fun newInstance(): HomeGoodsFragment {
            val args = Bundle()
            val fragment = HomeGoodsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    var mAdapter: GoodsAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_shop_car
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        mAdapter = GoodsAdapter(65)
        return mAdapter as GoodsAdapter
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.rv_content).setHasFixedSize(true)
        // A null animator turns off item change animations for this grid.
        requireView().findViewById<RecyclerView>(R.id.rv_content).itemAnimator = null
        val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        // With gap handling off the manager does not move items to fill gaps by itself;
        // StaggeredSpanResetListener re-assigns spans when scrolling stops near the top.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        requireView().findViewById<RecyclerView>(R.id.rv_content).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_content).addItemDecoration(
            GridSpacingItemDecoration(
                mContext,
                10F,
                2
            )
        )
        // This span count must match the layout manager's 2, since the listener reads the first
        // two entries of the visible-position array.
        requireView().findViewById<RecyclerView>(R.id.rv_content).addOnScrollListener(
            StaggeredSpanResetListener(
                2,
                layoutManager
            )
        )
    }

    override fun initData() {
    }

    override fun loadData() {
        val params = HashMap<String, Any>()
        params.put("oneProductCategoryId", "")
        params.put("areaId", "65")
        params.put("pageNum", page)
        // The end-of-data check in _onNext relies on this page size of 10.
        params.put("pageSize", 10)
        ApiConfig
            .getIns()
            .service
            .getProductGoodsList(buildRequestBody(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .safeSubscribe(object :
                BaseSubscriber<BaseEntity<BaseListEntity<HomeGoodsEntity.ListEntity>>>() {
                override fun _onError(e: String) {
                    super._onError(e)
                    // Stops both spinners after a failure; mRefreshLayout must be non-null here.
                    mAdapter!!.loadMoreModule.loadMoreEnd()
                    mRefreshLayout!!.finishRefresh()
                }

                override fun _onNext(entity: BaseEntity<BaseListEntity<HomeGoodsEntity.ListEntity>>) {
                    if (page == 1) {
                        // The first page opens with a header item taken from a random goods entry
                        if (entity.data.list.isNotEmpty()) {
                            val listEntity = HomeGoodsEntity.ListEntity()
                            // nextInt(size) gives 0 to size-1, e.g. 0 to 9 for a 10-item page; the
                            // header copies only name and id and is marked by typePage 1.
                            val index = (Random().nextInt(entity.data.list.size))
                            listEntity.typePage = 1
                            listEntity.name=entity.data.list[index].name
                            listEntity.id=entity.data.list[index].id
                            entity.data.list.add(0, listEntity)
                        }
                        // setList replaces everything shown, so a refresh to page 1 drops earlier
                        // pages.
                        mAdapter!!.setList(entity.data.list)
                        mRefreshLayout!!.finishRefresh()
                    } else {
                        mAdapter!!.addData(entity.data.list)
                    }
                    mAdapter!!.loadMoreModule.loadMoreComplete()
                    // A page shorter than 10 means there is no more data. On page 1 the count
                    // includes the header, so 9 goods plus the header give 10, short of 11.
                    if (entity.data.list.size < (if (page == 1) 11 else 10)) {
                        mAdapter!!.loadMoreModule.loadMoreEnd()
                    }
                    // An empty first page gets no header, so the adapter stays empty and the empty
                    // state shows.
                    if (mAdapter!!.data.isEmpty()) {
                        empty()
                    }
                }
            })
    }

    protected fun buildRequestBody(params: Map<String, Any>): RequestBody {
        // e.g. page 2 becomes a JSON object holding pageNum 2 and pageSize 10 among its fields,
        // sent as UTF-8 JSON.
        val json = GsonUtils.getInstance().toJson(params)
        return json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLoadMore() {
        // The base onLoadMore would load the page too, and the same page would be added twice.
        page++
        loadData()
    }
}
