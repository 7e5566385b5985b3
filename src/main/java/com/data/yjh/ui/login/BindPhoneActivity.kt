/*
 * Lets a user link a phone number to the account behind the token passed in the launching Intent.
 * One button asks the server to send a verification code to the typed number. Another submits the
 * number, code and token. The reply's invite flag then picks the route: either the returned token
 * becomes the session and the main screen opens, or an address-confirm popup takes over. Both
 * requests go through bindToLifecycle, so their results are tied to this activity's lifecycle.
 */
package com.data.yjh.ui.login

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.RegexUtils
import com.data.yjh.MainActivity
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.pop.ConfimAddressPop
import com.data.yjh.tools.AppPreferences
import com.zaltatia.libs.common.utils.ToastUtils
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.selnovia.mll.newbase.NewBaseActivity
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_bind_phone.*

class BindPhoneActivity : NewBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, type:Int, token:String) {
            var intent = Intent(context, BindPhoneActivity::class.java)
                    .putExtra("type", type)
                    .putExtra("token", token)
            context.startActivity(intent)
        }
    }

    var type = 0
    var token:String = ""

    override fun initDatas() {
        // Keeps the launch token in a field so the submit handler can send it later as a "Bearer "
        // credential.
        token = "${intent.getStringExtra("token")}"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_phone
    }

    override fun initView() {
        btn_register.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                var phone = et_phone.text.toString()
                // A number that fails the simple mobile-format check stops here with a toast, so
                // no request is ever sent for it.
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.show("请输入正确的手机号码")
                    return
                }

                var code = et_code.text.toString()
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请输入验证码")
                    return
                }

                // The auth value is the literal prefix "Bearer " followed by the launch token,
                // with phone and code as the other arguments.
                RemoteRepository.getInstance().bindWxPhone("Bearer $token", phone, code)
                        .compose(bindToLifecycle())
                        .safeSubscribe(object : ResultObserver<LoginInfoEntity>() {
                            override fun _onNext(entity: LoginInfoEntity) {
                                // When invite is set, the reply's token, not the launch token, is
                                // saved as the session id before the main screen starts.
                                if (entity.invite) {
                                    ToastUtils.show("登录成功")
                                    AppPreferences.getInstence(mContext).putSeesionId(entity.token)
                                    MainActivity.start(mContext)
                                } else {
                                    // Back press and outside taps are both disabled, so the popup
                                    // can only be left through its own controls. It receives the
                                    // reply's area, token and invite flag.
                                    XPopup.Builder(mContext).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(ConfimAddressPop(mContext, entity.area, entity.token, entity.invite)).show()
                                }
                            }
                        })
            }
        })

        scb_get_code.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                var phone = et_phone.text.toString()
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.show("请输入正确的手机号码")
                    return
                }

                // The countdown on the code button starts only after the server reports success,
                // so a failed send leaves the button ready for another tap.
                RemoteRepository.getInstance().getCode(phone)
                        .compose(bindToLifecycle())
                        .safeSubscribe(object : ResultObserver<Any>() {
                            override fun _onNext(entity: Any) {
                                ToastUtils.show("验证码发送成功")
                                scb_get_code.start()
                            }
                        })
            }
        })

    }

    override fun loadData() {
    }

    override fun setTitleBarTitle(titleBar: TitleBarView) {
        // Only the title bar background colour is customised here.
        titleBar.setBackgroundColor(mContext.resources.getColor(R.color.F1584A))
    }
}
