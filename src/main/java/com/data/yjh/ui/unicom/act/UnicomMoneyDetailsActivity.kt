/*
 * Hosts a two-tab pager of UnicomMoneyDetailsFragment pages, built with index 0 and 1. A tab strip
 * is bound to the pager, and the starting tab comes from the launching intent. It relies on
 * NewBaseActivity's onCreate order: setTitleBarTitle hides the title bar the base class found,
 * then initView styles the layout's own title_bar, then initDatas builds the pages.
 */
package com.data.yjh.ui.unicom.act

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import com.data.yjh.R
import com.data.yjh.unicom.fragment.UnicomMoneyDetailsFragment
import com.zaltatia.libs.common.base.adapter.pager.HomePagerAdapter
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.selnovia.mll.newbase.NewBaseActivity
import kotlinx.android.synthetic.main.activity_unicom_moneydetails.*

class UnicomMoneyDetailsActivity : NewBaseActivity() {
    companion object Launcher {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, UnicomMoneyDetailsActivity::class.java))
        }
    }

    var myPagerAdapter: HomePagerAdapter? = null
    val listTitle: MutableList<String> = ArrayList()
    val mFragments: MutableList<Fragment> = ArrayList()
    var position = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_unicom_moneydetails
    }

    override fun initDatas() {
        mFragments.add(UnicomMoneyDetailsFragment.newInstance(0))
        mFragments.add(UnicomMoneyDetailsFragment.newInstance(1))
        // Titles must stay in the same order as mFragments, because the adapter pairs each title
        // with a page by index.
        listTitle.add("支出")
        listTitle.add("收入")
        myPagerAdapter = HomePagerAdapter(
            supportFragmentManager,
            mFragments,
            listTitle
        )
        view_pager.adapter = myPagerAdapter
        stllayyout_type.setViewPager(view_pager)
        // start adds no extra, so launches through it always open at tab 0. Both the strip and the
        // pager are set so they agree, and the pager switch is not animated.
        position = intent.getIntExtra("position", 0)
        stllayyout_type.currentTab = position
        view_pager.setCurrentItem(position, false)
    }

    override fun initView() {
        title_bar.setTitleMainText("权益金明细")
            .setTitleMainTextColor(Color.WHITE)
            .setLeftTextDrawable(R.mipmap.shop_ic_left_arrow_white)
            .setRightTextColor(Color.WHITE)
            .setOnLeftTextClickListener { finish() }
            .setOnRightTextClickListener { }
    }

    override fun setTitleBarTitle(titleBar: TitleBarView) {
        titleBar.visibility = View.GONE
    }

    override fun loadData() {
    }
}
