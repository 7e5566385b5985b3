/*
 * Collects a salesman registration form and submits it after local validation. The login button
 * checks name, ID number, phone and code in a fixed order. It then chains two requests: user info
 * first, then registerSalesman using that user's member id. The get-code button validates the
 * phone on its own and requests a verification code for it. The loading indicator is shown once
 * before the chain, and each failing step hides it, as does the final success.
 */
package com.data.yjh.ui.unicom.act

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.RegexUtils
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.zaltatia.libs.common.utils.ToastUtils
import com.selnovia.mll.newbase.NewBaseActivity
import kotlinx.android.synthetic.main.act_yjh_unicom_login.*

class UnicomLoginActivity : NewBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, UnicomLoginActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_yjh_unicom_login
    }

    override fun loadData() {
    }

    override fun initDatas() {
    }

    override fun initView() {
        // The checks run in order, and the first failure toasts and returns, so the user sees at
        // most one message per tap.
        btn_login.setOnClickListener {
            val str_name = ret_name.text.toString()
            val str_id = ret_id.text.toString()
            val str_phone = ret_phone.text.toString()
            val str_code = ret_code.text.toString()

            if (TextUtils.isEmpty(str_name)) {
                ToastUtils.show("请输入真实姓名")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(str_id)) {
                ToastUtils.show("请输入身份证号")
                return@setOnClickListener
            }

            // An ID passes if it matches either the 18-character or the 15-character format. For
            // example, a valid 15-character ID fails the first test but passes the second.
            if (!RegexUtils.isIDCard18(str_id) && !RegexUtils.isIDCard15(str_id)) {
                ToastUtils.show("请输入正确的身份证号")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(str_phone)) {
                ToastUtils.show("请输入手机号码")
                return@setOnClickListener
            }

            // The phone must pass RegexUtils.isMobileSimple in addition to being non-empty.
            if (!RegexUtils.isMobileSimple(str_phone)) {
                ToastUtils.show("请输入正确的手机号码")
                return@setOnClickListener
            }

            // The code is only checked for being non-empty here.
            if (TextUtils.isEmpty(str_code)) {
                ToastUtils.show("请输入验证码")
                return@setOnClickListener
            }

            // Shown once for both requests, so every terminal path below must call hideLoading.
            showLoading()

            // The user-info request comes first because registerSalesman needs that user's member
            // id.
            RemoteRepository.getInstance().getUserInfo().compose(bindToLifecycle())
                .safeSubscribe(object : BaseSubscriber<LoginInfoEntity.UserInfoBean>() {
                    override fun _onError(message: String) {
                        super._onError(message)
                        hideLoading()
                    }

                    // Nested inside the first request's success, so registration only starts once
                    // the member id is known. The empty string is passed through as the fifth
                    // argument.
                    override fun _onNext(result: LoginInfoEntity.UserInfoBean) {
                        RemoteRepository.getInstance()
                            .registerSalesman(
                                str_id, str_code, str_name, str_phone,
                                "", result.umsMember!!.id.toString()
                            )
                            .compose(bindToLifecycle())
                            .safeSubscribe(object : ResultObserver<Any>() {
                                // An error in the second request also hides loading, since the
                                // outer subscriber has already finished.
                                override fun _onError(message: String) {
                                    super._onError(message)
                                    hideLoading()
                                }

                                // On success, loading is hidden and a toast is shown, but the
                                // screen stays open.
                                override fun _onNext(result: Any?) {
                                    hideLoading()
                                    ToastUtils.show("注册成功，请通知主渠道审核")
                                }
                            })
                    }
                })
        }
        // Works on its own, apart from the login button, and applies the same phone checks before
        // any request is made.
        scb_get_code.setOnClickListener {
            val phone = ret_phone.text.toString()

            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请输入手机号码")
                return@setOnClickListener
            }

            if (!RegexUtils.isMobileSimple(phone)) {
                ToastUtils.show("请输入正确的手机号码")
                return@setOnClickListener
            }

            RemoteRepository.getInstance().getCode(phone)
                .compose<Any>(bindToLifecycle<Any>())
                .safeSubscribe(object : ResultObserver<Any>() {
                    override fun _onNext(result: Any) {
                        ToastUtils.show("验证码发送成功")
                        // scb_get_code.start() is called only after the send succeeds. A failed or
                        // rejected request leaves the button as it was.
                        scb_get_code.start()
                    }
                })
        }
    }
}
