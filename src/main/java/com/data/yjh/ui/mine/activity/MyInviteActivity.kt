/*
 * Hosts two `InviteListFragment` pages, created with types 1 and 2, in a view pager. Each page has
 * its own title, and a tab strip is linked to the pager. The screen opens on the tab given by the
 * "pos" extra.
 */
package com.data.yjh.ui.mine.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.data.yjh.R
import com.data.yjh.ui.mine.listing.InviteListFragment
import com.zaltatia.libs.common.base.adapter.pager.HomePagerAdapter
import com.selnovia.mll.newbase.NewBaseActivity
import kotlinx.android.synthetic.main.activity_my_invite.*

class MyInviteActivity : NewBaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_my_invite

    override fun initDatas() {
        mFragments.add(InviteListFragment.newInstance(1))
        mFragments.add(InviteListFragment.newInstance(2))

        listTitle.add("我的邀请")
        listTitle.add("我的油友")
        myPagerAdapter = HomePagerAdapter(supportFragmentManager, mFragments, listTitle)
        view_pager.adapter = myPagerAdapter
        stllayyout_type.setViewPager(view_pager)
        // `pos` falls back to 0 (the first tab) when the extra is missing; the tab strip and the
        // pager are both set to it, and `false` skips the scroll animation.
        pos = intent.getIntExtra("pos", 0)
        stllayyout_type.currentTab = pos
        view_pager.setCurrentItem(pos, false)
    }

    lateinit var myPagerAdapter: HomePagerAdapter
    val mFragments: MutableList<Fragment> = ArrayList()
    val listTitle: MutableList<String> = ArrayList()
    var pos = 0

    override fun loadData() {
    }

    override fun initView() {
    }

    companion object {
        @JvmStatic
        fun start(context: Context, pos: Int) {
            val intent = Intent(context, MyInviteActivity::class.java)
                .putExtra("pos", pos)
            context.startActivity(intent)
        }
    }

}
