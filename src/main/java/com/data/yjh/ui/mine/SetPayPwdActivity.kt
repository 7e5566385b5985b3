/*
 * Collects a new payment password twice through a code input view and enables the commit button
 * only when both entries match. onComplete works in two phases driven by isFirst and firstPwd. The
 * first accepted code is stored and the view is cleared for re-entry, and every later code is
 * compared against it. Any new keystroke disables commit again through onInput.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.data.yjh.R
import com.data.yjh.view.VerificationCodeInputView
import com.zaltatia.libs.common.utils.ToastUtils
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.selnovia.mll.newbase.NewBaseActivity

class SetPayPwdActivity : NewBaseActivity() {
    override fun getLayoutId() = R.layout.activity_set_pay_pwd

    override fun initView() {
    }

    override fun initDatas() {
        val codeInputView = findViewById<VerificationCodeInputView>(R.id.vciv_code)
        codeInputView.setOnInputListener(object : VerificationCodeInputView.InputListener {
            override fun onComplete(text: String) {
                // Reject repeated or sequential digit codes
                if ("012345|123456|234567|345678|456789|987654|876543|765432|654321|543210|000000|111111|222222|333333|444444|555555|666666|777777|888888|999999".contains(text)){
                    // The check is a substring search in the pipe-joined list, so text matching
                    // any run inside it is rejected. It runs before both the first and the second
                    // entry are accepted.
                    ToastUtils.show("支付密码不能是重复、连续的数字")
                } else if (isFirst) {
                    isFirst = false
                    firstPwd = text
                    findViewById<TextView>(R.id.tv_hint).text = "请再次输入"
                    findViewById<VerificationCodeInputView>(R.id.vciv_code).clearCode()
                    findViewById<TextView>(R.id.tv_pwd_reg_hint).visibility = View.GONE
                    findViewById<RadiusTextView>(R.id.rtv_commit).visibility = View.VISIBLE
                } else {
                    // Example: first entry 135790, then 135790 enables commit. A second entry of
                    // 135791 only shows the mismatch toast, and because isFirst stays false, the
                    // next completed code is again compared with 135790.
                    if (firstPwd == text) {
                        findViewById<RadiusTextView>(R.id.rtv_commit).isEnabled = true
                    } else {
                        ToastUtils.show("两次密码输入不一致")
                    }
                }
            }

            override fun onInput() {
                findViewById<RadiusTextView>(R.id.rtv_commit).isEnabled = false
            }
        })
        findViewById<RadiusTextView>(R.id.rtv_commit).setOnClickListener { }
    }

    override fun loadData() {
    }

    /**
     * Shared across onComplete calls together with firstPwd. It is never set back to true, so the
     * first stored code stays the reference.
     */
    var isFirst = true
    var firstPwd = ""

    companion object {
        @JvmStatic
        fun start(context: Context) {
            Intent(context, SetPayPwdActivity::class.java).run {
                context.startActivity(this)
            }
        }
    }
}
