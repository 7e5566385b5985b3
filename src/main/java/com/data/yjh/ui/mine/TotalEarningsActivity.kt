/*
 * Shows two earnings lists in a ViewPager under a custom two-tab header, keeping the tab labels'
 * size and weight in step with the visible page. initDatas builds the two EarningsFragment pages
 * and attaches the adapter. initView builds the header, which is where the tab TextViews are
 * created, then wires both tab clicks and page swipes to the same styling routine. Both paths end
 * in updateTextStyles, so the selected tab always reads larger and bold.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.data.yjh.R
import com.data.yjh.ui.mine.listing.EarningsFragment
import com.zaltatia.libs.common.base.adapter.pager.HomePagerAdapter
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.selnovia.mll.newbase.NewBaseActivity
import kotlinx.android.synthetic.main.activity_total_earnings.*

class TotalEarningsActivity : NewBaseActivity() {

    // Position 0 makes tv_one 18dip bold and tv_two 16dip regular. Any other position, such as 1,
    // swaps them, so only two pages are supported.
    private fun updateTextStyles(position: Int) {
        if (position == 0) {
            tv_one.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            tv_one.paint.isFakeBoldText = true
            tv_two.paint.isFakeBoldText = false
            tv_two.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        } else {
            tv_one.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            tv_one.paint.isFakeBoldText = false
            tv_two.paint.isFakeBoldText = true
            tv_two.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        }
    }

    var myPagerAdapter: HomePagerAdapter?=null

    // List order fixes the page index: the fragment made with 1 is page 0 (tv_one), and the one
    // made with 2 is page 1 (tv_two).
    val mFragments: MutableList<Fragment> = ArrayList()

    override fun initDatas() {
        mFragments.add(EarningsFragment.newInstance(1))
        mFragments.add(EarningsFragment.newInstance(2))
        myPagerAdapter = HomePagerAdapter(
            supportFragmentManager,
            mFragments, listOf()
        )
        view_pager.adapter = myPagerAdapter
    }

    override fun initView() {
        // The bar from getTitleBar is hidden so that only the layout's own title_bar, with its
        // back arrow and tab header, is shown.
        titleBar!!.visibility = View.GONE
        title_bar.setLeftTextDrawable(R.drawable.ic_back_arrow).setOnLeftTextClickListener(View.OnClickListener {
                finish()
        })


        title_bar.addCenterAction(object : TitleBarView.ViewAction<Any> {
            override fun getData(): Any {
                val view = View.inflate(mContext, R.layout.widget_top_nav, null)
                // These lateinit fields are assigned only here, so the click listeners below need
                // getData to have run first, or the access throws
                // UninitializedPropertyAccessException.
                tv_one = view.findViewById(R.id.tv_one)
                tv_two = view.findViewById(R.id.tv_two)
                tv_one.paint.isFakeBoldText = true
                tv_two.paint.isFakeBoldText = false
                return view
            }

            override fun getOnClickListener(): View.OnClickListener {
                // Clicks are handled by the tabs inside the center view
                return View.OnClickListener { }
            }
        })
        tv_one.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                view_pager.setCurrentItem(0)
                // The style is also applied directly because ViewPager fires onPageSelected only
                // when the page actually changes, and tapping the tab already shown would not
                // trigger it.
                updateTextStyles(0)
            }

        })
        tv_two.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                view_pager.setCurrentItem(1)
                updateTextStyles(1)
            }

        })


        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Keeps the tab styling in step when the user swipes between pages instead of tapping
            // a tab.
            override fun onPageSelected(position: Int) {
                updateTextStyles(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    lateinit var tv_one: TextView
    lateinit var tv_two: TextView

    override fun getLayoutId(): Int {
        return R.layout.activity_total_earnings
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, TotalEarningsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun loadData() {

    }
}
