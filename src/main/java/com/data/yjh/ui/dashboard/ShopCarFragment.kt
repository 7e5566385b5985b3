/*
 * 购物车 (tab 3 of MainActivity): the cash cart and the droplet cart, one ShopCartFragment each
 * under the tabs 现金 and 油滴, and the bar that acts on the cart shown: 全选, the total of its
 * selected valid items, 结算 (its selected items go to the order confirmation) and 清空.
 */
package com.data.yjh.ui.dashboard

import android.os.Bundle
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.data.yjh.R
import com.data.yjh.entity.ConfimOrderEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.ui.home.activity.ConfimSingleOrderActivity
import com.selnovia.mll.newbase.BaseStatusFragment
import com.zaltatia.libs.common.base.adapter.pager.HomePagerAdapter
import com.zaltatia.libs.common.utils.MoneyUtils
import com.zaltatia.libs.common.utils.ToastUtils

import kotlinx.android.synthetic.main.fragment_shop_car_tabs.*

import org.simple.eventbus.EventBus

class ShopCarFragment : BaseStatusFragment() {

    /** Page 0 is the cash cart (type 1), page 1 the droplet cart (type 2). */
    private val pages = arrayListOf(ShopCartFragment.newInstance(1), ShopCartFragment.newInstance(2))

    override fun getLayoutId(): Int = R.layout.fragment_shop_car_tabs

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Each cart reports its total after every change; the bar shows the one on screen.
        val calculateListener = ShopCartFragment.OnCalculateListener { total, type, allSelected ->
            if (type == shown().type) showTotal(total, type, allSelected)
        }
        pages.forEach { it.setCalculateCallBack(calculateListener) }
        vp_shop_car.adapter = HomePagerAdapter(childFragmentManager, pages, listOf("现金", "油滴"))
        tl_shop_car.setupWithViewPager(vp_shop_car)
        vp_shop_car.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showTotal(0.0, position + 1, false)
                pages[position].calculate()
            }
        })
        tv_all_select.setOnClickListener { shown().setSel(!shown().isAllSel) }
        tv_settle.setOnClickListener { settle() }
        tv_clear.setOnClickListener { clear() }
        showTotal(0.0, 1, false)
    }

    override fun initData() {
    }

    /** Each cart loads itself. */
    override fun loadData() {
    }

    private fun shown(): ShopCartFragment = pages[vp_shop_car.currentItem]

    private fun showTotal(total: Double, type: Int, allSelected: Boolean) {
        tv_all_select.isSelected = allSelected
        tv_total.text = "合计：" + if (type == 1) "¥" + MoneyUtils.doubleString(total) else MoneyUtils.finialDouble(total * 100) + "油滴"
    }

    private fun settle() {
        val cart = shown()
        val ids = cart.selIds
        if (ids.isEmpty()) {
            ToastUtils.show("请选择要结算的商品")
            return
        }
        RemoteRepository.getInstance().generateConfimOrderList(if (cart.type == 1) "CASH" else "DRIB", ids)
            .compose(bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<ConfimOrderEntity>() {
                override fun _onNext(t: ConfimOrderEntity) {
                    // The confirmation prices cash goods as its type 0 and droplet goods as type 1.
                    ConfimSingleOrderActivity.start(requireContext(), if (cart.type == 1) 0 else 1, t.cartPromotionItemList)
                }
            })
    }

    /** Empties both carts; the badge follows. */
    private fun clear() {
        RemoteRepository.getInstance().clearShopCar()
            .compose(bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<Any>() {
                override fun _onNext(t: Any) {
                    pages.forEach { it.removeAll() }
                    EventBus.getDefault().post(1, "REFRESH_SHOP_CAR_NUM")
                }
            })
    }
}
