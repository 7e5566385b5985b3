/*
 * Shows one paged list of balance payment records in a status-view fragment. It queries the "DRIB"
 * category when parentType is 1 and "COUPON" otherwise. Both values travel in the arguments
 * bundle, but type is read in initData while parentType is read only when getAdapter builds
 * the adapter, which also stores it in mAdapter. loadData therefore needs getAdapter to have
 * run first. Each response either replaces or extends the list, depending on the base page
 * counter.
 */
package com.data.yjh.ui.mine.listing

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.BalancePaymentsAdapter
import com.data.yjh.entity.BalancePaymentsEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.selnovia.mll.newbase.BaseFragment

class CouponListFragment : BaseFragment() {

    var parentType: Int = 0
    var type: Int = 0
    /**
     * Assigned only inside getAdapter; reading it earlier throws because it is lateinit.
     */
    lateinit var mAdapter: BalancePaymentsAdapter

    companion object {
        fun newInstance(parentType: Int, type: Int): CouponListFragment {
            val fragment = CouponListFragment()
            val bundle = Bundle()
            bundle.putInt("parentType", parentType)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_coupon_list
    }

    override fun initData() {
        type = requireArguments().getInt("type")
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        setEasyStatusView(requireView().findViewById(R.id.esv_main))
        loading()
    }

    override fun loadData() {
        RemoteRepository.getInstance()
            .getBalancePayments(type, if (parentType == 1) "DRIB" else "COUPON", page)
            .compose(bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<BalancePaymentsEntity>() {
                override fun _onNext(entity: BalancePaymentsEntity) {
                    content()
                    if (page == 1) {
                        mAdapter.setList(entity.list)
                        mRefreshLayout!!.finishRefresh()
                    } else {
                        mAdapter.addData(entity.list)
                    }
                    mAdapter.loadMoreModule.loadMoreComplete()
                    // A page shorter than 10 items is taken as the last one, e.g. 7 rows arrive,
                    // so load more is ended right after being marked complete.
                    if (entity.list.size < 10) {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }
                    // Checked on the whole adapter data, not just this page, so the empty state
                    // shows only when no page has produced rows.
                    if (mAdapter.data.isEmpty()) {
                        empty()
                    }
                }
            })
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return BalancePaymentsAdapter(requireArguments().getInt("parentType").also { parentType = it }).also {
            mAdapter = it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
