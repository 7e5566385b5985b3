/*
 * Shows the shopping cart grouped by shop. Each group row holds a nested RecyclerView of its
 * products, bound by ShopCarProductAdapter with the same type. Child clicks and long clicks from
 * the nested list are forwarded to onClick. The call carries both the group position and the
 * product index, plus the nested adapter so the caller can update that inner list.
 */
package com.data.yjh.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.ShopCarDataEntity

/**
 * 购物车列表
 */
class ShopCarAdapter(var type:Int) : BaseQuickAdapter<ShopCarDataEntity.ListEntity, BaseViewHolder>(
        R.layout.item_fragment_shop_car),LoadMoreModule {

    /**
     * Must be set before any nested product can be clicked, since both forwarding lambdas call it
     * with !!.
     */
    var onClick:OnItemClickListener2?=null
    /**
     * Each bind builds a new layout manager and a new nested adapter, so the inner list always
     * reflects this group's omsCartItemList.
     */
    override fun convert(holder: BaseViewHolder, item: ShopCarDataEntity.ListEntity) {
        val rv=holder.getView<RecyclerView>(R.id.rv_shop_message)
        val adapter= ShopCarProductAdapter(type)
        rv.layoutManager=LinearLayoutManager(context)
        rv.adapter=adapter
        adapter.setList(item.omsCartItemList)

        // Returning true consumes the long press, so the same press does not also reach the click
        // listener below.
        adapter.setOnItemChildLongClickListener { _, view, i ->
            onClick!!.onLongClick(holder.layoutPosition,i,view,adapter)
            true
        }

        // position is the group's layout position, and itemPosition is the product's index inside
        // that group.
        adapter.setOnItemChildClickListener { _, view, i ->
            onClick!!.onClick(holder.layoutPosition,i,view,adapter)
        }

    }

    /**
     * Callback for products in nested lists. adapter is the group's own ShopCarProductAdapter
     * instance, so the caller can change its data directly.
     */
    interface OnItemClickListener2{
        fun onClick(position: Int,itemPosition: Int, view: View,adapter:ShopCarProductAdapter)
        fun onLongClick(position: Int,itemPosition: Int, view: View,adapter:ShopCarProductAdapter)
    }
}
