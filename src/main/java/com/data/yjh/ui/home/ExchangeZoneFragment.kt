/*
 * Builds an exchange-area screen with an advertisement banner, category tabs paged over goods
 * fragments, sign-in and task shortcuts, a fixed-oil coupon and an oil-droplet balance. initView
 * links the tabs to the pager and sets the static click handlers. initData fills the banner and
 * creates one ExchangeGoodsFragment per returned category. Each onResume reloads the user profile,
 * and its phone number drives a signed balance query. OilMsgSubscriber stores the result in
 * oilMsgEntity, which the oil row's click handler reads; a status of 1301 or missing data switches
 * the balance text to a prompt that opens a signed verification web page.
 */
package com.data.yjh.ui.home

import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.bingoogolapple.bgabanner.BGABanner

import com.blankj.utilcode.util.SpanUtils
import com.data.yjh.R
import com.data.yjh.entity.ExchangeCategoryEntity
import com.data.yjh.entity.HomeBannerEntity
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.entity.OilMsgEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.http.RetrofitOilHelp
import com.data.yjh.js.WebViewActivity
import com.data.yjh.pop.GetOilAuthPop
import com.data.yjh.tools.AppConfig
import com.data.yjh.tools.HmacSha1Sign
import com.data.yjh.tools.ImageLoader
import com.data.yjh.ui.home.activity.OilTaskActivity
import com.data.yjh.ui.home.activity.SearchContentActivity
import com.data.yjh.ui.mine.MyOilDropletsCouponActivity
import com.data.yjh.ui.mine.SignActivity
import com.zaltatia.libs.common.base.adapter.pager.HomePagerAdapter
import com.zaltatia.libs.common.utils.GsonUtils
import com.zaltatia.libs.common.utils.ImmersiveUtil
import com.zaltatia.libs.common.utils.MoneyUtils
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.zaltatia.libs.baselib.widget.view.NoScrollViewPager
import com.google.android.material.tabs.TabLayout
import com.selnovia.mll.newbase.BaseStatusFragment
import com.lxj.xpopup.XPopup

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 兑换专区
 */
class ExchangeZoneFragment : BaseStatusFragment() {
    var myPagerAdapter: HomePagerAdapter? = null
    /**
     * Index of the selected pager page. The page change listener updates it, and it is applied as
     * currentItem once the adapter is installed.
     */
    var position: Int = 0
    /**
     * Only OilMsgSubscriber assigns this, so any reader must check isInitialized before the first
     * balance response arrives.
     */
    lateinit var oilMsgEntity: OilMsgEntity
    /**
     * Keeps the authorization popup to one showing per fragment instance, even though onResume
     * repeats the balance query.
     */
    var isShow = false
    /**
     * fragmentList and list run in parallel: index i holds the goods fragment and the tab title
     * for category i.
     */
    var fragmentList = ArrayList<Fragment>()
    var list = ArrayList<String>()

    companion object Factory {
        // Attaches an empty arguments bundle; no parameters are passed in.
        fun createInstance(): ExchangeZoneFragment {
            val fragment = ExchangeZoneFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_exchange_zone
    }


    override fun loadData() {
        // The adapter only binds each entity's pic into its ImageView; the banner receives its
        // data later, in initData.
        requireView().findViewById<BGABanner>(R.id.bg_banner).setAdapter(BGABanner.Adapter<ImageView, HomeBannerEntity.HomeAdvertiseEntity?> { banner, itemView, m, position ->
            ImageLoader.loadNormalImg(mContext, m!!.pic, itemView!!)
        }
        )
    }

    /**
     * Called from onResume, so the coupon text and the droplet balance refresh every time the
     * fragment comes back to the foreground.
     */
    private fun getInfo() {
        val remoteRepository = RemoteRepository.getInstance()
        remoteRepository.getUserInfo()
            .compose(bindToLifecycle())
            .safeSubscribe(object :
                BaseSubscriber<LoginInfoEntity.UserInfoBean>() {
                override fun _onNext(userInfo: LoginInfoEntity.UserInfoBean) {
                    // The profile's phone number is the only user input to the signed balance
                    // query.
                    queryDribByPhone(userInfo.umsMember!!.phone)
                    requireView().findViewById<TextView>(R.id.tv_fixed_oil)
                        .setText(MoneyUtils.killling(userInfo.coupon))
                    // The listener captures this response's userInfo, so the coupon page opens
                    // with the latest amount; mode 2 here, versus mode 1 for the oil row.
                    requireView().findViewById<TextView>(R.id.tv_fixed_oil)
                        .setOnClickListener(
                            object :
                                View.OnClickListener {
                                override fun onClick(view: View) {
                                    MyOilDropletsCouponActivity.start(
                                        mContext!!, 2,
                                        userInfo.coupon
                                    )
                                }
                            })
                }
            })

    }

    override fun initData() {
        // The returned advertisement list replaces the banner's data; null is passed in place of
        // tip texts.
        RemoteRepository.getInstance().getHomeAdvertiseList(0, 6)
            .compose(bindToLifecycle())
            .safeSubscribe(object :
                BaseSubscriber<List<HomeBannerEntity.HomeAdvertiseEntity>>() {
                override fun _onNext(entity: List<HomeBannerEntity.HomeAdvertiseEntity>) {
                    requireView().findViewById<BGABanner>(R.id.bg_banner)
                        .setData(entity, null)
                }
            })
        // Area id 64 is used for this category request, is stored in every goods fragment's
        // arguments, and is passed to the search screen.
        RemoteRepository.getInstance()
            .getExProductCateList(64)
            .compose(bindToLifecycle()).safeSubscribe(object :
                ResultObserver<List<ExchangeCategoryEntity>>() {


                override fun _onNext(entity: List<ExchangeCategoryEntity>) {

                    // Example: three categories returned give three fragments, with "position" 0,
                    // 1 and 2 and titles appended in the same order.
                    for (i in entity.indices) {
                        val fragment = ExchangeGoodsFragment()
                        val bundle = Bundle()
                        bundle.putInt("id", entity[i].id)
                        bundle.putInt("position", i)
                        bundle.putInt("area_id", 64)
                        fragment.arguments = bundle
                        fragmentList.add(fragment)
                        list.add(entity[i].name)
                    }
                    // childFragmentManager nests the goods fragments under this fragment's
                    // lifecycle.
                    myPagerAdapter =
                        HomePagerAdapter(childFragmentManager, fragmentList, list)
                    requireView().findViewById<NoScrollViewPager>(R.id.vp_choose_type)
                        .adapter = myPagerAdapter
                    // Reapplies the last recorded page; it is 0 on first load.
                    requireView().findViewById<NoScrollViewPager>(R.id.vp_choose_type)
                        .currentItem = position
                    requireView().findViewById<NoScrollViewPager>(R.id.vp_choose_type)
                        .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                            override fun onPageScrollStateChanged(state: Int) {

                            }

                            override fun onPageScrolled(
                                position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int
                            ) {

                            }

                            override fun onPageSelected(position: Int) {
                                // Only records the page; the tab styling is handled by the tab
                                // listener below.
                                this@ExchangeZoneFragment.position = position
                            }

                        })
                    // Tabs exist at this point because initView linked the TabLayout to this
                    // pager, so installing the adapter generated one tab per title. This assumes
                    // at least one category: with none, getTabAt(0) is null and tabAt!! throws.
                    val tabAt = requireView().findViewById<TabLayout>(R.id.tl_layout)
                        .getTabAt(0)
                    val textView = TextView(mContext)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            mContext!!,
                            R.color.c_333333
                        )
                    )
                    textView.setText(
                        tabAt!!.text
                    )
                    // Tab 0 is styled by hand because the selection listener is only added on the
                    // next statement.
                    tabAt.customView = textView
                    requireView().findViewById<TabLayout>(R.id.tl_layout)
                        .addOnTabSelectedListener(object :
                            TabLayout.OnTabSelectedListener {
                            override fun onTabReselected(tab: TabLayout.Tab) {

                            }

                            // A selected tab gets a fresh 17dp dark TextView showing its own
                            // title.
                            override fun onTabSelected(tab: TabLayout.Tab) {
                                tab.customView = null
                                val textView = TextView(mContext)
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        mContext!!,
                                        R.color.c_333333
                                    )
                                )
                                textView.setText(
                                    tab.text
                                )
                                tab.customView = textView

                            }

                            override fun onTabUnselected(tab: TabLayout.Tab) {
                                // Clearing the custom view returns the tab to the TabLayout's
                                // default look, so only the selected tab carries the custom text
                                // view.
                                tab.customView = null
                            }

                        })
                }

            })

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Linked before any adapter exists; tabs appear only when initData installs the adapter.
        requireView().findViewById<TabLayout>(R.id.tl_layout).setupWithViewPager(
            requireView().findViewById(
                R.id.vp_choose_type
            )
        )
        // The indicator spans the tab's content rather than the whole tab width.
        requireView().findViewById<TabLayout>(R.id.tl_layout).setTabIndicatorFullWidth(false)
        requireView().findViewById<TitleBarView>(R.id.titleBar)
            .setTitleMainText("兑换专区")
            .setRightTextDrawable(R.drawable.icon_sousuo)
            .setOnRightTextClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {
                    // Opens search scoped to the same area id 64 used for the categories.
                    SearchContentActivity.start(
                        mContext!!,
                        64
                    )
                }

            })
        ImmersiveUtil.setTranslucentForImageViewInFragment(
            mContext,
            0,
            requireView().findViewById(R.id.cv_oil_details)
        )
        ImmersiveUtil.setTranslucentForImageViewInFragment(
            mContext,
            0,
            requireView().findViewById(R.id.banner)
        )
        // SpanUtils applies font size and colour to the span appended last, so only the second
        // line is 11dp and red; the first line keeps the TextView's style.
        requireView().findViewById<TextView>(R.id.tv_sign)
            .setText(
                SpanUtils().append("每日签到").append("\n油滴加油享折扣")
                    .setFontSize(11, true)
                    .setForegroundColor(
                        ContextCompat.getColor(
                            mContext!!,
                            R.color.c_F04050
                        )
                    )
                    .create()
            )
        requireView().findViewById<TextView>(R.id.tv_task_oil)
            .setText(
                SpanUtils().append("玩转油滴").append("\n油滴加油享折扣")
                    .setFontSize(11, true)
                    .setForegroundColor(
                        ContextCompat.getColor(
                            mContext!!,
                            R.color.c_F04050
                        )
                    )
                    .create()
            )
        requireView().findViewById<TextView>(R.id.tv_sign)
            .setOnClickListener(
                object :
                    View.OnClickListener {
                    override fun onClick(view: View) {
                        SignActivity.start(mContext!!)
                    }
                })
        requireView().findViewById<TextView>(R.id.tv_task_oil)
            .setOnClickListener(
                object :
                    View.OnClickListener {
                    override fun onClick(view: View) {
                        OilTaskActivity.start(mContext!!)
                    }
                })
        // Opens the droplet page in mode 1 with the balance from the last successful query.
        requireView().findViewById<LinearLayout>(R.id.llayout_oil)
            .setOnClickListener(
                object :
                    View.OnClickListener {
                    override fun onClick(view: View) {
                        // The oil balance request may not have answered yet
                        if (!::oilMsgEntity.isInitialized) return
                        // data can be null when the query returned status 1301 or omitted the
                        // payload.
                        if (oilMsgEntity.data == null) return
                        MyOilDropletsCouponActivity.start(
                            mContext!!, 1,
                            oilMsgEntity.data.drib.toDouble()
                        )
                    }

                })
    }

    /**
     * Serializes the map with Gson and sends it as a UTF-8 JSON request body.
     */
    protected fun toRequestBody(jsRequest: Map<String, Any>): RequestBody {
        return GsonUtils.getInstance()
            .toJson(jsRequest).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    /**
     * Signs and posts a droplet-balance query for one phone number, with the result delivered to
     * OilMsgSubscriber.
     */
    private fun queryDribByPhone(phone: String) {
        val business_id = "YOUR_MERCHANT_ID"
        val secret_key = "YOUR_SIGN_KEY"
        val path = "/merchant/query_user_drib"
        val method = "POST"
        // Seconds for the signed timestamp, milliseconds for the nonce. Example: at 5000123 ms the
        // timestamp is 5000 and random is "random5000123".
        val timestamp = System.currentTimeMillis() / 1000
        val random = "random" + System.currentTimeMillis()
        // The body map holds the same two values that appear in braces in the signed string, so
        // changing one means changing the other.
        val bodys = HashMap<String, String>()
        bodys.put("merchant_id", business_id)
        bodys.put("phone", phone)
        // If getSignature throws, the exception is only printed and the request still goes out
        // with sign as an empty string.
        var sign = ""
        try {
            // Signed payload: method|path|merchant|timestamp|nonce|{body parameters}
            var sval = "$method|$path|$business_id|$timestamp|$random|{merchant_id=$business_id&phone=$phone}"
            sign = HmacSha1Sign.getSignature(sval, secret_key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Merchant id, timestamp, nonce and signature are sent alongside the JSON body. The work
        // runs on the io scheduler and results come back on the main thread, because the
        // subscriber writes to views.
        RetrofitOilHelp.getIns().service.getUserOil(
            business_id,
            timestamp.toString(),
            random,
            sign,
            toRequestBody(bodys)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .safeSubscribe(
                OilMsgSubscriber(
                    this,
                    business_id,
                    phone
                )
            )
    }


    /**
     * Repeats the profile and balance requests on every resume, not only on the first load.
     */
    override fun onResume() {
        super.onResume()
        getInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A nested, non-inner class that keeps an explicit fragment reference. It also holds
     * merchantId and phone so a later click can build the verification page.
     */
    private class OilMsgSubscriber(
        fragment: ExchangeZoneFragment,
        private val merchantId: String,
        private val phone: String
    ) : BaseSubscriber<OilMsgEntity>() {
        private val fragment: ExchangeZoneFragment
        /**
         * An inner class, so the click reaches the subscriber's fragment, merchantId and phone.
         */
        private inner class OilAuthClickListener : View.OnClickListener {
            override fun onClick(view: View) {
                this@OilMsgSubscriber.fragment.openVerifyPage(
                    merchantId, phone,
                    "YOUR_SIGN_KEY"
                )
            }
        }

        override fun _onNext(entity: OilMsgEntity) {
            // Stored before any status check, so the oil row sees even a failed response and then
            // returns early because data is null.
            fragment.oilMsgEntity = entity
            // Status 1301 or null data shows a blue "点击获取" prompt that opens the verification
            // page. Status 0 with data shows the balance. Any other status leaves the text
            // unchanged.
            if (entity.status == 1301 || entity.data == null) {
                fragment.requireView().findViewById<TextView>(R.id.tv_oil)
                    .setText(
                        SpanUtils().append("点击获取")
                            .setForegroundColor(
                                ContextCompat.getColor(
                                    fragment.mContext!!,
                                    R.color.c_1874D2
                                )
                            ).create()
                    )
                fragment.requireView().findViewById<TextView>(R.id.tv_oil)
                    .setOnClickListener(OilAuthClickListener())
                // Set before showing, so later resumes that hit the same state do not show the
                // popup again.
                if (!fragment.isShow) {
                    fragment.isShow = true
                    XPopup.Builder(fragment.mContext)
                        .asCustom(GetOilAuthPop(fragment.mContext!!, phone)).show()
                }
            } else if (entity.status == 0) {
                fragment.requireView().findViewById<TextView>(R.id.tv_oil)
                    .setText(entity.data.drib)
            }
        }

        /**
         * Assigns the constructor parameter to the explicitly declared field above.
         */
        init {
            this.fragment = fragment
        }
    }

    /**
     * Builds a signed GET URL for the merchant verification page and opens it in WebViewActivity
     * mode 1.
     */
    private fun openVerifyPage(merchantId: String, phone: String, secret_key: String) {
        val path = "/merchant/verify"
        val method = "GET"
        val timestamp = System.currentTimeMillis() / 1000
        val random = "random" + System.currentTimeMillis()
        val route = AppConfig.ROUTE
        var sign = ""
        try {
            // Inside the braces the query parameters appear in alphabetical order (mobile, route,
            // sign_r, sign_t, sign_u). They reuse the header timestamp, nonce and merchant id as
            // sign_t, sign_r and sign_u.
            var sval = "$method|$path|$merchantId|$timestamp|$random|{mobile=$phone&route=$route&sign_r=$random&sign_t=$timestamp&sign_u=$merchantId}"
            sign = HmacSha1Sign.getSignature(sval, secret_key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only route is URI-encoded in the URL; the signed string uses the raw route value.
        val url =
            "https://leaf.petroun.com/merchant/verify?mobile=$phone&sign_u=$merchantId&sign_t=$timestamp&sign_r=$random&sign=$sign&route=" + Uri.encode(
                route
            )
        WebViewActivity.start(mContext, 1, url)
    }
}
