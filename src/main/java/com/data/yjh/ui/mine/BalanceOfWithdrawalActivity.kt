/*
 * A screen for withdrawing the user's balance to an Alipay or bank account. loadData fetches the
 * balance into mUserInfoBean and the account list. From that list it builds the chooser pop and
 * preselects the default account into mEntity. Until those responses arrive, pop, mUserInfoBean
 * and mEntity stay null: the chooser clicks do nothing and a commit tap is ignored. As the user
 * types, the amount is checked and its 70/30 split shown. Commit repeats the checks, makes the
 * chosen account the default, then creates the withdrawal, posts REFRESH_CASH_DATA and closes. A
 * REFRESH_ACCOUNT_LIST event reruns loadData.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.allen.library.SuperTextView
import com.blankj.utilcode.util.LogUtils
import com.data.yjh.R
import com.data.yjh.entity.AccountListEntity
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.entity.WalletConfigEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.pop.ChooseWithdrawalWayPop
import com.data.yjh.pop.WithdrawalHintPop
import com.data.yjh.tools.AmountInputFilter
import com.data.yjh.tools.ImageLoader
import com.zaltatia.libs.common.utils.EditInputFilter
import com.zaltatia.libs.common.utils.MoneyUtils
import com.zaltatia.libs.common.utils.ToastUtils
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.selnovia.mll.newbase.NewBaseActivity
import com.lxj.xpopup.XPopup
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * 用户候的提现
 */
class BalanceOfWithdrawalActivity : NewBaseActivity() {

    /**
     * Built by the account-list response in loadData and rebuilt on every reload; null until the
     * first response, which the two chooser click handlers check before showing it.
     */
    var pop: ChooseWithdrawalWayPop? = null
    /**
     * Holds the balance from the user-info request; the text watcher and commit both compare the
     * typed amount against its balance.
     */
    var mUserInfoBean: LoginInfoEntity.UserInfoBean? = null
    var mWalletConfigEntity: WalletConfigEntity? = null
    /**
     * Account the withdrawal goes to: set to the list's default account on load, or to an existing
     * account picked in the pop; null means no account is chosen yet.
     */
    var mEntity: AccountListEntity? = null

    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    companion object Launcher {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, BalanceOfWithdrawalActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_balance_withdrawal
    }

    override fun initView() {
        // The right-hand title text opens the withdrawal record screen.
        titleBar!!.setLeftTextDrawable(R.mipmap.balance_back_black)
                .setRightText("提现记录")
                .setRightTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                .setRightTextColor(Color.parseColor("#4d4d4d"))
                .setOnRightTextClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        CashRecordActivity.start(mContext)
                    }
                })

        // Both the "choose way" row and the chosen-account row open the same chooser, so the user
        // can switch accounts after one has been shown.
        findViewById<SuperTextView>(R.id.stv_choose_way).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (pop == null) {
                    return
                }
                XPopup.Builder(mContext).asCustom(pop).show()
            }
        })

        findViewById<LinearLayout>(R.id.llayout_choose_result).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (pop == null) {
                    return
                }
                XPopup.Builder(mContext).asCustom(pop).show()
            }
        })

        // Input filters run in array order; the length filter caps the text at five characters, so
        // the largest value that can be typed is 99999.
        findViewById<EditText>(R.id.et_money).filters = arrayOf(EditInputFilter(), AmountInputFilter(), InputFilter.LengthFilter(5))

        findViewById<RadiusTextView>(R.id.rtv_commit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val money = findViewById<EditText>(R.id.et_money).text.toString()
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.show("请输入提现金额")
                    return
                }
                // The filters are relied on to leave only digits here; the amount is handled as a
                // whole number from this point on.
                var money_int = money.toInt()
                if (money_int % 10 != 0) {
                    ToastUtils.show("亲，提现金额为10的整数倍")
                    return
                }

                // If the balance has not loaded yet, the tap is ignored with no message.
                var balance = mUserInfoBean?.balance ?: return
                if (money_int > balance) {
                    ToastUtils.show("亲，已超出可提现金额")
                    return
                }
                // The checks run in the same order as the live hint in the text watcher, multiple
                // of 10 first, then balance, then the 10000 cap, so both show the same first
                // failure.
                if (money_int > 10000) {
                    ToastUtils.show("亲，单笔不能超过10000")
                    return
                }
                // Without a chosen account no request is sent; a hint pop is shown instead.
                if (mEntity == null) {
                    XPopup.Builder(mContext).asCustom(WithdrawalHintPop(mContext)).show()
                } else {
                    // The chosen account is first made the server's default, and only after that
                    // succeeds is the withdrawal created, so the two requests run strictly in
                    // sequence.
                    RemoteRepository.getInstance().updateDefaultAccountList(mEntity!!.id)
                            .compose(bindToLifecycle())
                            .safeSubscribe(object : BaseSubscriber<Any>() {
                                override fun _onNext(entity: Any) {
                                    // The amount is sent as the raw typed text, together with the
                                    // account id as a string.
                                    RemoteRepository.getInstance().createWithdraw(money, mEntity!!.id.toString(), "1")
                                            .compose(bindToLifecycle())
                                            .safeSubscribe(object : ResultObserver<Any>() {
                                                override fun _onNext(entity: Any) {
                                                    ToastUtils.show("提现成功，预计24小时到账")
                                                    // Tells other screens holding cash data to refresh
                                                    // before this one closes.
                                                    EventBus.getDefault().post(1, "REFRESH_CASH_DATA")
                                                    finish()
                                                }

                                            })
                                }
                            })
                }
            }
        })

        findViewById<EditText>(R.id.et_money).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Typing before the balance has loaded triggers a full reload (user info and
                // account list) instead of showing the split.
                if (mUserInfoBean == null) {
                    loadData()
                } else {
                    val money = findViewById<EditText>(R.id.et_money).text.toString()
                    if (TextUtils.isEmpty(money)) {
                        findViewById<SuperTextView>(R.id.stv_withdrawal_money).centerString = "0.00元"
                        findViewById<SuperTextView>(R.id.stv_withdrawal_oil).centerString = "0"
                    } else {
                        var money_int = money.toInt()

                        // 70% of the amount is shown as cash: typing 100 gives 100 × 70 / 100 = 70
                        // before MoneyUtils formats it.
                        findViewById<SuperTextView>(R.id.stv_withdrawal_money).centerString = (MoneyUtils.doubleString(money_int.toDouble() * (70).toDouble() / 100) + "元")
                        // The other 30% is shown in the oil field multiplied by 100: 100 typed
                        // gives 100 × 30 / 100 × 100 = 3000 passed to MoneyUtils.
                        findViewById<SuperTextView>(R.id.stv_withdrawal_oil).centerString = (MoneyUtils.finialDouble((money_int.toDouble() * 30 / 100).toDouble() *100))

                        LogUtils.e(">> " + MoneyUtils.finialDouble((money_int.toDouble() * 30 / 100).toDouble() *100))
                        LogUtils.e(">>  " + MoneyUtils.doubleString(money_int.toDouble() * (70).toDouble() / 100) + "元")
                        // Only the first failing rule is shown; a valid amount hides the hint, so
                        // it never keeps a stale message.
                        if (money_int % 10 != 0) {
                            findViewById<TextView>(R.id.tv_hint).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_hint).text = "亲，提现金额为10的整数倍"
                        } else if (money_int > mUserInfoBean!!.balance) {
                            findViewById<TextView>(R.id.tv_hint).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_hint).text = "亲，已超出可提现金额"
                        } else if (money_int > 10000) {
                            findViewById<TextView>(R.id.tv_hint).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_hint).text = "亲，单笔不能超过10000"
                        } else {
                            findViewById<TextView>(R.id.tv_hint).visibility = View.GONE
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })


    }

    override fun initDatas() {

    }

    /**
     * Runs two independent requests; besides the initial load it is also called from the text
     * watcher and the refresh subscriber, and each call rebuilds the pop.
     */
    override fun loadData() {
        //获取余额
        RemoteRepository.getInstance().userInfo
                .compose(bindToLifecycle())
                .safeSubscribe(object : BaseSubscriber<LoginInfoEntity.UserInfoBean>() {
                    override fun _onNext(entity: LoginInfoEntity.UserInfoBean) {
                        mUserInfoBean = entity
                        // Updates only the balance label; the amount field's split is not
                        // recomputed until the text changes again.
                        findViewById<TextView>(R.id.tv_balance).text = "可提现金额  " + MoneyUtils.doubleString(entity.balance) + "元"
                    }
                })

        // Static rules text matching the checks done in the watcher and on commit.
        findViewById<TextView>(R.id.tv_sxf).text = "1.单笔提现金额10元的整数倍\n" +
                "2.单笔提现金额不超过10000\n" +
                "3.每月1号，15号审批提现共两次"


        //获取提现账户列表
        RemoteRepository.getInstance()
                .getAccountList(1)
                .compose(bindToLifecycle())
                .safeSubscribe(object : BaseSubscriber<BaseListEntity<AccountListEntity>>() {
                    override fun _onNext(entity: BaseListEntity<AccountListEntity>?) {
                        // Accounts exist: the pop lists them first, then the "add Alipay" entry if
                        // needed, then "add bank card".
                        if (entity!!.list.isNotEmpty()) {
                            //添加银行卡提现实体类
                            var addBankCardEntity = AccountListEntity()
                            addBankCardEntity.name = "添加银行卡提现"
                            // Negative types mark the synthetic "add" rows; the chooser's listener
                            // uses -1 and -2 to open the bind screens instead of selecting an
                            // account.
                            addBankCardEntity.type = -2
                            addBankCardEntity.iconResource = R.mipmap.balance_bank_lable

                            //添加支付宝提现实体类
                            var addAliEntity = AccountListEntity()
                            addAliEntity.name = "添加支付宝账号提现"
                            addAliEntity.type = -1
                            addAliEntity.iconResource = R.mipmap.zfb_lable

                            var collect = ArrayList<AccountListEntity>()

                            collect.addAll(entity.list)

                            // The labelled run lets return@breaking leave the forEach, so only the
                            // first account flagged isDefault is selected; if none is flagged,
                            // mEntity keeps whatever it already held.
                            run breaking@{
                                collect.forEach({
                                    if (it.isDefault) {
                                        mEntity = it
                                        findViewById<LinearLayout>(R.id.llayout_choose_result).visibility = View.VISIBLE
                                        findViewById<SuperTextView>(R.id.stv_choose_way).visibility = View.GONE
                                        // Type 1 is handled as Alipay with a fixed icon; every
                                        // other type is shown as a bank with its loaded image and
                                        // abbreviation.
                                        if (it.type == 1) {
                                            findViewById<ImageView>(R.id.iv_icon).setImageResource(R.mipmap.zfb_lable)
                                            findViewById<TextView>(R.id.tv_acount_title).text = "支付宝账号"
                                            // Shows only the last four characters, or the whole
                                            // value if it has four or fewer: "6222021234567890"
                                            // would show as "（尾号7890）".
                                            findViewById<TextView>(R.id.tv_acount_num).text = "（尾号" + (if (mEntity!!.alipayAccount.length <= 4) mEntity!!.alipayAccount else mEntity!!.alipayAccount.substring(mEntity!!.alipayAccount.length - 4, mEntity!!.alipayAccount.length)) + "）"
                                        } else {
                                            ImageLoader.loadRoundImg(mContext, mEntity!!.headImg, findViewById<ImageView>(R.id.iv_icon))
                                            findViewById<TextView>(R.id.tv_acount_title).text = mEntity!!.bankAbbreviation
                                            findViewById<TextView>(R.id.tv_acount_num).text = "（尾号" + (if (mEntity!!.bankAccount.length <= 4) mEntity!!.bankAccount else mEntity!!.bankAccount.substring(mEntity!!.bankAccount.length - 4, mEntity!!.bankAccount.length)) + "）"
                                        }
                                        return@breaking
                                    }
                                })
                            }

                            //判断是否存在支付宝
                            var hasAlipay = false
                            // Same early-exit pattern: stops at the first type 1 account, so only
                            // one Alipay account is assumed and the "add Alipay" row is offered
                            // only when none exists.
                            kotlin.run breaking@{
                                entity.list.forEach({
                                    if (it.type == 1) {
                                        hasAlipay = true
                                        return@breaking
                                    }
                                })
                            }

                            if (!hasAlipay)
                                collect.add(addAliEntity)
                            // The "add bank card" row is always appended, since more than one bank
                            // card may be bound.
                            collect.add(addBankCardEntity)

                            pop = ChooseWithdrawalWayPop(mContext, "", collect, object : ChooseWithdrawalWayPop.AccountChooseListener {
                                override fun choose(entity: AccountListEntity) {
                                    if (entity.type == -1) {
                                        BindAlipayActivity.start(mContext)
                                    } else if (entity.type == -2) {
                                        BindBankCardActivity.start(mContext)
                                    } else {
                                        // Picking an existing account repeats the display logic of
                                        // the default-selection block above; both must be kept in
                                        // step when the row layout changes.
                                        if (entity.type == 1) {
                                            mEntity = entity
                                            findViewById<LinearLayout>(R.id.llayout_choose_result).visibility = View.VISIBLE
                                            findViewById<SuperTextView>(R.id.stv_choose_way).visibility = View.GONE
                                            findViewById<ImageView>(R.id.iv_icon).setImageResource(R.mipmap.zfb_lable)
                                            findViewById<TextView>(R.id.tv_acount_title).text = "支付宝账号"
                                            findViewById<TextView>(R.id.tv_acount_num).text = "（尾号" + (if (entity.alipayAccount.length <= 4) entity.alipayAccount else entity.alipayAccount.substring(entity.alipayAccount.length - 4, entity.alipayAccount.length)) + "）"
                                        } else {
                                            mEntity = entity
                                            findViewById<LinearLayout>(R.id.llayout_choose_result).visibility = View.VISIBLE
                                            findViewById<SuperTextView>(R.id.stv_choose_way).visibility = View.GONE
                                            ImageLoader.loadRoundImg(mContext, entity.headImg, findViewById<ImageView>(R.id.iv_icon))
                                            findViewById<TextView>(R.id.tv_acount_title).text = entity.bankAbbreviation
                                            findViewById<TextView>(R.id.tv_acount_num).text = "（尾号" + (if (entity.bankAccount.length <= 4) entity.bankAccount else entity.bankAccount.substring(entity.bankAccount.length - 4, entity.bankAccount.length)) + "）"
                                        }
                                    }
                                }

                            })
                        } else {
                            //添加银行卡提现实体类
                            var addBankCardEntity = AccountListEntity()
                            addBankCardEntity.name = "添加银行卡提现"
                            addBankCardEntity.type = -2
                            addBankCardEntity.iconResource = R.mipmap.balance_bank_lable

                            //添加支付宝提现实体类
                            var addAliEntity = AccountListEntity()
                            addAliEntity.name = "添加支付宝账号提现"
                            addAliEntity.type = -1
                            addAliEntity.iconResource = R.mipmap.zfb_lable

                            var collect = ArrayList<AccountListEntity>()
                            // With no accounts the pop holds only the two "add" rows, bank card
                            // first, which is the opposite order from the non-empty branch.
                            collect.add(addBankCardEntity)
                            collect.add(addAliEntity)

                            // This listener only handles the add rows, since no real accounts
                            // exist in this list.
                            pop = ChooseWithdrawalWayPop(mContext, "", collect, object : ChooseWithdrawalWayPop.AccountChooseListener {
                                override fun choose(entity: AccountListEntity) {
                                    if (entity.type == -1) {
                                        BindAlipayActivity.start(mContext)
                                    } else if (entity.type == -2) {
                                        BindBankCardActivity.start(mContext)
                                    }
                                }
                            })
                        }
                    }
                })
    }


    //刷新提现账户列表
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_ACCOUNT_LIST")
    fun refresh(position: Int) {
        // Reloads balance and accounts, for example after an account is bound on another screen,
        // so the new account shows up in the rebuilt pop.
        loadData()
    }

}
