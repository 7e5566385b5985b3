/*
 * Lists invite records page by page for one tab, chosen by the type argument that newInstance puts
 * in the fragment arguments. getAdapter reads that argument and builds the adapter, so it has to
 * run before initView attaches the click handler to the lateinit mAdapter. loadData asks
 * RemoteRepository for the current page and passes the non-null rows to the base class. Only type
 * 2 rows react to a tap, by opening the tapped member's invite screen.
 */
package com.data.yjh.ui.mine.listing

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.InviteListAdapter
import com.data.yjh.entity.AccountListEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.ui.mine.OtherUserInviteActivity
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.selnovia.mll.newbase.BaseFragment
import kotlinx.android.synthetic.main.fragment_list_layout.*

class InviteListFragment : BaseFragment() {
    var type = -1
    lateinit var mAdapter: InviteListAdapter
    override fun loadData() {
        // Type 1 requests with -1 and every other type with 1. The page number is the one kept by
        // the base class.
        RemoteRepository.getInstance().inviteList(if (type == 1) -1 else 1, page)
            .compose(bindToLifecycle()).safeSubscribe(object : BaseSubscriber<BaseListEntity<AccountListEntity?>?>() {
                override fun _onNext(bean: BaseListEntity<AccountListEntity?>?) {
                    // Null entries are dropped before the base class appends the page or replaces
                    // the list.
                    loadModeAndRefresh(mAdapter, bean!!.list.filterNotNull())
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_layout
    }

    override fun initData() {}
    override fun initView(view: View, savedInstanceState: Bundle?) {
        setEasyStatusView(esv_main)
        loading()
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (type == 2) {
                OtherUserInviteActivity.start(
                    mContext!!,
                    mAdapter.data[position].memberId
                )
            }
        }
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        // type is read here rather than in initData because the adapter is built from it.
        type = requireArguments().getInt("type")
        mAdapter = InviteListAdapter(type)
        return mAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(type: Int): InviteListFragment {
            val bundle = Bundle()
            val fragment = InviteListFragment()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
