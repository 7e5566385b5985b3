/*
 * The member's VIP (oil card) orders, ten a page, with pull-to-refresh and load-more. The rows
 * (OilOrderAdapter) offer cancelling a recent membership and the refund details.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.OilOrderAdapter
import com.data.yjh.entity.OilOrderEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.selnovia.mll.newbase.NewBaseRefActivity
import kotlinx.android.synthetic.main.esv_recyclerview.*

class OilOrderActivity : NewBaseRefActivity() {

    // Set in getAdapter and read in loadData; as a lateinit, reading it before getAdapter runs
    // would throw.
    lateinit var mAdapter: OilOrderAdapter

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, OilOrderActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.esv_recyclerview

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        // A new adapter is built on each call and stored, so the field always holds the adapter
        // last returned to the base class.
        mAdapter = OilOrderAdapter(mContext)
        return mAdapter
    }

    override fun initView() {
        titleBar!!.setTitleMainText("油卡订单")
        // Hands the status view to the base class, which loading() and error() then switch between
        // states.
        setEasyStatus(esv_main)
        loading()
    }

    override fun initDatas() {
    }

    override fun loadData() {
        // page is the base class's current page, and every refresh or load-more runs this same
        // request with it.
        RemoteRepository.getInstance().getOilOrderList(page)
            .compose(bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<BaseListEntity<OilOrderEntity>>() {
                override fun _onNext(result: BaseListEntity<OilOrderEntity>) {
                    // Only the page's list goes to setListToAdapter; the paging fields stay in the
                    // entity.
                    setListToAdapter(mAdapter, result.list)
                }

                override fun _onError(msg: String) {
                    // A failure is shown through the status view's error state with the message,
                    // not as a toast.
                    error(msg)
                }
            })
    }
}
