/*
 * Shows the user's saved addresses in a list, with entries that have a higher defaultStatus placed
 * first. loadData fetches the whole list in one request, sorts it with AddressComparator, hands it
 * to the base class and then ends load-more. When the screen is started with type 1 it acts as a
 * picker: tapping a row posts that address on the event bus under CHOOSE_ADDRESS and closes the
 * screen. Two event-bus subscribers reload the list when other screens post REFRESH_ADDRESS_LIST
 * or REFRESH_DELETE_ADDRESS_STATUS.
 */
package com.data.yjh.ui.mine.address

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.AddressListAdapter
import com.data.yjh.entity.AddressEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.selnovia.mll.newbase.NewBaseRefActivity
import java.util.Collections
import kotlinx.android.synthetic.main.fragment_list_layout.*
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class AddressManageActivity : NewBaseRefActivity() {

    var type = 0
    var mAdapter: AddressListAdapter? = null

    /**
     * mAdapter is assigned here and then read with !! in initDatas and loadData, so it must be set
     * before either of those runs.
     */
    public override fun getAdapter(): BaseQuickAdapter<*, *> {
        mAdapter = AddressListAdapter(mContext)
        return mAdapter as AddressListAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_layout
    }

    override fun initDatas() {
        // A missing extra gives 0, so row taps do nothing unless the caller passed 1.
        type = intent.getIntExtra("type", 0)
        mAdapter!!.setOnItemClickListener { _, _, position ->
            if (type == 1) {
                EventBus.getDefault().post(mAdapter!!.getItem(position), "CHOOSE_ADDRESS")
                finish()
            }
        }
    }

    override fun initView() {
        setEasyStatus(esv_main)
        loading()
        findViewById<TextView>(R.id.rtv_no_data_btn).isEnabled = true
        findViewById<RadiusTextView>(R.id.rtv_no_data_btn).visibility = View.VISIBLE
        // Both this empty-state button and the title-bar text open AddAddressActivity with 1 and
        // no existing address.
        findViewById<RadiusTextView>(R.id.rtv_no_data_btn).setOnClickListener { AddAddressActivity.start(mContext, 1, null) }
        showEmptyStatus("", R.mipmap.ic_addr_empty)
        val view: TextView = esv_main.emptyView.findViewById(R.id.tv_msg)
        // The gray colour and 18dp size apply only to the first appended line, so the quoted
        // second line keeps the view's default style.
        view.text = SpanUtils()
            .append("无收货地址\n")
            .setForegroundColor(mContext.resources.getColor(R.color.color_gray_99)).setFontSize(18, true)
            .append("“新建收货地址，快速为你送达”")
            .create()
    }

    override fun loadData() {
        RemoteRepository.getInstance().addressList.safeSubscribe(object : BaseSubscriber<List<AddressEntity>>() {
            override fun _onNext(bean: List<AddressEntity>) {
                Collections.sort(bean, AddressComparator)
                setListToAdapter(mAdapter as AddressListAdapter, bean)
                // The whole list arrives at once, so load-more is finished and marked as ended
                // straight away, and no further page is requested on scroll.
                mAdapter!!.loadMoreModule.loadMoreComplete()
                mAdapter!!.loadMoreModule.loadMoreEnd(true)
            }

            override fun _onError(message: String) {
                super._onError(message)
                // A failed request shows the empty status with its add-address button.
                empty()
            }
        })
    }

    override fun setTitleBarTitle(titleBar: TitleBarView) {
        super.setTitleBarTitle(titleBar)
        titleBar.setRightText("添加新地址").setRightTextColor(resources.getColor(R.color.color_gray_99)).setRightTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            .setOnRightTextClickListener { AddAddressActivity.start(mContext, 1, null) }
    }

    /**
     * The Int payload is ignored. Only the tag matters, and it triggers a fresh fetch and re-sort.
     */
    @Subscriber(tag = "REFRESH_ADDRESS_LIST", mode = ThreadMode.MAIN)
    fun refresh(i: Int) {
        page = 0
        loadData()
    }

    /**
     * A deleted address is not removed locally; the list is fetched again so the ordering stays
     * consistent.
     */
    @Subscriber(tag = "REFRESH_DELETE_ADDRESS_STATUS", mode = ThreadMode.MAIN)
    fun refresh(address: AddressEntity) {
        page = 0
        loadData()
    }

    companion object {
        /**
         * Pass type 1 to open the screen as an address picker.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, AddressManageActivity::class.java)
                .putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
