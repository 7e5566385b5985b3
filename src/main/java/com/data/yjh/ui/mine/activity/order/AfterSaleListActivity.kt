/*
 * Lists after-sale records page by page and routes taps on a row's child views: the status text
 * opens AfterSaleDetailsActivity, while stvNotReceive opens AfterSaleLogisticsActivity for status
 * 1 and the details screen for any other status. After the logistics screen submits, it posts on
 * REFRESH_AFTER_SALE_LIST_DETAILS, and refresh reloads the list from page 0.
 */
package com.data.yjh.ui.mine.activity.order

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.adapter.ApplySaleStatusAdapter
import com.data.yjh.entity.OrderAfterSaleEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.selnovia.mll.newbase.NewBaseRefActivity
import kotlinx.android.synthetic.main.activity_apply_sale_status.*
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class AfterSaleListActivity : NewBaseRefActivity() {

    lateinit var mAdapter: ApplySaleStatusAdapter

    override fun getLayoutId(): Int = R.layout.activity_apply_sale_status

    /**
     * Also stores the adapter in mAdapter; initView registers the child click listener on it, and
     * mAdapter is lateinit, so initView throws unless this has already run.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> = ApplySaleStatusAdapter().apply {
        mAdapter=this
    }

    override fun initView() {
        setEasyStatus(esv_main)
        loading()

        // Each branch passes the record's id from the row, not the list position, to the next
        // screen.
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when(view.id){
                    R.id.tv_status->{
                        AfterSaleDetailsActivity.start(mContext,mAdapter.getItem(position).id)
                    }
                    R.id.stvNotReceive->{
                        // status 1 still needs the return shipment filled in
                        if (mAdapter.getItem(position).status==1){
                            AfterSaleLogisticsActivity.start(mContext,mAdapter.getItem(position).id)
                            // Returns from onItemChildClick so the details screen below is not
                            // opened as well.
                            return
                        }
                        AfterSaleDetailsActivity.start(mContext,mAdapter.getItem(position).id)
                    }
                }
            }
        })

    }

    override fun initDatas() {
    }

    override fun loadData() {
        // page is shared with the refresh base class; refresh sets it to 0 before calling this so
        // the list starts over.
        RemoteRepository.getInstance().getAfterSaleList(page)
            .compose(bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<OrderAfterSaleEntity>() {
                override fun _onNext(entity: OrderAfterSaleEntity) {
                    setListToAdapter(mAdapter, entity.list)
                }
            })
    }

    /**
     * AfterSaleLogisticsActivity posts 1 on this tag after a successful submit. The value is
     * ignored; page is reset to 0 and the list is reloaded so the changed status shows.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_AFTER_SALE_LIST_DETAILS")
    fun refresh(any: Int) {
        page = 0
        loadData()
    }

    companion object {
        @JvmStatic fun start(context: Context){
            context.startActivity(Intent(context,AfterSaleListActivity::class.java))
        }
    }
}
