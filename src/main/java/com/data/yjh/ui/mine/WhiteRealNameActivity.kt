/*
 * Collects a real name, ID number and phone number, checks that each is filled in, and submits
 * them as a certification request. On success it broadcasts the result on EventBus and closes.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.data.yjh.R
import com.data.yjh.entity.RealNameMsgEntity
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.zaltatia.libs.common.utils.ToastUtils
import com.selnovia.mll.newbase.NewBaseActivity
import kotlinx.android.synthetic.main.act_real_name_white.*
import org.simple.eventbus.EventBus

class WhiteRealNameActivity : NewBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.act_real_name_white
    }

    override fun initDatas() {

    }

    override fun initView() {
        titleBar!!.setRightText("保存").setOnRightTextClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                val name = et_name.text.toString()
                val idNum = et_id_num.text.toString()
                val phone = et_phone.text.toString()
                // Checks run in field order and stop at the first empty one, so only one message
                // shows at a time. isEmpty rejects only zero length, so whitespace-only input
                // passes.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show("请输入您的真实姓名")
                    return
                }
                if (TextUtils.isEmpty(idNum)) {
                    ToastUtils.show("请输入您的身份证号")
                    return
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请输入您的手机号")
                    return
                }
                // The card image fields are sent as empty strings; only the typed values carry
                // data.
                val map = hashMapOf<String, Any>(
                    "cardBack" to "",
                    "cardNumber" to idNum,
                    "cardPositive" to "",
                    "realName" to name,
                    "realPhone" to phone
                )
                RemoteRepository.getInstance().addUmsCertification(map).compose(bindToLifecycle<RealNameMsgEntity>())
                    .safeSubscribe(object : ResultObserver<RealNameMsgEntity>() {
                        override fun _onNext(entity: RealNameMsgEntity) {
                            ToastUtils.show("添加成功")
                            // Subscribers receive the entity only if they listen on this exact
                            // tag, so renaming it on either side breaks the notification.
                            EventBus.getDefault().post(entity, "ADD_REAL_NAME_SUCCESS")
                            // The activity closes only after a successful response, since finish
                            // is called nowhere else.
                            finish()
                        }
                    })
            }
        })
    }

    override fun loadData() {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, WhiteRealNameActivity::class.java)
            context.startActivity(intent)
        }
    }
}
