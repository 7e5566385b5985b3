/*
 * Shows an oil droplet balance, passed in as an Intent extra, with three tabs of
 * CouponListFragment records for all, spending and income. The type extra picks between two
 * presentations. Type 1 gets the plain oil droplet title, background and help text, and any other
 * value gets the directed version. start() must put both extras, because initView reads them
 * before building the tabs. loadData relies on type already being set from the extras. For type 1
 * only, loadData fetches user info and shows the gift entry when business equals 1.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.pop.SignRulePop
import com.data.yjh.ui.mine.listing.CouponListFragment
import com.zaltatia.libs.common.base.adapter.pager.HomePagerAdapter
import com.zaltatia.libs.common.utils.MoneyUtils
import com.selnovia.mll.newbase.NewBaseActivity
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_my_oil_droplets_coupon.*

class MyOilDropletsCouponActivity : NewBaseActivity() {

    var myPagerAdapter: HomePagerAdapter? = null

    // Value 1 selects the oil droplet presentation and the gift-entry check; any other value
    // selects the directed presentation. Defaults to 0 when the extra is absent.
    var type = 0
    // Balance shown in tv_value, formatted by MoneyUtils.killling. Defaults to 0.0.
    var cp = 0.0

    val listTitle: MutableList<String> = mutableListOf()

    val mFragments: MutableList<Fragment> = mutableListOf()

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int, cp: Double) {
            val intent =
                Intent(context, MyOilDropletsCouponActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("cp", cp)

            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_oil_droplets_coupon
    }

    override fun initDatas() {
    }

    override fun initView() {
        titleBar!!.visibility = View.GONE

        type = intent.getIntExtra("type", 0)
        cp = intent.getDoubleExtra("cp", 0.0)


        tv_value.text = MoneyUtils.killling(cp)

        // The second argument is the record filter: -1 all, 0 spending, 1 income. This list is
        // kept in the same order as listTitle, so each tab title matches its filter.
        mFragments.add(CouponListFragment.newInstance(type, -1))
        mFragments.add(CouponListFragment.newInstance(type, 0))
        mFragments.add(CouponListFragment.newInstance(type, 1))

        listTitle.add("全部")
        listTitle.add("支出")
        listTitle.add("收入")


        myPagerAdapter = HomePagerAdapter(supportFragmentManager, mFragments, listTitle)

        view_pager.adapter = myPagerAdapter
        // The tab strip is bound only after the pager has its adapter, so the tab titles come from
        // myPagerAdapter.
        stllayyout_type.setViewPager(view_pager)


        if (type == 1){
            tv_title.text = "油滴余额"
            title_bar.setTitleMainText("我的油滴")

            iv_bg.setBackgroundResource(R.drawable.ic_wo_b_yut)
        }else{
            // The main title set in this branch is overwritten below with "油滴" or "定向油滴", so only
            // the later value is shown.
            title_bar.setTitleMainText("")

            tv_title.text = "定向油滴余额"

            iv_bg.setBackgroundResource(R.drawable.ic_wo_b)
        }



        // Hidden for both types at first. Only loadData can reveal it, and only for type 1 users
        // whose business equals 1.
        tv_as_gift.visibility = View.GONE

        title_bar.setTitleMainText(if (type == 1) "油滴" else "定向油滴")
            .setOnRightTextClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (type == 1) {

                        XPopup.Builder(mContext)
                            .asCustom(
                                SignRulePop(
                                    mContext,
                                    "油滴说明",
                                    "来源：购物返利，开通油友\n\n用于：兑换商品，加油"
                                )
                            )
                            .show()
                    } else {

                        XPopup.Builder(mContext)
                            .asCustom(
                                SignRulePop(
                                    mContext,
                                    "定向油滴说明",
                                    "来源：游戏充值\n\n用于：兑换商品"
                                )
                            )
                            .show()
                    }
                }
            })
            .setOnLeftTextClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }
            })

    }

    override fun loadData() {
        // Only type 1 makes a request; other types load nothing here, because their tab lists come
        // from the fragments.
        if (type == 1) {
            RemoteRepository.getInstance().userInfo
                .compose(bindToLifecycle())
                .safeSubscribe(object : BaseSubscriber<LoginInfoEntity.UserInfoBean>() {
                    override fun _onNext(entity: LoginInfoEntity.UserInfoBean) {
                        if (entity.business == 1) {
                            tv_as_gift.visibility = View.VISIBLE
                            tv_as_gift.setOnClickListener {
                                OilAsGiftActivity.start(mContext)
                            }
                        }
                    }
                })
        }
    }
}
