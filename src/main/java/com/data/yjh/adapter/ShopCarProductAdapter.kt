/*
 * Binds one cart product row inside a shop group of the shopping cart. type chooses between a
 * currency price and a price in 油滴. isInvalid decides which controls, price and tags are shown,
 * and whether the selection circle works. Clicks go through BaseQuickAdapter's child-click
 * listeners, which the owning ShopCarAdapter wires up.
 */
package com.data.yjh.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.ShopCarDataEntity
import com.data.yjh.tools.ImageLoader
import com.zaltatia.libs.common.utils.MoneyUtils
import com.zaltatia.libs.baselib.widget.view.RadiusTextView

/**
 * 购物车列表
 */
class ShopCarProductAdapter(var type:Int) : BaseQuickAdapter<ShopCarDataEntity.ListEntity.OmsCartItemListEntity, BaseViewHolder>(
        R.layout.item_shop_car_product), LoadMoreModule {

    init
    {
        // Each of these ids raises a child click with the row position, whether or not it is shown
        // for the current isInvalid state.
        addChildClickViewIds(R.id.iv_select,R.id.tv_product_attr,R.id.tv_delete,R.id.iv_add,R.id.iv_subtract,R.id.cl_item,R.id.ll_product_pirce)
        // cl_item is also a click id. The listener ShopCarAdapter installs consumes a long press, so
        // it does not reach the click handler too.
        addChildLongClickViewIds(R.id.cl_item)
    }

    /**
     * The visibility chain works by isInvalid. 0 shows the selector, price, currency sign and
     * quantity. 1 shows a disabled, unselected selector, plus tv_invalid and ll_product_pirce. Any
     * other value, such as 2, hides the selector with setVisible, which keeps its space, and shows
     * tv_choice, tv_valid_tag and tv_delete instead.
     */
    override fun convert(holder: BaseViewHolder, item: ShopCarDataEntity.ListEntity.OmsCartItemListEntity) {

        ImageLoader.loadRectImg(item.productPic,holder.getView(R.id.iv_item_img))

        holder.setText(R.id.tv_product,item.productName)
                .setText(R.id.tv_product_attr,item.productAttr)
                .setText(R.id.edt_num,item.quantity.toString())

        // Type 1 shows "¥" and MoneyUtils.doubleString(price). Any other type multiplies price by
        // 100 and formats it with a 油滴 suffix. For example, price 1.5 becomes 150.0 before
        // formatting.
        if(type==1)
            holder.setText(R.id.tv_money_icon,"¥")
                    .setText(R.id.tv_product_pirce,MoneyUtils.doubleString(item.price))
        else
            holder.setText(R.id.tv_money_icon,"")
                .setText(R.id.tv_product_pirce,
                        "${MoneyUtils.killling(MoneyUtils.doubleToDouble(
                            item.price*(
                                    100.0)))}油滴")
        //item.isInvalid 0 有效

        holder.setVisible(R.id.iv_select,item.isInvalid==0||item.isInvalid==1)
                .setGone(R.id.tv_choice,item.isInvalid==0||item.isInvalid==1)
                .setGone(R.id.ll_price,item.isInvalid!=0)
                .setGone(R.id.tv_money_icon,item.isInvalid!=0)
                .setGone(R.id.tv_product_pirce,item.isInvalid!=0)
                .setGone(R.id.ll_num,item.isInvalid!=0)
                .setGone(R.id.tv_valid_tag,item.isInvalid==0||item.isInvalid==1)
                .setGone(R.id.tv_invalid,item.isInvalid==0||item.isInvalid!=1)
                .setGone(R.id.ll_product_pirce,item.isInvalid==0||item.isInvalid!=1)
                .setGone(R.id.tv_delete,item.isInvalid==0||item.isInvalid==1)

        // Only rows with isInvalid 0 can be toggled.
        holder.getView<RadiusTextView>(R.id.iv_select).isEnabled=item.isInvalid==0
        // Rows that are not valid always draw unselected, whatever isSelect holds.
        holder.getView<RadiusTextView>(R.id.iv_select).isSelected=if(item.isInvalid==0)item.isSelect else false


        // Valid product names use text_main, and all others are muted with bg31.
        holder.setTextColor(R.id.tv_product, if(item.isInvalid==0) ContextCompat.getColor(context, R.color.text_main)
        else ContextCompat.getColor(context, R.color.bg31))

    }

}
