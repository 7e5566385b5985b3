/*
 * Binds after-sale application rows, showing product picture, name, attributes and price, plus a
 * status label and tip chosen by the status code. The price is split at the decimal point so the
 * whole and fractional parts go into separate views. The status and logistics views are the
 * child-click targets, and the screen that owns the adapter handles them.
 */
package com.data.yjh.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.OrderApplySaleStatusEntity
import com.data.yjh.tools.ImageLoader
import com.zaltatia.libs.common.utils.MoneyUtils

class ApplySaleStatusAdapter :
    BaseQuickAdapter<OrderApplySaleStatusEntity, BaseViewHolder>(R.layout.adapter_applysale_status_item_layout, null), LoadMoreModule {

    init {
        // These ids are registered so the details and return-logistics taps reach the adapter's
        // child-click listener.
        addChildClickViewIds(R.id.tv_status, R.id.stvNotReceive)
    }

    override fun convert(holder: BaseViewHolder, item: OrderApplySaleStatusEntity) {
        ImageLoader.loadRectImg(item.productPic, holder.getView(R.id.goods_image))
        holder.setText(R.id.product_name, item.productName).setText(
            R.id.product_infos,
            item.productAttr
        )
        // The formatted price must contain a dot, otherwise get(1) throws
        // IndexOutOfBoundsException; for example, "12.50" shows as "12" and ".50".
        var split = MoneyUtils.doubleString(item.productPrice).split(".")
        holder.setText(R.id.product_money_tv, split.get(0))
            .setText(R.id.product_money_tv2, "." + split.get(1))
        // Only codes 0, 1, 2, 3 and 5 set texts; any other code, including 4, leaves both labels
        // as the recycled holder last had them.
        when (item.status) {
            0 ->
                holder.setText(R.id.sale_status_tv, "待处理")
                    .setText(R.id.sale_status_tips_tv, "您已成功发起申请   等待后台审核通过")
            1 -> holder.setText(R.id.sale_status_tv, "退货中")
                .setText(R.id.sale_status_tips_tv, "填写退货信息  邮寄商品")
            2 -> holder.setText(R.id.sale_status_tv, "已完成")
                .setText(R.id.sale_status_tips_tv, "服务已完成，感谢您的支持")
            3 -> holder.setText(R.id.sale_status_tv, "已拒绝")
                .setText(R.id.sale_status_tips_tv, "审核拒绝")
            5 -> holder.setText(R.id.sale_status_tv, "退款中")
                .setText(R.id.sale_status_tips_tv, "等待商家确认收货")
        }
    }
}
