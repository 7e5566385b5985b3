/*
 * Shows the user's balance, the part under withdrawal review and a paged, filterable list of
 * balance records, all fetched with RemoteRepository.myWallet using the "BALANCE" kind. initView
 * sets up the help popup, the list with its empty view, the withdrawal and recharge buttons, a
 * filter popup and pull-to-refresh. Every reload goes through loadData, which reads the shared
 * fields page and add. Its callback fills the totals, the pie chart and the list. The filter,
 * refresh and load-more handlers and the REFRESH_CASH_DATA event only change page and add before
 * calling it.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.data.yjh.R
import com.data.yjh.adapter.MyWalletAdapter
import com.data.yjh.entity.MyWalletEntity
import com.data.yjh.entity.PieData
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.pop.BalancePaymentPop
import com.data.yjh.pop.SignRulePop
import com.zaltatia.libs.common.utils.MoneyUtils
import com.selnovia.mll.newbase.NewBaseActivity
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_my_balance.*
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class MyBalanceActivity : NewBaseActivity() {

    private lateinit var adapter: MyWalletAdapter

    private lateinit var nullView: View

    /**
     * One-based page number. Load-more raises it by one; the filter choices, pull-to-refresh and
     * the REFRESH_CASH_DATA event all reset it to 1.
     */
    private var page = 1

    private val pieDataList: MutableList<PieData> = mutableListOf()

    /**
     * Filter value sent to myWallet: -1 for all records (onAll), 1 for income (onIncome), 0 for
     * spending (onSpending).
     */
    var add = -1

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MyBalanceActivity::class.java)

            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_balance
    }

    override fun initDatas() {
    }

    override fun initView() {
        titleBar!!
            .setLeftTextDrawable(R.drawable.ic_back)
            .setRightTextDrawable(R.drawable.ic_blue_question)
            .setOnRightTextClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    XPopup.Builder(mContext)
                        .asCustom(SignRulePop(mContext, "余额说明", "来源：推荐油友购物、推广油友开通油、油友加油\n\n用于：提现 、购买油滴"))
                        .show()
                }
            })


        adapter = MyWalletAdapter()

        rv_content.layoutManager = LinearLayoutManager(mContext)
        rv_content.adapter = adapter
        // The adapter's own load-more footer is ended at once, because paging is driven by
        // srl_refresh's load-more listener below.
        adapter.loadMoreModule.loadMoreComplete()
        adapter.loadMoreModule.loadMoreEnd(true)

        nullView =
            View.inflate(mContext, R.layout.order_null_view, null)
        adapter.setEmptyView(nullView)
        // Starts in empty mode, so the placeholder text shows until loadData receives rows and
        // turns this off.
        adapter.isUseEmpty = true

        nullView.findViewById<TextView>(R.id.tv_empty).text = "暂无收支明细"
        nullView.findViewById<LinearLayout>(R.id.ll_data).setBackgroundColor(Color.WHITE)

        rtv_cash.setOnClickListener {
            BalanceOfWithdrawalActivity.start(mContext)
        }

        rtv_oil.setOnClickListener {
            DropRechargeActivity.start(mContext)
        }

        // Each filter choice resets page to 1, so the new filter's first page replaces the list
        // rather than being appended to it.
        rtv_screen.setOnClickListener {
            XPopup.Builder(mContext).atView(rtv_screen)
                .asCustom(BalancePaymentPop(mContext, object : BalancePaymentPop.BalanceFilterListener {
                    override fun onAll() {
                        page = 1
                        add = -1
                        rtv_screen.text = "全部"
                        loadData()
                    }

                    override fun onIncome() {
                        page = 1
                        add = 1
                        rtv_screen.text = "收入"
                        loadData()
                    }

                    override fun onSpending() {
                        page = 1
                        add = 0
                        rtv_screen.text = "支出"
                        loadData()
                    }

                })).show()
        }

        srl_refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(p0: RefreshLayout) {
                page += 1
                loadData()
            }

            override fun onRefresh(p0: RefreshLayout) {
                page = 1
                loadData()
            }
        })

    }

    override fun loadData() {
        RemoteRepository.getInstance().myWallet(add, "BALANCE", page)
            .compose(bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<MyWalletEntity>() {
                override fun _onNext(entity: MyWalletEntity) {
                    val colors = intArrayOf(0xFFFFC61A.toInt(), 0xFF2BD3F7.toInt())
                    val colorsNull = intArrayOf(0xFFF0F0F0.toInt())

                    // Rebuilt on every response: slice 0 is the balance and slice 1 the amount
                    // under review, matching the order of colors.
                    pieDataList.clear()

                    pieDataList.add(PieData(entity.balance.toFloat()))
                    pieDataList.add(PieData(entity.auditing.toFloat()))

                    tv_total.text = "¥ ${MoneyUtils.doubleString(entity.balance)}元"//可用余额

                    tv_use_balance.text = "可用余额： ${MoneyUtils.killling(entity.balance)}" //可用余额
                    tv_auditing.text = "提现审核中： ${MoneyUtils.killling(entity.auditing)}" //提现审核中

                    pie_view.setmStartAngle(360f)

                    // With nothing to show, draw a single grey placeholder slice
                    if (entity.balance + entity.auditing == 0.0) {
                        // For example, balance 0.0 and auditing 0.0 replace both slices with one
                        // slice of weight 1 drawn in grey. Balance 30.0 and auditing 10.0 keep
                        // both slices and use the two colors.
                        pieDataList.clear()
                        pieDataList.add(PieData(1f))

                        pie_view.setData(pieDataList, 1, colorsNull)
                    } else {
                        pie_view.setData(pieDataList, 1, colors)
                    }


                    // An empty result keeps the empty view, clears the list, stops both spinners
                    // and disables load-more. It returns before the paging logic below.
                    if (entity.list.total == 0) {
                        adapter.isUseEmpty = true
                        adapter.setList(entity.list.list)

                        srl_refresh.finishLoadMore()
                        srl_refresh.finishRefresh()
                        srl_refresh.setEnableLoadMore(false)
                        return
                    } else {
                        adapter.isUseEmpty = false

                        // Page 1 replaces the list and turns load-more back on, since an earlier
                        // short or empty page may have switched it off. Later pages are appended.
                        if (page == 1) {
                            adapter.setList(entity.list.list)
                            srl_refresh.setEnableLoadMore(true)
                        } else {
                            adapter.addData(entity.list.list)
                        }

                        srl_refresh.finishRefresh()
                        srl_refresh.finishLoadMore()

                        val list = entity.list.list

                        // Fewer than 10 rows is taken as the last page. For example, page 2 with 4
                        // rows disables load-more. The !! throws if list is null.
                        if (list!!.size < 10) {
                            srl_refresh.setEnableLoadMore(false)
                        }
                    }
                }
            })
    }


    /**
     * Event-bus handler run on the main thread. It reloads page 1 with the current filter and does
     * not read id.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_CASH_DATA")
    fun refresh(id: Int) {
        page = 1
        loadData()
    }
}
