/*
 * Shows the user's collected goods in the base class's refreshable list, with an edit mode for
 * picking several items and removing them from the collection in one request, and a two-column
 * grid of recommended goods underneath. loadData fetches collection pages by `page`. When a page
 * comes back with fewer than 10 items, `orderIsAll` turns true and the recommended list starts
 * again at `goodsPage` 1. From then on, load-more advances `goodsPage` instead of `page`. A pull
 * refresh, the event-bus handler and a successful delete each reset `page` to 1 and reload. The
 * current selection is held both in `selList` and in each entity's `isSelect` flag.
 */
package com.data.yjh.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.GoodsCollectAdapter
import com.data.yjh.adapter.GoodsAdapter
import com.data.yjh.entity.GoodsCollectEntity
import com.data.yjh.entity.HomeGoodsEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.ui.home.activity.GoodsDetailsActivity
import com.data.yjh.ui.home.activity.OilGoodsDetailsActivity
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.selnovia.mll.newbase.NewBaseRefActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.activity_goods_collect.*
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class GoodsCollectActivity : NewBaseRefActivity() {

    override fun getLayoutId(): Int = R.layout.activity_goods_collect

    override fun initView() {
        // The right title text switches `mAdapter.type` between 1 (browsing) and 2 (editing) and
        // shows the bottom selection bar only while editing; every row is redrawn because each
        // row's look depends on `type`.
        titleBar!!.setRightText("编辑").setOnRightTextClickListener {
            if (mAdapter.type == 1) {
                mAdapter.type = 2
                llayout_goods_collect.visibility = View.VISIBLE
                titleBar!!.setRightText("完成")
            } else {
                mAdapter.type = 1
                llayout_goods_collect.visibility = View.GONE
                titleBar!!.setRightText("编辑")
            }
            mAdapter.notifyDataSetChanged()
        }
        categoryGoodsAdapter = GoodsAdapter(65)
        // The recommendation adapter's own load-more is completed and ended at once, so its
        // further pages are requested only through the refresh layout's load-more listener below.
        categoryGoodsAdapter.loadMoreModule.loadMoreComplete()
        categoryGoodsAdapter.loadMoreModule.loadMoreEnd()
        // The empty view belongs to the collection adapter, so it appears only when the collection
        // list is empty.
        emptyView = View.inflate(mContext, R.layout.order_null_view, null)
        mAdapter.setEmptyView(emptyView)
        emptyView.findViewById<TextView>(R.id.tv_font).text = "暂无收藏的商品"
        categoryGoodsAdapter.addHeaderView(View.inflate(mContext, R.layout.order_recommend_header, null))
        findViewById<RecyclerView>(R.id.rv_goods).layoutManager = GridLayoutManager(mContext, 2)
        findViewById<RecyclerView>(R.id.rv_goods).adapter = categoryGoodsAdapter

        refreshLayout!!.setEnableLoadMore(true)
        refreshLayout!!.setEnableAutoLoadMore(true)
        // Load-more picks a list by `orderIsAll`. For example, if collection page 2 returned 4
        // items, `orderIsAll` is true and the next swipe requests recommended `goodsPage` 2 rather
        // than collection page 3.
        refreshLayout!!.setOnLoadMoreListener {
            if (orderIsAll) {
                goodsPage++
                getRecommendGoods()
            } else {
                page++
                loadData()
            }
        }
        // Each child click flips the entity's `isSelect` flag and adds it to or removes it from
        // `selList` to match; the count label is then rebuilt from the size of `selList`.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val dataBean: GoodsCollectEntity = adapter.data[position] as GoodsCollectEntity
            if (dataBean.isSelect) {
                dataBean.isSelect = false
                selList.remove(mAdapter.data[position])
            } else {
                dataBean.isSelect = true
                selList.add(mAdapter.data[position])
            }
            mAdapter.notifyItemChanged(position)
            tv_choose_num.text = "已选${selList.size}件"
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (mAdapter.type == 2) {
                return@setOnItemClickListener
            }
            val item = mAdapter.data[position]

            // Items whose `supportPayType` is "DRIB" open the oil goods detail screen; any other
            // value opens the general goods detail screen.
            if ("DRIB" == item.supportPayType) {
                OilGoodsDetailsActivity.start(mContext, item.productId)
            } else {
                GoodsDetailsActivity.start(mContext, item.productId)

            }

        }
        rtv_delete.setOnClickListener {
            // The request carries the `productId` of every selected entity.
            val idList = mutableListOf<Int>()
            for (item in selList) {
                idList.add(item.productId)
            }
            RemoteRepository.getInstance().unCollectGoods(idList)
                .compose(bindToLifecycle())
                .safeSubscribe(object : ResultObserver<Any>() {
                    override fun _onNext(result: Any) {
                        // After a successful removal the collection reloads from page 1 and the
                        // selection and its count label are cleared.
                        page = 1
                        loadData()
                        selList.clear()
                        tv_choose_num.text = "已选${selList.size}件"
                    }
                })
        }


    }


    override fun loadData() {
        RemoteRepository.getInstance().goodsCollectList(page)
            .compose(bindToLifecycle())
            .safeSubscribe(object :
                BaseSubscriber<BaseListEntity<GoodsCollectEntity>>() {
                override fun _onNext(entity: BaseListEntity<GoodsCollectEntity>) {

                    // Page 1 replaces the whole list and ends the refresh animation; any later
                    // page is appended.
                    if (page == 1) {
                        refreshLayout!!.finishRefresh()
                        mAdapter.setList(entity.list)
                    } else {
                        entity.list?.let { mAdapter.addData(it) }
                    }

                    refreshLayout!!.finishLoadMore()

                    // a short page means the collection is exhausted; recommended goods follow
                    orderIsAll = entity.list.size < 10
                    // The empty view is enabled only while the collection list holds no items.
                    mAdapter.isUseEmpty = mAdapter.data.isEmpty()
                    if (orderIsAll) {
                        mAdapter.loadMoreModule.loadMoreComplete()
                        mAdapter.loadMoreModule.loadMoreEnd()
                        // The recommended goods start over from their first page.
                        goodsPage = 1
                        getRecommendGoods()
                    }

                }
            })
    }

    /**
     * Page counter for the recommended goods, kept separate from the collection's `page`.
     */
    var goodsPage = 1
    fun getRecommendGoods() {
        RemoteRepository.getInstance().getProductGoodsList("65", -1, goodsPage)
            .compose(bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<BaseListEntity<HomeGoodsEntity.ListEntity>>() {
                override fun _onNext(entity: BaseListEntity<HomeGoodsEntity.ListEntity>) {
                    // Follows the same pattern as the collection list: page 1 replaces the list,
                    // and later pages are appended.
                    if (goodsPage == 1) {
                        refreshLayout!!.finishRefresh()
                        categoryGoodsAdapter.setList(entity.list)
                    } else {
                        entity.list?.let { categoryGoodsAdapter.addData(it) }
                    }
                    refreshLayout!!.finishLoadMore()
                }
            })
    }

    /**
     * Becomes true once a collection page returns fewer than 10 items, and from then on load-more
     * goes to the recommended goods.
     */
    var orderIsAll: Boolean = false

    override fun onRefresh(refreshlayout: RefreshLayout) {
        // Clears any earlier "no more data" state so that load-more works again after the reload.
        refreshlayout.setNoMoreData(false)
        page = 1
        loadData()
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        mAdapter = GoodsCollectAdapter(mContext)
        return mAdapter
    }

    override fun initDatas() {
    }

    /**
     * Event-bus hook on the main thread that reloads the collection from page 1; the Int value it
     * receives is not used.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_GOODS_COLLECT")
    fun refresh(value: Int) {
        page = 1
        loadData()
    }

    lateinit var mAdapter: GoodsCollectAdapter
    lateinit var emptyView: View
    lateinit var categoryGoodsAdapter: GoodsAdapter

    /**
     * Entities the user has selected in edit mode; deleting sends their product ids.
     */
    var selList = mutableListOf<GoodsCollectEntity>()

    companion object {
        // Opens this screen without any extras.
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, GoodsCollectActivity::class.java))
        }
    }

}
