/*
 * Shows an earnings summary with a pie chart of four categories above a paged list of share
 * records with status "ARRIVE", for the "DRIB" kind when type is 1 and "BALANCE" otherwise.
 * beforeInitView fills the header with zero placeholders. initData replaces them with
 * server totals, fills the pie, and also starts loadData at once, so both requests run side by
 * side. Paging is driven by the SmartRefreshLayout listener set in initView, which moves pageIndex
 * before each loadData call, while the adapter's own load-more footer is ended up front.
 */
package com.data.yjh.ui.mine.listing

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.data.yjh.R
import com.data.yjh.adapter.BalancePaymentsAdapter2
import com.data.yjh.entity.BalancePaymentsEntity
import com.data.yjh.entity.PieData
import com.data.yjh.entity.TotalEarningsEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.view.PieView
import com.zaltatia.libs.common.utils.MoneyUtils
import com.selnovia.mll.newbase.BaseStatusFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class EarningsFragment : BaseStatusFragment() {

    /**
     * Only added to in initData; replaced by a single placeholder slice when all four
     * totals are zero.
     */
    private val pieDataList: MutableList<PieData> = ArrayList()
    var type = 1 // 1: DRIB, otherwise BALANCE
    /**
     * 1-based page for predictShareRecords; reset to 1 on refresh and incremented on load more.
     */
    private var pageIndex = 1
    private lateinit var mAdapter: BalancePaymentsAdapter2
    private lateinit var emptyView: View


    companion object {
        fun newInstance(type: Int): EarningsFragment {
            val fragment = EarningsFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_earnings
    }

    /**
     * Uses requireView, so it must run once the fragment's view exists, otherwise it throws
     * IllegalStateException. The type 1 header shows a bare zero, and the other type shows zero
     * with a second, smaller line at 16 sp.
     */
    override fun beforeInitView() {
        type = requireArguments().getInt("type")
        if (type ==1 ){
            Glide.with(mContext!!).load(R.drawable.iv_oil).apply(RequestOptions().priority(Priority.NORMAL)).into(requireView().findViewById<ImageView>(R.id.iv_oil_bg))
            requireView().findViewById<TextView>(R.id.tv_total).text = "0"
            requireView().findViewById<TextView>(R.id.tv_title_one).text = "累计油滴分布"
        }else{
            requireView().findViewById<TextView>(R.id.tv_total).text = SpanUtils()
                .append("0")
                .append("\n收益总额").setFontSize(16, true)
                .create()
            requireView().findViewById<TextView>(R.id.tv_title_one).text = "累计收益分布"
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mAdapter = BalancePaymentsAdapter2(3)
        requireView().findViewById<RecyclerView>(R.id.rv_content).layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.rv_content).adapter = mAdapter
        // Ends the adapter's built-in load more and hides its footer, so paging comes only from
        // the refresh layout listener below.
        mAdapter.loadMoreModule.loadMoreComplete()
        mAdapter.loadMoreModule.loadMoreEnd(true)
        // Inflated without a parent and attached as the adapter's empty view; loadData toggles
        // whether it is used.
        emptyView = View.inflate(mContext, R.layout.order_null_view, null)
        mAdapter.setEmptyView(emptyView)
        mAdapter.isUseEmpty = true
        val emptyText = emptyView.findViewById<TextView>(R.id.txt_hint)
        val llRoot = emptyView.findViewById<LinearLayout>(R.id.ll_root_view)
        llRoot.setBackgroundColor(Color.WHITE)
        emptyText.text = "暂无收支明细"
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advanced before the request, so loadData fetches the next page.
                pageIndex++
                loadData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                loadData()
            }

        })
    }

    override fun initData() {
        RemoteRepository.getInstance().predictAssetDetail(if (type == 1) "DRIB" else "BALANCE").compose(bindToLifecycle())
            .safeSubscribe(object : ResultObserver<TotalEarningsEntity>() {
                override fun _onNext(entity: TotalEarningsEntity) {
                    // Four slice colors, matched by position to the four values added below; grays
                    // holds the single color for the placeholder slice.
                    val colors = intArrayOf(-2181377, -14822, -13904905, -7320081)
                    val grays = intArrayOf(
                        -986896
                    )
                    pieDataList.add(PieData(entity.memberEarnings.toFloat()))
                    pieDataList.add(PieData(entity.refuelEarnings.toFloat()))
                    pieDataList.add(PieData(entity.shopEarnings.toFloat()))
                    pieDataList.add(PieData(entity.otherEarnings.toFloat()))
                    if (type == 1){
                        Glide.with(mContext!!)
                            .load(R.drawable.iv_oil)
                            .apply(RequestOptions().priority(Priority.NORMAL))
                            .into(requireView().findViewById<ImageView>(R.id.iv_oil_bg))
                        // Type 1 shows the total alone, and the other type adds a smaller second
                        // line, mirroring the placeholders set in beforeInitView.
                        requireView().findViewById<TextView>(R.id.tv_total).text = MoneyUtils.killling(entity.allEarnings)
                        requireView().findViewById<TextView>(R.id.tv_title_one).text = "累计油滴分布"
                    }else{
                        requireView().findViewById<TextView>(R.id.tv_total).text = SpanUtils()
                            .append(MoneyUtils.killling(entity.allEarnings))
                            .append("\n收益总额")
                            .setFontSize(16, true)
                            .create()
                        requireView().findViewById<TextView>(R.id.tv_title_one).text = "累计收益分布"
                    }
                    requireView().findViewById<TextView>(R.id.tv_one).text =
                        MoneyUtils.doubleString(entity.memberEarnings)
                    requireView().findViewById<TextView>(R.id.tv_two).text =
                        MoneyUtils.doubleString(entity.refuelEarnings)
                    requireView().findViewById<TextView>(R.id.tv_three).text =
                        MoneyUtils.doubleString(entity.shopEarnings)
                    requireView().findViewById<TextView>(R.id.tv_four).text =
                        MoneyUtils.doubleString(entity.otherEarnings)

                    requireView().findViewById<PieView>(R.id.pie_view).setmStartAngle(360f)
                    // When all four totals sum to 0.0, the real slices are dropped and one slice
                    // of 1f is drawn in gray, so the chart still has one nonzero slice to draw;
                    // e.g. totals 0, 0, 0, 0 give a single gray slice.
                    if (entity.memberEarnings + entity.refuelEarnings +
                        entity.shopEarnings + entity.otherEarnings == 0.0
                    ) {
                        pieDataList.clear()
                        pieDataList.add(PieData(1f))
                        requireView().findViewById<PieView>(R.id.pie_view).setData(pieDataList, 1, grays)
                    } else {
                        requireView().findViewById<PieView>(R.id.pie_view).setData(pieDataList, 1, colors)
                    }
                }
            })
        // Called right after subscribing, not inside _onNext, so the record list loads without
        // waiting for the totals.
        loadData()
    }

    override fun loadData() {
        RemoteRepository.getInstance().predictShareRecords(if (type == 1) "DRIB" else "BALANCE",
            "ARRIVE",
            pageIndex)
            .compose(bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<BalancePaymentsEntity>() {
                override fun _onNext(entity: BalancePaymentsEntity) {
                    // A total of 0 means no records. The empty view is enabled, and both the
                    // refresh and load-more indicators are stopped, since either gesture may have
                    // started this call. Load more is then switched off, and the list is left
                    // unchanged.
                    if (entity.total == 0) {
                        mAdapter.isUseEmpty = true
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMore(false)
                        return
                    }
                    mAdapter.isUseEmpty = false
                    // The first page replaces the list and re-enables load more, which an earlier
                    // empty or short result may have turned off; later pages append.
                    if (pageIndex == 1) {
                        mAdapter.setList(entity.list)
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMore(true)
                    } else {
                        mAdapter.addData(entity.list)
                    }
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
                    // Fewer than 10 rows marks the last page, e.g. page 3 returning 4 rows
                    // disables further load more until the next refresh.
                    if (entity.list.size < 10) requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMore(
                        false)
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
