/*
 * Drives a phone-number login screen with two buttons that share the phone field and the code
 * countdown button. The get-code button checks the number, asks the server to send a code and
 * starts the countdown. The login button checks the number and code, then calls codeLogin. It
 * routes the user by the returned account. A user with no area must confirm an address first. An
 * invited user is logged in directly. Anyone else goes on to enter an invite code. Both requests
 * are bound to this activity's lifecycle.
 */
package com.data.yjh.ui.login

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.content.ContextCompat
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
import kotlinx.android.synthetic.main.activity_phone_login.*

class PhoneLoginActivity : NewBaseActivity() {

  companion object {
    @JvmStatic
    fun start(context: Context, type: Int) {
      context.startActivity(Intent(context, PhoneLoginActivity::class.java)
        .putExtra("type", type))
    }
  }

  override fun getLayoutId(): Int = R.layout.activity_phone_login

  override fun initDatas() {

  }

  override fun initView() {
    setupImmersiveMode()

    // The phone is checked with RegexUtils.isMobileSimple and the code only for being non-empty; a
    // failure shows a toast and returns from this click lambda, so no request is sent.
    btn_login.setOnClickListener {
      val tel = et_phone.getText().toString()
      if (!RegexUtils.isMobileSimple(tel)) {
        ToastUtils.show("请输入正确的手机号码")
        return@setOnClickListener
      }
      val code = et_code.getText().toString()
      if (TextUtils.isEmpty(code)) {
        ToastUtils.show("请输入验证码")
        return@setOnClickListener
      }
      RemoteRepository.getInstance().codeLogin(tel, code)
        .compose(bindToLifecycle())
        .safeSubscribe(object : ResultObserver<LoginInfoEntity>() {
          override fun _onNext(entity: LoginInfoEntity) {
            // Ends the countdown that the get-code button started.
            scb_get_code.end()
            // Users without an area must confirm their address first
            if (TextUtils.isEmpty(entity.user!!.area)) {
              // Back presses and outside taps cannot close this popup. The token goes to
              // ConfimAddressPop and is not saved here.
              XPopup.Builder(mContext)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(ConfimAddressPop(mContext, entity.area, entity.token, entity.invite))
                .show()
            } else {
              // Only the invited branch stores the token as the session id. The other branch
              // passes the token to EditInviteCodeActivity without saving it.
              if (entity.invite) {
                ToastUtils.show("登录成功")
                AppPreferences.getInstence(mContext).putSeesionId(entity.token)
                MainActivity.start(mContext)
              } else {
                EditInviteCodeActivity.start(mContext, entity.token)
              }

            }

          }
        })
    }

    // The countdown starts only inside the success callback, so a failed send does not start it.
    scb_get_code.setOnClickListener {
      val tel = et_phone.getText().toString()
      if (!RegexUtils.isMobileSimple(tel)) {
        ToastUtils.show("请输入正确的手机号码")
        return@setOnClickListener
      }
      RemoteRepository.getInstance().getCode(tel)
        .compose(bindToLifecycle())
        .safeSubscribe(object : ResultObserver<Any>() {
          override fun _onNext(entity: Any) {
            ToastUtils.show("验证码发送成功")
            scb_get_code.start()
          }
        })
    }
  }

  override fun loadData() {

  }

  override fun setTitleBarTitle(titleBar: TitleBarView) {
    titleBar.setLeftVisible(true).setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorF2F0F4))
  }

}
