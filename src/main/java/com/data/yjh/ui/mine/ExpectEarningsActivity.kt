/*
 * Shows a paged list of expected balance records below a header showing an estimated revenue
 * amount that the launching Intent carries. start puts the amount into an Intent extra, and
 * initDatas reads it back and formats it into the header. initView sets up the list adapter, the
 * empty-state view and the pull-to-refresh layout. The refresh and load-more callbacks change
 * pageIndex and then call loadData, which fetches that page using the "BALANCE" and "EXPECT"
 * arguments. Each response then updates the adapter's contents, its empty-view flag and the
 * refresh layout's load-more switch.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.data.yjh.R
import com.data.yjh.adapter.BalancePaymentsAdapter2
import com.data.yjh.entity.BalancePaymentsEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.zaltatia.libs.common.utils.MoneyUtils
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.selnovia.mll.newbase.NewBaseActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class ExpectEarningsActivity : NewBaseActivity() {


    private lateinit var adapter: BalancePaymentsAdapter2
    /**
     * Page number sent with each request; page 1 replaces the list and any higher page is appended
     * to it.
     */
    private var pageIndex: Int = 1
    /**
     * Set from the Intent in initDatas; it stays 0.0 when the extra is absent.
     */
    var estimateRevenue = 0.0
    private lateinit var nullView: View


    companion object {
        @JvmStatic
        fun start(context: Context,estimateRevenue :Double) {
            val intent = Intent(context, ExpectEarningsActivity::class.java)
                .putExtra("estimateRevenue", estimateRevenue)
            context.startActivity(intent)
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_expect_earnings
    }

    override fun initDatas() {
        estimateRevenue = intent.getDoubleExtra("estimateRevenue",0.0)
        val tvEstimateRevenue = findViewById<TextView>(R.id.tv_estimateRevenue)
        tvEstimateRevenue.text = "¥ "+MoneyUtils.killling(estimateRevenue)
    }

    override fun initView() {
        // The base class's title bar is hidden, so the layout's own TitleBarView is the only one
        // shown, with the activity title and a back action that finishes the screen.
        titleBar!!.visibility = View.GONE
        val titleBarView = findViewById<TitleBarView>(R.id.title_bar)
        titleBarView.setTitleMainText(title)
            .setLeftTextDrawable(R.mipmap.ic_back_red)
            .setOnLeftTextClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    finish()
                }

            }).setTitleMainTextFakeBold(true)

        adapter = BalancePaymentsAdapter2(2)
        val rvContent = findViewById<RecyclerView>(R.id.rv_content)
        rvContent.layoutManager = LinearLayoutManager(mContext)
        rvContent.adapter = adapter
        // Ends the adapter's own load-more footer; further pages are requested only through the
        // SmartRefreshLayout listener set below.
        adapter.loadMoreModule.loadMoreComplete()
        adapter.loadMoreModule.loadMoreEnd(true)

        nullView = View.inflate(mContext, R.layout.order_null_view, null)
        adapter.setEmptyView(nullView)
        // The empty view stays enabled until a response with a nonzero total arrives and loadData
        // turns it off.
        adapter.isUseEmpty = true

        val nullTextView = nullView.findViewById<TextView>(R.id.no_data_tx)
        val llContent = nullView.findViewById<LinearLayout>(R.id.ll_content)
        llContent.setBackgroundColor(Color.WHITE)
        nullTextView.text = "暂无收支明细"
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh starts over at page 1, so the next response replaces the list instead of
                // appending to it.
                pageIndex = 1
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request, so after page 1 a load-more gesture asks for
                // page 2.
                pageIndex++
                loadData()
            }

        })


    }

    override fun loadData() {
        RemoteRepository.getInstance().predictShareRecords("BALANCE","EXPECT",pageIndex)
            .compose(this@ExpectEarningsActivity.bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<BalancePaymentsEntity>(){
                override fun _onNext(entity: BalancePaymentsEntity) {
                    // A total of zero means there are no records: the empty view is shown, both
                    // spinners stop, and load-more is disabled so that no further pages are
                    // requested.
                    if(entity.total==0){
                        adapter.isUseEmpty = true
                        findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
                        findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMore(false)
                    }else{
                        adapter.isUseEmpty = false
                        // Page 1 replaces the whole list and turns load-more back on, since an
                        // earlier short page may have disabled it.
                        if(pageIndex==1){
                            adapter.setList(entity.list)
                            findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMore(true)
                        }else{
                            adapter.addData(entity.list)
                        }
                        // Both the refresh and load-more indicators are finished, whichever
                        // gesture triggered this request.
                        findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
                        findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
                        // fewer than a full page of 10 means there is nothing more to load
                        if(entity.list.size<10){
                            findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMore(false)
                        }
                    }
                }

            })
    }

    /**
     * Starts at -1 and changes only through setAdd; getAdd and setAdd are its explicit accessors.
     */
    private var add :Int = -1

    fun getAdd(): Int {
        return add
    }

    fun setAdd(add: Int) {
        this.add = add
    }

}
