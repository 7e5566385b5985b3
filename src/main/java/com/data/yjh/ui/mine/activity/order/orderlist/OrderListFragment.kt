/*
 * Shows one tab of the user's order list and pages through it with the refresh layout. Once every
 * order is loaded, load-more switches to a grid of recommended goods below the list. Row buttons
 * cancel, delete or confirm receipt of an order, open its logistics or product page, and start
 * payment. Orders that share one payType can be ticked together and paid at once from a bottom
 * bar. CASH payment goes to PayActivity; the other route asks the backend for a pay number, then
 * either ends at zero cost or creates an external order signed with HMAC-SHA1 and opens its page
 * in a WebView. Cancel, delete, receipt and zero-cost payment all post REFRESH_ORDER, which
 * reloads page 1 here.
 */
package com.data.yjh.ui.mine.activity.order.orderlist

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.GoodsAdapter
import com.data.yjh.adapter.OrderListAdapter
import com.data.yjh.entity.HomeGoodsEntity
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.entity.OilOrderMsgEntity
import com.data.yjh.entity.OrderEntity
import com.data.yjh.entity.OrderMsgEntity
import com.data.yjh.http.ApiConfig
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.http.RetrofitOilHelp
import com.data.yjh.js.WebViewActivity
import com.data.yjh.tools.AppConfig
import com.data.yjh.tools.HmacSha1Sign
import com.data.yjh.ui.home.activity.GoodsDetailsActivity
import com.data.yjh.ui.home.activity.OilGoodsDetailsActivity
import com.data.yjh.ui.home.activity.PayActivity
import com.data.yjh.ui.mine.activity.order.CheckLogisticsActivity
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.zaltatia.libs.common.utils.ToastUtils
import com.selnovia.mll.newbase.BaseFragment
import com.lxj.xpopup.XPopup

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class OrderListFragment : BaseFragment() {
    /**
     * Page of recommended goods. It advances only after orderIsAll turns true, and a reload of
     * order page 1 resets it to 1.
     */
    var goodsPage = 1
    /**
     * The payType shared by every ticked order. An empty value means nothing is selected;
     * otherwise it picks the branch the merged-pay button takes.
     */
    var payType: String = ""
    /**
     * Assigned in getAdapter, so getAdapter must run before initView touches this, or the lateinit
     * access throws.
     */
    lateinit var mAdapter: OrderListAdapter
    lateinit var emptyView: View
    /**
     * Read from the "type" argument in getAdapter and passed to both OrderListAdapter and
     * getOrderList, so each tab fetches its own order set.
     */
    var type: Int = 0
    /**
     * True once the loaded row count equals the server's total; load-more then fetches
     * recommendations instead of orders.
     */
    var orderIsAll = false

    lateinit var categoryGoodsAdapter: GoodsAdapter

    /**
     * Orders ticked for merged payment, kept in step with each row's orderSelect flag by the
     * select_tv handler and cleared on a page-1 reload.
     */
    var selectList = mutableListOf<OrderEntity.ListEntity>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_order_list
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The recommendation grid's own load-more module is ended at once, so paging for it comes
        // only from the refresh layout's load-more listener below.
        categoryGoodsAdapter = GoodsAdapter(65)
        categoryGoodsAdapter.loadMoreModule.loadMoreComplete()
        categoryGoodsAdapter.loadMoreModule.loadMoreEnd(false)

        emptyView = View.inflate(mContext, R.layout.order_null_view, null)
        emptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.empty_no_order)
        // mAdapter already exists here because getAdapter created it; the empty view shows only
        // while isUseEmpty is true, which loadData sets.
        mAdapter.setEmptyView(emptyView)

        val categoryHeader = View.inflate(mContext, R.layout.order_recommend_header, null)
        categoryGoodsAdapter.addHeaderView(categoryHeader)

        view.findViewById<RecyclerView>(R.id.rv_goods).layoutManager = GridLayoutManager(mContext, 2)
        view.findViewById<RecyclerView>(R.id.rv_goods).adapter = categoryGoodsAdapter



        mRefreshLayout!!.setEnableLoadMore(true);
        mRefreshLayout!!.setEnableAutoLoadMore(true);
        mRefreshLayout!!.setOnLoadMoreListener { refreshLayout ->
            //如果订单全部加载了，再去加载商品推荐，否则继续加载订单
            if (orderIsAll) {
                // Example: with 25 of 25 orders shown, loadData has already fetched goods page 1,
                // so this pull-up requests goods page 2.
                goodsPage += 1
                getRecommendGoods()
            } else {
                page += 1
                loadData()
            }
        }
        val tvChooseNum = requireView().findViewById<TextView>(R.id.tv_choose_num)
        tvChooseNum.text = ""

        val tvRight = requireView().findViewById<RadiusTextView>(R.id.rtv_delete)
        tvRight.text = "合并支付"

        // Strips any left icon from the bottom button so that only the merged-pay text remains.
        requireView().findViewById<RadiusTextView>(R.id.rtv_delete).delegate.setLeftDrawable(null)
        requireView().findViewById<RadiusTextView>(R.id.rtv_delete).delegate.setLeftDrawable(-1)
        requireView().findViewById<RadiusTextView>(R.id.rtv_delete).delegate.setLeftDrawableWidth(0)

        requireView().findViewById<RadiusTextView>(R.id.rtv_delete).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)


        val rtvDelete = requireView().findViewById<RadiusTextView>(R.id.rtv_delete)
        // Pays every ticked order in one go; payType guarantees they all share one payment route.
        rtvDelete.setOnClickListener {
            // Example: ticked CASH orders with payAmount 30 and 45 reach PayActivity with both ids
            // and sumTwoMoney 75.
            if("CASH"==payType){
                val entity = OrderMsgEntity()
                entity.ids = ArrayList()
                selectList.forEach {
                    entity.ids!!.add(it.id)
                    entity.sumTwoMoney = entity.sumTwoMoney + it.payAmount
                }
                PayActivity.start(mContext!!, entity)
            }else if("GAME"==payType){
                val list = mutableListOf<Int>()
                selectList.forEach { bean ->
                    list.add(bean.id)
                }

                val tempMap = mutableMapOf<String, Any>()
                tempMap["ids"] = list
                tempMap["payType"] = "DRIB"
            }else if("ACTIVITY"==payType){
                val list = mutableListOf<Int>()
                selectList.forEach { bean ->
                    list.add(bean.id)
                }

                val tempMap = mutableMapOf<String, Any>()
                tempMap["ids"] = list
                tempMap["payType"] = "ACTIVITY"
            }else{
                val list = mutableListOf<Int>()
                selectList.forEach { bean ->
                    list.add(bean.id)
                }

                val tempMap = mutableMapOf<String, Any>()
                tempMap["ids"] = list
                tempMap["payType"] = "DRIB"

                RemoteRepository.getInstance().getDribPayNo(tempMap)
                        .compose(bindToLifecycle())
                        .safeSubscribe(object : BaseSubscriber<OrderMsgEntity>() {
                            override fun _onNext(result: OrderMsgEntity) {
                                RemoteRepository.getInstance().orientDribPay(result.payNo)
                                        .compose(bindToLifecycle())
                                        .safeSubscribe(object : BaseSubscriber<OrderMsgEntity>() {
                                            override fun _onNext(result: OrderMsgEntity) {
                                                // When nothing is left to pay, the flow stops here
                                                // with a success toast and a refresh; otherwise an
                                                // external pay order is created for payMoney.
                                                if (result.payMoney == 0) {
                                                    hideLoading()
                                                    ToastUtils.show("支付成功")
                                                    EventBus.getDefault().post(1, "REFRESH_ORDER")
                                                } else {
                                                    createPayOrder(result.payNo, result.payMoney)
                                                }
                                            }
                                        })
                            }
                        })
            }



        }
        // The row's buttons as OrderListAdapter shows them: 0 取消订单 to_comment_tv, 去支付 turntable_tv;
        // 1 提醒发货 to_pay_tv; 2 确认收货 give_tv, 查看物流; 3-5 删除订单 after_sale_tv; 再次购买 status_tv.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // The confirm callback fires only on 确认; the cancel listener is a no-op, and the
                // final false keeps the cancel button visible.
                R.id.to_comment_tv -> {
                    XPopup.Builder(mContext)
                            .asConfirm("提示", "确定取消订单", "取消", "确认", {
                                RemoteRepository
                                        .getInstance()
                                        .cancelOrder(mAdapter.getItem(position).id)
                                        .compose(bindToLifecycle())
                                        .safeSubscribe(CancelOrderSubscriber())
                            }, CancelOrderListener, false)
                            .show()

                }

                R.id.select_tv -> {
                    // Example: with nothing ticked, tapping a CASH row sets payType to CASH and
                    // shows the bar. A GAME row is then ignored until the CASH row is unticked,
                    // which empties selectList, clears payType and hides the bar. ACTIVITY rows
                    // can never be ticked.
                    if(payType.isNotEmpty()&& payType != mAdapter.data[position].payType){
                       return@setOnItemChildClickListener
                    }
                    if("ACTIVITY"==mAdapter.data[position].payType){
                        return@setOnItemChildClickListener
                    }
                    payType = mAdapter.data[position].payType
                    // Flips the row's flag first, so the check that follows tells whether to add
                    // the row to selectList or remove it.
                    mAdapter.data[position].orderSelect=!mAdapter.data[position].orderSelect
                    mAdapter.notifyItemChanged(position)

                  if(mAdapter.data[position].orderSelect){
                        selectList.add(mAdapter.data[position])
                  }else{
                      selectList.remove(mAdapter.data[position])
                  }

                    if(selectList.isEmpty()){
                        payType=""
                        val llayoutGoodsCollect =
                                requireView().findViewById<LinearLayout>(R.id.llayout_goods_collect)
                        llayoutGoodsCollect.visibility = View.GONE
                    }else{
                        val llayoutGoodsCollect =
                                requireView().findViewById<LinearLayout>(R.id.llayout_goods_collect)
                        llayoutGoodsCollect.visibility = View.VISIBLE
                    }

                }
                // Pays one unpaid order through the same routes as the merged button; CASH goes
                // straight to PayActivity with this order's id and amount.
                R.id.turntable_tv -> {
                    if ("CASH" == mAdapter.data[position].payType) {
                        val list = mutableListOf<Int>()
                        list.add(mAdapter.data[position].id)
                        val entity = OrderMsgEntity()
                        entity.ids = list
                        entity.sumTwoMoney = mAdapter.data[position].payAmount
                        PayActivity.start(mContext!!, entity)
                        return@setOnItemChildClickListener
                    }
                    if ("GAME" != mAdapter.data[position].payType) {
                        // ACTIVITY orders reuse their existing paymentNo and split the amount.
                        // Example: payAmount 100 with unicomAddMoney 20 gives sumTwoMoney 20 and
                        // unicomMoney 80.
                        if ("ACTIVITY" == mAdapter.data[position].payType) {
                            val entity = OrderMsgEntity()
                            entity.sumTwoMoney = mAdapter.data[position].unicomAddMoney
                            entity.unicomMoney =
                                    mAdapter.data[position].payAmount - mAdapter.data[position].unicomAddMoney
                            entity.type = 1
                            entity.payNo = mAdapter.data[position].paymentNo
                            PayActivity.start(mContext!!, entity)
                            return@setOnItemChildClickListener
                        }
                        // This loading indicator is hidden by the zero-cost branch, by a failed
                        // createOilOrder status, or in openPayPage.
                        showLoading()
                        val list = mutableListOf<Int>()
                        list.add(mAdapter.data[position].id)

                        val tempMap = mutableMapOf<String, Any>()
                        tempMap["ids"] = list
                        tempMap["payType"] = "DRIB"

                        RemoteRepository.getInstance().getDribPayNo(tempMap)
                                .compose(bindToLifecycle())
                                .safeSubscribe(object : BaseSubscriber<OrderMsgEntity>() {
                                    override fun _onNext(result: OrderMsgEntity) {
                                        RemoteRepository.getInstance().orientDribPay(result.payNo)
                                                .compose(bindToLifecycle())
                                                .safeSubscribe(object : BaseSubscriber<OrderMsgEntity>() {
                                                    override fun _onNext(result: OrderMsgEntity) {
                                                        if (result.payMoney == 0) {
                                                            hideLoading()
                                                            ToastUtils.show("支付成功")
                                                            EventBus.getDefault().post(1, "REFRESH_ORDER")
                                                        } else {
                                                            createPayOrder(result.payNo, result.payMoney)
                                                        }
                                                    }
                                                })
                                    }
                                })
                    }
                }
                R.id.to_pay_tv -> {
                    // Only shows a toast; no request is sent.
                    ToastUtils.show("提醒卖家发货消息发送成功")
                }
                R.id.status_tv -> {
                    // Reopens the product page for the first item of the order. It throws if
                    // orderItemList is null or empty, and the number passed depends on payType.
                    if("CASH"==mAdapter.getItem(position).payType){
                       GoodsDetailsActivity.start(
                               mContext,
                               mAdapter.getItem(position).orderItemList!![0].productId)
                    }
                    else if("GAME"==mAdapter.getItem(position).payType){
                        OilGoodsDetailsActivity.start(
                               mContext,
                               mAdapter.getItem(position).orderItemList!![0].productId,
                                68)
                    }else if("ACTIVITY"==mAdapter.getItem(position).payType){
                        OilGoodsDetailsActivity.start(
                               mContext,
                                mAdapter.getItem(position).orderItemList!![0].productId,
                                67)
                    }else{
                        OilGoodsDetailsActivity.start(
                               mContext,
                                mAdapter.getItem(position).orderItemList!![0].productId,
                                64)
                    }

                }
                R.id.check_logistics_tv -> {
                    // Passes the delivery number and carrier of the tapped row to the logistics
                    // screen.
                    CheckLogisticsActivity.start(mContext!!,
                    mAdapter.getItem(position).deliverySn, mAdapter.getItem(position).deliveryCompany)
                }
                R.id.after_sale_tv -> {
                    XPopup.Builder(mContext)
                            .asConfirm("提示", "是否删除该订单", "取消", "确认", {
                                RemoteRepository
                                        .getInstance()
                                        .deleteOrder(mAdapter.getItem(position).id)
                                        .compose(bindToLifecycle())
                                        .safeSubscribe(object : ResultObserver<Any?>() {
                                            override fun _onNext(result: Any?) {
                                                ToastUtils.show("删除成功")
                                                // Removes the row locally at once, and switches on
                                                // the empty view if it was the last one, before the
                                                // broadcast reloads page 1.
                                                mAdapter.removeAt(position)
                                                mAdapter.isUseEmpty = mAdapter.data.isEmpty()
                                                EventBus.getDefault().post(1, "REFRESH_ORDER")
                                            }
                                        })
                            }, DeleteCancelListener, false)
                            .show()

                }
                R.id.give_tv -> {
                    // Confirming receipt reports success through ReceiveOrderSubscriber, whose
                    // REFRESH_ORDER post reloads this list.
                    XPopup.Builder(mContext)
                            .asConfirm("提示", "是否确认收货", "取消", "确认", {
                                RemoteRepository
                                        .getInstance()
                                        .receiveOrder(mAdapter.getItem(position).id)
                                        .compose(bindToLifecycle())
                                        .safeSubscribe(ReceiveOrderSubscriber())
                            }, ReceiveCancelListener, false)
                            .show()
                }
                else -> {

                }
            }
        }
    }

    /**
     * Creates an external pay order for a backend payNo and amount. On success it fetches the
     * user's phone and hands off to openPayPage; a nonzero status hides loading and toasts the
     * server message.
     */
    private fun createPayOrder(payId: String, payMoney: Int) {

        val returnUrl = AppConfig.returnUrl
        // The timestamp is in seconds, and the nonce is "random" followed by the current
        // milliseconds; both go into the signature and into the request.
        val ts = System.currentTimeMillis() / 1000
        val nonceStr = "random${System.currentTimeMillis()}"
        // Keys are listed in alphabetical order. The same values are sent as separate
        // createOilOrder arguments below, so a change to one must be made in both places or the
        // signed content will differ from the request.
        val bizContent = "{amount=$payMoney&business_num=$payId&desc=兑换商品&expire_seconds=900&ext=GOODS" +
                "&notify_url=${ApiConfig.baseUrl}portal/guoTong/notifyUrl&point_id=100029" +
                "&return_url=$returnUrl&title_id=4}"

        // Signed string layout: method|path|user id|timestamp|nonce|biz content.
        val signStr = "POST|/api/ydpay/order/create|1061|${ts}|${nonceStr}|${bizContent}"
        // If signing throws, the stack trace is printed and the request is still sent with an
        // empty sign.
        val sign = try {
            HmacSha1Sign.getSignature(signStr, "YOUR_HMAC_SIGN_KEY")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        // Unlike the RemoteRepository calls, threads are set here: the request runs on io and the
        // result is handled on the main thread.
        RetrofitOilHelp.getIns()
                .service
                .createOilOrder(
                        "1061",
                        ts.toString(),
                        nonceStr,
                        sign,
                        payId,
                        payMoney.toString(),
                        "100029",
                        "4",
                        "兑换商品",
                        returnUrl,
                        ApiConfig.baseUrl + "portal/guoTong/notifyUrl",
                        "GOODS",
                        "900"
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .safeSubscribe(object : BaseSubscriber<OilOrderMsgEntity>() {
                    override fun _onNext(t: OilOrderMsgEntity) {
                        // Status 0 means the order was created; t.data.order_id identifies it on
                        // the pay page.
                        if (t.status == 0) {
                            RemoteRepository.getInstance()
                                    .userInfo
                                    .compose(bindToLifecycle())
                                    .safeSubscribe(object :
                                            BaseSubscriber<LoginInfoEntity.UserInfoBean>() {
                                        override fun _onNext(info: LoginInfoEntity.UserInfoBean) {
                                            // Throws if the user info has no umsMember; loading is
                                            // then left showing.
                                            openPayPage(info.umsMember!!.phone, t.data.order_id)

                                        }
                                    })
                        } else {
                            hideLoading()
                            ToastUtils.show(t.message)

                        }
                    }
                })
    }

    /**
     * Builds a signed GET link to the pay entry page for this order and phone, then opens it in
     * WebViewActivity.
     */
    private fun openPayPage(mobile: String?, orderId: String) {
        // 1. 获取基础参数
        val ts = System.currentTimeMillis() / 1000
        val nonceStr = "random${System.currentTimeMillis()}"
        val userId = "1061"
        val accessKey = "YOUR_HMAC_SIGN_KEY"

        // 2. 应用地址（未用于支付链接）
        val appUrl = AppConfig.appUrl

        // 3. 签名参数
        val method = "GET"
        val path = "/ydpay/entry" // 支付页面路径
        // Keys are in alphabetical order and match the query string built below, which adds only
        // sign; mobile is inserted as text, so a null phone becomes "null".
        val params = "{mobile=$mobile&order_id=$orderId&sign_r=$nonceStr&sign_t=$ts&sign_u=$userId}"

        // 4. 签名字符串
        val signStr = "$method|$path|$userId|$ts|$nonceStr|$params"

        // 5. 生成 HMAC-SHA1 签名
        val sign = try {
            HmacSha1Sign.getSignature(signStr, accessKey)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

       // Called before the WebView opens, which ends the loading started for payment.
       hideLoading()
        // 6. 拼接完整支付链接
        val payUrl = "${AppConfig.PAY}?mobile=$mobile&order_id=$orderId" +
                "&sign=$sign&sign_r=$nonceStr&sign_t=$ts&sign_u=$userId"

        // 7. 打开 WebView
        WebViewActivity.start(mContext, 1, payUrl)
    }

    /**
     * Reads "type" with requireArguments, so the fragment must come from newInstance or this
     * throws; it also creates mAdapter.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        type = requireArguments().getInt("type")
        mAdapter = OrderListAdapter(requireContext(), type)
        return mAdapter
    }


    override fun initData() {
    }

    /**
     * Fetches one page of orders for this tab. Page 1 replaces the list and resets selection;
     * later pages append.
     */
    override fun loadData() {
        RemoteRepository.getInstance()
                .getOrderList(page, 0, type)
                .compose(bindToLifecycle())
                .safeSubscribe(object : BaseSubscriber<OrderEntity>() {
                    override fun _onNext(t: OrderEntity) {
                        // A full reload clears ticked orders, payType and goods paging, and hides
                        // the merged-pay bar, because the old row objects are replaced.
                        if (page == 1) {
                            mRefreshLayout!!.finishRefresh()
                            mAdapter.setList(t.list)
                            selectList.clear()
                            payType=""
                            goodsPage = 1
                            val llayoutGoodsCollect =
                                    convertView!!.findViewById<LinearLayout>(R.id.llayout_goods_collect)
                            llayoutGoodsCollect.visibility = View.GONE
                        } else {
                            t.list?.apply {
                                mAdapter.addData(this)
                            }
                        }
                        // Called on every page, not only after a refresh, so a pull-up spinner
                        // never stays open.
                        mRefreshLayout!!.finishLoadMore()

                        //当订单全部加载之后，调用推荐商品接口
                        orderIsAll = mAdapter.data.size == t.total
                        // The empty-order view appears only when no rows are loaded.
                        mAdapter.isUseEmpty = mAdapter.data.isEmpty()
                        if (orderIsAll) {
                            mAdapter.loadMoreModule.loadMoreComplete()
                            mAdapter.loadMoreModule.loadMoreEnd(false)
                            getRecommendGoods()
                        }
                    }
                })
    }

    /**
     * 获取推荐商品
     */
    fun getRecommendGoods() {
        // Fetches one page of recommended goods for goodsPage; page 1 replaces the grid and later
        // pages append, and both close any refresh or load-more spinner.
        RemoteRepository.getInstance()
                .getProductGoodsList("65", -1, goodsPage)
                .compose(bindToLifecycle())
                .safeSubscribe(object : BaseSubscriber<BaseListEntity<HomeGoodsEntity.ListEntity>>() {
                    override fun _onNext(t: BaseListEntity<HomeGoodsEntity.ListEntity>) {
                        if (goodsPage == 1) {
                            mRefreshLayout!!.finishRefresh()
                            categoryGoodsAdapter.setList(t.list)
                        } else {
                            t.list?.apply {
                                categoryGoodsAdapter.addData(this)
                            }
                        }
                        mRefreshLayout!!.finishLoadMore()
                    }
                })
    }

    companion object {
        /**
         * The only shown way to supply the "type" argument that getAdapter requires.
         */
        fun newInstance(type: Int): OrderListFragment {
            val bundle = Bundle()
            val orderListFragment = OrderListFragment()
            bundle.putInt("type", type)
            orderListFragment.arguments = bundle
            return orderListFragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Handles the OIL_PAY_SUCCESS event on the main thread: shows a toast, then reloads from page
     * 1 so the paid order's new status shows.
     */
    @Subscriber(tag = "OIL_PAY_SUCCESS", mode = ThreadMode.MAIN)
    fun paySuccess(status: Int) {
        ToastUtils.show("支付成功")
        page = 1
        loadData()
    }

    /**
     * Handles the REFRESH_ORDER posts from cancel, delete, receipt and zero-cost payment,
     * reloading from page 1 on the main thread.
     */
    @Subscriber(tag = "REFRESH_ORDER", mode = ThreadMode.MAIN)
    fun refresh(status: Int) {
        LogUtils.e(">>>  消息")
        page = 1
        loadData()
    }



}
