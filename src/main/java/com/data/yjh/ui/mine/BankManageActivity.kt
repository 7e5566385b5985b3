/*
 * Lists the user's withdrawal accounts and lets them add or remove one. loadData fetches
 * account-list page 1 into BankManageAdapter. The title bar's right-hand text calls getData, which
 * fetches the list again to decide which add options a ChooseWithdrawalWayPop offers; picking one
 * opens the Alipay or bank-card binding screen. Unbinding a row deletes it on the server, then
 * removes it from the adapter, and REFRESH_ACCOUNT_LIST events posted by the binding screen reload
 * the list.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.data.yjh.R
import com.data.yjh.adapter.BankManageAdapter
import com.data.yjh.entity.AccountListEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.pop.ChooseWithdrawalWayPop
import com.zaltatia.libs.common.utils.ToastUtils
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.selnovia.mll.newbase.NewBaseRefActivity
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.esv_recyclerview.*
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class BankManageActivity : NewBaseRefActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, BankManageActivity::class.java))
        }
    }

    override fun initView() {
        // Registers the status view and shows its loading state until the first load fills the
        // adapter.
        setEasyStatus(esv_main)
        loading()
        titleBar!!.setRightText("添加").setRightTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
                .setOnRightTextClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        getData()
                    }

                })
    }

    override fun loadData() {
        // Each load replaces the adapter's data with the server list, and bindToLifecycle ties the
        // request to this activity's lifecycle.
        RemoteRepository.getInstance().getAccountList(1).compose(bindToLifecycle()).safeSubscribe(object : BaseSubscriber<BaseListEntity<AccountListEntity>>() {
            override fun _onNext(t: BaseListEntity<AccountListEntity>) {
                setListToAdapter(mAdapter, t.list)
            }
        })
    }

    /**
     * Builds the add-account menu from a fresh fetch, not the adapter's data, so it follows the
     * server even when the rows on screen are stale. Menu entries are placeholder
     * AccountListEntity objects whose negative type, -1 for Alipay and -2 for bank card, is what
     * choose switches on; they never reach the adapter.
     */
    fun getData() {
        RemoteRepository.getInstance().getAccountList(1).compose(bindToLifecycle()).safeSubscribe(object : BaseSubscriber<BaseListEntity<AccountListEntity>>() {
            override fun _onNext(t: BaseListEntity<AccountListEntity>?) {
                // With existing accounts, the Alipay option appears only if no entry has type 1,
                // the type BindAlipayActivity sends, while the bank option always appears; e.g. a
                // list holding only bank cards yields [Alipay, bank], and one holding an Alipay
                // entry yields [bank].
                if (t!!.list.isNotEmpty()) {
                    val addBank = AccountListEntity()
                    addBank.name = "添加银行卡提现"
                    addBank.type = -2
                    addBank.iconResource = R.mipmap.icon_yinlianka_jigou
                    val addAliPay = AccountListEntity()
                    addAliPay.name = "添加支付宝账号提现"
                    addAliPay.type = -1
                    addAliPay.iconResource = R.mipmap.icon_zhifubao_jigou
                    var list = arrayListOf<AccountListEntity>()
                    var hasAliPay=false
                    // return@forEach only moves on to the next item, so every entry is still
                    // visited; once set, the flag stays true.
                    t.list.forEach {
                        if (it.type==1){
                            hasAliPay=true
                            return@forEach
                        }
                    }
                    if (!hasAliPay){
                        list.add(addAliPay)
                    }
                    list.add(addBank)
                    pop = ChooseWithdrawalWayPop(mContext, "添加账户", list, object : ChooseWithdrawalWayPop.AccountChooseListener {
                        override fun choose(selectWay: AccountListEntity) {
                            when (selectWay.type) {
                                -1 -> {
                                    BindAlipayActivity.start(mContext)
                                }
                                -2 -> {
                                    BindBankCardActivity.start(mContext)
                                }
                            }
                        }
                    })

                } else {
                    // With no accounts, both options appear with the bank option first, the
                    // reverse of the non-empty branch.
                    val addBank = AccountListEntity()
                    addBank.name = "添加银行卡提现"
                    addBank.type = -2
                    addBank.iconResource = R.mipmap.icon_yinlianka_jigou
                    val addAliPay = AccountListEntity()
                    addAliPay.name = "添加支付宝账号提现"
                    addAliPay.type = -1
                    addAliPay.iconResource = R.mipmap.icon_zhifubao_jigou
                    var list = arrayListOf<AccountListEntity>()
                    list.add(addBank)
                    list.add(addAliPay)
                    pop = ChooseWithdrawalWayPop(mContext, "添加账户", list, object : ChooseWithdrawalWayPop.AccountChooseListener {
                        override fun choose(selectWay: AccountListEntity) {
                            when (selectWay.type) {
                                -1 -> {
                                    BindAlipayActivity.start(mContext)
                                }
                                -2 -> {
                                    BindBankCardActivity.start(mContext)
                                }
                            }
                        }
                    })
                }

                // Both branches above assign pop, so the lateinit field is always set when the
                // popup is shown.
                XPopup.Builder(mContext)
                        .asCustom(pop)
                        .show()

            }

        })


    }

    /**
     * Holds the most recently built menu; each tap on the title action replaces it.
     */
    lateinit var pop: ChooseWithdrawalWayPop

    override fun getLayoutId() = R.layout.esv_recyclerview

    /**
     * Also assigns mAdapter, which initDatas, loadData and the delete handler use; being lateinit,
     * it throws if read before this runs.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        mAdapter = BankManageAdapter(mContext)
        return mAdapter
    }

    override fun initDatas() {

        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (view.id == R.id.rtv_untied) {
                    // The account tapped is removed once the server confirms, wherever it then
                    // stands; the list changes only inside _onNext, never before the response.
                    val account = mAdapter.data.get(position)
                    RemoteRepository.getInstance().deleteAccount(account.id.toString()).compose(bindToLifecycle()).safeSubscribe(object : ResultObserver<Any>() {
                        override fun _onNext(t: Any) {
                            ToastUtils.show("删除成功")
                            mAdapter.remove(account)
                            // Deleting the last row, e.g. going from one account to zero, switches
                            // the status view to its empty state.
                            if (mAdapter.data.isEmpty()) {
                                empty()
                            }
                        }


                    })
                }
            }

        })
    }

    lateinit var mAdapter: BankManageAdapter
    /**
     * Reloads the whole list whatever value is posted; BindAlipayActivity posts 1 under this tag
     * after a successful bind, and MAIN mode delivers it on the UI thread.
     */
    @Subscriber(tag = "REFRESH_ACCOUNT_LIST", mode = ThreadMode.MAIN)
    fun refresh(type: Int) {
        loadData()
    }
}
