/*
 * Shows the paged invite list in an InviteListAdapter and works as a picker: tapping a row posts
 * that row's AccountListEntity on the CHOOSE_OIL_FRIEND event tag and closes the screen, so
 * whatever subscribes to that tag receives the choice.
 */
package com.data.yjh.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.data.yjh.R
import com.data.yjh.adapter.InviteListAdapter
import com.data.yjh.entity.AccountListEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.selnovia.mll.newbase.NewBaseRefActivity
import kotlinx.android.synthetic.main.activity_invite_list.*
import org.simple.eventbus.EventBus

class OilFriendListActivity : NewBaseRefActivity() {

    override fun getLayoutId(): Int = R.layout.activity_invite_list

    /**
     * The adapter is built here and also kept in mAdapter, which initDatas and loadData use;
     * mAdapter is lateinit, so they throw if they run before this.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> = InviteListAdapter(1).apply {
        mAdapter=this
    }

    lateinit var mAdapter: InviteListAdapter

    override fun initView() {
        setEasyStatus(esv_main)
        loading()

    }

    override fun initDatas() {
        mAdapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // hand the chosen friend back to the caller
                EventBus.getDefault().post(mAdapter.data[position],"CHOOSE_OIL_FRIEND")
                finish()
            }

        })
    }

    override fun loadData() {
        // Requests the page number held in page; bindToLifecycle ties the request to this screen's
        // lifecycle.
        RemoteRepository.getInstance().inviteList(1, page)
            .compose(bindToLifecycle())
            .safeSubscribe(object :BaseSubscriber<BaseListEntity<AccountListEntity>>(){
                override fun _onNext(entity:BaseListEntity<AccountListEntity>?) {
                    setListToAdapter(mAdapter,entity!!.list)
                }
            })
    }

    companion object {
        @JvmStatic fun start(context: Context){
            context.startActivity(Intent(context,OilFriendListActivity::class.java))
        }
    }
}
