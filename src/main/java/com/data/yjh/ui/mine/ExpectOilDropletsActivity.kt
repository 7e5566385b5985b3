/*
 * Shows a paged list of expected oil-droplet records below a header showing an estimated amount
 * that the launching Intent carries. start stores the amount in an Intent extra, and initDatas
 * reads it back and writes it into the header without a currency sign. initView configures the
 * title bar with a back action and a right-hand icon, loads a background image through Glide, and
 * sets up the adapter, the empty view and the refresh listener. The refresh and load-more
 * callbacks adjust pageIndex before calling loadData, which requests that page using the "DRIB"
 * and "EXPECT" arguments and updates the list and the load-more switch.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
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

class ExpectOilDropletsActivity : NewBaseActivity() {


    private lateinit var adapter: BalancePaymentsAdapter2
    /**
     * Current page; 1 is the first page and is the only value for which a response replaces the
     * list.
     */
    private var pageIndex: Int = 1
    /**
     * Filled from the Intent in initDatas; it defaults to 0.0 when the extra is missing.
     */
    private var estimateDrib = 0.0
    private lateinit var nullView: View


    companion object {
        @JvmStatic
        fun start(context: Context,estimateDrib :Double) {
            val intent = Intent(context, ExpectOilDropletsActivity::class.java)
                .putExtra("estimateDrib", estimateDrib)
            context.startActivity(intent)
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_expect_oildroplets
    }

    override fun initDatas() {
        estimateDrib = intent.getDoubleExtra("estimateDrib",0.0)
        val tvOil = findViewById<TextView>(R.id.tv_oil)
        tvOil.text = MoneyUtils.killling(estimateDrib)
    }

    override fun initView() {
        // The base class's title bar is hidden so that only the layout's TitleBarView is shown,
        // with the activity title, a back action that finishes the screen and a right-hand icon.
        titleBar!!.visibility = View.GONE
        val titleBarView = findViewById<TitleBarView>(R.id.title_bar)
        titleBarView.setTitleMainText(title)
            .setLeftTextDrawable(R.mipmap.ic_back_red)
            .setOnLeftTextClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    finish()
                }

            })
            .setRightTextDrawable(R.mipmap.ic_oil_ask)
            .setTitleMainTextFakeBold(true)

        // Glide loads the header background asynchronously at normal priority, so the image may
        // appear after the rest of the view.
        Glide.with(mContext)
            .load(R.mipmap.ic_expect_oils_bg)
            .apply(RequestOptions().priority(Priority.NORMAL))
            .into(findViewById<ImageView>(R.id.iv_oil_bg))

        adapter = BalancePaymentsAdapter2(1)
        val rvContent = findViewById<RecyclerView>(R.id.rv_content)
        rvContent.layoutManager = LinearLayoutManager(mContext)
        rvContent.adapter = adapter
        // Closes the adapter's built-in load-more footer; paging comes only from the
        // SmartRefreshLayout listener set below.
        adapter.loadMoreModule.loadMoreComplete()
        adapter.loadMoreModule.loadMoreEnd(true)

        nullView = View.inflate(mContext, R.layout.order_null_view, null)
        adapter.setEmptyView(nullView)
        // The empty view is enabled from the start and is switched off by loadData only when a
        // response reports records.
        adapter.isUseEmpty = true
        val nullTextView = nullView.findViewById<TextView>(R.id.no_data_tx)
        val llContent = nullView.findViewById<LinearLayout>(R.id.ll_content)
        llContent.setBackgroundColor(Color.WHITE)
        nullTextView.text = "暂无收支明细"
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh resets to page 1, so the following response replaces the existing
                // rows.
                pageIndex = 1
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request, so a load-more after page 2 fetches page 3.
                pageIndex++
                loadData()
            }

        })


    }

    override fun loadData() {
        RemoteRepository.getInstance().predictShareRecords("DRIB","EXPECT",pageIndex)
            .compose(this@ExpectOilDropletsActivity.bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<BalancePaymentsEntity>(){
                override fun _onNext(entity: BalancePaymentsEntity) {
                    // A zero total means nothing to list: the empty view is kept, both spinners
                    // are stopped and load-more is disabled.
                    if(entity.total==0){
                        adapter.isUseEmpty = true
                        findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
                        findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMore(false)
                    }else{
                        adapter.isUseEmpty = false
                        // The first page replaces the list and re-enables load-more, which a
                        // previous short page may have switched off; later pages are appended to
                        // the end.
                        if(pageIndex==1){
                            adapter.setList(entity.list)
                            findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMore(true)
                        }else{
                            adapter.addData(entity.list)
                        }
                        // Both indicators are finished, so that either gesture that started this
                        // request is ended.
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
     * Holds -1 until setAdd changes it; it is read through getAdd.
     */
    private var add :Int = -1

    fun getAdd(): Int {
        return add
    }

    fun setAdd(add: Int) {
        this.add = add
    }

}
