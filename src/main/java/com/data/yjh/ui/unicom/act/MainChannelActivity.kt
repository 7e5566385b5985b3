/*
 * Hosts a two-page ViewPager, with a result overview page and a team management page, switched by
 * the tab views rtv_one and rtv_two. The title bar also gets a QR-code share action. initDatas
 * fills the fragment list and the title list in the same order and hands both to one adapter. It
 * then links page changes to the tab styling, and tab clicks back to page changes. Page indices 0
 * and 1 are hard-wired throughout, so they must match the order in which fragments are added.
 */
package com.data.yjh.ui.unicom.act

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.unicom.fragment.UnicomResultOverviewFragment
import com.data.yjh.unicom.fragment.UnicomTeamManageFragment
import com.data.yjh.pop.UnicomQrCodePop
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.zaltatia.libs.common.base.adapter.pager.HomePagerAdapter
import com.selnovia.mll.newbase.NewBaseActivity
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.act_yjh_main_channel.*

class MainChannelActivity : NewBaseActivity() {
    // Page titles, index-aligned with mFragments. The adapter receives both lists, so they must
    // grow together.
    val listTitle = mutableListOf<String>()
    val mFragments = mutableListOf<Fragment>()
    // Null until initDatas builds it, and it is only assigned there.
    var myPagerAdapter: HomePagerAdapter? = null

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Starts the screen with no extras, since nothing in this activity reads the intent.
            context.startActivity(Intent(context, MainChannelActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_yjh_main_channel
    }

    override fun initView() {
    }

    override fun loadData() {

    }

    override fun initDatas() {
        // This add order fixes page 0 and page 1, which onPageSelected and the two tab click
        // handlers depend on.
        mFragments.add(UnicomResultOverviewFragment.newInstance())
        mFragments.add(UnicomTeamManageFragment.newInstance())
        listTitle.add("业绩总览")
        listTitle.add("团队管理")
        myPagerAdapter = HomePagerAdapter(supportFragmentManager, mFragments, listTitle)
        vp_content.adapter = myPagerAdapter
        // The page listener is registered after this point, so the first tab's selected state is
        // set by hand here.
        rtv_one.isSelected = true
        vp_content.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The selected tab gets 16sp text and a VISIBLE underline, and the other gets 14sp and
            // INVISIBLE, which keeps its space in the layout. For example, at position 1, rtv_two
            // is selected at 16sp and rtv_one drops to 14sp.
            override fun onPageSelected(position: Int) {
                rtv_one.isSelected = position == 0
                rtv_two.isSelected = position == 1
                rtv_one_line.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
                rtv_two_line.visibility = if (position == 1) View.VISIBLE else View.INVISIBLE
                rtv_one.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (position == 0) 16f else 14f)
                rtv_two.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (position == 1) 16f else 14f)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Tab clicks only change currentItem, and the page-change listener then applies the
        // styling.
        rtv_one.setOnClickListener { vp_content.currentItem = 0 }
        rtv_two.setOnClickListener { vp_content.currentItem = 1 }
    }

    override fun setTitleBarTitle(titleBar: TitleBarView) {
        super.setTitleBarTitle(titleBar)
        // Each tap issues a fresh user-info request. bindToLifecycle ties the subscription to this
        // activity's lifecycle.
        titleBar.setRightText("分享二维码").setOnRightTextClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                RemoteRepository.getInstance().userInfo.compose(bindToLifecycle<LoginInfoEntity.UserInfoBean>())
                    .safeSubscribe(object : ResultObserver<LoginInfoEntity.UserInfoBean>() {
                        override fun _onNext(result: LoginInfoEntity.UserInfoBean) {
                            // The popup receives the member id as a string and the member phone,
                            // and the literal 0 is passed through unchanged.
                            XPopup.Builder(mContext).asCustom(
                                UnicomQrCodePop(
                                mContext, 0,
                                result.umsMember!!.id.toString(),
                                result.umsMember!!.phone
                            )).show()
                        }

                    })
            }

        })
    }
}
