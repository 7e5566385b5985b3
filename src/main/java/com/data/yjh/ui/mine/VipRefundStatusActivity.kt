/*
 * Shows the refund status of a membership order. It reads the order number from the launch intent,
 * fetches the order detail, and writes the refund time and the returned amount into the layout,
 * with a row that opens customer service.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.data.yjh.R
import com.data.yjh.entity.OilOrderEntity
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.ui.mine.activity.ContractServiceActivity
import com.zaltatia.libs.common.utils.DateUtil
import com.selnovia.mll.newbase.NewBaseActivity

class VipRefundStatusActivity : NewBaseActivity() {
    var orderNo = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_vip_refund
    }

    override fun initDatas() {
        // A missing extra gives null, and toString turns it into the text "null", which is then
        // sent as the order number.
        orderNo = intent.getStringExtra("orderNo").toString()
    }

    override fun initView() {
        findViewById<View>(R.id.llayout_service).setOnClickListener {
            ContractServiceActivity.start(mContext)
        }
    }

    override fun loadData() {
        // Relies on initDatas having already set orderNo; bindToLifecycle ties the request to this
        // activity's lifecycle so results stop arriving once it ends.
        RemoteRepository.getInstance().getMemOrderDetail(orderNo).compose(this.bindToLifecycle<OilOrderEntity>())
            .safeSubscribe(object : ResultObserver<OilOrderEntity>() {
                override fun _onNext(entity: OilOrderEntity) {
                    val time = DateUtil.getTimeMins(entity.returnSuccessTime)
                    // The same formatted returnSuccessTime fills all three step labels, while
                    // tv_time gets the second, different format.
                    val datetime = DateUtil.timeStampYMDHM(time)
                    findViewById<TextView>(R.id.tv_time_one).text = datetime
                    findViewById<TextView>(R.id.tv_time_two).text = datetime
                    findViewById<TextView>(R.id.tv_time_three).text = datetime
                    findViewById<TextView>(R.id.tv_time).text =
                        DateUtil.timeStampYyMmDdHhMm(time)
                    // The amount is shown with a leading plus sign, for example giveDrib 20
                    // displays as +20.
                    findViewById<TextView>(R.id.tv_oil).text = "+" + entity.giveDrib

                }

            })
    }

    companion object {
        @JvmStatic
        fun start(context: Context, orderNo: String) {
            val intent = Intent(context, VipRefundStatusActivity::class.java)
                .putExtra("orderNo", orderNo)
            context.startActivity(intent)
        }
    }
}
