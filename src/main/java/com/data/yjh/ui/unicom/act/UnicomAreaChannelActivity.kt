/*
 * Offers a main-channel card and a child-channel card, both gated by the identity string iden that
 * is passed in through start. The main card opens MainChannelActivity only for "UNICOM_ALL" or
 * "UNICOM". The child card fetches the salesman record and routes by whether data exists, then by
 * its status and adminStatus pair. Both click handlers read iden, so they depend on initDatas
 * having filled it first.
 */
package com.data.yjh.ui.unicom.act

import android.content.Context
import android.content.Intent
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.http.ResultObserver
import com.data.yjh.http.ApiConfig
import com.zaltatia.libs.baselib.framework.base.basebean.BaseEntity
import com.zaltatia.libs.common.utils.ToastUtils
import com.selnovia.mll.newbase.NewBaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.act_yjh_channel.*

class UnicomAreaChannelActivity : NewBaseActivity() {
    // Empty until initDatas copies it from the intent.
    var iden = ""

    companion object {
        @JvmStatic
        fun start(context: Context, iden: String) {
            // The extra key "iden" must match the key read in initDatas.
            context.startActivity(
                Intent(
                    context,
                    UnicomAreaChannelActivity::class.java
                ).putExtra("iden", iden)
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_yjh_channel
    }

    override fun loadData() {
    }

    override fun initDatas() {
        // If the extra is missing, calling toString on null yields the text "null". That matches
        // neither identity, so the main card shows its toast.
        iden = intent.getStringExtra("iden").toString()
    }

    override fun initView() {
        cv_main_channel.setOnClickListener {
            if (iden == "UNICOM_ALL" || iden == "UNICOM") {
                MainChannelActivity.start(mContext)
            } else {
                ToastUtils.show("您暂未开通主渠道")
            }
        }
        cv_child_channel.setOnClickListener {
            // The request runs on the io scheduler, and its result is delivered on the main thread
            // so the handlers can show toasts and start activities.
            ApiConfig.getIns().getService().salesman
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle<BaseEntity<LoginInfoEntity.UserInfoBean>>())
                .safeSubscribe(object : ResultObserver<BaseEntity<LoginInfoEntity.UserInfoBean>>() {
                    override fun _onNext(result: BaseEntity<LoginInfoEntity.UserInfoBean>?) {
                        // Main-channel accounts without salesman data go to registration
                        if (iden == "UNICOM_ALL" || iden == "UNICOM") {
                            if (result!!.data==null){
                                UnicomLoginActivity.start(mContext)
                                return
                            }
                        }

                        // For every other identity, a missing record only produces a toast and
                        // never leads to registration.
                        if (result!!.data==null){
                            ToastUtils.show("您暂未开通主渠道或子渠道")
                            return
                        }

                        // The frozen check runs before the enabled checks, so a SUP_AGREE account
                        // with CLOSE status stops here.
                        if ("SUP_AGREE"==result.data!!.status&&"CLOSE"==result.data!!.adminStatus){
                            ToastUtils.show("账号已被冻结")
                            return
                        }

                        // SUP_AGREE with ENABLE opens the child channel list, and CREATE with
                        // ENABLE reports a pending review. Any other pair, such as CREATE with
                        // CLOSE, falls through to the generic toast.
                        if ("SUP_AGREE"==result.data!!.status&&"ENABLE"==result.data!!.adminStatus){
                            ChildChannelListActivity.start(mContext)
                        }else if ("CREATE"==result.data!!.status&&"ENABLE"==result.data!!.adminStatus){
                            ToastUtils.show("渠道认证审核中，请耐心等待")
                        }else {
                            ToastUtils.show("您暂未开通主渠道或子渠道")
                        }
                    }
                })
        }
    }
}
