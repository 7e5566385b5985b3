/*
 * Adds (type 1) or edits (type 2, with the address to edit) a delivery address. The region is typed
 * as province, city and district, since the app holds no region data to pick from. Saving posts
 * REFRESH_ADDRESS_LIST and deleting (edit only, after a confirmation) posts
 * REFRESH_DELETE_ADDRESS_STATUS with the address; AddressManageActivity reloads on both.
 */
package com.data.yjh.ui.mine.address

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.RegexUtils
import com.data.yjh.R
import com.data.yjh.entity.AddressEntity
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.zaltatia.libs.common.utils.ToastUtils
import com.zaltatia.libs.baselib.widget.alert.AlertViewHelper
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.selnovia.mll.newbase.NewBaseActivity
import kotlinx.android.synthetic.main.activity_add_address.*
import org.simple.eventbus.EventBus

class AddAddressActivity : NewBaseActivity() {

    companion object {
        /**
         * type 1 adds a new address (address null); type 2 edits the given one.
         */
        @JvmStatic
        fun start(context: Context, type: Int, address: AddressEntity?) {
            // address may be null for type 1. The "address" extra is then simply null, and
            // beforeInitView reads it back as null.
            context.startActivity(Intent(context, AddAddressActivity::class.java)
                .putExtra("type", type)
                .putExtra("address", address))
        }
    }

    /**
     * Defaults to 1 (add) when the extra is missing.
     */
    var type = 1
    var address: AddressEntity? = null

    override fun getLayoutId(): Int = R.layout.activity_add_address

    override fun beforeInitView() {
        // Both extras are read into fields here, which setTitleBarTitle, initDatas and the save
        // and delete handlers then read.
        type = intent.getIntExtra("type", 1)
        address = intent.getSerializableExtra("address") as AddressEntity?
    }

    override fun initView() {
        // The checks run in order and stop at the first failure, so each tap shows at most one
        // message.
        rtv_save.setOnClickListener {
            val name = et_name.text.toString()
            val phone = et_phone.text.toString()
            val province = et_province.text.toString()
            val city = et_city.text.toString()
            val region = et_region.text.toString()
            val detail = et_detail.text.toString()
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show("请输入收货人姓名")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请输入手机号码")
                return@setOnClickListener
            }
            // Beyond being non-empty, the phone must match the library's simple mobile-number
            // pattern before anything is sent.
            if (!RegexUtils.isMobileSimple(phone)) {
                ToastUtils.show("请输入正确的手机号码")
                return@setOnClickListener
            }
            // Province, city and district are each required. Any one of them left empty stops the
            // save with the same message.
            if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(region)) {
                ToastUtils.show("请输入所在地区")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(detail)) {
                ToastUtils.show("请输入详细地址")
                return@setOnClickListener
            }
            // The default switch is sent as 1 or 0, the same encoding initDatas reads back from
            // defaultStatus.
            val isDefault = if (sc_default.isChecked) 1 else 0
            // Edit mode updates by the existing address id, so type 2 requires a non-null address;
            // otherwise the !! throws. Any other type adds a new address.
            val request = if (type == 2) {
                RemoteRepository.getInstance().updateAddress(address!!.id, name, phone, province, city, region, detail, isDefault)
            } else {
                RemoteRepository.getInstance().addAddress(name, phone, province, city, region, detail, isDefault)
            }
            request.compose(bindToLifecycle()).safeSubscribe(object : ResultObserver<Any>() {
                override fun _onNext(t: Any) {
                    ToastUtils.show("保存成功")
                    EventBus.getDefault().post(1, "REFRESH_ADDRESS_LIST")
                    finish()
                }
            })
        }
    }

    override fun initDatas() {
        // Fields are prefilled only when an address was passed. In add mode they start empty and
        // the switch starts unchecked.
        address?.let {
            et_name.setText(it.name)
            et_phone.setText(it.phoneNumber)
            et_province.setText(it.province)
            et_city.setText(it.city)
            et_region.setText(it.region)
            et_detail.setText(it.detailAddress)
            sc_default.isChecked = it.defaultStatus == 1
        }
    }

    override fun loadData() {
    }

    override fun setTitleBarTitle(titleBar: TitleBarView) {
        // Only edit mode gets the delete action in the title bar.
        if (type == 2) {
            titleBar.setTitleMainText("编辑收货地址").setRightText("删除")
                .setOnRightTextClickListener { delete() }
        } else {
            titleBar.setTitleMainText("新增收货地址")
        }
    }

    private fun delete() {
        AlertViewHelper.show(mContext, "确定删除该收货地址？", "取消", "确定",
            DialogInterface.OnClickListener { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    RemoteRepository.getInstance().deleteAddress(address!!.id)
                        .compose(bindToLifecycle())
                        .safeSubscribe(object : ResultObserver<Any>() {
                            override fun _onNext(t: Any) {
                                ToastUtils.show("删除成功")
                                // The deleted address itself is posted, so listeners can tell
                                // which entry was removed.
                                EventBus.getDefault().post(address!!, "REFRESH_DELETE_ADDRESS_STATUS")
                                finish()
                            }
                        })
                }
            })
    }
}
