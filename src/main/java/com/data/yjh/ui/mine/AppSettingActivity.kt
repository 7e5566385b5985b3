/*
 * Shows the settings screen and wires each row to an action: clearing the cache after
 * confirmation, opening the pay-password, about and more-about screens, and logging out. All
 * wiring happens in initDatas, while initView and loadData do nothing. Logout first revokes the
 * WEIXIN authorization through UMShareAPI. Its completion callback clears the stored session,
 * deletes the push alias and returns the user to the login-type screen; a cancelled or failed
 * revoke goes the same way.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.data.yjh.MainActivity
import com.data.yjh.R
import com.data.yjh.js.WebViewActivity
import com.data.yjh.tools.AppConfig
import com.data.yjh.tools.AppPreferences
import com.data.yjh.ui.login.LoginTypeActivity
import com.data.yjh.ui.mine.activity.AboutUsActivity
import com.zaltatia.libs.common.utils.CacheUtils
import com.zaltatia.libs.baselib.framework.tools.AppManager
import com.zaltatia.libs.baselib.widget.alert.AlertViewHelper
import com.selnovia.mll.newbase.NewBaseActivity
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.activity_app_setting.*

class AppSettingActivity : NewBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AppSettingActivity::class.java))
        }
    }

    override fun initView() {
    }

    // Assigned in initDatas before the logout listener is attached, so the click handler always
    // sees it set; being lateinit, any read before that assignment throws.
    lateinit var mShareAPI: UMShareAPI

    override fun loadData() {

    }


    override fun getLayoutId() = R.layout.activity_app_setting

    override fun initDatas() {

        // The label holds the size measured at setup and is recomputed only after a confirmed
        // clear, not when the screen is shown again.
        stv_clear_cache.setRightString(CacheUtils.getTotalCacheSize(mContext))

        stv_clear_cache.setOnClickListener {

            // The message measures the cache size again at tap time, so it can differ from the
            // label if the cache grew after setup.
            AlertViewHelper.show(mContext, SpanUtils()
                    .append("确定清理所有缓存?")
                    .setForegroundColor(ColorUtils.getColor(R.color.app_main_color))
                    .append("\n(" + CacheUtils.getTotalCacheSize(mContext) + ")")
                    .setForegroundColor(ColorUtils.getColor(R.color.login_blue))
                    .create(),
                    "否", "是",
                    DialogInterface.OnClickListener { dialog, which ->
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // Only the positive button clears; the negative button leaves the
                            // cache untouched. After clearing, the label is refreshed so it shows
                            // the new total rather than the old one.
                            CacheUtils.clearAllCache(mContext)
                            stv_clear_cache.setRightString(CacheUtils.getTotalCacheSize(mContext))
                        }
                    }


            ).setNeutralButtonTextColor(mContext.resources.getColor(R.color.login_blue))
                    .setNegativeButtonTextColor(mContext.resources.getColor(R.color.login_blue))
                    .setPositiveButtonTextColor(mContext.resources.getColor(R.color.app_main_color))

        }

        stv_pay_pwd.setOnClickListener {
            SetPayPwdActivity.start(mContext)
        }
        stv_about_us.setOnClickListener {
            AboutUsActivity.start(mContext)
        }
        stv_more_about.setOnClickListener {
            WebViewActivity.start(mContext, 1, AppConfig.MORE_ABOUT_URL)
        }

        mShareAPI = UMShareAPI.get(mContext)
        rtv_log_out.setOnClickListener {

            AlertViewHelper.show(mContext, "收否退出登录？", "取消", "确认",
                    DialogInterface.OnClickListener { dialog, which ->
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // Local sign-out runs inside onComplete, which onCancel and onError
                            // call too, so the user is logged out even when the revoke fails.
                            mShareAPI.deleteOauth(mContext, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
                                override fun onStart(p0: SHARE_MEDIA?) {

                                }

                                override fun onComplete(p0: SHARE_MEDIA?, p1: Int, p2: MutableMap<String, String>?) {
                                    // The login screen is launched before MainActivity is removed
                                    // from AppManager and this screen finishes, so the task
                                    // still has a screen once both close; the push alias is
                                    // deleted with sequence number 1.
                                    AppPreferences.getInstence(mContext).putSeesionId("")
                                    LoginTypeActivity.start(mContext)
                                    JPushInterface.deleteAlias(mContext, 1)
                                    AppManager.getInstance().killActivity(MainActivity::class.java)
                                    finish()
                                }

                                override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {
                                    onComplete(p0, p1, null)
                                }

                                override fun onError(p0: SHARE_MEDIA?, p1: Int, p2: Throwable?) {
                                    onComplete(p0, p1, null)
                                }
                            })

                        }


                    })




        }
    }

}
