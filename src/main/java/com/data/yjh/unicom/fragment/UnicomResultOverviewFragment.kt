/*
 * Shows four money totals and a paged list of channel results for a date range, which defaults to
 * yesterday through today. initView builds the adapter, the empty view and the date popup.
 * initData wires pull-to-refresh and load-more, and each of these sets page before calling
 * loadData. page, startTime and endTime are shared state that the refresh listeners and the popup
 * callback change before each request. loadData sends them all, writes the totals on every
 * response, replaces the rows on page 1 and appends them on later pages.
 */
package com.data.yjh.unicom.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.data.yjh.R
import com.data.yjh.adapter.UnicomResultOverviewAdapter
import com.data.yjh.entity.UnicomMainChannelEntity
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.pop.UnicomChooseDatePop
import com.zaltatia.libs.common.utils.DateUtil
import com.zaltatia.libs.common.utils.MoneyUtils
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.selnovia.mll.newbase.BaseStatusFragment
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 联通渠道-业绩概况
 */
class UnicomResultOverviewFragment : BaseStatusFragment() {

    /**
     * Page numbers start at 1. Refresh and a new date range reset it to 1, and load-more
     * increments it before requesting.
     */
    var page = 1
    lateinit var mAdapter: UnicomResultOverviewAdapter
    var emptyView: View? = null
    /**
     * startTime and endTime each hold a date from DateUtil.timeStampYMD with " 00:00:00" appended,
     * and both are sent as the query range.
     */
    var startTime = ""
    var endTime = ""
    lateinit var unicomChooseDatePop: UnicomChooseDatePop

    override fun getLayoutId() = R.layout.fragment_unicom_result_overview

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mAdapter = UnicomResultOverviewAdapter(mContext!!)
        requireView().findViewById<RecyclerView>(R.id.rv_content).layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.rv_content).adapter = mAdapter
        // Load-more is driven by the SmartRefreshLayout listener set in initData, so the adapter's
        // own load-more module stays off.
        mAdapter.loadMoreModule.isEnableLoadMore= false
        endTime = DateUtil.timeStampYMD(System.currentTimeMillis())+" 00:00:00"
        // 86400000 ms is one day, so the default range runs from midnight yesterday to midnight
        // today.
        startTime = DateUtil.timeStampYMD(System.currentTimeMillis()-86400000)+" 00:00:00"
        // The label shows the same two days as the default range, joined by "-".
        requireView().findViewById<RadiusTextView>(R.id.rtv_date).text = DateUtil.timeStampYMD(System.currentTimeMillis()-86400000) + "-" + DateUtil.timeStampYMD(System.currentTimeMillis())
        // The popup is created once and reused on every tap of the date label.
        unicomChooseDatePop = UnicomChooseDatePop(mContext!!, object : UnicomChooseDatePop.EditCallback {
            override fun onEdit(startDate: String, endDate: String) {
                requireView().findViewById<RadiusTextView>(R.id.rtv_date).text=startDate+"-"+endDate
                startTime = "$startDate 00:00:00"
                endTime = "$endDate 00:00:00"
                // A new range restarts at page 1, so loadData replaces the rows instead of
                // appending to the old range's rows.
                page = 1
                loadData()
            }
        })
        requireView().findViewById<RadiusTextView>(R.id.rtv_date).setOnClickListener {
            XPopup.Builder(mContext).asCustom(unicomChooseDatePop).show()
        }
        emptyView = View.inflate(mContext, R.layout.view_empty3, null)
        emptyView!!.findViewById<TextView>(R.id.tv_empty).text = "暂无新纪录"
        emptyView!!.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.mipmap.pic_nodata)
        // transparent background
        emptyView!!.findViewById<LinearLayout>(R.id.ll_bg).setBackgroundColor(Color.TRANSPARENT)
        // The adapter shows this view only while isUseEmpty is true, and loadData sets that flag
        // after each response.
        mAdapter.setEmptyView(emptyView!!)
    }

    override fun loadData() {
        RemoteRepository.getInstance().getUnicomResult(page,  0,startTime,endTime
        ).compose(bindToLifecycle()).safeSubscribe(object : ResultObserver<UnicomMainChannelEntity>() {
            override fun _onNext(entity: UnicomMainChannelEntity?) {
                // The totals are rewritten on every response, including load-more pages. A null
                // entity or unicomResult throws NullPointerException inside the observer.
                requireView().findViewById<TextView>(R.id.tv_total_money).text=MoneyUtils.doubleString(entity!!.unicomResult!!.settlementSumPayMoney)
                requireView().findViewById<TextView>(R.id.tv_one).text=MoneyUtils.doubleString(entity.unicomResult!!.grantSumMoney)
                requireView().findViewById<TextView>(R.id.tv_two).text=MoneyUtils.doubleString(entity.unicomResult!!.receiveSumMoney)
                requireView().findViewById<TextView>(R.id.tv_three).text=MoneyUtils.doubleString(entity.unicomResult!!.useSumMoney)

                // On page 1 the rows are replaced and load-more is re-enabled, because an earlier
                // short page may have switched it off. The refresh indicator is then closed.
                if (page == 1) {
                    mAdapter.setList(entity.page!!.list)
                    requireView().findViewById<SmartRefreshLayout>(R.id.sfl_refresh).setEnableLoadMore(true)
                    requireView().findViewById<SmartRefreshLayout>(R.id.sfl_refresh).finishRefresh()
                } else {
                    // A null list appends nothing, but the load-more indicator is still closed.
                    entity.page!!.list?.let { mAdapter.addData(it) }
                    requireView().findViewById<SmartRefreshLayout>(R.id.sfl_refresh).finishLoadMore()
                }
                // The empty view shows only when no rows remain after this response.
                mAdapter.isUseEmpty = mAdapter.data.isEmpty()

                // Fewer than 10 rows (or none) marks the last page. For example, 7 rows finishes
                // loading and stops further load-more until a refresh or a new date range.
                if ((entity.page!!.list?.size ?: 0) < 10) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.sfl_refresh).finishLoadMore()
                    requireView().findViewById<SmartRefreshLayout>(R.id.sfl_refresh).setEnableLoadMore(false)
                }
            }
        })
    }


    /**
     * requireView throws if the view does not exist yet, so this must run after the view is
     * created.
     */
    override fun initData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.sfl_refresh)
                .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        page = 1
                        loadData()
                    }

                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        page += 1
                        loadData()
                    }
                })
    }

    companion object Factory {
        fun newInstance(): UnicomResultOverviewFragment {
            val bundle = Bundle()
            val fragment = UnicomResultOverviewFragment()
            // The bundle is empty; nothing is read back from the arguments.
            fragment.arguments = bundle
            return fragment
        }
    }
}
