/*
 * Lists mini card records for one tab chosen by the type argument, with a search header for types
 * 2 and 3 and copy, delete and share actions on each row. getAdapter reads the type and builds the
 * adapter, so it must run before initView uses mAdapter. loadData requests records for the current
 * type, search code and page, posts the whole response under MINI_CARD_MANAGE_NUM for other
 * subscribers, then hands the page to the base class. A search or an OIL_PAY_SUCCESS event resets
 * page to 1 and reloads.
 */
package com.data.yjh.ui.mine.listing

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ClipboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.MiniCardRecordAdapter
import com.data.yjh.entity.MiNiCardManageEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.pop.UrlSharePop
import com.zaltatia.libs.common.utils.ToastUtils
import com.zaltatia.libs.baselib.widget.alert.AlertViewHelper
import com.zaltatia.libs.baselib.widget.view.RadiusEditText
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.selnovia.mll.newbase.BaseFragment
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.fragment_list_layout.*
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class MiniCardManageFragment : BaseFragment() {
    var type = -1
    lateinit var mAdapter: MiniCardRecordAdapter

    /**
     * The search keyword is sent with every request. It stays empty until a search is made, then
     * remains set for later pages and reloads.
     */
    var code = ""
    override fun loadData() {
        RemoteRepository.getInstance().miniCardList(type, code, page)
            .compose(bindToLifecycle()).safeSubscribe(object : BaseSubscriber<MiNiCardManageEntity>() {
                override fun _onNext(bean: MiNiCardManageEntity) {
                    EventBus.getDefault().post(bean, "MINI_CARD_MANAGE_NUM")
                    loadModeAndRefresh(mAdapter, bean.commonPage!!.list!!)
                    // Types other than 1 are switched to the content view after each load whatever
                    // the row count; type 1 keeps the status left by loadModeAndRefresh.
                    if (type != 1) content()
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_layout
    }

    override fun initData() {}
    override fun initView(view: View, savedInstanceState: Bundle?) {
        setEasyStatusView(esv_main)
        loading()
        if (type == 2 || type == 3) {
            val header = View.inflate(mContext, R.layout.head_mini_card_list, null)
            mAdapter.addHeaderView(header)
            header
                .findViewById<RadiusTextView>(R.id.tv_search)
                .setOnClickListener {
                    val etName: AppCompatEditText =
                        header
                            .findViewById<RadiusEditText>(R.id.et_name)
                    val name = etName.text.toString()
                    // A blank keyword is rejected and the previous code is kept, so a search
                    // cannot be cleared back to empty this way.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.show("请输入关键词")
                        return@setOnClickListener
                    }
                    code = name
                    page = 1
                    loadData()
                }
        }
        // Row taps do nothing; only the child views handled below respond.
        mAdapter.setOnItemClickListener(NoOpItemClickListener)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_copy -> {
                    // The tapped row's conversion code is placed on the clipboard.
                    ClipboardUtils.copyText(mAdapter.data[position].conversionCode)
                    ToastUtils.show("复制成功")
                }

                // Deletion waits for the positive button of this confirm dialog.
                R.id.tv_cancle -> AlertViewHelper.show(
                    mContext, "提示",
                    "是否删除？", "取消", "确认"
                ) { dialogInterface: DialogInterface?, which: Int ->
                    if (which == DialogInterface.BUTTON_POSITIVE) RemoteRepository.getInstance()
                        .gameMiNiDelete(mAdapter.data[position].id.toString())
                        .compose(bindToLifecycle())
                        .safeSubscribe(object : BaseSubscriber<Any?>() {
                            override fun _onNext(t: Any?) {
                                // The position captured when the dialog opened is removed locally
                                // after the server confirms, with no reload. Only type 1 falls
                                // back to the empty view when the last row goes.
                                mAdapter.removeAt(position)
                                if (type == 1 && mAdapter.data.isEmpty()) {
                                    empty()
                                }
                            }
                        })
                }
                    .setNeutralButtonTextColor(ContextCompat.getColor(mContext!!, R.color.text_auxiliary))
                    .setNegativeButtonTextColor(ContextCompat.getColor(mContext!!, R.color.color_gray_66))
                    .setPositiveButtonTextColor(ContextCompat.getColor(mContext!!, R.color.color_red))

                // Opens a share popup built from the row's buyer id, buyer name and conversion
                // code, passing 1 as the last argument.
                R.id.tv_invaild_to -> XPopup.Builder(mContext)
                    .asCustom(
                        UrlSharePop(
                            mContext!!,
                            mAdapter.data[position].buyerId.toString(),
                            mAdapter.data[position].buyerName,
                            mAdapter.data[position].conversionCode,
                            1
                        )
                    )
                    .show()
            }
        }
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        // The type is read while the adapter is built, so it is also set before initView's header
        // check.
        type = requireArguments().getInt("type")
        mAdapter = MiniCardRecordAdapter(type)
        return mAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The id payload is ignored, and the list reloads from page 1 with the current code.
     */
    @Subscriber(tag = "OIL_PAY_SUCCESS", mode = ThreadMode.MAIN)
    fun paySuccess(id: Int) {
        page = 1
        loadData()
    }

    companion object {
        fun newInstance(type: Int): MiniCardManageFragment {
            val bundle = Bundle()
            val fragment = MiniCardManageFragment()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
