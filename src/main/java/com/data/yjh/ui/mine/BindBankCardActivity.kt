/*
 * Collects the details needed to bind a bank card and sends them to the server as a default
 * bank-card account. Three click handlers drive the screen: one requests an SMS code for the phone
 * number, one loads the bank list and then opens a picker, and one checks every field before
 * submitting. The bank the user picks is kept in bankName, bankColor and bankImg until submit puts
 * them into the request. The card number is checked with the Luhn checksum before anything is
 * sent.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.blankj.utilcode.util.RegexUtils
import com.data.yjh.R
import com.data.yjh.entity.UpdateApkEntity
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.zaltatia.libs.common.utils.ToastUtils
import com.zaltatia.libs.baselib.widget.alert.AlertViewHelper
import com.selnovia.mll.newbase.NewBaseActivity
import kotlinx.android.synthetic.main.activity_bind_bank_card.*
import org.simple.eventbus.EventBus

class BindBankCardActivity : NewBaseActivity() {
    companion object{
        @JvmStatic
        fun start(context: Context){
            context.startActivity(Intent(context,BindBankCardActivity::class.java))
        }
    }
    /**
     * Empty until loadData's request succeeds; the tap on the bank field loads it when empty and
     * only opens the picker on a later tap.
     */
    private var bankList: MutableList<UpdateApkEntity> = ArrayList()
    /**
     * Built on first use and reused, so it keeps the list it was given at that point.
     */
    var pvOptions: OptionsPickerView<Any>? = null
    /**
     * Set only by a picker selection; an empty value blocks submit with the "select a bank"
     * message.
     */
    var bankName = ""
    var bankColor = ""
    var bankImg = ""
    // 银行卡校验
    fun checkBankCard(cardId:String):Boolean{
        // The last character is taken as the check digit and the rest is passed on; callers reach
        // this only with a non-empty card number.
        val bankCardWithoutCheckCode = cardId.substring(0, cardId.length - 1)
        val checkCode = getBankCardCheckCode(bankCardWithoutCheckCode)
        return if ('N' == checkCode) false else cardId[cardId.length-1] == checkCode
    }
    // 获取银行卡校验位 Luhn算法
    fun getBankCardCheckCode(nonCheckCodeCardId: String):Char {
        var j = nonCheckCodeCardId.length - 1
        var k = 0
        var startFound = false
        // 去掉首尾空白字符
        while (k <= j) {
            // Any character at or below the space character counts as whitespace; the scan moves k
            // forward from the left, then j backward from the right.
            val flag = nonCheckCodeCardId[if (!startFound) k else j] <= ' '
            if (!startFound) {
                if (!flag) {
                    startFound = true
                    continue
                } else {
                    k++
                    continue
                }
            } else {
                if (!flag) {
                    break
                } else {
                    j--
                    continue
                }
            }
        }
        // An empty or all-blank input leaves k past j, so the trimmed text is empty, the sum is 0
        // and '0' is returned.
        val nonCheckCodeCardIdTrim = nonCheckCodeCardId.subSequence(k, j + 1).toString()
        val chs = nonCheckCodeCardIdTrim.toCharArray()
        var luhmSum = 0
        // j 改作从右往左的位置计数
        j = 0
        for (i in chs.indices.reversed()) {
            var k = chs[i] - '0'
            // Position 0 is the rightmost digit, because the check digit is not included; a
            // doubled value above 9 has its two digits added together.
            if (j % 2 == 0) {
                k *= 2
                k = k / 10 + k % 10
            }
            luhmSum += k
            j++
        }
        // The digit that would raise the sum to the next multiple of 10.
        return if (luhmSum % 10 == 0) '0' else ('0'.toInt()+10 - luhmSum % 10).toChar()
    }
    override fun getLayoutId() = R.layout.activity_bind_bank_card

    override fun initView() {
        titleBar!!.setLeftTextDrawable(R.mipmap.bg_white_back)
        scb_get_code.setOnClickListener {
            var phone = et_phone.text.toString()
            if ( !RegexUtils.isMobileSimple(phone)){
                ToastUtils.show("请输入正确的手机号码")
                return@setOnClickListener
            }
            // The countdown button is started only after the server reports success, so a failed
            // request leaves it free to tap again.
            RemoteRepository.getInstance()
                    .getCode(phone)
                    .compose(bindToLifecycle())
                    .safeSubscribe(object : ResultObserver<Any>(){
                        override fun _onNext(entity: Any) {
                            ToastUtils.show("验证码发送成功")
                            scb_get_code.start()
                        }
                    })
        }
        tv_bank_name.setOnClickListener {
            if(bankList.isEmpty()){
                loadData()
                return@setOnClickListener
            }
            showPickerView()
        }
        rtv_commit.setOnClickListener {
            val bankCard = et_bank_card_no.text.toString()
            val code = et_code.text.toString()
            val id = et_id_num.text.toString()
            val realName = et_real_name.text.toString()
            val phone = et_phone.text.toString()
            // The checks run in screen order and stop at the first failure, so only one message is
            // shown at a time.
            if(TextUtils.isEmpty(realName)){
                ToastUtils.show("请输入身份证姓名")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(id)){
                ToastUtils.show("请输入身份证号")
                return@setOnClickListener
            }
            if(!RegexUtils.isIDCard18Exact(id)){
                ToastUtils.show("请输入正确的身份证号码")
                return@setOnClickListener
            }
            if(TextUtils.isEmpty(bankCard)) {
                ToastUtils.show("请输入银行卡号")
                return@setOnClickListener
            }else{
                if(!checkBankCard(bankCard)){
                    ToastUtils.show("请输入正确的银行卡号")
                    return@setOnClickListener
                }
            }
            if (TextUtils.isEmpty(bankName)) {
                ToastUtils.show("请选择银行")
                return@setOnClickListener
            }
            if(TextUtils.isEmpty(phone)){
                ToastUtils.show("请输入手机号码")
                return@setOnClickListener
            }
            if ( !RegexUtils.isMobileSimple(phone)){
                ToastUtils.show("请输入正确的手机号码")
                return@setOnClickListener
            }
            if(TextUtils.isEmpty(code)){
                ToastUtils.show("请输入验证码")
                return@setOnClickListener
            }
            val map = HashMap<String,Any>()
            map["bankAbbreviation"] = bankName
            map["bankColor"] = bankColor
            map["bankImg"] = bankImg
            map["bankAccount"] = bankCard
            map["code"] = code
            map["identityId"] = id
            map["name"] = realName
            map["phone"] = phone
            map["isDefault"] = 1
            map["type"] = 2 //1 支付宝 2 银行卡
            RemoteRepository.getInstance()
                .bindAliPayAccountOrBank(map)
                .compose(bindToLifecycle())
                .safeSubscribe(object : ResultObserver<Any>(){
                    override fun _onNext(entity: Any) {
                        // Subscribers registered under this tag are told to reload their account
                        // lists.
                        EventBus.getDefault().post(1,"REFRESH_ACCOUNT_LIST")
                        // The dialog cannot be dismissed by tapping outside or pressing back, so
                        // the screen closes only through its button.
                        AlertViewHelper.show(mContext,
                            "绑定成功",
                            "确定",
                            DialogInterface.OnClickListener { dialog, which ->
                                finish()
                            }).setCanceledOnTouchOutside(false).setCancelable(false)
                    }
                })
        }
    }

    override fun loadData() {
        RemoteRepository.getInstance().bankList
                .compose(bindToLifecycle())
                .safeSubscribe(object: ResultObserver<MutableList<UpdateApkEntity>>(){
                    override fun _onNext(entity: MutableList<UpdateApkEntity>) {
                        // Replaces the list reference; an existing picker keeps the list it was
                        // built with.
                        bankList = entity
                    }
                })
    }

    fun showPickerView(){ //弹出银行选择器
        if (pvOptions == null){
            pvOptions = OptionsPickerBuilder(this,
                OnOptionsSelectListener { options1, option2, options3, v ->
                   val bankName = bankList.get(options1).getPickerViewText()
                    bankColor = bankList.get(options1).color
                    bankImg = bankList.get(options1).headImg
                    tv_bank_name.text = bankName
                    this.bankName = bankName
                }).setTitleText("银行选择")
                .setDividerColor(mContext.resources.getColor(R.color.gray_d_d))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build()
            pvOptions?.setPicker(bankList)
        }
        pvOptions!!.show()
    }

    override fun initDatas() {
    }
}
