/*
 * Shows a paged list of cash recharge records. NewBaseRefActivity supplies the page counter,
 * refreshLayout and the status helpers, and it takes the adapter from getAdapter. loadData fetches
 * the current page, then replaces or appends rows depending on whether the page is 0. It then
 * switches the status view between empty and content. Pull-to-refresh resets the page to 0 and
 * reloads.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.RechargeRecordAdapter2
import com.data.yjh.entity.RechargeRecordEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.selnovia.mll.newbase.NewBaseRefActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout

class CashRecordActivity : NewBaseRefActivity() {
    lateinit var mOilRechargeRecordAdapter: RechargeRecordAdapter2

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CashRecordActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cashrecord
    }


    /**
     * Creates the adapter and stores it in the lateinit field that loadData relies on, so this
     * must run before any load.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        mOilRechargeRecordAdapter = RechargeRecordAdapter2(mContext, 0)
        return mOilRechargeRecordAdapter
    }

    override fun initDatas() {
        page = 0
    }

    override fun initView() {
        // Binds the status view that the loading, empty and content calls switch.
        setEasyStatus(findViewById(R.id.esv_main))
        loading()
    }


    override fun loadData() {
        RemoteRepository.getInstance().getCahsRechargeRecord(page).compose(bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<BaseListEntity<RechargeRecordEntity>>() {
                override fun _onNext(baesListEntity: BaseListEntity<RechargeRecordEntity>) {
                    // Page 0 replaces the rows and stops the refresh animation; later pages append
                    // and end the load-more spinner.
                    if (page == 0) {
                        mOilRechargeRecordAdapter.setList(baesListEntity.list)
                        refreshLayout!!.finishRefresh()
                    } else {
                        mOilRechargeRecordAdapter.addData(baesListEntity.list)
                        mOilRechargeRecordAdapter.loadMoreModule.loadMoreComplete()
                    }
                    // A short page marks the end of the data: 7 rows call loadMoreEnd, while
                    // exactly 10 keeps load-more open until a later page comes back short.
                    if (baesListEntity.list.size < 10) {
                        mOilRechargeRecordAdapter.loadMoreModule.loadMoreEnd()
                    }
                    // The check uses all adapter rows, so an empty later page still shows content.
                    if (mOilRechargeRecordAdapter.data.isEmpty()) {
                        empty()
                    } else {
                        content()
                    }

                }
            })

    }

    /**
     * Resetting to 0 makes the response replace the list instead of appending to it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 0
        loadData()
    }
}
