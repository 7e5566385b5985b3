/*
 * Lets the user switch reminders on or off for the three message categories. loadData fetches a
 * MsgConfigEntity, keeps it in mEntity and marks each toggle selected when its field equals
 * "ENABLED". A click flips that field on the held entity and sends the whole entity through
 * update. After a successful response the screen reloads, so the toggles show the server's copy.
 */
package com.data.yjh.ui.home.activity

import android.content.Context
import android.content.Intent
import com.data.yjh.R
import com.data.yjh.entity.MsgConfigEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.zaltatia.libs.common.utils.ToastUtils
import com.selnovia.mll.newbase.NewBaseActivity
import kotlinx.android.synthetic.main.activity_msg_config.*

/**
 * 消息提醒
 */
class MsgConfigActivity : NewBaseActivity() {
    // Set only in loadData's callback. Every click handler checks isInitialized before touching
    // it.
    lateinit var mEntity: MsgConfigEntity
    override fun getLayoutId() = R.layout.activity_msg_config

    override fun initView() {
        rtv_yongjin.setOnClickListener {
            // Clicks before the first load completes are ignored, because reading an uninitialized
            // lateinit property throws.
            if (!::mEntity.isInitialized) return@setOnClickListener
            // Any value other than exactly "ENABLED" becomes "ENABLED". For example, "DISABLED"
            // becomes "ENABLED" and "ENABLED" becomes "DISABLED".
            mEntity.commission = if (mEntity.commission.equals("ENABLED")) "DISABLED" else "ENABLED"
            update()
        }

        rtv_system.setOnClickListener {
            if (!::mEntity.isInitialized) return@setOnClickListener
            mEntity.omsSystem = if (mEntity.omsSystem.equals("ENABLED")) "DISABLED" else "ENABLED"
            update()
        }

        rtv_activity.setOnClickListener {
            if (!::mEntity.isInitialized) return@setOnClickListener
            mEntity.activity = if (mEntity.activity.equals("ENABLED")) "DISABLED" else "ENABLED"
            update()
        }
    }

    override fun loadData() {
        RemoteRepository.getInstance().msgConfig().compose(bindToLifecycle())
                .safeSubscribe(object : BaseSubscriber<MsgConfigEntity>() {
                    override fun _onNext(entity: MsgConfigEntity) {
                        mEntity = entity
                        // A toggle is selected only for the exact string "ENABLED". Null or any
                        // other value leaves it unselected.
                        rtv_yongjin.isSelected = "ENABLED".equals(entity.commission)
                        rtv_system.isSelected = "ENABLED".equals(entity.omsSystem)
                        rtv_activity.isSelected = "ENABLED".equals(entity.activity)
                    }
                })
    }

    // The flipped value is already in mEntity before this request. The toggle's selected state
    // changes only through the reload that follows a success.
    fun update() {
        RemoteRepository.getInstance().updateMsgConfig(mEntity).compose(bindToLifecycle())
                .safeSubscribe(object : BaseSubscriber<Any>() {
                    override fun _onNext(entity: Any) {
                        ToastUtils.show("修改成功")
                        // The reload replaces mEntity with the server copy and refreshes all three
                        // toggles.
                        loadData()
                    }
                })
    }

    override fun initDatas() {

    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MsgConfigActivity::class.java)
            context.startActivity(intent)
        }
    }
}
