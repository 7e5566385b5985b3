/*
 * Shows a paged list of messages for one category, chosen by the "type" extra that start puts in
 * the intent. initDatas reads that extra into type and sets the title. loadData uses type and the
 * base class's page to fetch records into MsgDetailsListAdapter. Each load also sends
 * refreshMsgStatus for the same type and ignores its response.
 */
package com.data.yjh.ui.home.activity

import android.content.Context
import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.MsgDetailsListAdapter
import com.data.yjh.entity.MsgCenterEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.selnovia.mll.newbase.NewBaseRefActivity
import kotlinx.android.synthetic.main.activity_esv_layout.*

/**
 * 消息列表
 */
class MsgDetailsActivity : NewBaseRefActivity() {
    // Created in getAdapter. loadData's callback uses it, so getAdapter must have run before any
    // results arrive.
    lateinit var mAdapter: MsgDetailsListAdapter
    var type = ""

    override fun getLayoutId() = R.layout.fragment_shop_car

    override fun initDatas() {
        // Without the extra, getStringExtra returns null and toString() gives the string "null".
        // That matches no branch, so the title stays unchanged, and that string is sent as the
        // type.
        type = intent.getStringExtra("type").toString()
        when (type) {
            "commission" -> titleBar!!.setTitleMainText("佣金通知")
            "oms_system" -> titleBar!!.setTitleMainText("系统通知")
            "activity" -> titleBar!!.setTitleMainText("活动公告")
        }
    }

    override fun initView() {
        setEasyStatus(esv_main)
        loading()
        titleBar!!.setRightText("提醒设置").setOnRightTextClickListener {
            MsgConfigActivity.start(mContext)
        }
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        mAdapter = MsgDetailsListAdapter(mContext)
        return mAdapter
    }

    override fun loadData() {
        // page is inherited from NewBaseRefActivity. The fetched records are of the same record
        // type that MsgCenterActivity shows per category.
        RemoteRepository.getInstance().getMsgList(page, type).compose(bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<BaseListEntity<MsgCenterEntity.OmsMsgRecordBean>>() {
                override fun _onNext(entity: BaseListEntity<MsgCenterEntity.OmsMsgRecordBean>) {
                    setListToAdapter(mAdapter, entity.list)
                }
            })
        // Sent on every load, including loads for later pages. It runs independently of the list
        // request, so the two responses may arrive in either order.
        RemoteRepository.getInstance().refreshMsgStatus(type).compose(bindToLifecycle())
            .safeSubscribe(RefreshStatusSubscriber())
    }

    // Declared without inner, so it holds no reference to the activity.
    internal class RefreshStatusSubscriber : BaseSubscriber<Any>() {

        // The response of the status refresh is ignored
        override fun _onNext(entity: Any) {}
    }

    companion object {
        @JvmStatic
        fun start(context: Context, type: String) {
            val intent = Intent(context, MsgDetailsActivity::class.java)
                .putExtra("type", type)
            context.startActivity(intent)
        }
    }


}
