/*
 * Fetches the current user's info and turns it into a one-row task list for the "complete personal
 * info" task, which it hands to the adapter. The row's subtitle, type and advert code all come
 * from umsMember. mAdapter is lateinit and is assigned only in getAdapter, so that call must
 * happen before the response arrives in _onNext. Once the list is set, load-more is closed and the
 * pull-to-refresh indicator is stopped.
 */
package com.data.yjh.ui.home.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.RechargeRecordActionAdapter
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.entity.RechargeRecordEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.selnovia.mll.newbase.NewBaseRefActivity

class OilTaskActivity : NewBaseRefActivity() {

    lateinit var mAdapter: RechargeRecordActionAdapter

    override fun getLayoutId(): Int = R.layout.activity_oil_task

    override fun initView() {}
    override fun initDatas() {}

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        mAdapter = RechargeRecordActionAdapter(mContext, 1)
        return mAdapter
    }

    override fun loadData() {
        RemoteRepository.getInstance().userInfo
            .compose(bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<LoginInfoEntity.UserInfoBean>() {
                override fun _onNext(t: LoginInfoEntity.UserInfoBean?) {
                    val entity = RechargeRecordEntity()
                    entity.name = "完善个人信息"
                    // t and umsMember are force-unwrapped, so a null body or member throws here.
                    // TextUtils.isEmpty treats null and "" alike, so either gives the shorter
                    // subtitle, while any non-empty advert code also mentions the reward.
                    entity.subname = if (TextUtils.isEmpty(t!!.umsMember!!.umsAdvertCode)) "免费获得MINI油友身份" else "免费获得MINI油友身份和油滴奖励"
                    entity.type = t.umsMember!!.perfect
                    entity.umsAdvertCode = t.umsMember!!.umsAdvertCode
                    val mList = ArrayList<RechargeRecordEntity>()
                    mList.add(entity)
                    mAdapter.setList(mList)

                    // The list always holds this one task, so load-more is completed and then
                    // ended straight away, with the end view hidden, and no further page is
                    // requested.
                    mAdapter.loadMoreModule.loadMoreComplete()
                    mAdapter.loadMoreModule.loadMoreEnd(true)
                    // refreshLayout is force-unwrapped and comes from the base class.
                    refreshLayout!!.finishRefresh()
                }

            })
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, OilTaskActivity::class.java)

            context.startActivity(starter)
        }
    }
}
