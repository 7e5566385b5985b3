/*
 * Lists the accounts invited by one member, one page at a time, in a refreshable list. start
 * passes the member id as the "memberId" extra, and initDatas reads it back into memberId.
 * loadData sends that id with the base page to inviteList, then passes the returned list to
 * handleListData with the adapter built in getAdapter.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.InviteListAdapter
import com.data.yjh.entity.AccountListEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.selnovia.mll.newbase.NewBaseRefActivity

class OtherUserInviteActivity : NewBaseRefActivity() {
    /**
     * Stays 0 when the activity is launched without the "memberId" extra, and that 0 is then sent
     * in the request.
     */
    var memberId: Int = 0

    lateinit var mAdapter: InviteListAdapter

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        mAdapter = InviteListAdapter(1)
        return mAdapter
    }

    override fun getLayoutId() = R.layout.layout_ref_content

    override fun initView() {
        setEasyStatus(findViewById<View>(R.id.esv_main))
        showEmptyStatus("暂无油友开通油友", 0)
        loading()
    }

    override fun initDatas() {
        memberId = intent.getIntExtra("memberId", 0)
    }

    override fun loadData() {
        RemoteRepository.getInstance().inviteList(memberId, page)
                .compose(bindToLifecycle())
                .safeSubscribe(object : BaseSubscriber<BaseListEntity<AccountListEntity>>() {
                    override fun _onNext(result: BaseListEntity<AccountListEntity>?) {
                        // result is forced non-null, so a null response throws here instead of
                        // updating the list.
                        setListToAdapter(mAdapter, result!!.list)
                    }
                })
    }

    companion object {
        @JvmStatic
        fun start(context: Context, memberId: Int) {
            Intent(context, OtherUserInviteActivity::class.java)
                    .putExtra("memberId", memberId)
                    .run {
                        context.startActivity(this)
                    }
        }
    }
}
