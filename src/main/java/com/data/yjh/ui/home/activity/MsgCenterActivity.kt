/*
 * Shows a message hub with three categories (commission, system and activity), each of which opens
 * a filtered list screen. loadData fetches a list of summary entries from RemoteRepository. Each
 * entry whose type is "commission", "oms_system" or "activity" updates that category's card: a
 * plain heading when it has no record, otherwise the heading plus the record's content, and an
 * unread dot driven by the record status. The same type strings are passed to
 * MsgDetailsActivity.start, so they must stay in step with that screen's title switch.
 */
package com.data.yjh.ui.home.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.data.yjh.R
import com.data.yjh.entity.MsgCenterEntity
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.selnovia.mll.newbase.NewBaseActivity
import kotlinx.android.synthetic.main.activity_msg_center.*

/**
 * 消息主页
 */
class MsgCenterActivity : NewBaseActivity() {
    override fun getLayoutId() = R.layout.activity_msg_center

    override fun initView() {
        // Each card opens the detail list for its own type key and hides its dot at once, without
        // waiting for loadData to run again.
        cv_yongjing.setOnClickListener {
            MsgDetailsActivity.start(mContext, "commission")
            rtv_msg_dot.visibility = View.GONE
        }

        cv_system.setOnClickListener {
            MsgDetailsActivity.start(mContext, "oms_system")
            rtv_msg_dot_system.visibility = View.GONE
        }

        cv_activity.setOnClickListener {
            MsgDetailsActivity.start(mContext, "activity")
            rtv_msg_dot_activity.visibility = View.GONE
        }
        titleBar!!.setRightText("提醒设置").setOnRightTextClickListener {
            MsgConfigActivity.start(mContext)
        }
    }

    override fun loadData() {
        // bindToLifecycle ties the request to this activity's lifecycle, so the observer is not
        // called after the matching lifecycle event ends the stream.
        RemoteRepository.getInstance().msgCenter.compose(bindToLifecycle())
                .safeSubscribe(object : ResultObserver<MutableList<MsgCenterEntity>>() {
                    override fun _onNext(entity: MutableList<MsgCenterEntity>) {
                        // Entries with any other type are skipped. If a type appears twice, the
                        // later entry overwrites the earlier one's text and dot. A category
                        // missing from the list keeps what the layout or an earlier load set.
                        entity.forEach {
                            if ("commission" == it.type) {
                                // With no record, only the plain heading is shown and the dot
                                // keeps its current visibility.
                                if (it.omsMsgRecord == null) {
                                    tv_msg_title.text = "佣金通知"
                                } else {
                                    // SpanUtils styles the most recently appended span, so the
                                    // grey colour and 14dp size apply only to the message content.
                                    // The "\n" puts that content on its own line under the
                                    // default-styled heading.
                                    tv_msg_title.text = SpanUtils()
                                        .append("佣金通知\n")
                                        .append(it.omsMsgRecord!!.msgContent)
                                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_999))
                                        .setFontSize(14,true)
                                        .create()
                                    // Any status other than exactly "READ", including null, makes
                                    // the dot visible.
                                    if ("READ" == it.omsMsgRecord!!.status) {
                                        rtv_msg_dot.visibility = View.GONE
                                    } else {
                                        rtv_msg_dot.visibility = View.VISIBLE
                                    }
                                }
                            } else if ("oms_system" == it.type) {
                                // Same handling as the commission branch, applied to the system
                                // card's title and dot.
                                if (it.omsMsgRecord == null) {
                                    tv_msg_title_system.text = "系统通知"
                                } else {
                                    tv_msg_title_system.text = SpanUtils()
                                        .append("系统通知\n")
                                        .append(it.omsMsgRecord!!.msgContent)
                                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_999))
                                        .setFontSize(14,true)
                                        .create()
                                    if ("READ" == it.omsMsgRecord!!.status) {
                                        rtv_msg_dot_system.visibility = View.GONE
                                    } else {
                                        rtv_msg_dot_system.visibility = View.VISIBLE
                                    }
                                }
                            } else if ("activity" == it.type) {
                                // Same handling as the commission branch, applied to the activity
                                // card's title and dot.
                                if (it.omsMsgRecord == null) {
                                    tv_msg_title_activity.text = "活动公告"
                                } else {
                                    tv_msg_title_activity.text = SpanUtils()
                                        .append("活动公告\n")
                                        .append(it.omsMsgRecord!!.msgContent)
                                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_999))
                                        .setFontSize(14,true)
                                        .create()
                                    if ("READ" == it.omsMsgRecord!!.status) {
                                        rtv_msg_dot_activity.visibility = View.GONE
                                    } else {
                                        rtv_msg_dot_activity.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                })
    }

    override fun initDatas() {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MsgCenterActivity::class.java)
            context.startActivity(intent)
        }
    }
}
