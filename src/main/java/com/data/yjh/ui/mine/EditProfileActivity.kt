/*
 * Edits the member's name, birthday and personal signature, filled from getUserInfo. Saving sends
 * the three through updateUserInfo (the server keeps the avatar, which is sent empty and so left
 * out of the request).
 */
package com.data.yjh.ui.mine

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.zaltatia.libs.common.utils.ToastUtils
import com.selnovia.mll.newbase.NewBaseActivity
import kotlinx.android.synthetic.main.activity_edit_profile.*
import java.util.Calendar

class EditProfileActivity : NewBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, EditProfileActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_edit_profile

    override fun initView() {
        titleBar!!.setTitleMainText("编辑资料")
        // The birthday is written as yyyy-MM-dd; the picker opens on the current one, else today.
        tv_birthday.setOnClickListener {
            val calendar = Calendar.getInstance()
            // Splits the shown text on dashes and keeps only the numeric pieces. For example,
            // 1990-05-17 gives 1990, 5 and 17, while a blank or other text gives fewer than three
            // pieces, so the calendar stays on today.
            val parts = tv_birthday.text.split("-").mapNotNull { it.toIntOrNull() }
            if (parts.size == 3) {
                // Calendar months count from 0, so 5 (May) is set as 4. The date listener adds the
                // 1 back when it writes the text.
                calendar.set(parts[0], parts[1] - 1, parts[2])
            }
            DatePickerDialog(mContext, DatePickerDialog.OnDateSetListener { _, year, month, day ->
                tv_birthday.text = String.format("%04d-%02d-%02d", year, month + 1, day)
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }
        rtv_save.setOnClickListener {
            // Arguments go in the order avatar, birthday, name, signature. Each field is sent as
            // currently shown, even if it is unchanged or blank.
            RemoteRepository.getInstance().updateUserInfo("", tv_birthday.text.toString(), et_name.text.toString(), et_signature.text.toString())
                .compose(bindToLifecycle())
                .safeSubscribe(object : ResultObserver<Any>() {
                    override fun _onNext(t: Any) {
                        ToastUtils.show("修改成功")
                        finish()
                    }
                })
        }
    }

    override fun initDatas() {
    }

    override fun loadData() {
        RemoteRepository.getInstance().userInfo.compose(bindToLifecycle()).safeSubscribe(object : BaseSubscriber<LoginInfoEntity.UserInfoBean>() {
            override fun _onNext(entity: LoginInfoEntity.UserInfoBean) {
                // The form reads only the nested umsMember and asserts that it is present, unlike
                // MineFragment, which falls back to the outer bean.
                val user = entity.umsMember!!
                et_name.setText(user.name)
                // The loaded birthday text is what the picker parses on its next opening, so it is
                // read as yyyy-MM-dd.
                tv_birthday.text = user.birthday
                et_signature.setText(user.personalizedSignature)
            }
        })
    }
}
