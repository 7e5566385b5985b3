/*
 * Shows a paged, refreshable list of oil recharge records fetched from the remote repository. The
 * base activity gets the list adapter from getAdapter, which also stores it in
 * mOilRechargeRecoldAdapter. It then calls loadData with its current page, and each response list
 * goes back to handleListData together with that same adapter.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.RechargeRecordAdapter
import com.data.yjh.entity.RechargeRecordEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.selnovia.mll.newbase.NewBaseRefActivity

class OilRecordActivity : NewBaseRefActivity() {
    /**
     * Assigned only inside getAdapter. loadData reads it, so getAdapter must run first or the
     * lateinit read throws.
     */
    lateinit var mOilRechargeRecoldAdapter: RechargeRecordAdapter

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        mOilRechargeRecoldAdapter = RechargeRecordAdapter(mContext, 1)
        return mOilRechargeRecoldAdapter
    }

    override fun getLayoutId() = R.layout.layout_ref_content

    override fun initView() {
        setEasyStatus(findViewById<View>(R.id.esv_main))
        loading()
    }

    override fun initDatas() {
    }

    override fun loadData() {
        // bindToLifecycle ties the request to this activity's lifecycle, so the result is not
        // delivered after the screen is torn down.
        RemoteRepository.getInstance().getOilRechargeRecord(page)
                .compose(bindToLifecycle())
                .safeSubscribe(object : BaseSubscriber<BaseListEntity<RechargeRecordEntity>>() {
                    override fun _onNext(result: BaseListEntity<RechargeRecordEntity>) {
                        setListToAdapter(mOilRechargeRecoldAdapter, result.list)
                    }
                })
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            Intent(context, OilRecordActivity::class.java).run {
                context.startActivity(this)
            }
        }
    }
}
