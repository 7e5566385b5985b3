/*
 * Shows the membership tiers fetched from the server as swipeable cards and starts payment for the
 * chosen tier. initDatas reads the starting page, and initView wires the fading title bar, the
 * pager callback, the agreement link and the confirm button. loadData fetches the user's info and
 * only then loadVipList fetches the tiers, hands them to the adapter and jumps to mPosition. Each
 * page selection updates the tabs, gift text, rights panels and confirm button from the selected
 * tier and the user's memberLevel. An event tagged REFRESH_VIP_TYPE reruns the whole fetch chain.
 */
package com.data.yjh.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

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
import com.zaltatia.libs.common.utils.ImmersiveUtil
import com.zaltatia.libs.common.utils.MoneyUtils
import com.zaltatia.libs.common.utils.TextViewUtils
import com.zaltatia.libs.common.utils.ToastUtils
import com.selnovia.mll.newbase.NewBaseActivity

import kotlinx.android.synthetic.main.activity_vip_center.*

import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class VipCenterActivity : NewBaseActivity() {
    /**
     * Index of the selected tier page. It starts from the "pos" extra, is updated by the page
     * callback, is read by the confirm click, and is reapplied after each tier fetch.
     */
    var mPosition = 0
    /**
     * Assigned only in loadData's success callback. loadVipList runs only after that assignment,
     * so pages exist only once this is set. The page callback relies on that ordering and reads it
     * unchecked.
     */
    lateinit var userInfoBean: LoginInfoEntity.UserInfoBean
    /**
     * Replaced wholesale on each tier fetch. The same instance is handed to the adapter, so index
     * i is both page i and card i.
     */
    var list : MutableList<VipMsgEntity> = mutableListOf()
    lateinit var viewPager2Adapter : ViewPager2Adapter

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_center
    }

    override fun initDatas() {
        // Defaults to 0, the first page, when launched through start(context) without a position.
        mPosition = intent.getIntExtra("pos",0)
    }

    override fun initView() {
        // The base class title bar is hidden; the layout's own title_bar overlays the background
        // image instead.
        titleBar!!.visibility = View.GONE
        ImmersiveUtil.setTranslucentForImageView(mContext, iv_vip_bg)
        title_bar.setTitleMainText("会员充值")
        title_bar.setLeftTextDrawable(com.zaltatia.libs.baselib.R.drawable.ic_back_fff).setOnLeftTextClickListener { finish() }
        // Fades the title bar in over the first 500 px of scroll; past 500 it is fully opaque with
        // black text and the dark back icon.
        bsv_view.setScrollListener {
            if (it>500){
                title_bar.setBackgroundColor(Color.argb(255, 243, 243, 243))
                title_bar.setTitleMainTextColor(Color.argb(255, 0, 0, 0))
                title_bar.setLeftTextDrawable(com.zaltatia.libs.baselib.R.drawable.ic_back)
            }else{
                // For example, a scroll of 250 gives 250/500*255 = 127.5, truncated to 127. That
                // is not below 127, so the dark icon and black text at alpha 127 are used.
                val alpha = (it * 1.0 / 500 * 255).toInt()
                title_bar.setBackgroundColor(Color.argb(alpha, 243, 243, 243))
                // Below half opacity the white back icon stays, and the title text fades out as
                // the bar fades in. For example, alpha 51 gives text alpha 204.
                if (alpha < 127){
                    title_bar.setLeftTextDrawable(com.zaltatia.libs.baselib.R.drawable.ic_back_fff)
                    title_bar.setTitleMainTextColor(Color.argb(255-alpha, 243, 243, 243))
                }else{
                    title_bar.setLeftTextDrawable(com.zaltatia.libs.baselib.R.drawable.ic_back)
                    title_bar.setTitleMainTextColor(Color.argb(alpha, 0, 0, 0))
                }
            }
        }

        viewPager2Adapter = ViewPager2Adapter(mContext)
        view_pager.adapter = viewPager2Adapter
        // Keeps up to two pages on each side attached, so with three tiers every card stays laid
        // out while swiping.
        view_pager.offscreenPageLimit = 2
        view_pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        view_pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The three tabs mirror pages 0 to 2, and only the one matching the page is marked
                // selected.
                rtv_mini.isSelected = position == 0
                rtv_one.isSelected = position == 1
                rtv_two.isSelected = position == 2
                mPosition = position
                // Both gift texts take giveVoil from the tier at the new position.
                tv_vip_four.setText("充值油友立即\n赠送"+list[mPosition].giveVoil+"油滴")
                rtv_mini_right_oil.setText("成为MINI油友立即赠送"+list[mPosition].giveVoil+"油滴")

                // Page 0 shows the MINI rights panel; every other page shows the general rights
                // panel.
                if (position == 0){
                    llayout_mini_right.visibility = View.VISIBLE
                    cl_vip_right.visibility = View.GONE
                }else{
                    llayout_mini_right.visibility = View.GONE
                    cl_vip_right.visibility = View.VISIBLE
                }
                // Button text, visibility and enabled state depend on both the user's memberLevel
                // and the page. A memberLevel other than 0, 1, 4 or 5 leaves the button as it was
                // last set.
                if (userInfoBean.memberLevel == 0){
                    rtv_confim.text = "立即开通"
                    rtv_confim.isEnabled = true
                    rtv_confim.visibility = View.VISIBLE
                }else if (userInfoBean.memberLevel == 1){
                    if (position == 0){
                        rtv_confim.text = "续费"
                        rtv_confim.visibility = View.GONE
                    }else if (position == 1){
                        rtv_confim.text = "续费"
                        rtv_confim.visibility = View.VISIBLE
                    }else{
                        rtv_confim.text = "立即开通"
                        rtv_confim.visibility = View.VISIBLE
                    }
                    rtv_confim.isEnabled = true
                }else if(userInfoBean.memberLevel == 4){
                    if (position == 0){
                        rtv_confim.visibility = View.GONE
                        rtv_confim.text = "已开通"
                        rtv_confim.isEnabled = false
                    }else if (position == 1){
                        rtv_confim.visibility = View.VISIBLE
                        rtv_confim.text = "已开通"
                        rtv_confim.isEnabled = false
                    }else{
                        rtv_confim.visibility = View.VISIBLE
                        rtv_confim.text = "续费"
                        rtv_confim.isEnabled = true
                    }
                }else if(userInfoBean.memberLevel == 5){
                    if (position == 0){
                        rtv_confim.visibility = View.GONE
                        rtv_confim.text = "已开通"
                        rtv_confim.isEnabled = false
                    }else{
                        rtv_confim.visibility = View.VISIBLE
                        rtv_confim.text = "立即开通"
                        rtv_confim.isEnabled = true
                    }
                }
            }
        })


        // Only the second appended segment gets the color_333 foreground, because
        // setForegroundColor applies to the span appended just before it.
        tv_deal.setText(
            SpanUtils()
                .append("会员有效期为一年,到期重新续费,我已阅读并同意")
                .append("《会员开通协议》")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_333))
                .create()
        )
        tv_deal.setOnClickListener {
            // Opens the agreement page built from the configured base URL.
            WebViewActivity.start(mContext, 2, ApiConfig.baseUrl + "link/agreement")
        }
        rtv_exchange_mini.setOnClickListener {
            ExchangeMiNiActivity.start(mContext)
        }
        // Three checks must pass before payment opens: the agreement checkbox is ticked, user info
        // has loaded, and tiers have loaded. VipPayActivity then receives the selected tier's
        // memberLevel as a string, its subMoney and the user's current level.
        rtv_confim.setOnClickListener {
            if (!rcb_vip_deal.isChecked){
                ToastUtils.show("请阅读并同意会员开通协议")
                return@setOnClickListener
            }
            if (!this::userInfoBean.isInitialized){
                return@setOnClickListener
            }
            if (list.isEmpty()){
                return@setOnClickListener
            }
            if (list[mPosition].originPrice.toDouble() == 0.0){
                VipPayActivity.start(mContext,list[mPosition].memberLevel.toString(),list[mPosition].subMoney, userInfoBean.memberLevel)
            }else{
                VipPayActivity.start(mContext,list[mPosition].memberLevel.toString(),list[mPosition].subMoney, userInfoBean.memberLevel)
            }
        }
    }

    override fun loadData() {
        // Bound to the activity lifecycle so the result is not delivered after the screen is gone.
        RemoteRepository.getInstance().userInfoMsg.compose(bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<LoginInfoEntity.UserInfoBean>() {
                override fun _onNext(entity: LoginInfoEntity.UserInfoBean) {
                    userInfoBean = entity
                    // Sets an initial button label before any page callback has run.
                    if (userInfoBean.memberLevel == 0){
                        rtv_confim.text = "立即开通"
                    }else if (userInfoBean.memberLevel == 1){
                        rtv_confim.text = "续费"
                    }else if (userInfoBean.memberLevel == 4 || userInfoBean.memberLevel == 5){
                        rtv_confim.text = "立即开通"
                    }
                    // Chaining the tier fetch here guarantees userInfoBean is assigned before any
                    // page can be selected.
                    loadVipList(0.0)
                }
            })
    }
    private fun loadVipList(price: Double) {
        RemoteRepository.getInstance().memberConfig("")
            .compose(bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<List<VipMsgEntity>>() {
                override fun _onNext(entity: List<VipMsgEntity>) {
                    // A fresh list is built so the activity and the adapter share the newly
                    // fetched instance.
                    list = mutableListOf()
                    list.addAll(entity)
                    // Fills the gift text from the first tier, which matches page 0 before any
                    // selection callback fires.
                    tv_vip_four.setText("充值油友立即\n赠送"+entity[0].giveVoil+"油滴")
                    viewPager2Adapter.list = list
                    // Restores the saved page without animation before the adapter is told its
                    // data changed.
                    view_pager.setCurrentItem(mPosition, false)
                    viewPager2Adapter.notifyDataSetChanged()
                }
            })
    }
    /**
     * Runs on the main thread when an event with this tag is posted. The value is ignored, and
     * both user info and tiers are reloaded.
     */
    @Subscriber(tag = "REFRESH_VIP_TYPE",mode = ThreadMode.MAIN)
    fun refresh(value: Int){
        loadData()
    }
    /**
     * Binds tier cards by position only: 0 is MINI, 1 is SMART, and any later position is styled
     * as PLUS.
     */
    class ViewPager2Adapter(var context: Context) :
        RecyclerView.Adapter<ViewPager2Adapter.ItemViewHolder>() {
        /**
         * Set by the activity, which must call notifyDataSetChanged after replacing it.
         */
        var list: MutableList<VipMsgEntity> = mutableListOf()

        override fun getItemCount(): Int {
            return list.size
        }

        inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val view = holder.itemView
            val color: Int
            if (position == 0) {//MINI
                // Splits the formatted price at the dot into whole and fractional views. If
                // doubleString returns "99.00", the views show "99." and "00". The output must
                // contain a dot, or array[1] does not exist.
                val array = MoneyUtils.doubleString(list[position].buyPrice).split(".")
                view.findViewById<TextView>(R.id.tv_vip_price).text = array[0] + "."
                view.findViewById<TextView>(R.id.tv_vip_fen).text = array[1]
                view.findViewById<TextView>(R.id.tv_origin_price).visibility = View.GONE
                color = ContextCompat.getColor(context, R.color.color_54463c)

                view.findViewById<ImageView>(R.id.iv_vip_bg)
                    .setImageResource(R.drawable.icon_vip_bg_mini_selector)
                view.findViewById<ImageView>(R.id.iv_vip_lable)
                    .setImageResource(R.drawable.icon_vip_mini_bg_selector)
                view.findViewById<TextView>(R.id.tv_vip_title).text = "MINI油友"
                view.findViewById<TextView>(R.id.tv_vip_right).text = "购物可享分润"
            } else if (position == 1) {//SMART
                val array = MoneyUtils.doubleString(list[position].buyPrice).split(".")
                view.findViewById<TextView>(R.id.tv_vip_price).text = array[0] + "."
                view.findViewById<TextView>(R.id.tv_vip_fen).text = array[1]
                view.findViewById<TextView>(R.id.tv_origin_price).visibility = View.GONE
                color = ContextCompat.getColor(context, R.color.color_f3d63d)
                view.findViewById<ImageView>(R.id.iv_vip_bg)
                    .setImageResource(R.drawable.icon_vip_bg_smart_selector)
                view.findViewById<ImageView>(R.id.iv_vip_lable)
                    .setImageResource(R.drawable.icon_vip_smart_bg_selector)
                view.findViewById<TextView>(R.id.tv_vip_title).text = "SMART油友"
                view.findViewById<TextView>(R.id.tv_vip_right).text = "购物可享分润"
            } else { //PLUS
                color = ContextCompat.getColor(context, R.color.colorPrimary)
                view.findViewById<ImageView>(R.id.iv_vip_bg)
                    .setImageResource(R.drawable.icon_vip_bg_plus_selector)
                view.findViewById<ImageView>(R.id.iv_vip_lable)
                    .setImageResource(R.drawable.icon_vip_plus_bg_selector)
                view.findViewById<TextView>(R.id.tv_vip_title).text = "PLUS油友";
                view.findViewById<TextView>(R.id.tv_vip_right).text = "可享受平台最高分润";
            }
            /**
             * Applies the tier color to the title, price, fraction and unit texts.
             */
            view.findViewById<TextView>(R.id.tv_vip_title).setTextColor(color)
            view.findViewById<TextView>(R.id.tv_vip_price).setTextColor(color)
            view.findViewById<TextView>(R.id.tv_vip_fen).setTextColor(color)
            view.findViewById<TextView>(R.id.tv_vip_price_unit).setTextColor(color)


            /**
             * The rights text is white on every card.
             */
            view.findViewById<TextView>(R.id.tv_vip_right)
                .setTextColor(ContextCompat.getColor(context, R.color.white))

            // Only the PLUS card shows a struck-through original price when discounted
            if (position > 1) {
                // Equal prices mean no discount, so buyPrice is shown and the original price stays
                // hidden.
                if (list[position].buyPrice == list[position].subMoney) {
                    val array = MoneyUtils.doubleString(list[position].buyPrice).split(".")
                    view.findViewById<TextView>(R.id.tv_vip_price).text = array[0] + "."
                    view.findViewById<TextView>(R.id.tv_vip_fen).text = array[1]
                    view.findViewById<TextView>(R.id.tv_origin_price).visibility = View.GONE
                } else {
                    // Shows subMoney as the price and buyPrice struck through. For example, if
                    // buyPrice 399 formats as "399.00" and subMoney 299 as "299.00", the card
                    // shows "299." "00" next to a struck-through "399.00元".
                    view.findViewById<TextView>(R.id.tv_origin_price).visibility = View.VISIBLE
                    val array = MoneyUtils.doubleString(list[position].subMoney).split(".")
                    view.findViewById<TextView>(R.id.tv_vip_price).text = array[0] + "."
                    view.findViewById<TextView>(R.id.tv_vip_fen).text = array[1]
                    view.findViewById<TextView>(R.id.tv_origin_price).text =
                        MoneyUtils.doubleString(list[position].buyPrice) + "元"
                    TextViewUtils.addDeleteLine(view.findViewById(R.id.tv_origin_price))
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            // Inflates item_vip_type without attaching it, as RecyclerView attaches the view
            // itself.
            return ItemViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_vip_type, parent, false))
        }
    }

    companion object Launcher {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(
                Intent(context, VipCenterActivity::class.java)
            )
        }

        @JvmStatic
        fun start(context: Context, pos: Int) {
            val intent = Intent(context, VipCenterActivity::class.java)
                .putExtra("pos",pos)
            context.startActivity(intent)
        }
    }
}
