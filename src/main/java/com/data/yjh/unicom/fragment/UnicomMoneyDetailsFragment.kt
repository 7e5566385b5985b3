/*
 * Shows a paged list of balance entries for the "WING" channel, with the direction chosen by the
 * type argument that newInstance stores. initData must read type from the arguments before
 * loadData runs, or the request goes out with 0. Each response's list goes to the adapter through
 * loadModeAndRefresh, and the inherited page selects which page is requested.
 */
package com.data.yjh.unicom.fragment

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.UnicomMoneyDetailsAdapter
import com.data.yjh.entity.BalancePaymentsEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.selnovia.mll.newbase.BaseFragment

/**
 * 联通渠道-明细
 */
class UnicomMoneyDetailsFragment : BaseFragment() {
    /**
     * 0 selects expense entries and any other value selects income, as the empty-view text shows.
     * It is also sent as the first argument of getBalancePayments.
     */
    var type=0
    lateinit var mAdapter: UnicomMoneyDetailsAdapter

    override fun getLayoutId() = R.layout.fragment_unicom_team_manage

    override fun getAdapter(): BaseQuickAdapter<*, *> {

        mAdapter = UnicomMoneyDetailsAdapter( mContext!!)
        return mAdapter
    }

    override fun initData() {
        type=requireArguments().getInt("type")
        // With type 0 the empty text reads 暂无支出明细, and with any other value it reads 暂无收入明细.
        setEasyStatusNullViewText("暂无"+ (if (type == 0) "支出" else "收入")   + "明细")
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        setEasyStatusView(view.findViewById(R.id.esv_main))
        setEasyStatusNullViewImg(R.mipmap.pic_nodata)
        loading()
    }

    override fun loadData() {
        // bindToLifecycle ties the request to the fragment's lifecycle, so a reply that arrives
        // after the fragment is gone is not delivered to the adapter.
        RemoteRepository.getInstance().getBalancePayments(type,"WING",page).compose(bindToLifecycle()).safeSubscribe(object : BaseSubscriber<BalancePaymentsEntity>() {
            override fun _onNext(entity: BalancePaymentsEntity) {
                loadModeAndRefresh(mAdapter, entity.list)
            }
        })
    }

    companion object Factory {
        fun newInstance(type: Int): UnicomMoneyDetailsFragment {
            val bundle = Bundle()
            val fragment = UnicomMoneyDetailsFragment()
            // The key "type" must match the one initData reads back.
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
