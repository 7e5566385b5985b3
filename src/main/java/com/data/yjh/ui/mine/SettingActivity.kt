/*
 * Builds a settings screen whose rows open other screens or popups, and fills the phone and
 * location rows from the user record fetched in loadData. Tapping the complete-info panel fetches
 * the record again and either opens the completion screen or shows a toast. Both requests pass
 * through compose(bindToLifecycle()), which ties the subscription to this activity's lifecycle.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.allen.library.SuperTextView
import com.blankj.utilcode.util.RegexUtils
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.pop.ChangeAddressPop
import com.data.yjh.ui.mine.activity.CompleteInformationActivity
import com.zaltatia.libs.common.utils.ToastUtils
import com.selnovia.mll.newbase.NewBaseActivity
import com.lxj.xpopup.XPopup

class SettingActivity : NewBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initView() {
        findViewById<SuperTextView>(R.id.stv_real_name).setOnClickListener {
            RealNameActivity.start(mContext)
        }
        findViewById<SuperTextView>(R.id.stv_edit_profile).setOnClickListener {
            EditProfileActivity.start(mContext)
        }
        findViewById<SuperTextView>(R.id.stv_bind_phone).setOnClickListener {
            // The phone and location rows open the same popup class and differ only in the label
            // string passed as its second argument.
            XPopup.Builder(mContext).asCustom(ChangeAddressPop(mContext,"手机号")).show()
        }

        findViewById<SuperTextView>(R.id.stv_switch_address).setOnClickListener {
            XPopup.Builder(mContext).asCustom(ChangeAddressPop(mContext,"所在地")).show()
        }
        findViewById<SuperTextView>(R.id.stv_oil_order).setOnClickListener {
            OilOrderActivity.start(mContext)
        }
        findViewById<SuperTextView>(R.id.stv_bank_manage).setOnClickListener {
            BankManageActivity.start(mContext)
        }
        findViewById<ConstraintLayout>(R.id.cl_complete_user_info).setOnClickListener {
            // Fetches the user info again on each tap rather than reusing what loadData received,
            // so the check uses the current perfect flag.
            RemoteRepository.getInstance().userInfo.compose(bindToLifecycle()).safeSubscribe(object : ResultObserver<LoginInfoEntity.UserInfoBean>() {
                override fun _onNext(entity: LoginInfoEntity.UserInfoBean) {
                    // A perfect value of 0 opens the completion screen with the member's
                    // umsAdvertCode, and any other value only shows a toast; a null umsMember
                    // throws here.
                    if (entity.umsMember!!.perfect == 0){
                        CompleteInformationActivity.start(mContext, entity.umsMember!!.umsAdvertCode)
                    }else{
                        ToastUtils.show("资料已完善")
                    }
                }
            })

        }

    }

    override fun initDatas() {

    }

    override fun loadData() {

        RemoteRepository.getInstance().userInfo.compose(bindToLifecycle()).safeSubscribe(object : BaseSubscriber<LoginInfoEntity.UserInfoBean>() {
            override fun _onNext(entity: LoginInfoEntity.UserInfoBean) {
                val phone = entity.umsMember!!.phone
                // An empty phone, or one that fails the simple mobile check, skips masking and is
                // shown as received in the else branch.
                if (!TextUtils.isEmpty(phone) && RegexUtils.isMobileSimple(phone)) {
                   // Mask the middle digits of a valid mobile number
                   val phones = entity.umsMember!!.phone.substring(0, 3)+"******"+entity.umsMember!!.phone.substring(entity.umsMember!!.phone.length-2,entity.umsMember!!.phone.length)
                    // For example, 13812345678 keeps its first three characters and last two,
                    // giving 138******78.
                    findViewById<SuperTextView>(R.id.stv_bind_phone).setRightString(phones)
                }else{
                    findViewById<SuperTextView>(R.id.stv_bind_phone).setRightString(entity.umsMember!!.phone)
                }
                // The area is shown unmodified, whatever the phone branch did.
                findViewById<SuperTextView>(R.id.stv_switch_address).setRightString(entity.umsMember!!.area)
            }
        })
    }
}
