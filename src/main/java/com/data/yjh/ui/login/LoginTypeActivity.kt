/*
 * The login hub shown after the splash when no session is stored, and after logging out. It offers
 * the three ways in: the operator's one-click login (JVerification), the phone number with an SMS
 * code (PhoneLoginActivity) and WeChat (UMeng). One-click and WeChat answers are routed like the
 * phone login: no area → ConfimAddressPop, invited → session saved and MainActivity, else
 * EditInviteCodeActivity. A WeChat account without a phone goes to BindPhoneActivity first.
 */
package com.data.yjh.ui.login

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.VerifyListener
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
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.activity_login_type.*

class LoginTypeActivity : NewBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginTypeActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_login_type

    override fun initView() {
        rtv_phone_login.setOnClickListener {
            PhoneLoginActivity.start(mContext, 0)
        }

        // 6000 is JVerification's answer code for a login token; without a SIM card or mobile
        // data there is none, and the phone login stays the way in.
        rtv_one_click_login.setOnClickListener {
            JVerificationInterface.loginAuth(mContext, true, VerifyListener { code, content, _ ->
                if (code == 6000) {
                    RemoteRepository.getInstance().oneClickLogin(content)
                        .compose(bindToLifecycle())
                        .safeSubscribe(LoginObserver())
                } else {
                    ToastUtils.show("一键登录失败，请使用手机号登录")
                }
            })
        }

        // The WeChat profile (openid, unionid, name…) goes to the server as it came.
        rtv_wechat_login.setOnClickListener {
            UMShareAPI.get(mContext).getPlatformInfo(mContext, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
                override fun onStart(platform: SHARE_MEDIA?) {
                }

                override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {
                    RemoteRepository.getInstance().wechatLogin(HashMap<String, Any>(data ?: emptyMap()))
                        .compose(bindToLifecycle())
                        .safeSubscribe(LoginObserver())
                }

                override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
                    ToastUtils.show("微信登录失败：${t?.message}")
                }

                override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
                    ToastUtils.show("已取消微信登录")
                }
            })
        }
    }

    override fun initDatas() {
    }

    override fun loadData() {
    }

    override fun setTitleBarTitle(titleBar: TitleBarView) {
        // The hub is the first screen of a logged-out app: nothing to go back to.
        titleBar.setLeftVisible(false).setTitleMainText("登录")
    }

    private inner class LoginObserver : ResultObserver<LoginInfoEntity>() {
        override fun _onNext(entity: LoginInfoEntity) {
            if (!entity.isbind) {
                BindPhoneActivity.start(mContext, 1, entity.token)
            } else if (TextUtils.isEmpty(entity.user!!.area)) {
                XPopup.Builder(mContext)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(ConfimAddressPop(mContext, entity.area, entity.token, entity.invite))
                    .show()
            } else if (entity.invite) {
                ToastUtils.show("登录成功")
                AppPreferences.getInstence(mContext).putSeesionId(entity.token)
                MainActivity.start(mContext)
            } else {
                EditInviteCodeActivity.start(mContext, entity.token)
            }
        }
    }
}
