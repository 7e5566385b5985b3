/*
 * Shows the goods found for a search keyword in a two-column grid. Once those run out or the
 * search fails, it shows a list of recommended goods below them. Keyword, area and optional
 * category come in as intent extras, read in getAdapter and initDatas. initView wires both
 * adapters, the sort buttons and the filter popup; each sort choice resets the search page to 0
 * and calls loadData. A single load-more listener pages the search while orderIsAll is false and
 * pages the recommendations through getRecommendGoods after loadData's callbacks set it true.
 */
package com.data.yjh.ui.home.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.GoodsAdapter
import com.data.yjh.entity.HomeGoodsEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.pop.ScreenSearchPop
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.zaltatia.libs.baselib.framework.tools.AppManager
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.selnovia.mll.newbase.NewBaseRefActivity
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/**
 * @description：搜索结果
 */
class SearchResultActivity : NewBaseRefActivity() {

    /**
     * Created in initView and shown in rv_goods under a header view; it is filled only by
     * getRecommendGoods.
     */
    lateinit var mAdapterRecommend: GoodsAdapter
    /**
     * Assigned only in getAdapter, so initView and loadData rely on getAdapter having run before
     * them.
     */
    lateinit var mAdapterResult: GoodsAdapter
    var emptyView: View? = null
    /**
     * Built once in initView and shown again on every tap of tv_screen_all, so the same listener
     * instance serves every popup choice.
     */
    lateinit var pop: ScreenSearchPop

    /**
     * Becomes true when the loaded result count equals the server total or the search errors. From
     * then on load-more fetches recommendations instead of search pages.
     */
    var orderIsAll = false
    /**
     * One-based page of the recommendation list: page 1 replaces the list and later pages append.
     * loadData sets it back to 1 whenever the search restarts at page 0.
     */
    var goodsPage = 1

    var keyWord = ""
    /**
     * Default used only when the intent carries no areaId; getAdapter overwrites it from the
     * intent.
     */
    var areaId: Int = 65
    /**
     * Holds the text "null" when no category extra was passed, because initDatas calls toString on
     * a null extra.
     */
    var productCategoryId = ""
    /**
     * Sort code sent to the search; the values are listed at the top of loadData.
     */
    var sort = "0"

    companion object {
        /**
         * Passes no productCategoryId, so the search runs without a category filter.
         */
        @JvmStatic
        fun start(context: Context, keyWord: String, areaId: Int) {
            val intent = Intent(context, SearchResultActivity::class.java)
                .putExtra("areaId", areaId)
                .putExtra("keyWord", keyWord)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, keyWord: String, productCategoryId: String, areaId: Int) {
            val intent = Intent(context, SearchResultActivity::class.java)
                .putExtra("keyWord", keyWord)
                .putExtra("areaId", areaId)
                .putExtra("productCategoryId", productCategoryId)
            context.startActivity(intent)
        }
    }

    /**
     * Reads areaId here rather than in initDatas so that both the result adapter and the
     * recommendation adapter built later in initView get the intent's area.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        areaId = intent.getIntExtra("areaId", areaId)
        return GoodsAdapter(areaId).also { mAdapterResult = it }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_search_res
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(mContext, 2)
    }

    fun getRecommendGoods() {
        // Each response either resets or extends mAdapterRecommend depending on goodsPage. It
        // always ends the refresh layout's load-more so the next pull can fire again.
        RemoteRepository.getInstance().getProductGoodsList("65", -1, goodsPage)
                .compose(this@SearchResultActivity.bindToLifecycle())
                .safeSubscribe(object : BaseSubscriber<BaseListEntity<HomeGoodsEntity.ListEntity>>() {
                    override fun _onNext(entity: BaseListEntity<HomeGoodsEntity.ListEntity>) {
                        // Only the first recommendation page also ends a pending refresh, since a
                        // search restart at page 0 is what brings goodsPage back to 1.
                        if (goodsPage == 1) {
                            refreshLayout!!.finishRefresh()
                            mAdapterRecommend.setList(entity.list)
                        } else {
                            entity.list?.let { mAdapterRecommend.addData(it) }
                        }
                        refreshLayout!!.finishLoadMore()
                    }
                })
    }

    override fun initDatas() {
        // A missing extra becomes the text "null" here instead of failing.
        keyWord = intent.getStringExtra("keyWord").toString()
        productCategoryId = (intent.getStringExtra("productCategoryId") as String?).toString()
        findViewById<TextView>(R.id.rtv_name).text = keyWord
        findViewById<RadiusTextView>(R.id.rtv_name).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Reuses an open SearchContentActivity instead of stacking a second one; this
                // screen finishes in both cases, so the user lands back on the search input.
                if (!AppManager.getInstance().existActivity(SearchContentActivity::class.java.name)) {
                    SearchContentActivity.start(this@SearchResultActivity.mContext, areaId)
                }
                finish()
            }
        })
    }

    override fun initView() {
        mAdapterRecommend = GoodsAdapter(areaId)
        // Both adapters' built-in load-more is closed at once. Further pages are requested only
        // through the refresh layout's listener set below.
        mAdapterRecommend.loadMoreModule.loadMoreComplete()
        mAdapterRecommend.loadMoreModule.loadMoreEnd(false)

        mAdapterResult.loadMoreModule.loadMoreComplete()
        mAdapterResult.loadMoreModule.loadMoreEnd(false)

        // Only the result list gets an empty view; loadData turns it on just when no results are
        // held.
        emptyView = View.inflate(mContext, R.layout.layout_searcg_empty_view, null)
        emptyView!!.findViewById<TextView>(R.id.no_data_tx).text = "暂无搜索结果"
        mAdapterResult.setEmptyView(emptyView!!)

        mAdapterRecommend.addHeaderView(
            View.inflate(mContext, R.layout.order_recommend_header, null)
        )

        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE

        // The recommendation list lives in its own RecyclerView, rv_goods, separate from the
        // result list.
        findViewById<RecyclerView>(R.id.rv_goods).layoutManager = GridLayoutManager(mContext,2)
        findViewById<RecyclerView>(R.id.rv_goods).adapter = mAdapterRecommend

        //上拉加载
        refreshLayout!!.setEnableLoadMore(true)
        refreshLayout!!.setEnableAutoLoadMore(true)
        refreshLayout!!.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Example: total 35, page size 20. The first load-more fetches search page 1 and
                // brings the count to 35, which sets orderIsAll. The next pull fetches
                // recommendation page 2, since page 1 was loaded when the count was reached.
                if (orderIsAll) {
                    goodsPage++
                    getRecommendGoods()
                } else {
                    page = page + 1
                    loadData()
                }
            }
        })

        findViewById<RecyclerView>(R.id.rv_content).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rv_content).isFocusableInTouchMode = false

        findViewById<RecyclerView>(R.id.rv_goods).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rv_goods).isFocusableInTouchMode = false

        findViewById<RecyclerView>(R.id.rv_goods).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_goods).itemAnimator = null
        findViewById<RecyclerView>(R.id.rv_content).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_content).itemAnimator = null


        findViewById<ImageView>(R.id.iv_screen_all).setColorFilter(ContextCompat.getColor(mContext, R.color.color_6))
        // Every popup choice relabels tv_screen_all, selects it and deselects the sale and new
        // buttons. It then sets its sort code and reloads from page 0, which also clears the
        // result list on response.
        pop = ScreenSearchPop(mContext, object : ScreenSearchPop.FilterListener {
            override fun onLow() {
                findViewById<TextView>(R.id.tv_screen_all).text = "价格最低"
                findViewById<RadiusTextView>(R.id.tv_screen_all).isSelected = true
                findViewById<RadiusTextView>(R.id.tv_screen_sale).isSelected = false
                findViewById<RadiusTextView>(R.id.tv_screen_new).isSelected = false

                // Price low to high.
                sort = "3"
                page = 0
                loadData()
            }

            override fun onHigh() {
                findViewById<TextView>(R.id.tv_screen_all).text = "价格最高"
                findViewById<RadiusTextView>(R.id.tv_screen_all).isSelected = true
                findViewById<RadiusTextView>(R.id.tv_screen_sale).isSelected = false
                findViewById<RadiusTextView>(R.id.tv_screen_new).isSelected = false

                // Price high to low.
                sort = "4"
                page = 0
                loadData()
            }

            override fun onAll() {
                findViewById<TextView>(R.id.tv_screen_all).text = "综合"
                findViewById<RadiusTextView>(R.id.tv_screen_all).isSelected = true
                findViewById<RadiusTextView>(R.id.tv_screen_sale).isSelected = false
                findViewById<RadiusTextView>(R.id.tv_screen_new).isSelected = false

                // Combined ordering, the same as the initial value of sort.
                sort = "0"
                page = 0
                loadData()
            }
        })

        // Opens the sort popup anchored to this button; the sort changes only when a popup choice
        // fires.
        findViewById<RadiusTextView>(R.id.tv_screen_all).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                XPopup.Builder(mContext)
                    .atView(findViewById<RadiusTextView>(R.id.tv_screen_all))
                    .asCustom(pop)
                    .show()
            }
        })

        // Sales sort: puts the combined button's label back to its default text, since only the
        // popup choices change it.
        findViewById<RadiusTextView>(R.id.tv_screen_sale).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                findViewById<TextView>(R.id.tv_screen_all).text = "综合"
                findViewById<RadiusTextView>(R.id.tv_screen_all).isSelected = false
                findViewById<RadiusTextView>(R.id.tv_screen_sale).isSelected = true
                findViewById<RadiusTextView>(R.id.tv_screen_new).isSelected = false


                sort = "2"
                page = 0
                loadData()
            }
        })
        // Newest sort, handled the same way as the sales button.
        findViewById<RadiusTextView>(R.id.tv_screen_new).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                findViewById<TextView>(R.id.tv_screen_all).text = "综合"
                findViewById<RadiusTextView>(R.id.tv_screen_all).isSelected = false
                findViewById<RadiusTextView>(R.id.tv_screen_sale).isSelected = false
                findViewById<RadiusTextView>(R.id.tv_screen_new).isSelected = true

                sort = "1"
                page = 0
                loadData()
            }
        })
    }

    override fun loadData() {
        //排序字段：0：综合比较；1：最新；2：销量最高；3：价格从低到高；4：价格从高到低
        //page 0 开始
        // The search starting over starts the recommended goods below it over too.
        if (page == 0) goodsPage = 1
        // An empty category is sent both when the extra was missing ("null") and when it was
        // blank.
        RemoteRepository.getInstance()
                .search(
                    keyWord, "23", sort,
                    page,
                    if (("null" == productCategoryId) || TextUtils.isEmpty(productCategoryId)) {
                        ""
                    } else {
                        productCategoryId
                    },
                    areaId
                )
                .compose(this.bindToLifecycle()).safeSubscribe(object : BaseSubscriber<BaseListEntity<HomeGoodsEntity.ListEntity>>() {
                    // A failed search is treated like an exhausted one: the result list stops
                    // paging and the recommendations load below whatever was already shown.
                    override fun _onError(message: String?) {
                        super._onError(message)
                        orderIsAll = true
                        mAdapterResult.loadMoreModule.loadMoreComplete()
                        mAdapterResult.loadMoreModule.loadMoreEnd(false)

                        getRecommendGoods()
                    }

                    override fun _onNext(entity: BaseListEntity<HomeGoodsEntity.ListEntity>) {
                        // Page 0 replaces the results, so a new sort choice drops the old list;
                        // later pages append.
                        if (page == 0) {
                            refreshLayout!!.finishRefresh()
                            mAdapterResult.setList(entity.list)
                        } else {
                            entity.list?.let { mAdapterResult.addData(it) }
                        }

                        refreshLayout!!.finishLoadMore()
                        // Compares the total held so far with the server total. For example, 40
                        // held of 40 means done, while 20 of 40 keeps paging the search.
                        orderIsAll = mAdapterResult.data.size == entity.total

                        // Shows the empty view only when the list is empty, so a partial result
                        // never shows the no-results text.
                        mAdapterResult.isUseEmpty = mAdapterResult.data.isEmpty()

                        LogUtils.e(">>>>size =  " + mAdapterResult.data.size + "  ----    " + "orderIsAll = " + orderIsAll)
                        // Recommendations start as soon as the last search page arrives, with
                        // goodsPage already reset to 1 when the search began at page 0.
                        if (orderIsAll) {
                            mAdapterResult.loadMoreModule.loadMoreComplete()
                            mAdapterResult.loadMoreModule.loadMoreEnd(false)

                            getRecommendGoods()
                        }


                    }
                })
    }
}
