/*
 * Shows a shipment's carrier, tracking number and tracking history. start packs the tracking
 * number and carrier into Intent extras, and initDatas reads them back into logisId and
 * logisCompany, fills the header labels and makes the number copy to the clipboard when tapped.
 * initView attaches a LogisticsMsgAdapter to the list. loadData asks RemoteRepository for the
 * record by logisId, parses the JSON reply with Gson, feeds the msg.context entries to the adapter
 * and maps the numeric msg.state to a status label. loadData relies on logisId being read and the
 * adapter being created before it runs.
 */
package com.data.yjh.ui.mine.activity.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import com.data.yjh.R
import com.data.yjh.adapter.LogisticsMsgAdapter
import com.data.yjh.entity.LogisticsMsgEntity
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.zaltatia.libs.common.utils.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selnovia.mll.newbase.NewBaseActivity
import kotlinx.android.synthetic.main.activity_check_logistics.*

class CheckLogisticsActivity: NewBaseActivity() {
    // Created in initView and filled in loadData's callback, which dereferences it with !!.
    var mAdapter: LogisticsMsgAdapter? = null

    // Tracking number from the launching Intent, used for the header label, for copying and as the
    // key for the remote lookup.
    var logisId = ""
    var logisCompany = ""
    companion object LogisticsStarter {
        @JvmStatic
        fun start(
            context: Context,
            logisId: String,
            logisCompany: String
        ) {
            // These extra keys must match the ones read back in initDatas.
            val intent = Intent(context, CheckLogisticsActivity::class.java)
                .putExtra("logisId", logisId)
                .putExtra("logisCompany", logisCompany)
            context.startActivity(intent)
        }
    }

    override fun initDatas() {
        // getStringExtra can return null, and toString() turns that into a String so the field
        // stays non-null.
        logisId = intent.getStringExtra("logisId").toString()
        logisCompany = intent.getStringExtra("logisCompany").toString()

        tv_logis_company.text = "承运公司：${logisCompany}"
        tv_logis_num.text = "快递单号：${logisId}"

        // Tapping copies only the bare logisId, not the label prefix shown on screen.
        tv_logis_num.setOnClickListener {
            copyText(logisId)
            ToastUtils.show("已复制到剪贴板")
        }
    }
    
    // Writes to the application-wide clipboard with the clip label "text"; only the text itself is
    // pasted elsewhere.
    fun copyText(text: CharSequence?) {
        val cmb =
            Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.setPrimaryClip(ClipData.newPlainText("text", text))
    }

    // Reads the first clip item as text, or returns null when the clipboard holds no clip or the
    // clip has no items.
    fun getText(): CharSequence? {
        val cmb =
            Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData: ClipData? = cmb.primaryClip
        return if (clipData != null && clipData.itemCount > 0) {
            clipData.getItemAt(0).coerceToText(Utils.getApp())
        } else null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_check_logistics
    }

    override fun initView() {
        rv_logis_msg.layoutManager = LinearLayoutManager(mContext)
        mAdapter = LogisticsMsgAdapter()
        rv_logis_msg.adapter = mAdapter
    }

    override fun loadData() {
        RemoteRepository
            .getInstance()
            .getLogistics(logisId)
            .compose(bindToLifecycle())
            .safeSubscribe(object :
                ResultObserver<String>() {
                // The reply arrives as a raw string and is parsed here with Gson rather than by
                // the observer.
                override fun _onNext(result: String) {
                    LogUtils.e(">>>$result ")
                    val itemType = object : TypeToken<LogisticsMsgEntity>() {}.type
                    val logisticsMsgEntity: LogisticsMsgEntity = Gson().fromJson(result, itemType)
                    LogUtils.e(">>> $logisticsMsgEntity")
                    // The history list is set before the state is checked, so it still appears
                    // when the state code has no label.
                    mAdapter!!.setList(logisticsMsgEntity.msg!!.context)
                    val state = logisticsMsgEntity.msg!!.state
                    val statusStr: String

                    // Unknown state codes leave the status text unchanged
                    when (state) {
                        // For example, state 3 gives "签收"; codes 8 and 9 have no branch and fall
                        // to else.
                        0 -> {
                            statusStr = "运输中"
                        }
                        1 -> {
                            statusStr = "揽件"
                        }
                        2 -> {
                            statusStr = "疑难"
                        }
                        3 -> {
                            statusStr = "签收"
                        }
                        4 -> {
                            statusStr = "退签或异常签收"
                        }
                        5 -> {
                            statusStr = "派件"
                        }
                        6 -> {
                            statusStr = "退回"
                        }
                        7 -> {
                            statusStr = "转单"
                        }
                        10 -> {
                            statusStr = "待清关"
                        }
                        11 -> {
                            statusStr = "清关中"
                        }
                        12 -> {
                            statusStr = "已清关"
                        }
                        13 -> {
                            statusStr = "清关异常"
                        }
                        14 -> {
                            statusStr = "收件人拒签"
                        }
                        else -> {
                            return
                        }
                    }

                    // Only the status value is colored black_333, because setForegroundColor
                    // applies to the most recently appended span.
                    tv_logis_status.text = SpanUtils()
                        .append("物流状态  ")
                        .append(statusStr)
                        .setForegroundColor(resources.getColor(R.color.black_333)).create()
                }
            })
    }

}
