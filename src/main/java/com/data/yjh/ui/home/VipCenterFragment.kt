/*
 * Shows the membership tiers as pages in a horizontal pager and sends the confirm button to the
 * payment screen for the selected tier. loadData fetches the user's info first; its response sets
 * userInfoBean and only then requests the tier list through loadMemberConfig. That list goes both
 * into the fragment's list and into the adapter, so the page index doubles as the list index. On
 * each page change the callback rebuilds the gift text, the rights panel and the confirm button
 * from the page and memberLevel. The REFRESH_VIP_TYPE event reruns the whole chain.
 */
package com.data.yjh.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SpanUtils
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.entity.VipMsgEntity
import com.data.yjh.http.ApiConfig
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.js.WebViewActivity
import com.data.yjh.ui.home.activity.VipPayActivity
import com.data.yjh.ui.mine.activity.ExchangeMiNiActivity
import com.zaltatia.libs.common.utils.ImmersiveUtil
import com.zaltatia.libs.common.utils.MoneyUtils
import com.zaltatia.libs.common.utils.TextViewUtils
import com.zaltatia.libs.common.utils.ToastUtils
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.zaltatia.libs.baselib.widget.view.BounceScrollView
import com.zaltatia.libs.baselib.widget.view.RadiusCheckBox
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.selnovia.mll.newbase.BaseStatusFragment
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class VipCenterFragment : BaseStatusFragment() {

    /**
     * Index of the selected tier page. It starts from the "pos" argument, is updated on every page
     * change, is used to restore the pager after each reload, and picks the list entry used on
     * confirm.
     */
    var mPosition = 0
    /**
     * Built once in initView; loadMemberConfig replaces its list and notifies it.
     */
    lateinit var viewPager2Adapter: ViewPager2Adapter

    /**
     * Assigned only in the user-info response, so code that runs before that response must check
     * isInitialized.
     */
    lateinit var userInfoBean: LoginInfoEntity.UserInfoBean

    companion object {
        /**
         * Stores pos under the "pos" key that initData reads back.
         */
        fun newInstance(pos: Int): VipCenterFragment {
            val args = Bundle()
            val vipCenterFragment = VipCenterFragment()
            args.putInt("pos", pos)
            vipCenterFragment.arguments = args
            return vipCenterFragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_vip_center
    }

    override fun initData() {
        // Falls back to the first page, index 0, when no "pos" argument was supplied.
        mPosition = requireArguments().getInt("pos", 0)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Lets the background view extend under the status bar, so the title bar starts
        // transparent over it.
        ImmersiveUtil.setTranslucentForImageView(mContext, requireView().findViewById<LinearLayout>(R.id.iv_vip_bg))
        requireView().findViewById<TitleBarView>(R.id.title_bar).setTitleMainText("会员充值")
        requireView().findViewById<TitleBarView>(R.id.title_bar).setLeftTextDrawable(R.drawable.icon_back_white)
            .setLeftVisible(false)
        // Fades the title bar from transparent to light grey over the first 500 pixels of scroll
        // and switches to the dark back icon and dark text once it is half opaque.
        requireView().findViewById<BounceScrollView>(R.id.bsv_view).setScrollListener(object : BounceScrollView.ScrollListener {
            override fun onScroll(scrollY: Int) {
                if (scrollY > 500) {
                    requireView().findViewById<TitleBarView>(R.id.title_bar).setBackgroundColor(Color.argb(255, 243, 243, 243))
                    requireView().findViewById<TitleBarView>(R.id.title_bar).setTitleMainTextColor(Color.argb(255, 0, 0, 0))
                    requireView().findViewById<TitleBarView>(R.id.title_bar).setLeftTextDrawable(R.drawable.icon_black_back)
                } else {
                    // Computed in floating point because 100 / 500 in integers is 0. For example,
                    // scrollY 100 gives 0.2 * 255 = 51, and scrollY 250 gives 127.5, truncated to
                    // 127, which takes the dark branch below.
                    val alpha = (scrollY * 1.0 / 500 * 255).toInt()
                    requireView().findViewById<TitleBarView>(R.id.title_bar).setBackgroundColor(Color.argb(alpha, 243, 243, 243))
                    if (alpha < 127) {
                        requireView().findViewById<TitleBarView>(R.id.title_bar).setLeftTextDrawable(R.drawable.icon_back_white)
                        // Below half opacity the title is light and fades out as the background
                        // fades in; at alpha 51 its alpha is 204.
                        requireView().findViewById<TitleBarView>(R.id.title_bar).setTitleMainTextColor(Color.argb(255 - alpha, 243, 243, 243))
                    } else {
                        requireView().findViewById<TitleBarView>(R.id.title_bar).setLeftTextDrawable(R.drawable.icon_black_back)
                        requireView().findViewById<TitleBarView>(R.id.title_bar).setTitleMainTextColor(Color.argb(alpha, 0, 0, 0))
                    }
                }
            }

        })

        // mContext must be non-null here, or the !! throws.
        viewPager2Adapter = ViewPager2Adapter(mContext!!)
        requireView().findViewById<ViewPager2>(R.id.view_pager).adapter = viewPager2Adapter
        // Keeps up to two pages on each side alive, so all three tier pages stay built while
        // swiping.
        requireView().findViewById<ViewPager2>(R.id.view_pager).offscreenPageLimit = 2
        requireView().findViewById<ViewPager2>(R.id.view_pager).orientation = ViewPager2.ORIENTATION_HORIZONTAL
        requireView().findViewById<ViewPager2>(R.id.view_pager)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Runs when the adapter first gets items and on every swipe. It reads
                // list[position], so the list must already hold an entry for that page.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Exactly one of the three tier tabs is marked selected, matching the page.
                    requireView().findViewById<RadiusTextView>(R.id.rtv_mini).isSelected = position == 0
                    requireView().findViewById<RadiusTextView>(R.id.rtv_one).isSelected = position == 1
                    requireView().findViewById<RadiusTextView>(R.id.rtv_two).isSelected = position == 2
                    mPosition = position

                    requireView().findViewById<TextView>(R.id.tv_vip_four)
                        .text = "充值油友立即\n赠送${list[position].giveVoil}油滴"
                    requireView().findViewById<RadiusTextView>(R.id.rtv_mini_right_oil)
                        .text = "成为MINI油友立即赠送${list[position].giveVoil}油滴"

                    // The MINI page, index 0, shows its own rights panel; every other page shows
                    // the shared VIP rights panel.
                    if (position == 0) {
                        requireView().findViewById<LinearLayout>(R.id.llayout_mini_right).visibility = View.VISIBLE
                        requireView().findViewById<ConstraintLayout>(R.id.cl_vip_right).visibility = View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.llayout_mini_right).visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.cl_vip_right).visibility = View.VISIBLE
                    }

                    // Button state by memberLevel and page. Level 0 shows "open" on every page.
                    // Level 1 hides the button on page 0, shows "renew" on page 1 and "open" on
                    // page 2. Level 4 hides and disables it on page 0, shows a disabled "opened"
                    // on page 1 and "renew" on page 2. Level 5 hides and disables it on page 0 and
                    // shows "open" elsewhere. Any other level leaves the button as it was.
                    if (userInfoBean.memberLevel == 0) {
                        requireView().findViewById<RadiusTextView>(R.id.rtv_confim).text = "立即开通"
                        requireView().findViewById<RadiusTextView>(R.id.rtv_confim).isEnabled = true
                        requireView().findViewById<RadiusTextView>(R.id.rtv_confim).visibility = View.VISIBLE
                    } else if (userInfoBean.memberLevel == 1) {
                        if (position == 0){
                            requireView().findViewById<RadiusTextView>(R.id.rtv_confim).text = "续费"
                            requireView().findViewById<RadiusTextView>(R.id.rtv_confim).isEnabled = true
                            requireView().findViewById<RadiusTextView>(R.id.rtv_confim).visibility = View.GONE
                        }else{
                            if (position == 1) {
                                requireView().findViewById<RadiusTextView>(R.id.rtv_confim).text = "续费"
                            } else {
                                requireView().findViewById<RadiusTextView>(R.id.rtv_confim).text = "立即开通"
                            }
                            requireView().findViewById<RadiusTextView>(R.id.rtv_confim).isEnabled = true
                            requireView().findViewById<RadiusTextView>(R.id.rtv_confim).visibility = View.VISIBLE
                        }
                    } else if (userInfoBean.memberLevel == 4) {
                        if (position == 0) {
                            requireView().findViewById<RadiusTextView>(R.id.rtv_confim).text = "已开通"
                            requireView().findViewById<RadiusTextView>(R.id.rtv_confim).visibility = View.GONE
                            requireView().findViewById<RadiusTextView>(R.id.rtv_confim).isEnabled = false
                        } else if (position == 1) {
                            requireView().findViewById<RadiusTextView>(R.id.rtv_confim).text = "已开通"
                            requireView().findViewById<RadiusTextView>(R.id.rtv_confim).visibility = View.VISIBLE
                            requireView().findViewById<RadiusTextView>(R.id.rtv_confim).isEnabled = false
                        } else {
                            requireView().findViewById<RadiusTextView>(R.id.rtv_confim).text = "续费"
                            requireView().findViewById<RadiusTextView>(R.id.rtv_confim).isEnabled = true
                            requireView().findViewById<RadiusTextView>(R.id.rtv_confim).visibility = View.VISIBLE
                        }
                    } else if (userInfoBean.memberLevel == 5) {
                        if (position == 0) {
                            requireView().findViewById<RadiusTextView>(R.id.rtv_confim).visibility = View.GONE
                            requireView().findViewById<RadiusTextView>(R.id.rtv_confim).text = "已开通"
                            requireView().findViewById<RadiusTextView>(R.id.rtv_confim).isEnabled = false
                        } else {
                            requireView().findViewById<RadiusTextView>(R.id.rtv_confim).text = "立即开通"
                            requireView().findViewById<RadiusTextView>(R.id.rtv_confim).isEnabled = true
                            requireView().findViewById<RadiusTextView>(R.id.rtv_confim).visibility = View.VISIBLE
                        }
                    }
                }
            })

        // Only the agreement title is coloured, but the click listener below covers the whole text
        // view.
        requireView().findViewById<TextView>(R.id.tv_deal).text = SpanUtils().append("会员有效期为一年,到期重新续费,我已阅读并同意")
            .append("《会员开通协议》").setForegroundColor(ContextCompat.getColor(mContext!!, R.color.color_3875FF)).create()

        requireView().findViewById<TextView>(R.id.tv_deal).setOnClickListener {
            // Opens the agreement page built from ApiConfig.baseUrl in the in-app web view.
            WebViewActivity.start(mContext, 2, ApiConfig.baseUrl + "link/agreement")
        }

        requireView().findViewById<RadiusTextView>(R.id.rtv_exchange_mini).setOnClickListener {
            ExchangeMiNiActivity.start(mContext!!)
        }

        // Guards run in order. The agreement checkbox is checked first, so the toast appears even
        // before any data has loaded; missing user info or an empty tier list then end the click
        // silently.
        requireView().findViewById<RadiusTextView>(R.id.rtv_confim).setOnClickListener {
            if (!requireView().findViewById<RadiusCheckBox>(R.id.rcb_vip_deal).isChecked) {
                ToastUtils.show("请阅读并同意会员开通协议")
                return@setOnClickListener
            }
            // Needed because the button can be tapped before the user-info request completes.
            if (!this::userInfoBean.isInitialized) {
                return@setOnClickListener
            }
            if (list.isEmpty()) {
                return@setOnClickListener
            }
            if (list[mPosition].originPrice == 0.0) {
                // VipPayActivity receives the selected tier's memberLevel as a string, that tier's
                // subMoney as the amount, and the user's current memberLevel.
                VipPayActivity.start(
                    mContext!!, list[mPosition].memberLevel.toString(),
                    list[mPosition].subMoney, userInfoBean.memberLevel
                )
            } else {
                VipPayActivity.start(
                    mContext!!, list[mPosition].memberLevel.toString(),
                    list[mPosition].subMoney, userInfoBean.memberLevel
                )
            }
        }

    }

    /**
     * Tier configurations in pager order. Each load replaces the whole list, and the adapter is
     * then given the same instance.
     */
    var list = mutableListOf<VipMsgEntity>()

    /**
     * Requests the tier configuration; bindToLifecycle drops the response if the fragment's
     * lifecycle has ended. Called only after userInfoBean is set, so the page callback that the
     * pager fires can read memberLevel.
     */
    private fun loadMemberConfig(type: Double) {
        RemoteRepository.getInstance().memberConfig("")
            .compose(this.bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<MutableList<VipMsgEntity>>() {

                override fun _onNext(t: MutableList<VipMsgEntity>) {
                    // A fresh list is built rather than cleared, and it is then handed to the
                    // adapter, so the fragment and the adapter share it.
                    list = mutableListOf()
                    list.addAll(t)
                    // Sets the gift text from the first tier straight away, since the page
                    // callback only updates it when a page is selected. t[0] requires a non-empty
                    // response.
                    requireView().findViewById<TextView>(R.id.tv_vip_four).text = "充值油友立即\n赠送${t[0].giveVoil}油滴"
                    viewPager2Adapter.list = list
                    // Restores the previously selected page, or the "pos" argument on first load,
                    // before the adapter is notified, without a scroll animation.
                    requireView().findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(mPosition, false)
                    viewPager2Adapter.notifyDataSetChanged()
                }
            })
    }

    /**
     * Entry point for loading: fetches user info, sets a first confirm label, then chains the tier
     * request.
     */
    override fun loadData() {
        RemoteRepository.getInstance().userInfoMsg.compose(this.bindToLifecycle<LoginInfoEntity.UserInfoBean>())
            .safeSubscribe(object : BaseSubscriber<LoginInfoEntity.UserInfoBean>() {

                override fun _onNext(t: LoginInfoEntity.UserInfoBean) {
                    userInfoBean = t
                    // Only a first label for the button. The page callback overwrites the text,
                    // enabled state and visibility once the pager selects a page.
                    if (userInfoBean.memberLevel == 0) {
                        requireView().findViewById<RadiusTextView>(R.id.rtv_confim).text = "立即开通"
                    } else if (userInfoBean.memberLevel == 1) {
                        requireView().findViewById<RadiusTextView>(R.id.rtv_confim).text = "续费"
                    } else if (userInfoBean.memberLevel == 4 || userInfoBean.memberLevel == 5) {
                        requireView().findViewById<RadiusTextView>(R.id.rtv_confim).text = "立即开通"
                    }

                    // The argument is not used by loadMemberConfig's request, which always sends
                    // an empty string.
                    loadMemberConfig(0.0)


                }
            })
    }


    /**
     * Binds one tier card per list entry with fixed styling by position: 0 is MINI, 1 is SMART,
     * and any later position uses the PLUS style and discount logic.
     */
    class ViewPager2Adapter(var context: Context) : RecyclerView.Adapter<ViewPager2Adapter.ViewHolder>() {

        var list = mutableListOf<VipMsgEntity>()

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            if (position == 0) {
                // The formatted price is split at the decimal point into a large integer part and
                // a smaller fraction. If doubleString returns "99.00", the views show "99." and
                // "00". The formatted string must contain a dot, or split[1] throws.
                val split = MoneyUtils.doubleString(list[position].buyPrice).split(".")
                holder.itemView.findViewById<TextView>(R.id.tv_vip_price).text = split[0] + "."
                holder.itemView.findViewById<TextView>(R.id.tv_vip_fen).text = split[1]
                // Every branch sets the original-price visibility explicitly, because recycled
                // holders would otherwise keep the previous card's state.
                holder.itemView.findViewById<TextView>(R.id.tv_origin_price).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.iv_vip_bg).setImageResource(R.drawable.bg_vip_mini_bg)
                holder.itemView.findViewById<ImageView>(R.id.iv_vip_lable).setImageResource(R.drawable.bg_vip_mini_title_bg)
                holder.itemView.findViewById<TextView>(R.id.tv_vip_title).text = "MINI油友"
                holder.itemView.findViewById<TextView>(R.id.tv_vip_right).text = "购物可享分润"

                holder.itemView.findViewById<TextView>(R.id.tv_vip_title).setTextColor(ContextCompat.getColor(context, R.color.color_658DFF))
                holder.itemView.findViewById<TextView>(R.id.tv_vip_price).setTextColor(ContextCompat.getColor(context, R.color.color_658DFF))
                holder.itemView.findViewById<TextView>(R.id.tv_vip_fen).setTextColor(ContextCompat.getColor(context, R.color.color_658DFF))
                holder.itemView.findViewById<TextView>(R.id.tv_vip_price_unit).setTextColor(ContextCompat.getColor(context, R.color.color_658DFF))
                holder.itemView.findViewById<TextView>(R.id.tv_vip_right).setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))

            } else if (position == 1) {
                val split = MoneyUtils.doubleString(list[position].buyPrice).split(".")
                holder.itemView.findViewById<TextView>(R.id.tv_vip_price).text = split[0] + "."
                holder.itemView.findViewById<TextView>(R.id.tv_vip_fen).text = split[1]
                // SMART never shows an original price, whatever the two amounts are.
                holder.itemView.findViewById<TextView>(R.id.tv_origin_price).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.iv_vip_bg).setImageResource(R.drawable.bg_vip_smart_bg)
                holder.itemView.findViewById<ImageView>(R.id.iv_vip_lable).setImageResource(R.drawable.bg_vip_smart_title_bg)
                holder.itemView.findViewById<TextView>(R.id.tv_vip_title).text = "SMART油友"
                holder.itemView.findViewById<TextView>(R.id.tv_vip_right).text = "购物可享分润"

                holder.itemView.findViewById<TextView>(R.id.tv_vip_title).setTextColor(ContextCompat.getColor(context, R.color.color_035ABB))
                holder.itemView.findViewById<TextView>(R.id.tv_vip_price).setTextColor(ContextCompat.getColor(context, R.color.color_035ABB))
                holder.itemView.findViewById<TextView>(R.id.tv_vip_fen).setTextColor(ContextCompat.getColor(context, R.color.color_035ABB))
                holder.itemView.findViewById<TextView>(R.id.tv_vip_price_unit).setTextColor(ContextCompat.getColor(context, R.color.color_035ABB))
                holder.itemView.findViewById<TextView>(R.id.tv_vip_right).setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
            } else {
                holder.itemView.findViewById<ImageView>(R.id.iv_vip_bg).setImageResource(R.drawable.bg_vip_plus_bg)
                holder.itemView.findViewById<ImageView>(R.id.iv_vip_lable).setImageResource(R.drawable.bg_vip_plus_title_bg)
                holder.itemView.findViewById<TextView>(R.id.tv_vip_title).text = "PLUS油友"
                holder.itemView.findViewById<TextView>(R.id.tv_vip_right).text = "可享受平台最高分润"

                holder.itemView.findViewById<TextView>(R.id.tv_vip_title).setTextColor(ContextCompat.getColor(context, R.color.color_FFE8C0))
                holder.itemView.findViewById<TextView>(R.id.tv_vip_price).setTextColor(ContextCompat.getColor(context, R.color.color_FFE8C0))
                holder.itemView.findViewById<TextView>(R.id.tv_vip_fen).setTextColor(ContextCompat.getColor(context, R.color.color_FFE8C0))
                holder.itemView.findViewById<TextView>(R.id.tv_vip_price_unit).setTextColor(ContextCompat.getColor(context, R.color.color_FFE8C0))
                holder.itemView.findViewById<TextView>(R.id.tv_vip_right).setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))

                // Compared with exact double equality. Equal amounts show one price; otherwise
                // subMoney becomes the main price and buyPrice is shown separately. With buyPrice
                // 399 and subMoney 299, the main price reads "299." plus the fraction, and the
                // original-price view reads the formatted 399 followed by 元.
                if (list[position].buyPrice == list[position].subMoney) {
                    val split = MoneyUtils.doubleString(list[position].buyPrice).split(".")
                    holder.itemView.findViewById<TextView>(R.id.tv_vip_price).text = split[0] + "."
                    holder.itemView.findViewById<TextView>(R.id.tv_vip_fen).text = split[1]
                    holder.itemView.findViewById<TextView>(R.id.tv_origin_price).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_origin_price).visibility = View.VISIBLE

                    val split = MoneyUtils.doubleString(list[position].subMoney).split(".")
                    holder.itemView.findViewById<TextView>(R.id.tv_vip_price).text = split[0] + "."
                    holder.itemView.findViewById<TextView>(R.id.tv_vip_fen).text = split[1]
                    holder.itemView.findViewById<TextView>(R.id.tv_origin_price).text = "${MoneyUtils.doubleString(list[position].buyPrice)}元"

                    // Applied only on this branch, and the view is hidden in every other case.
                    TextViewUtils.addDeleteLine(holder.itemView.findViewById<TextView>(R.id.tv_origin_price))

                }


            }

        }


        /**
         * Inflated without attaching to the parent, as RecyclerView adds the view itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_vip_type, parent, false)
            )
        }

        /**
         * Zero until the tier list arrives, so the pager shows no pages and fires no page callback
         * before then.
         */
        override fun getItemCount() = list.size

    }


    // tag值为REFRESH_VIP_TYPE的事件在此方法中接收
    @Subscriber(tag = "REFRESH_VIP_TYPE", mode = ThreadMode.MAIN)
    fun refresh(count: Int) {
        // The event's count is ignored; any REFRESH_VIP_TYPE post reloads user info and then the
        // tier list, keeping the current page through mPosition.
        loadData()
    }


    /**
     * Only delegates to the base class; the view callbacks registered in initView are not removed
     * here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
