/*
 * Hosts three MiniCardManageFragment pages, built with 1, 2 and 3, in the vp_content ViewPager and
 * keeps them in step with the labels rtv_one to rtv_three: clicking a label jumps to its page, and
 * a page change marks only the matching label selected. Card counts arrive as a
 * MiNiCardManageEntity on the MINI_CARD_MANAGE_NUM event tag and are written into the label texts.
 * ab_scan opens BuyMiniCardActivity.
 */
package com.data.yjh.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.data.yjh.R
import com.data.yjh.entity.MiNiCardManageEntity
import com.data.yjh.ui.mine.listing.MiniCardManageFragment
import com.zaltatia.libs.common.base.adapter.pager.HomePagerAdapter
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.selnovia.mll.newbase.NewBaseActivity
import kotlinx.android.synthetic.main.activity_oil_friend_card_manage.*
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class OilFriendCardManageActivity : NewBaseActivity() {

    val mFragments: MutableList<Fragment> = ArrayList()
    val listTitle: MutableList<String> = ArrayList()

    override fun getLayoutId(): Int = R.layout.activity_oil_friend_card_manage

    override fun initView() {

        // Page index i holds the fragment built with i + 1 and the title at listTitle[i], and the
        // rtv labels use the same indices, so all three orders must change together.
        mFragments.add(MiniCardManageFragment.newInstance(1))
        mFragments.add(MiniCardManageFragment.newInstance(2))
        mFragments.add(MiniCardManageFragment.newInstance(3))
        listTitle.add("未使用")
        listTitle.add("已激活")
        listTitle.add("已转增")
        // myPagerAdapter is lateinit and is assigned only here, so reading it before initView runs
        // throws.
        myPagerAdapter = HomePagerAdapter(supportFragmentManager, mFragments,listTitle)
        vp_content.adapter = myPagerAdapter
        vp_content.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // highlight the tab that matches the current page
                rtv_one.isSelected=position==0
                rtv_two.isSelected=position==1
                rtv_three.isSelected=position==2
            }

        })
        rtv_one.setOnClickListener {
            // Passing false jumps without the scroll animation; ViewPager still calls
            // onPageSelected when the page actually changes, which moves the highlight.
            vp_content.setCurrentItem(0,false)
        }
        rtv_two.setOnClickListener {
            vp_content.setCurrentItem(1,false)
        }
        rtv_three.setOnClickListener {
            vp_content.setCurrentItem(2,false)
        }


        ab_scan.setOnClickListener {
            BuyMiniCardActivity.start(mContext)
        }

    }

    override fun initDatas() {

    }

    override fun loadData() {

    }

    /**
     * Runs on the main thread because it writes view text; the counts show only after something
     * posts on this tag.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag ="MINI_CARD_MANAGE_NUM")
    fun num(miNiCardManageEntity: MiNiCardManageEntity){
        // Each label becomes its title plus the count in brackets, so notUsed = 3 gives 未使用(3).
        rtv_one.text="未使用("+miNiCardManageEntity.notUsed+")"
        rtv_two.text="已激活("+miNiCardManageEntity.used+")"
        rtv_three.text="已转增("+miNiCardManageEntity.send+")"
    }

    lateinit var myPagerAdapter:HomePagerAdapter

    override fun setTitleBarTitle(titleBar: TitleBarView) {
        super.setTitleBarTitle(titleBar)
        titleBar.setTitleMainTextColor(Color.WHITE)
            .setLeftTextDrawable(R.mipmap.sc_05)
            .setDividerVisible(false)
            .setBackgroundColor(Color.parseColor("#477df3"))
    }

    companion object {
        @JvmStatic fun start(context: Context){
            context.startActivity(Intent(context,OilFriendCardManageActivity::class.java))
        }
    }
}
