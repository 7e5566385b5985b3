/*
 * Collects a return courier company and tracking number for one after-sale record, whose id
 * arrives in the "id" extra set by start. The commit button checks both fields and sends them with
 * afterSaleLogis. On success it shows a toast, posts on REFRESH_AFTER_SALE_LIST_DETAILS so
 * AfterSaleListActivity reloads, and closes.
 */
package com.data.yjh.ui.mine.activity.order

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.data.yjh.R
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.zaltatia.libs.common.utils.ToastUtils
import com.selnovia.mll.newbase.NewBaseActivity
import kotlinx.android.synthetic.main.activity_apply_sale_logis.*
import org.simple.eventbus.EventBus

class AfterSaleLogisticsActivity : NewBaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_apply_sale_logis

    var id: Int = 0

    override fun initDatas() {
        // A missing extra leaves id at 0.
        id = intent.getIntExtra("id", 0)
    }

    override fun initView() {
        rtv_commit.setOnClickListener {
            val company = tv_logis_company.text.toString()
            val logisticsNum = et_logistics_num.text.toString()
            // An empty field stops the submit with a toast; text made only of spaces is not empty
            // and passes.
            if (TextUtils.isEmpty(company)) {
                ToastUtils.show("请填写物流公司")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(logisticsNum)) {
                ToastUtils.show("请填写物流单号")
                return@setOnClickListener
            }
            // The argument order is id, then tracking number, then company.
            RemoteRepository.getInstance().afterSaleLogis(id, logisticsNum, company)
                .compose(bindToLifecycle())
                .safeSubscribe(object : ResultObserver<Any>() {
                    override fun _onNext(entity: Any) {
                        ToastUtils.show("提交成功")
                        // The listener ignores the posted 1; only the tag matters.
                        EventBus.getDefault().post(1, "REFRESH_AFTER_SALE_LIST_DETAILS")
                        finish()
                    }
                })
        }
    }

    override fun loadData() {
    }

    companion object {
        @JvmStatic fun start(context: Context, id: Int) {
            context.startActivity(Intent(context, AfterSaleLogisticsActivity::class.java).putExtra("id", id))
        }
    }
}
