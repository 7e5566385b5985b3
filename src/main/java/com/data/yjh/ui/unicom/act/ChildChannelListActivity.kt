/*
 * Shows the paged list of sub-channels, filtered by a status code and a search keyword. Both
 * filters feed getChildChannelList in loadData, and each change sets page back to 0 before
 * reloading. The same reload runs when the ADD_UNICOM_NEW_USER_SUC event arrives. Tapping a row's
 * child view confirms and then cancels that application, removing it from the adapter. Other
 * buttons open the add screen, a QR code popup built from the current user, and the performance
 * overview.
 */
package com.data.yjh.ui.unicom.act

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.data.yjh.R
import com.data.yjh.adapter.UnicomChildChannelListAdapter
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.entity.UnicomTeamManageEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.pop.UnicomQrCodePop
import com.data.yjh.pop.UnicomScreenStatusPop
import com.data.yjh.view.AttachButton
import com.zaltatia.libs.common.utils.ToastUtils
import com.zaltatia.libs.baselib.widget.alert.AlertViewHelper
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.zaltatia.libs.baselib.widget.view.RadiusEditText
import com.zaltatia.libs.baselib.widget.view.RadiusLinearLayout
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.selnovia.mll.newbase.NewBaseRefActivity
import com.lxj.xpopup.XPopup

import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * 联通 子渠道列表
 */
class ChildChannelListActivity : NewBaseRefActivity() {
    /**
     * This is lateinit and assigned in getAdapter, so any read before getAdapter runs throws.
     */
    lateinit var mAdapter: UnicomChildChannelListAdapter
    /**
     * Holds the status code passed to getChildChannelList, and it stays empty until a status is
     * picked in the popup.
     */
    var mStatus = ""
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        mAdapter = UnicomChildChannelListAdapter(mContext)
        return mAdapter
     }

     override fun getLayoutId(): Int {
         return R.layout.activity_child_listuser
     }

     override fun initDatas() {
         findViewById<RadiusLinearLayout>(R.id.rll_add).setOnClickListener(View.OnClickListener {
             AddNewUserActivity.start(mContext)
         })
     }


    override fun initView() {
        setEasyStatus(findViewById<View>(R.id.esv_main))
        // Sets the placeholder used when the list is empty, and loading() shows the loading state
        // until data arrives.
        showEmptyStatus("暂无新纪录", R.drawable.kzt_list_default)
        loading()
        findViewById<AttachButton>(R.id.ab_scan).setOnClickListener(View.OnClickListener {
            // Fetches the user info again on every tap. The QR popup gets the member id as a
            // string plus the phone, and umsMember must be non-null because !! throws otherwise.
            RemoteRepository.getInstance().getUserInfo().compose(bindToLifecycle()).safeSubscribe(object : ResultObserver<LoginInfoEntity.UserInfoBean>(){
                override fun _onNext(entity: LoginInfoEntity.UserInfoBean) {
                    XPopup.Builder(mContext)
                            .asCustom(UnicomQrCodePop(mContext, 1, "${entity.umsMember!!.id}", entity.umsMember!!.phone)).show()
                }
            })

        })
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Only the positive button proceeds, while any other button just closes the
                // dialog.
                AlertViewHelper.show(mContext, "是否作废该申请", "取消", "确认", DialogInterface.OnClickListener{ dialog, which->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // The row tapped is both the entity to cancel and the row to remove.
                        val row = mAdapter.data[position]
                        RemoteRepository.getInstance().unicomCancel(row.id).compose(bindToLifecycle())
                                .safeSubscribe(object : ResultObserver<String>() {
                                    override fun _onNext(entity: String) {
                                        ToastUtils.show(entity)
                                        // The row is removed by entity, not by index, so the item
                                        // captured at confirmation is the one removed. If that
                                        // empties the list, the empty state is shown.
                                        mAdapter.remove(row)
                                        if (mAdapter.data.isEmpty()) {
                                            empty()
                                        }
                                    }
                                })
                    }
                })
            }

        })
        findViewById<RadiusTextView>(R.id.rtv_status).setOnClickListener(View.OnClickListener {
            XPopup.Builder(mContext)
                    .atView(findViewById<RadiusTextView>(R.id.rtv_status))
                    .asCustom(UnicomScreenStatusPop(mContext, object : UnicomScreenStatusPop.StatusCallback {
                        override fun onStatus(status: String) {
                            // INITIATE, RECEIVE and USE each get their own label, and any other
                            // value shows the all-status label. mStatus still stores the raw value
                            // received.
                            val txt = if ("INITIATE".equals(status)) {
                                "发起状态"
                            } else if ("RECEIVE".equals(status)) {
                                "领取状态"
                            } else if ("USE".equals(status)) {
                                "使用状态"
                            } else {
                                "全部状态"
                            }
                            findViewById<RadiusTextView>(R.id.rtv_status).text = txt
                            mStatus = status
                            // Going back to page 0 makes the filtered query start from the first
                            // page.
                            page = 0
                            loadData()

                        }
                    }))
                    .show()

        })
        findViewById<RadiusEditText>(R.id.ret_search).setOnKeyListener(object : View.OnKeyListener{
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Both the search key and Enter submit. An empty field shows a toast and leaves
                // keyWord unchanged, so the previous keyword stays in force.
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (TextUtils.isEmpty(findViewById<RadiusEditText>(R.id.ret_search).text.toString())) {
                        ToastUtils.show("请输入搜索关键字")
                        return false
                    }
                    keyWord = findViewById<RadiusEditText>(R.id.ret_search).text.toString()
                    page = 0
                    loadData()
                }
                // Returning false in every case lets the key event continue to the field's default
                // handling.
                return false
            }

        })
    }

    public override fun setTitleBarTitle(titleBar: TitleBarView) {
        super.setTitleBarTitle(titleBar)
        // The right-hand title text opens the sub-channel performance screen.
        titleBar.setRightText("业绩总览")
                .setOnRightTextClickListener(View.OnClickListener {
                    ChildChannelWordActivity.start(mContext)
                })
    }
    /**
     * Holds the keyword sent with the list query, and only non-empty search input sets it.
     */
    var keyWord = ""
    override fun loadData() {
        // Combines the current status, keyword and page into one request, and entity.list must be
        // non-null for the !! to pass.
        RemoteRepository.getInstance().getChildChannelList(mStatus, keyWord, page).compose(bindToLifecycle()).safeSubscribe(object : BaseSubscriber<UnicomTeamManageEntity>(){
            override fun _onNext(entity: UnicomTeamManageEntity) {
                setListToAdapter(mAdapter, entity.list!!)
            }
        })
    }

    /**
     * Runs on the main thread for this tag and ignores value, reloading the list from page 0.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "ADD_UNICOM_NEW_USER_SUC")
    fun refresh(value: Int){
        page = 0
        loadData()
    }

    companion object {
        @JvmStatic
        fun start(context: Context){
            context.startActivity(Intent(context, ChildChannelListActivity::class.java))
        }
    }
}
