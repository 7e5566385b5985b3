/*
 * Lets the user add a sub-channel by entering a name and phone number and picking a package, then
 * submits them with childChannelAdd. The package list is fetched by loadData into packageList, and
 * a picker built from that list sets the chosen package's id. The submit handler reads id, and it
 * is reset to -1 after each successful add. When the request succeeds, a popup appears, and
 * closing it clears the form.
 */
package com.data.yjh.ui.unicom.act

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.blankj.utilcode.util.RegexUtils
import com.data.yjh.R
import com.data.yjh.entity.UnicomPackageEntity
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.pop.UnicomAddSucPop
import com.zaltatia.libs.common.utils.ToastUtils
import com.zaltatia.libs.baselib.widget.view.RadiusEditText
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.selnovia.mll.newbase.NewBaseActivity
import com.lxj.xpopup.XPopup

/**
 * 联通 新增子渠道
 */
class AddNewUserActivity : NewBaseActivity() {
     override fun getLayoutId(): Int {
         return R.layout.activity_adduser
     }

     override fun initView() {
         // When packageList is still empty, this tap only starts loadData and does not open the
         // picker, so the user must tap again after the list arrives.
         findViewById<RadiusTextView>(R.id.rtv_choose_tc).setOnClickListener(View.OnClickListener {
             if (packageList.isEmpty()) {
                 loadData()
             } else {
                showPickerView()
             }
         })
         findViewById<TextView>(R.id.tv_commit).setOnClickListener(View.OnClickListener {
             val name = findViewById<RadiusEditText>(R.id.ret_name).text.toString()
             val phone = findViewById<RadiusEditText>(R.id.ret_phone).text.toString()
             // The checks run in order and stop at the first failure, each with its own toast:
             // empty name, empty phone, a phone that fails RegexUtils.isMobileSimple, and finally
             // id still at -1, meaning no package is chosen.
             when {
                TextUtils.isEmpty(name) -> {
                    ToastUtils.show("请输入姓名")
                    return@OnClickListener
                }
                 TextUtils.isEmpty(phone) -> {
                     ToastUtils.show("请输入手机号")
                     return@OnClickListener
                 }
                 !RegexUtils.isMobileSimple(phone) -> {
                     ToastUtils.show("请输入正确的手机号")
                     return@OnClickListener
                 }
                 id == -1 -> {
                     ToastUtils.show("请选择套餐")
                     return@OnClickListener
                 }
             }
             // This runs only when every check passes, and bindToLifecycle ties the request to the
             // activity's lifecycle.
             RemoteRepository.getInstance().childChannelAdd(name, phone, id)
                     .compose(bindToLifecycle())
                     .safeSubscribe(object : ResultObserver<Any>() {
                         override fun _onNext(result: Any) {
                             // The popup ignores outside taps and the back key, so only its own
                             // dismiss path reaches the form reset in onDismiss.
                             XPopup.Builder(mContext)
                                     .dismissOnTouchOutside(false)
                                     .dismissOnBackPressed(false)
                                     .asCustom(UnicomAddSucPop(mContext, "", "", object : UnicomAddSucPop.DismissListener {
                                         override fun onDismiss() {
                                             findViewById<RadiusEditText>(R.id.ret_name).setText("")
                                             findViewById<RadiusEditText>(R.id.ret_phone).setText("")

                                             // Setting id back to -1 makes the next submit fail
                                             // the package check until the user picks a package
                                             // again.
                                             this@AddNewUserActivity.id = -1
                                             findViewById<RadiusTextView>(R.id.rtv_choose_tc).setText("")
                                         }

                                     })).show()
                         }
                     })

         })
     }

    var pvOptions: OptionsPickerView<Any>? = null
    /**
     * Holds the package id sent with childChannelAdd, and -1 means no package is chosen.
     */
    var id: Int = -1
    /**
     * loadData replaces the whole list, and the choose button uses its emptiness to decide between
     * fetching and showing the picker.
     */
    private var packageList: MutableList<UnicomPackageEntity> = mutableListOf()
    override fun initDatas() {
    }

    override fun loadData() {
        RemoteRepository.getInstance().getPackage().compose(bindToLifecycle()).safeSubscribe(object : ResultObserver<MutableList<UnicomPackageEntity>>(){
            override fun _onNext(entity: MutableList<UnicomPackageEntity>) {
                packageList = entity
            }
        })
    }

    /**
     * Builds the picker only on the first call and reuses it afterwards, so the data source is the
     * packageList present at that moment.
     */
    fun showPickerView() {
        if (pvOptions == null) {
            // options1 is the index of the chosen row in packageList. For example, picking the
            // third row gives options1 = 2, and entry 2's pickerViewText goes on the button while
            // its id goes into id.
            val pvOptions = OptionsPickerBuilder(this) { options1, _, _, _ ->
                val pickerViewText = packageList[options1]
                        .pickerViewText
                val chooseView = findViewById<RadiusTextView>(R.id.rtv_choose_tc)
                chooseView.setText(pickerViewText)
                id = packageList[options1].id
            }
                    .setTitleText("套餐选择")
                    .setDividerColor(mContext.resources.getColor(R.color.line_color))
                    .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                    .setContentTextSize(20)
                    .build<Any>()

            this.pvOptions = pvOptions
            pvOptions?.setPicker(packageList)//添加数据源
        }
        // On the first call pvOptions is assigned just above, so the !! holds on both paths.
        pvOptions!!.show()
    }


    companion object {
        @JvmStatic
        fun start(context: Context){
            context.startActivity(Intent(context, AddNewUserActivity::class.java))
        }
    }


}
