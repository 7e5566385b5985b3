/*
 * Lists team members page by page and lets the user agree to or refuse each one. loadData sends
 * the inherited page and passes the list to loadModeAndRefresh. A tap on a row's agree or refuse
 * button calls check with the row's id and a status string. check posts parentAudit and, on
 * success, writes the status into that row and redraws only it.
 */
package com.data.yjh.unicom.fragment

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.adapter.UnicomTeamManageAdapter
import com.data.yjh.entity.UnicomTeamManageEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.selnovia.mll.newbase.BaseFragment

/**
 * 联通渠道-团队管理
 */
class UnicomTeamManageFragment : BaseFragment() {

    /**
     * The adapter is assigned in getAdapter, and both initData and check read it, so getAdapter
     * must run before either of them.
     */
    lateinit var mAdapter: UnicomTeamManageAdapter

    override fun getLayoutId() = R.layout.fragment_unicom_team_manage

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        mAdapter = UnicomTeamManageAdapter(mContext!!)
        return mAdapter
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        setEasyStatusView(view.findViewById(R.id.esv_main))
        loading()
    }

    override fun loadData() {
        RemoteRepository.getInstance().unicomTeamManage(page).compose(bindToLifecycle()).safeSubscribe(object : BaseSubscriber<UnicomTeamManageEntity>() {
            override fun _onNext(entity: UnicomTeamManageEntity?) {
                // Both entity and its list must be non-null, or the !! throws.
                loadModeAndRefresh(mAdapter, entity!!.list!!)
            }
        })
    }

    /**
     * Sends the audit decision for the row's id. On success only that row is updated in place and
     * redrawn, without reloading the list. position is the adapter index at click time; the row
     * found there is redrawn wherever it stands when the answer comes.
     */
    fun check(id: Int, status: String, position: Int) {
        // The row is captured before the request, because reading data[position] in the callback
        // could hit a different row if the list changed meanwhile.
        val row = mAdapter.data[position]
        RemoteRepository.getInstance().parentAudit(id, status).compose(bindToLifecycle()).safeSubscribe(object : ResultObserver<Any?>() {
            override fun _onNext(t: Any?) {
                row.status = status
                // indexOf returns -1 when the row is no longer in the list, for example after a
                // refresh replaced the data. Then nothing is redrawn, although the status is still
                // set on the detached object.
                mAdapter.data.indexOf(row).let { if (it >= 0) mAdapter.notifyItemChanged(it) }
            }
        })
    }

    override fun initData() {
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Only the two button ids are handled; clicks on other child views do nothing.
                when (view.id) {
                    R.id.rtv_agree -> {
                        // The status string is sent to the server and, after success, is also
                        // stored on the row.
                        check(mAdapter.data[position].id, "SUP_AGREE",position)
                    }
                    R.id.rtv_refuse -> {
                        check(mAdapter.data[position].id, "SUP_REFUSE",position)
                    }
                }
            }
        })
    }

    companion object Factory {
        fun newInstance(): UnicomTeamManageFragment {
            // No arguments are set; the bundle stays empty.
            val bundle = Bundle()
            val fragment = UnicomTeamManageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
