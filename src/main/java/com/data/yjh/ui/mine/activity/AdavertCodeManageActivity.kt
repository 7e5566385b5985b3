/*
 * Lists the user's advert codes in a paged list and lets each row be switched on or off, topped
 * up, stopped, extended or renamed. Each row action calls RemoteRepository and changes the
 * adapter's data only after the server call succeeds. getAdapter stores the adapter it creates in
 * mAdapter, so the base class must call it before initDatas runs, or the lateinit access throws.
 * initView prepares the status view and shows loading. loadData then fetches the current page and
 * passes it to setListToAdapter.
 */
package com.data.yjh.ui.mine.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.data.yjh.R
import com.data.yjh.adapter.AdavertCodeManageAdapter
import com.data.yjh.entity.GameListEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.pop.AdavertCodePop
import com.zaltatia.libs.common.utils.ToastUtils
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.zaltatia.libs.baselib.widget.alert.AlertViewHelper
import com.zaltatia.libs.baselib.widget.alert.UIAlertView
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.zaltatia.libs.baselib.widget.view.RadiusEditText
import com.selnovia.mll.newbase.NewBaseRefActivity
import com.lxj.xpopup.XPopup
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class AdavertCodeManageActivity : NewBaseRefActivity(){
    override fun getLayoutId()=R.layout.activity_advert_manage

    override fun loadData() {
        // bindToLifecycle ties the request to the activity's lifecycle. Only _onNext is
        // overridden, so failures fall to BaseSubscriber's default handling.
        RemoteRepository.getInstance().getAdvertCodeList(page)
            .compose(bindToLifecycle())
            .safeSubscribe(object :BaseSubscriber<BaseListEntity<GameListEntity>>(){
                override fun _onNext(entity: BaseListEntity<GameListEntity>) {
                    val list = entity.list
                    setListToAdapter(mAdapter, list)
                }
            })
    }

    override fun initDatas() {
        // type starts at 1, so the first tap sets it to 0 and changes the right text, and a second
        // tap restores 1. Each tap copies type into the adapter and redraws every row.
        titleBar!!.setRightText("管理").setOnRightTextClickListener{
            if (type == 0){
                type = 1
                titleBar!!.setRightText("管理")
                mAdapter.type = type
            }else{
                type = 0
                mAdapter.type = type
                titleBar!!.setRightText("完成")
            }
            mAdapter.notifyDataSetChanged()
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                // toggles the advert code between enabled and closed
                R.id.iv_status ->{
                    // Sends the opposite of the row's current status. Any value other than
                    // "ENABLE", null included, counts as closed, so "ENABLE" is requested.
                    RemoteRepository.getInstance().advertCodeUpdateStatus(mAdapter.data[position].id,
                        if ("ENABLE" == mAdapter.data[position].advertStatus) "CLOSE" else "ENABLE")
                        .compose(bindToLifecycle())
                        .safeSubscribe(object : ResultObserver<Any?>(){
                            override fun _onNext(t: Any?) {
                                // The local status has not changed yet, so this still reads the
                                // value from before the request and flips it to match what was
                                // sent.
                                if ("ENABLE" == mAdapter.data[position].advertStatus){
                                    mAdapter.data[position].advertStatus = "CLOSE"
                                    ToastUtils.show("已关闭")
                                }else{
                                    ToastUtils.show("已开启")
                                    mAdapter.data[position].advertStatus = "ENABLE"
                                }
                                mAdapter.notifyDataSetChanged()
                            }
                        })
                }
                // Opens the buy screen in mode 1 with this code's id and name. The add button in
                // initView opens it with no arguments.
                R.id.tv_top_up-> AdavertCodeBuyActivity.start(mContext,1,mAdapter.data[position].id,mAdapter.data[position].advertName)
                R.id.tv_del ->{
                    // Only the positive button starts the stop request. Cancelling does nothing.
                    AlertViewHelper.show(mContext,"是否停止使用该广告码？","取消","确认"
                    ) { _, which ->
                        if (which==DialogInterface.BUTTON_POSITIVE){
                            RemoteRepository.getInstance().advertCodeStop(mAdapter.data[position].id)
                                .compose(bindToLifecycle())
                                .safeSubscribe(object :ResultObserver<Any>(){
                                    override fun _onNext(t: Any) {
                                        ToastUtils.show("广告码已停止使用")
                                        // Removes the row at the position captured when it was
                                        // clicked. When no rows remain, empty() switches the
                                        // status view.
                                        mAdapter.removeAt(position)
                                        if (mAdapter.data.isEmpty()) empty()
                                    }
                                })
                        }
                    }
                }
                R.id.tv_increase ->{
                    // Opens the popup in mode 1 for this row, passing the id as a string.
                    XPopup.Builder(mContext).asCustom(AdavertCodePop(mContext,1,mAdapter.data[position].advertName,mAdapter.data[position].id.toString())).show()
                }
                R.id.tv_modify_name ->{
                    // The input field is built in code: pill-shaped through
                    // setRadiusHalfHeightEnable, at least 40dp tall, with 12dp of padding on each
                    // side.
                    val alertView = UIAlertView(mContext)
                    val nameInput = RadiusEditText(mContext)
                    nameInput.delegate.setTextColor(ContextCompat.getColor(mContext,R.color.color_232732))
                        .setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorWhite))
                        .setRadiusHalfHeightEnable(true)
                    nameInput.setMinHeight(TitleBarView.dip2px(40f))
                    nameInput.gravity = Gravity.CENTER_VERTICAL
                    nameInput.setPadding(TitleBarView.dip2px(12f),0,TitleBarView.dip2px(12f),0)
                    nameInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16F)
                    nameInput.hint = "请输入名称"
                    alertView.setTitle("修改名称")
                        .setPositiveButton("确认",
                            DialogInterface.OnClickListener { dialog, which ->
                                val name = nameInput.text.toString().trim { it <= ' ' }

                                RemoteRepository.getInstance().advertCodeUpdateName(mAdapter.data[position].id,name)
                                    .compose(bindToLifecycle())
                                    .safeSubscribe(object : ResultObserver<Any?>(){
                                        override fun _onNext(t: Any?) {
                                            ToastUtils.show("修改成功")
                                            // The name on screen changes only after the server
                                            // accepts it.
                                            mAdapter.data[position].advertName = name
                                            mAdapter.notifyDataSetChanged()
                                        }
                                    })
                            })
                        .setPositiveButtonTextColor(ContextCompat.getColor(mContext,R.color.colorTheme))
                        .setNegativeButton("取消",null)
                        .setView(nameInput)
                        .show()
                    // Called after show() so the new field has focus when the dialog appears.
                    nameInput.requestFocus()
                }
            }
        }
    }
    /**
     * Assigned in getAdapter, which must run before anything below reads it.
     */
    lateinit var mAdapter : AdavertCodeManageAdapter
    /**
     * Copied into mAdapter.type each time the title's right text is tapped.
     */
    var type = 1
    override fun getAdapter() = AdavertCodeManageAdapter(mContext).apply {
        mAdapter = this
    }
    override fun initView() {
        findViewById<ImageView>(R.id.iv_add).setOnClickListener {
            AdavertCodeBuyActivity.start(mContext)
        }
        val view = findViewById<View>(R.id.esv_main)
        setEasyStatus(view)
        loading()
    }
    /**
     * Runs on the main thread for events posted with this tag. The Int payload is not used.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "OIL_PAY_SUCCESS")
    fun paySuccess(data : Int){
        // Resetting page to 0 makes loadData request page 0 instead of the next page.
        page = 0
        loadData()
    }
    companion object{
        @JvmStatic
        fun start(context: Context){
            context.startActivity(Intent(context,AdavertCodeManageActivity::class.java))
        }
    }
}
