/*
 * Gives 油滴 to another member found by phone number (getUserByPhone): after a confirmation
 * naming the receiver, createGiveDribOrder moves the amount; the screen then closes.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.RegexUtils
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.tools.AmountInputFilter
import com.zaltatia.libs.common.utils.ToastUtils
import com.zaltatia.libs.baselib.widget.alert.AlertViewHelper
import com.selnovia.mll.newbase.NewBaseActivity
import kotlinx.android.synthetic.main.activity_oil_as_gift.*

class OilAsGiftActivity : NewBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, OilAsGiftActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_oil_as_gift

    override fun initView() {
        titleBar!!.setTitleMainText("油滴转赠")
        // Only AmountInputFilter applies here, with no length cap like the recharge screen's five
        // characters.
        et_amount.filters = arrayOf(AmountInputFilter())
        rtv_commit.setOnClickListener {
            val phone = et_phone.text.toString()
            val amount = et_amount.text.toString()
            // isMobileSimple checks only the number's format; whether a member owns it is settled
            // by getUserByPhone.
            if (!RegexUtils.isMobileSimple(phone)) {
                ToastUtils.show("请输入正确的手机号码")
                return@setOnClickListener
            }
            // Only an empty amount is refused on the device.
            if (TextUtils.isEmpty(amount)) {
                ToastUtils.show("请输入转赠数量")
                return@setOnClickListener
            }
            // The lookup runs first so that the confirmation can name the receiver before anything
            // moves.
            RemoteRepository.getInstance().getUserByPhone(phone)
                .compose(bindToLifecycle())
                .safeSubscribe(object : BaseSubscriber<LoginInfoEntity.UserInfoBean>() {
                    override fun _onNext(receiver: LoginInfoEntity.UserInfoBean) {
                        // amount and phone are the values captured at the click, so editing the
                        // fields while the dialog is open does not change what is sent.
                        AlertViewHelper.show(mContext, "确定转赠${amount}油滴给${receiver.nickName}（$phone）？", "取消", "确定",
                            DialogInterface.OnClickListener { _, which ->
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    give(amount, receiver.id, phone)
                                }
                            })
                    }
                })
        }
    }

    private fun give(amount: String, receiverId: Int, phone: String) {
        // The receiver's id is sent as a string along with the phone. The String answer is not
        // read, and success alone closes the screen.
        RemoteRepository.getInstance().createGiveDribOrder(amount, receiverId.toString(), phone)
            .compose(bindToLifecycle())
            .safeSubscribe(object : ResultObserver<String>() {
                override fun _onNext(t: String) {
                    ToastUtils.show("转赠成功")
                    finish()
                }
            })
    }

    override fun initDatas() {
    }

    override fun loadData() {
    }
}
