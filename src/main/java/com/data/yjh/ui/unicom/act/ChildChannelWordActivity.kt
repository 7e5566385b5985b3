/*
 * Shows sub-channel performance figures for a date range. initDatas sets a default range from
 * yesterday to today and creates a date popup that rewrites the range and reloads. loadData sends
 * the current startTime and endTime to getUnicomChildResults and fills four text views with the
 * result.
 */
package com.data.yjh.ui.unicom.act

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.data.yjh.R
import com.data.yjh.entity.UnicomChildChannelEntity
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.pop.UnicomChooseDatePop
import com.zaltatia.libs.common.utils.DateUtil
import com.zaltatia.libs.common.utils.MoneyUtils
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.selnovia.mll.newbase.NewBaseActivity
import com.lxj.xpopup.XPopup

/**
 * 联通 子渠道业绩
 */
class ChildChannelWordActivity : NewBaseActivity() {
     override fun getLayoutId(): Int {
         return R.layout.act_unicom_child_word
     }

     override fun initView() {
     }
     /**
      * Each bound is a date string followed by a time. The start uses 00:00:00 and the end uses
      * 24:00:00, so the end day is included.
      */
     var startTime = ""
     var endTime = ""
     override fun initDatas() {
        // 86400000 ms is 24 × 60 × 60 × 1000, one day. So by default the start is yesterday at
        // 00:00:00, the end is today at 24:00:00, and the label shows both dates joined by a dash.
        endTime = "${DateUtil.timeStampYMD(System.currentTimeMillis())} 24:00:00"
        startTime = "${DateUtil.timeStampYMD(System.currentTimeMillis() - 86400000L)} 00:00:00"
        findViewById<TextView>(R.id.rtv_time).text = "${DateUtil.timeStampYMD(System.currentTimeMillis() - 86400000L)}-${DateUtil.timeStampYMD(System.currentTimeMillis())}"
         // The popup is created once and shown again on each tap, and its callback updates the
         // label and both bounds before reloading.
         unicomChooseDatePop = UnicomChooseDatePop(mContext, object : UnicomChooseDatePop.EditCallback {
             override fun onEdit(startDate: String, endDate: String) {
                 findViewById<TextView>(R.id.rtv_time).text = "$startDate-$endDate"
                 startTime = "$startDate 00:00:00"
                 endTime = "$endDate 24:00:00"
                 loadData()
             }
         })
         findViewById<RadiusTextView>(R.id.rtv_time).setOnClickListener(View.OnClickListener {
             XPopup.Builder(mContext)
                     .asCustom(this@ChildChannelWordActivity.unicomChooseDatePop)
                     .show()
         })

     }
    lateinit var unicomChooseDatePop: UnicomChooseDatePop
    override fun loadData() {
        // Sends whatever startTime and endTime hold when it is called.
        RemoteRepository.getInstance().getUnicomChildResults(startTime, endTime).compose(bindToLifecycle()).safeSubscribe(object : ResultObserver<UnicomChildChannelEntity>(){
            override fun _onNext(entity: UnicomChildChannelEntity) {
                // tv_one and tv_three show the totalResults and results amounts formatted by
                // MoneyUtils.killling, while tv_two and tv_four show totalNum and num as plain
                // text.
                findViewById<TextView>(R.id.tv_one).text = MoneyUtils.killling(entity.totalResults)
                findViewById<TextView>(R.id.tv_two).text = "${entity.totalNum}"
                findViewById<TextView>(R.id.tv_three).text = MoneyUtils.killling(entity.results)
                findViewById<TextView>(R.id.tv_four).text = "${entity.num}"
            }
        })
    }
    companion object {
        @JvmStatic
        fun start(context: Context){
            context.startActivity(Intent(context, ChildChannelWordActivity::class.java))
        }
    }
}
