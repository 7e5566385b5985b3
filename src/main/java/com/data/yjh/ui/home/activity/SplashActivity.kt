/*
 * Shows the splash layout without a title bar and waits on a timer. When the timer reports type 0,
 * it opens the main screen if the stored login flag is set, or the login choice screen otherwise.
 * Then it closes itself.
 */
package com.data.yjh.ui.home.activity

import android.view.View

import com.data.yjh.MainActivity
import com.data.yjh.R
import com.data.yjh.tools.AppPreferences
import com.data.yjh.ui.login.LoginTypeActivity
import com.zaltatia.libs.common.timer.TimerManager
import com.selnovia.mll.newbase.NewBaseActivity

class SplashActivity : NewBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initDatas() {
        TimerManager.getInstance().setTimer(1, object : TimerManager.OnTimerFinishListener {
            override fun timerFinish(type: Int) {
                // Only type 0 triggers navigation; any other type reported to this listener is
                // ignored.
                if (type == 0) {
                    if (AppPreferences.getInstence(mContext).isLogin) {
                        MainActivity.start(mContext);
                    } else {
                        LoginTypeActivity.start(mContext);
                    }
                    // Finishing removes the splash, so pressing back from the next screen does not
                    // return here.
                    finish();
                }
            }
        })
    }

    override fun initView() {
        titleBar?.visibility = View.GONE;
    }

    override fun loadData() {
    }
}
