/*
 * Shows one after-sale (refund) request, looked up by the id passed in the launch Intent.
 * `initDatas` reads that id, `initView` wires the image, logistics and cancel buttons, and
 * `loadData` fetches the request and fills the product block, the three-step progress row, the
 * return address and up to three proof photos. The row and the visible buttons depend on the
 * `status` field. Cancelling posts a tagged EventBus event, and `refresh` answers that tag by
 * running `loadData` again. Proof photo URLs are kept in each image view's `tag`, which is how the
 * click listeners know what to enlarge.
 */
package com.data.yjh.ui.mine.activity.order

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.data.yjh.R
import com.data.yjh.entity.OrderApplySaleStatusEntity
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.tools.ImageLoader
import com.data.yjh.tools.ImageLoader2
import com.zaltatia.libs.common.utils.DateUtil
import com.zaltatia.libs.common.utils.MoneyUtils
import com.zaltatia.libs.common.utils.ToastUtils
import com.selnovia.mll.newbase.NewBaseActivity
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_after_sale_details.*
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * The base class drives the page through `getLayoutId`, `initDatas`, `initView` and `loadData`;
 * `id` has to be set in `initDatas` before any request is made.
 */
class AfterSaleDetailsActivity : NewBaseActivity() {

    /**
     * Id of the after-sale request, used by the details fetch, the cancel call, the logistics page
     * and every reload.
     */
    var id: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_after_sale_details
    }

    override fun initDatas() {
        // Falls back to 0 when the extra is missing, for example when the page is opened without
        // going through `start`.
        id = intent.getIntExtra("id", 0)
    }

    override fun initView() {
        titleBar!!.setTitleMainTextColor(Color.WHITE).setDividerVisible(false).setLeftTextDrawable(
                R.drawable.icon_back_white).setBackgroundColor(resources.getColor(R.color.app_theme_color))

        // Each photo's URL is kept in its `tag` while the photos load. An empty or non-String tag
        // means no photo was set, so the tap does nothing.
        iv_one.setOnClickListener {
            val tag = iv_one.tag as? String
            if (TextUtils.isEmpty(tag)) return@setOnClickListener
            XPopup.Builder(mContext).asImageViewer(iv_one, tag, ImageLoader2()).show()
        }
        iv_two.setOnClickListener {
            val tag = iv_two.tag as? String
            if (TextUtils.isEmpty(tag)) return@setOnClickListener
            XPopup.Builder(mContext).asImageViewer(iv_two, tag, ImageLoader2()).show()
        }
        iv_three.setOnClickListener {
            val tag = iv_three.tag as? String
            if (TextUtils.isEmpty(tag)) return@setOnClickListener
            XPopup.Builder(mContext).asImageViewer(iv_three, tag, ImageLoader2()).show()
        }

        // Opens the logistics page for the same request; the button is shown only while status is
        // 1.
        rtv_white_logis.setOnClickListener {
            AfterSaleLogisticsActivity.start(mContext, id)
        }

        // The result goes to `CancelAfterSaleSubscriber`, which does not touch this screen
        // directly and instead triggers a reload through EventBus.
        tv_cancel.setOnClickListener {
            //取消售后
            RemoteRepository.getInstance().cancelAfterSale(id)
                    .compose(bindToLifecycle())
                    .safeSubscribe(CancelAfterSaleSubscriber())
        }

    }

    override fun loadData() {
        // Runs both on first load and on every `refresh`. Only the branch for the current status
        // rewrites the step row and buttons; a status with no branch leaves those
        // views as they were.
        RemoteRepository.getInstance().getAfterSaleDetails(id).compose(bindToLifecycle())
                .safeSubscribe(object : ResultObserver<OrderApplySaleStatusEntity>() {
                    override fun _onNext(entity: OrderApplySaleStatusEntity) {
                        //商品信息
                        ImageLoader.loadRectImg(entity.productPic, iv_cover)
                        tv_goods_name.text = entity.productName
                        tv_goods_attr.text = entity.productAttr
                        tv_money.text = "退款金额：¥" + MoneyUtils.doubleString(entity.productPrice)
                        tv_apply_time.text = "申请时间：" + entity.createTime
                        tv_order_sn.text = "退款编号：" + entity.orderSn
                        tv_reason.text = "退款原因：" + entity.reason
                        //申请状态：0->待审核；1->审核通过（待寄回）；2->已完成；3->审核未通过；5->退货退款中
                        if (entity.status == 1) {
                            cl_address_msg.visibility = View.VISIBLE
                        } else {
                            cl_address_msg.visibility = View.GONE
                        }
                        when (entity.status) {
                            0 -> {
                                tv_after_sale_status_title.text = "您已成功发起退款，请耐心等待处理"
                                tv_after_sale_status_hint.text = "·若商家拒绝，请修改申请或咨询客服"
                                // `isSelected` marks how far the request has come. At status 0
                                // only the first step is lit.
                                iv_state_one.isSelected = true
                                iv_state_two.isSelected = false
                                iv_state_three.isSelected = false
                                // Status 0 is the only state in which the cancel button is shown;
                                // every other branch hides it.
                                tv_cancel.visibility = View.VISIBLE
                                iv_state_two.setImageResource(R.drawable.after_sale_gray)
                                // In SpanUtils a style applies to the segment just appended, so
                                // only the date line becomes 11sp.
                                tv_state_one.text = SpanUtils().append("系统审核")
                                    .append("\n${DateUtil.yyyyMMddHHmm(entity.createTime)}").setFontSize(11, true).create()
                                tv_state_two.text = SpanUtils().append("待审核").create()
                                // The last step has no time yet, so it gets an empty second line
                                // in the same 11sp size.
                                tv_state_three.text = SpanUtils().append("退款成功").append("\n").setFontSize(
                                    11,
                                    true
                                ).create()
                                rtv_white_logis.visibility = View.GONE

                            }
                            1 -> {
                                tv_after_sale_status_title.text = "审核已通过 寄回商品"
                                tv_after_sale_status_hint.text = "·审核通过，请在24小时内把商品寄回以下地址"
                                tv_cancel.visibility = View.GONE

                                // The font size and theme colour apply only to the phone segment,
                                // the last one appended; the name keeps the default style.
                                tv_name_phone.text = SpanUtils().append(entity.name).append("     ").append(entity.phone)
                                    .setFontSize(13, true).setForegroundColor(resources.getColor(R.color.main_color)).create()
                                // Joins province, city, area and street with single spaces to form
                                // the return address.
                                tv_details_address.text =
                                    (entity.province + " " + entity.city + " " + entity.area + " " + entity.receiveAddress)
                                iv_state_one.isSelected = true
                                iv_state_two.isSelected = true
                                iv_state_three.isSelected = false
                                iv_state_two.setImageResource(R.drawable.after_sale_gray)
                                tv_state_one.text = SpanUtils().append("系统审核")
                                    .append("\n${DateUtil.yyyyMMddHHmm(entity.createTime)}").setFontSize(11, true).create()
                                tv_state_two.text = SpanUtils().append("审核通过")
                                    .append("\n${DateUtil.yyyyMMddHHmm(entity.handleTime)}").setFontSize(11, true).create()
                                tv_state_three.text = SpanUtils().append("退款成功").append("\n").setFontSize(
                                    11,
                                    true
                                ).create()
                                rtv_white_logis.visibility = View.VISIBLE
                            }
                            2 -> {
                                //售后处理完成
                                tv_after_sale_status_title.text = "已完成"
                                tv_after_sale_status_hint.text = "·您已完成退货退款"
                                tv_cancel.visibility = View.GONE
                                iv_state_one.isSelected = true
                                iv_state_two.isSelected = true
                                iv_state_three.isSelected = true
                                iv_state_two.setImageResource(R.drawable.after_sale_gray)
                                tv_state_one.text = SpanUtils().append("系统审核")
                                    .append("\n${DateUtil.yyyyMMddHHmm(entity.createTime)}").setFontSize(11, true).create()
                                tv_state_two.text = SpanUtils().append("商品寄回").append("\n${DateUtil.yyyyMMddHHmm(entity.handleTime)}").setFontSize(
                                    11,
                                    true
                                ).create()
                                // Status 2 is the only state that shows `refundTime`; the other
                                // branches leave the third step without a time.
                                tv_state_three.text =
                                    SpanUtils().append("退款成功").append("\n${DateUtil.yyyyMMddHHmm(entity.refundTime)}").setFontSize(
                                        11,
                                        true
                                    ).create()
                                rtv_white_logis.visibility = View.GONE
                            }
                            3 -> {
                                tv_after_sale_status_title.text = "审核未通过"
                                // When a review fails, the hint shows the handler's note instead
                                // of fixed text.
                                tv_after_sale_status_hint.text = "·${entity.handleNote}"
                                tv_cancel.visibility = View.GONE
                                iv_state_one.isSelected = true
                                // The middle step swaps to the error icon here, while the other
                                // branches reset it to the gray icon.
                                iv_state_two.setImageResource(R.drawable.after_sale_error)
                                iv_state_three.isSelected = false
                                tv_state_one.text = SpanUtils().append("系统审核")
                                    .append("\n${DateUtil.yyyyMMddHHmm(entity.createTime)}").setFontSize(11, true).create()
                                tv_state_two.text =
                                    SpanUtils().append("审核失败").append("\n${DateUtil.yyyyMMddHHmm(entity.handleTime)}").setFontSize(
                                        11,
                                        true
                                    ).create()
                                tv_state_three.text = SpanUtils().append("退款成功").append("\n").setFontSize(
                                    11,
                                    true
                                ).create()
                                rtv_white_logis.visibility = View.GONE
                            }
                            4 -> {
                                //已取消
                                tv_after_sale_status_title.text = "已取消"
                                tv_after_sale_status_hint.text = "·您已撤销本次退款申请"
                                tv_cancel.visibility = View.GONE
                                tv_state_two.text = SpanUtils().append("已取消").create()
                            }
                            5 -> {
                                //处理中
                                tv_after_sale_status_title.text = "退货退款中"
                                tv_after_sale_status_hint.text = "·请耐心等待，后台收到退货后即处理您的退款"
                                iv_state_one.isSelected = true
                                iv_state_two.isSelected = true
                                iv_state_three.isSelected = false
                                tv_cancel.visibility = View.GONE
                                iv_state_two.setImageResource(R.drawable.after_sale_gray)
                                tv_state_one.text = SpanUtils().append("系统审核")
                                    .append("\n${DateUtil.yyyyMMddHHmm(entity.createTime)}").setFontSize(11, true).create()
                                tv_state_two.text =
                                    SpanUtils().append("审核通过").append("\n${DateUtil.yyyyMMddHHmm(entity.handleTime)}").setFontSize(
                                        11,
                                        true
                                    ).create()
                                tv_state_three.text = SpanUtils().append("退款成功").append("\n").setFontSize(
                                    11,
                                    true
                                ).create()
                                rtv_white_logis.visibility = View.GONE
                            }
                        }
                        // When there are no proof photos the method ends here, and the image views
                        // keep whatever they held before.
                        if (TextUtils.isEmpty(entity.proofPics)) {
                            return
                        }
                        // Turns the comma-separated URL list into parts. For example,
                        // "a.jpg,b.jpg" gives two parts, filling `iv_one` and `iv_two`.
                        val split = entity.proofPics?.split(",")
                        if (split == null || split.isEmpty()) {
                            return
                        }
                        // Only 1 to 3 parts are handled; a list of four or more matches no branch,
                        // so no proof photo is loaded.
                        when (split.size) {
                            1 -> {
                                //只有第一张图片
                                ImageLoader.loadRectImg(split[0], iv_one)
                                iv_one.tag = split[0]
                                return
                            }
                            2 -> {
                                //有两张图片的话 是第一张跟第二张
                                ImageLoader.loadRectImg(split[0], iv_one)
                                iv_one.tag = split[0]
                                // A trailing comma, as in "a.jpg,", gives two parts with an empty
                                // second one. This check then leaves `iv_two` without a tag, so
                                // tapping it does nothing.
                                if (TextUtils.isEmpty(split[1])) {
                                    return
                                }
                                ImageLoader.loadRectImg(split[1], iv_two)
                                iv_two.tag = split[1]
                                return
                            }
                            3 -> {
                                //有3张图片时
                                ImageLoader.loadRectImg(split[0], iv_one)
                                iv_one.tag = split[0]
                                // An empty middle part, as in "a.jpg,,c.jpg", skips `iv_two` but
                                // still loads the third photo.
                                if (!TextUtils.isEmpty(split[1])) {
                                    iv_two.tag = split[1]
                                    ImageLoader.loadRectImg(split[1], iv_two)
                                }
                                if (TextUtils.isEmpty(split[2])) {
                                    return
                                }
                                ImageLoader.loadRectImg(split[2], iv_three)
                                iv_three.tag = split[2]
                            }
                        }
                    }
                })
    }

    companion object {
        /**
         * Makes `start` callable as a static method from Java.
         */
        @JvmStatic
        fun start(context: Context, id: Int) {
            // Puts the request id under the "id" key that `initDatas` reads.
            val intent = Intent(context, AfterSaleDetailsActivity::class.java).putExtra("id", id)
            context.startActivity(intent)
        }
    }

    /**
     * Delivered on the main thread when an event with this tag is posted, such as after a
     * successful cancel. The posted value is not used, and the reload uses this activity's own
     * `id`.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_AFTER_SALE_LIST_DETAILS")
    fun refresh(id: Int) {
        loadData()
    }

    /**
     * A nested class rather than an inner one, so it holds no reference to the activity; it
     * reaches the screen only through the tagged event.
     */
    class CancelAfterSaleSubscriber : ResultObserver<Any>() {
        override fun _onNext(entity: Any) {
            ToastUtils.show("取消成功")
            // Posts to the tag `refresh` listens on, so the open details page reloads and shows
            // the new status.
            EventBus.getDefault().post(1, "REFRESH_AFTER_SALE_LIST_DETAILS")
        }

    }

}
