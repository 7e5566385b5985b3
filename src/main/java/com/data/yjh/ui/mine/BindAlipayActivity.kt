/*
 * Collects the fields for binding an Alipay account, checks them locally and submits them in one
 * request. The get-code button sends a verification code to the entered phone and starts the
 * button's own count, which onDestroy stops. A successful submit posts REFRESH_ACCOUNT_LIST so
 * BankManageActivity reloads. It then shows a dialog that only its button can close, and that
 * button finishes the screen.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.RegexUtils
import com.data.yjh.R
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.zaltatia.libs.common.utils.ToastUtils
import com.zaltatia.libs.baselib.widget.alert.AlertViewHelper
import com.selnovia.mll.newbase.NewBaseActivity
import kotlinx.android.synthetic.main.activity_bind_alipay.*
import org.simple.eventbus.EventBus

class BindAlipayActivity : NewBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, BindAlipayActivity::class.java))
        }
    }

    override fun initView() {

        titleBar!!.setLeftTextDrawable(R.mipmap.icon_back_my)

        // Uses the same simple mobile pattern as the submit check, and the count starts only after
        // the server accepts the request.
        scb_get_code.setOnClickListener {
            val phone = et_phone.text.toString()
            if (!RegexUtils.isMobileSimple(phone)) {
                ToastUtils.show("请输入正确的手机号码")
                return@setOnClickListener
            }
            RemoteRepository.getInstance().getCode(phone).compose(bindToLifecycle()).safeSubscribe(object : ResultObserver<Any>() {
                override fun _onNext(t: Any) {
                    ToastUtils.show("验证码发送成功")
                    scb_get_code.start()
                }

            })
        }
        rtv_commit.setOnClickListener {
            val aliAccount = et_ali_account.text.toString()
            val code = et_code.text.toString()
            val idNum = et_id_num.text.toString()

            val name = et_real_name.text.toString()
            val phone = et_phone.text.toString()

            // Checks run in a fixed order and stop at the first failure with one toast: name, ID
            // present, ID as an exact 18-character ID card, account, phone present, phone format,
            // code. For example, an empty phone with a filled code reports the missing phone, not
            // the code.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show("请输入身份证姓名")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(idNum)) {
                ToastUtils.show("请输入支付宝认证的身份证号")
                return@setOnClickListener
            }
            if (!RegexUtils.isIDCard18Exact(idNum)) {
                ToastUtils.show("请输入正确的身份证号码")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(aliAccount)) {
                ToastUtils.show("请输入支付宝账号")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请输入手机号码")
                return@setOnClickListener
            }
            if (!RegexUtils.isMobileSimple(phone)) {
                ToastUtils.show("请输入正确的手机号码")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show("请输入验证码")
                return@setOnClickListener
            }

            // type 1 is the value BankManageActivity looks for when deciding whether to offer
            // another Alipay account; isDefault is always sent as 1.
            val map = HashMap<String, Any>()
            map["alipayAccount"] = aliAccount
            map["code"] = code
            map["identityId"] = idNum
            map["name"] = name
            map["phone"] = phone
            map["isDefault"] = 1
            map["type"] = 1
            RemoteRepository.getInstance().bindAliPayAccountOrBank(map).compose(bindToLifecycle()).safeSubscribe(object : ResultObserver<Any>() {

                override fun _onNext(t: Any?) {
                    // Posted before the dialog appears, so the account list behind this screen is
                    // already reloading while the user reads the message.
                    EventBus.getDefault().post(1, "REFRESH_ACCOUNT_LIST")
                    // With touch-outside and back cancellation both off, the dialog's button is
                    // the only way out, so the screen always finishes through it.
                    AlertViewHelper.show(mContext, "绑定成功", "确定", DialogInterface.OnClickListener { dialog, which ->
                        finish()
                    }).setCanceledOnTouchOutside(false).setCancelable(false)

                }
            })
        }
    }

    override fun getLayoutId() = R.layout.activity_bind_alipay

    override fun initDatas() {

    }

    override fun loadData() {

    }

    override fun onDestroy() {
        // Called before super.onDestroy, while the view holding the count is still attached.
        scb_get_code.stopConut()
        super.onDestroy()
    }
}
