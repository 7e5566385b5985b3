/*
 * Recharges 油滴 (1 元 = 100 油滴): the amount in whole yuan goes to rechargeDrib, whose answer is
 * the recharge's business number; it is paid at the outside oil-payment service. A paid recharge
 * (OIL_PAY_SUCCESS) closes the screen.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.text.TextUtils
import com.data.yjh.R
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.tools.AmountInputFilter
import com.zaltatia.libs.common.utils.ToastUtils
import com.selnovia.mll.newbase.NewBaseActivity
import kotlinx.android.synthetic.main.activity_drop_recharge.*
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class DropRechargeActivity : NewBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DropRechargeActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_drop_recharge

    override fun initView() {
        titleBar!!.setTitleMainText("油滴充值")
        // AmountInputFilter shapes what may be typed, and LengthFilter(5) caps the field at five
        // characters.
        et_amount.filters = arrayOf(AmountInputFilter(), InputFilter.LengthFilter(5))
        rtv_recharge.setOnClickListener {
            val amount = et_amount.text.toString()
            if (TextUtils.isEmpty(amount)) {
                ToastUtils.show("请输入充值金额")
                return@setOnClickListener
            }
            // The amount goes to rechargeDrib as typed, in whole yuan. The answer's toString()
            // becomes the business number paid below.
            RemoteRepository.getInstance().rechargeDrib(amount)
                .compose(bindToLifecycle())
                .safeSubscribe(object : ResultObserver<Any>() {
                    override fun _onNext(t: Any) {
                        // Yuan are turned into 油滴 at 100 each, so 50 becomes 5000. RECHARGE is
                        // passed as the order's ext tag.
                        payAtOilService(t.toString(), amount.toInt() * 100, "RECHARGE")
                    }
                })
        }
    }

    override fun initDatas() {
    }

    override fun loadData() {
    }

    /**
     * The event's code value is never read, so any post with this tag shows the toast and closes
     * the screen.
     */
    @Subscriber(tag = "OIL_PAY_SUCCESS", mode = ThreadMode.MAIN)
    fun paySuccess(code: Int) {
        ToastUtils.show("支付成功")
        finish()
    }
}
