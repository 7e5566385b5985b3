/*
 * Collects a user's ID card number, real name, phone, SMS code and fuel card details, checks them
 * on the device, and submits them through RemoteRepository.completeUserInfo. The code button
 * requests a verification code for the phone field through getCode. The commit button runs the
 * checks in a fixed order and stops at the first failure with a toast. The integer the server
 * returns picks the result: 1 or 2 show a CompleteInfiSucPop whose dismissal closes the screen,
 * and any other value shows a plain alert that also closes it. The optional umsAdvertCode extra,
 * set by the second start overload, only changes the hint text.
 */
package com.data.yjh.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SpanUtils
import com.data.yjh.R
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.pop.CompleteInfiSucPop
import com.zaltatia.libs.common.utils.ToastUtils
import com.zaltatia.libs.baselib.widget.alert.AlertViewHelper
import com.zaltatia.libs.baselib.widget.view.RadiusEditText
import com.zaltatia.libs.baselib.widget.view.RadiusRadioButton
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.zaltatia.libs.baselib.widget.view.SendCodeButton
import com.selnovia.mll.newbase.NewBaseActivity
import com.lxj.xpopup.XPopup

/**
 * description:升级
 */
class CompleteInformationActivity : NewBaseActivity(){

    /**
     * Holds the umsAdvertCode extra as read in initDatas. When the extra is absent it becomes the
     * text "null", not an empty string. Within this class it only chooses the hint text and is not
     * sent with the form.
     */
    var umsAdvertCode : String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_complete_information
    }

    /**
     * Wires the two buttons. Nothing is validated or requested until the user taps one of them.
     */
    override fun initView() {
        findViewById<RadiusTextView>(R.id.ret_commit).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // All five fields are read as raw, untrimmed text at tap time. Surrounding spaces
                // therefore make the ID, phone and card-length checks below fail.
                val userIdCard = findViewById<EditText>(R.id.et_id_num).text.toString()
                val realName = findViewById<EditText>(R.id.et_real_name).text.toString()
                val phone = findViewById<EditText>(R.id.et_phone).text.toString()
                val code = findViewById<RadiusEditText>(R.id.ret_code).text.toString()
                val cardNum = findViewById<EditText>(R.id.et_oil_card_num).text.toString()
                // Checks run in this order: ID card, name, phone, code, card type, card number.
                // The first failure shows a toast and returns, so each tap reports at most one
                // problem.
                if (TextUtils.isEmpty(userIdCard)){
                    ToastUtils.show("请输入身份证号码")
                    return
                }else if(!RegexUtils.isIDCard18(userIdCard)){
                    ToastUtils.show("请输入正确的身份证号码")
                    return
                }
                if (TextUtils.isEmpty(realName)){
                    ToastUtils.show("请输入您的真实姓名")
                    return
                }
                if (TextUtils.isEmpty(phone)){
                    ToastUtils.show("请输入您的手机号")
                    return
                }
                // The empty case was already caught above, which lets an empty field get its own
                // prompt instead of the wrong-format message.
                if (!RegexUtils.isMobileSimple(phone)){
                    ToastUtils.show("请输入正确的手机号")
                    return
                }
                if (TextUtils.isEmpty(code)){
                    ToastUtils.show("请输入验证码")
                    return
                }
                // A checkedRadioButtonId of -1 means no button in the group is selected.
                if (findViewById<RadioGroup>(R.id.rg_choose_oil_card).checkedRadioButtonId == -1){
                    ToastUtils.show("请选择加油卡类型")
                    return
                }else if (TextUtils.isEmpty(cardNum)){
                    // The prompt names the card brand from the selection: rrb_zsy gives one brand,
                    // and any other checked button gives the other.
                    ToastUtils.show("请输入${if (findViewById<RadioGroup>(R.id.rg_choose_oil_card).checkedRadioButtonId == findViewById<RadiusRadioButton>(R.id.rrb_zsy).id) "中石油" else "中石化"}加油卡号")
                    return
                }
                //中石油卡号16位，中石化卡号19位
                if (findViewById<RadioGroup>(R.id.rg_choose_oil_card).checkedRadioButtonId == findViewById<RadiusRadioButton>(R.id.rrb_zsy).id){
                    if (cardNum.length != 16){
                        ToastUtils.show("请输入正确的中石油卡号")
                        return
                    }
                }else{
                    if (cardNum.length != 19){
                        ToastUtils.show("请输入正确的中石化卡号")
                        return
                    }
                }
                // The card type is sent as "2" when rrb_zsy is checked and "1" for any other
                // button. The remaining arguments follow in the order code, ID card, name, card
                // number, phone.
                RemoteRepository.getInstance().completeUserInfo(if (findViewById<RadioGroup>(R.id.rg_choose_oil_card).checkedRadioButtonId == findViewById<RadiusRadioButton>(R.id.rrb_zsy).id) "2" else "1",code,userIdCard,realName,cardNum,phone)
                    .compose(bindToLifecycle())
                    .safeSubscribe(object :ResultObserver<Int>(){
                        // Types 1 and 2 build the same popup and differ only in the message: type
                        // 2 appends a second line with a reward amount. The type is also passed
                        // into CompleteInfiSucPop.
                        override fun _onNext(type: Int) {//1、2-升级成功弹窗（2另获油滴），其他-提交成功提示
                            if (type == 1){
                                // Back and outside taps are disabled, so the popup closes only
                                // through its own dismissal, whose listener calls finish().
                                XPopup.Builder(mContext)
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(
                                        CompleteInfiSucPop(
                                            mContext, "任务完成", SpanUtils()
                                                .append("恭喜您，已升级成为")
                                                .setForegroundColor(
                                                    ContextCompat.getColor(
                                                        mContext,
                                                        R.color.color_333333
                                                    )
                                                )
                                                .append("【MINI油友】")
                                                .setForegroundColor(
                                                    ContextCompat.getColor(
                                                        mContext,
                                                        R.color.color_FFB30A
                                                    )
                                                )
                                                .create(), object : CompleteInfiSucPop.DismissListener {
                                                override fun onDismiss() {
                                                    finish()
                                                }
                                            },type
                                        )
                                    )
                                    .show()
                                // This return keeps the fallback alert below from also showing.
                                return
                            }else if(type == 2){
                                XPopup.Builder(mContext)
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(
                                        CompleteInfiSucPop(
                                            mContext, "任务完成", SpanUtils()
                                                .append("恭喜您，已升级成为")
                                                .setForegroundColor(
                                                    ContextCompat.getColor(
                                                        mContext,
                                                        R.color.color_333333
                                                    )
                                                )
                                                .append("【MINI油友】")
                                                .setForegroundColor(
                                                    ContextCompat.getColor(
                                                        mContext,
                                                        R.color.color_FFB30A
                                                    )
                                                )
                                                .append("\n并获得油滴")
                                                .setForegroundColor(
                                                    ContextCompat.getColor(
                                                        mContext,
                                                        R.color.color_333333
                                                    )
                                                )
                                                .append("+990")
                                                .setForegroundColor(
                                                    ContextCompat.getColor(
                                                        mContext,
                                                        R.color.color_B35BFF
                                                    )
                                                )
                                                .create(), object : CompleteInfiSucPop.DismissListener {
                                                override fun onDismiss() {
                                                    finish()
                                                }
                                            },type
                                        )
                                    )
                                    .show()
                                return
                            }
                            // Any other type, including 0 or a negative value, gets an alert that
                            // cannot be cancelled. Its confirm button finishes the activity.
                            AlertViewHelper.show(
                                mContext,
                                "提交成功",
                                "确定"
                            ) { _, _ ->
                                finish()
                            }.setCancelable(false).setCanceledOnTouchOutside(false)

                        }
                    })
            }
        })
        findViewById<SendCodeButton>(R.id.scb_get_code).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Only the phone field is checked before requesting a code. An empty field also
                // fails isMobileSimple and gets this same message.
                val phone = findViewById<EditText>(R.id.et_phone).text.toString()
                if (!RegexUtils.isMobileSimple(phone)){
                    ToastUtils.show("请输入正确的手机号码")
                    return
                }
                RemoteRepository.getInstance().getCode(phone)
                    .compose(bindToLifecycle())
                    .safeSubscribe(object :ResultObserver<Any>(){
                        override fun _onNext(entity: Any) {
                            ToastUtils.show("验证码发送成功")
                            // start() is called only from the success callback, never directly on
                            // the tap.
                            findViewById<SendCodeButton>(R.id.scb_get_code).start()
                        }
                    })
            }
        })

    }

    override fun initDatas() {
        // getStringExtra returns null when the extra is missing, and Kotlin's toString() on a null
        // value yields the text "null". That is why the check below rejects that string as well as
        // the empty one.
        umsAdvertCode = intent.getStringExtra("umsAdvertCode").toString()

        // start(context) leaves the extra out and so shows the shorter hint. start(context, code)
        // with a non-empty code shows the hint that also mentions the reward.
        if (!TextUtils.isEmpty(umsAdvertCode) && "null" != umsAdvertCode) {
            findViewById<TextView>(R.id.tv_hint).text = "填写以下信息，获得MINI油友权益和油滴奖励"
        } else {
            findViewById<TextView>(R.id.tv_hint).text = "填写以下信息，获得MINI油友权益"
        }
    }

    /**
     * Empty: the screen requests nothing when it opens, and all requests come from the button
     * handlers.
     */
    override fun loadData() {
    }
    companion object {
        /**
         * Opens the screen without umsAdvertCode, so the shorter hint is used.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, CompleteInformationActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Passes umsAdvertCode as an extra. An empty string here behaves the same as leaving the
         * extra out.
         */
        @JvmStatic
        fun start(context: Context, umsAdvertCode: String) {
            val intent = Intent(context, CompleteInformationActivity::class.java)
            intent.putExtra("umsAdvertCode", umsAdvertCode)
            context.startActivity(intent)
        }
    }
}
