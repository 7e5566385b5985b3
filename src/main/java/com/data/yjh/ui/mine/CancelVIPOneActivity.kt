/*
 * Lets a user cancel a VIP membership, with a different path depending on how it was paid for.
 * start passes the pay type, order number and a drop amount as extras, and initDatas reads them
 * back before setting the hint text and the cancel handler. For pay type "DRIB" the user confirms
 * in a dialog and a return request is created on the server, followed by a move to the
 * refund-status screen. Any other pay type hands all three values to CancelVIPTwoActivity.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.core.content.ContextCompat
import com.data.yjh.R
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.zaltatia.libs.common.utils.ToastUtils
import com.zaltatia.libs.baselib.widget.alert.AlertViewHelper
import com.jakewharton.rxbinding3.view.clicks
import com.selnovia.mll.newbase.NewBaseActivity
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_cancel_vip_one.*
import java.util.concurrent.TimeUnit

class CancelVIPOneActivity : NewBaseActivity() {
    var payType = ""
    var orderNo = ""
    var giveDrib = 0
    companion object{
        @JvmStatic
        fun start(context: Context, payType:String,orderNo:String,giveDrib:Int){
            val intent = Intent(context, CancelVIPOneActivity::class.java)
                .putExtra("payType",payType)
                .putExtra("orderNo",orderNo)
                .putExtra("giveDrib",giveDrib)
            context.startActivity(intent)
        }
    }
    override fun getLayoutId() = R.layout.activity_cancel_vip_one

    override fun initView() {

    }

    override fun loadData() {

    }

    override fun initDatas() {
        // A missing extra becomes the text "null" through toString, so it never matches "DRIB" and
        // goes down the second path.
        payType = (intent.getStringExtra("payType")).toString()
        orderNo = (intent.getStringExtra("orderNo")).toString()
        // Defaults to 0 when the extra is absent; it is only passed on to CancelVIPTwoActivity.
        giveDrib = intent.getIntExtra("giveDrib",0)
        tv_hint.text = if ("DRIB" == payType) "您是用油滴兑换的油友资格\n取消油友资格将返还您对应油滴" else "若要取消油友资格\n您将退还油友赠送油滴"
        // throttleFirst ignores further taps for one second after a tap is handled, so a quick
        // double tap cannot open two dialogs or start two screens.
        rtv_cancel.clicks()
            .throttleFirst(1,TimeUnit.SECONDS)
            .subscribe(object : Consumer<Unit>{
                override fun accept(t: Unit) {
                        if ("DRIB" == payType){
                            AlertViewHelper.show(mContext,"提示","确认取消，我们将把对应油滴退还至您的油滴账户",
                                "确定",
                                "取消",
                                DialogInterface.OnClickListener { dialog, which ->
                                    if(which == DialogInterface.BUTTON_NEGATIVE) {
                                        //创建申请
                                        RemoteRepository.getInstance()
                                                .createVipReturnApply(orderNo)
                                                .compose(bindToLifecycle())
                                                .safeSubscribe(object : ResultObserver<String>(){
                                                    // On success the user is moved to the refund-status
                                                    // screen for the same order, and this screen
                                                    // finishes so that back does not return to it.
                                                    override fun _onNext(entity: String) {
                                                        ToastUtils.show("提交成功")
                                                        VipRefundStatusActivity.start(mContext,orderNo)
                                                        finish()
                                                    }
                                                })

                                    }
                                }
                            ).setNeutralButtonTextColor(ContextCompat.getColor(mContext,R.color.blue_3e_a6))
                                    .setNegativeButtonTextColor(ContextCompat.getColor(mContext,R.color.blue_57_a5))
                                    .setPositiveButtonTextColor(ContextCompat.getColor(mContext,R.color.blue_2b_60))
                        }else{
                            CancelVIPTwoActivity.start(mContext, payType, orderNo, giveDrib)
                        }
                    }
            })
    }
}
