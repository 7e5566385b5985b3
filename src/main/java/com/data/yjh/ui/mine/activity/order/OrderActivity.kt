/*
 * Shows the user's orders in five tabs backed by one ViewPager. initDatas creates one
 * OrderListFragment per tab and pairs each with a title by index. It hands both lists to
 * HomePagerAdapter, links the tab strip to the pager, and then selects the tab given by the
 * "position" extra that start put into the Intent.
 */
package com.data.yjh.ui.mine.activity.order

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.data.yjh.R
import com.data.yjh.ui.mine.activity.order.orderlist.OrderListFragment
import com.zaltatia.libs.common.base.adapter.pager.HomePagerAdapter
import com.selnovia.mll.newbase.NewBaseActivity
import kotlinx.android.synthetic.main.activity_order.*

class OrderActivity : NewBaseActivity() {

    val mFragments: MutableList<Fragment> = ArrayList<Fragment>()
    val listTitle: MutableList<String> = ArrayList<String>()
    var myPagerAdapter: HomePagerAdapter? = null
    var position = 0

    companion object {
        @JvmStatic
        fun start(context: Context, position: Int) {
            val intent = Intent(context, OrderActivity::class.java)
                .putExtra("position", position)
            context.startActivity(intent)
        }
    }

    override fun initDatas() {
        // The arguments -1, 0, 1, 2, 3 pair by index with the titles below, so -1 goes with "全部".
        mFragments.add(OrderListFragment.newInstance(-1))
        mFragments.add(OrderListFragment.newInstance(0))
        mFragments.add(OrderListFragment.newInstance(1))
        mFragments.add(OrderListFragment.newInstance(2))
        mFragments.add(OrderListFragment.newInstance(3))

        listTitle.add("全部")
        listTitle.add("待付款")
        listTitle.add("待发货")
        listTitle.add("已发货")
        listTitle.add("已完成")
        myPagerAdapter = HomePagerAdapter(
            supportFragmentManager,
            mFragments,
            listTitle
        )
        view_pager.adapter = myPagerAdapter

        stllayyout_type.setViewPager(view_pager)
        // Only 0 to 4 match a tab; a missing extra defaults to the first tab.
        position = intent.getIntExtra("position", 0)
        stllayyout_type.setCurrentTab(position)
        // Passing false switches the page without the scroll animation, so the pager opens
        // directly on the chosen tab.
        view_pager.setCurrentItem(position, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order
    }

    override fun initView() {

    }

    override fun loadData() {
    }
}
