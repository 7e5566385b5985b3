/*
 * Shows the user's game accounts in a list screen that reuses the fragment_shop_car layout.
 * initView sets up the status view and enters the loading state, and getAdapter creates the
 * adapter. loadData fetches all accounts in one request and puts them into that adapter.
 */
package com.data.yjh.ui.game

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.GameAccountListAdapter
import com.data.yjh.entity.GameAccountEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.selnovia.mll.newbase.NewBaseRefActivity

class GameAccountActivity : NewBaseRefActivity() {

    /**
     * Set only in getAdapter; loadData's callback reads it, so getAdapter must run before a
     * response arrives or the lateinit access throws.
     */
    lateinit var mAdapter: GameAccountListAdapter
    override fun getLayoutId(): Int {
        return R.layout.fragment_shop_car
    }

    override fun initView() {
        val esv_main = findViewById<View>(R.id.esv_main)
        setEasyStatus(esv_main)

        loading()

        val rv_content = findViewById<RecyclerView>(R.id.rv_content)
        rv_content.setBackgroundColor(Color.WHITE)
    }

    override fun initDatas() {

    }

    override fun loadData() {
        RemoteRepository
            .getInstance()
            .gameAccountList
            .compose(bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<List<GameAccountEntity>>() {

                override fun _onNext(entity: List<GameAccountEntity>) {
                    setListToAdapter(mAdapter, entity)
                    // The whole list comes in one response, so load-more is completed and then
                    // ended at once, leaving no further page to request.
                    mAdapter.loadMoreModule.loadMoreComplete()
                    mAdapter.loadMoreModule.loadMoreEnd()
                }
            })
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        mAdapter = GameAccountListAdapter(mContext)
        return mAdapter
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, GameAccountActivity::class.java))
        }
    }
}
