/*
 * Manages the user's real-name certifications: it loads them, sets one as the default, deletes one
 * and appends newly added ones. initDatas builds an empty-state view and a footer, both of which
 * open the add flow. It also wires each row's default and delete buttons to repository calls. The
 * whole list comes from one unpaged request in loadData, while additions arrive through an
 * event-bus tag and are appended locally without a reload.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.RealNameAdapter
import com.data.yjh.entity.RealNameMsgEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.pop.RealNameDescPop
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.selnovia.mll.newbase.NewBaseRefActivity
import com.lxj.xpopup.XPopup
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class RealNameActivity : NewBaseRefActivity() {

    /**
     * Created in getAdapter, and initDatas reads it, so getAdapter must have run before initDatas.
     */
    lateinit var mAdapter: RealNameAdapter

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        mAdapter = RealNameAdapter()
        return mAdapter
    }

    override fun getLayoutId() = R.layout.layout_ref_content

    override fun initDatas() {
        footer_view = View.inflate(mContext, R.layout.layout_add_real_name, null)
        null_view = View.inflate(mContext, R.layout.real_name_null_view, null)
        mAdapter.setEmptyView(null_view)
        // isUseEmpty is recomputed after every later change, so the empty view shows only when no
        // certifications remain.
        mAdapter.isUseEmpty = true
        null_view.findViewById<RadiusTextView>(R.id.rtv_submit_register).setOnClickListener {
            XPopup.Builder(mContext).asCustom(RealNameDescPop(mContext)).show()
        }
        null_view.findViewById<RadiusTextView>(R.id.s_account_tv).setOnClickListener {
            WhiteRealNameActivity.start(mContext)
        }
        footer_view.findViewById<RadiusTextView>(R.id.rtv_submit_self_account).setOnClickListener {
            WhiteRealNameActivity.start(mContext)
        }
        mAdapter.addFooterView(footer_view)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_default_tag -> {
                    // Tapping default on a row that is already the default returns at once,
                    // without a request.
                    if (mAdapter.data[position].isDefault) {
                        return@setOnItemChildClickListener
                    }
                    RemoteRepository.getInstance()
                            .updateCertificationStatus(mAdapter.data[position].id)
                            .compose(bindToLifecycle())
                            .safeSubscribe(object : ResultObserver<Any>() {
                                override fun _onNext(result: Any?) {
                                    // After the status change, the full list is reloaded rather
                                    // than one row being patched, so every row's isDefault comes
                                    // from the server.
                                    loadData()
                                }
                            })
                }
                R.id.tv_delete -> {
                    val item = mAdapter.data[position]
                    RemoteRepository.getInstance()
                            .deleteUmsCertificationList(item.id)
                            .compose(bindToLifecycle())
                            .safeSubscribe(object : ResultObserver<Any>() {
                                override fun _onNext(result: Any?) {
                                    // Removes the row tapped, wherever it now stands, and only
                                    // after the server confirms the delete.
                                    mAdapter.remove(item)
                                    mAdapter.isUseEmpty = mAdapter.data.isEmpty()
                                }
                            })
                }
            }
        }
    }

    override fun initView() {
        titleBar!!.setRightText("添加").setOnRightTextClickListener { WhiteRealNameActivity.start(mContext) }
    }

    override fun loadData() {
        showLoading()
        RemoteRepository.getInstance().umsCertificationList()
                .compose(bindToLifecycle())
                .safeSubscribe(object : BaseSubscriber<List<RealNameMsgEntity>>() {
                    override fun _onError(msg: String?) {
                        super._onError(msg)
                        refreshLayout!!.finishRefresh()
                        hideLoading()
                    }

                    override fun _onNext(result: List<RealNameMsgEntity>?) {
                        mAdapter.setList(result)
                        // Load-more is completed and then ended straight away, because this
                        // request has no page parameter and returns every certification in one
                        // call.
                        mAdapter.loadMoreModule.loadMoreComplete()
                        mAdapter.loadMoreModule.loadMoreEnd(true)
                        mAdapter.isUseEmpty = mAdapter.data.isEmpty()
                        refreshLayout!!.finishRefresh()
                        hideLoading()
                    }
                })
    }

    /**
     * Receives the entity posted on the main thread under the "ADD_REAL_NAME_SUCCESS" tag and
     * appends it instead of reloading the list.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "ADD_REAL_NAME_SUCCESS")
    fun refressh(entity: RealNameMsgEntity) {
        mAdapter.addData(entity)
        mAdapter.isUseEmpty = mAdapter.data.isEmpty()
    }

    lateinit var null_view: View
    lateinit var footer_view: View

    companion object {
        @JvmStatic
        fun start(context: Context) {
            Intent(context, RealNameActivity::class.java).run {
                context.startActivity(this)
            }
        }
    }
}
