/*
 * Shows the user's seven-day sign-in streak and lets them sign in for today. loadData fetches the
 * user info first, then the sign config, and from both fills the day labels, the streak digits,
 * the sign button image and the reward amount under each day. Tapping the sign button sends the
 * sign request, shows a success popup, adds one to the local day count and redraws through
 * refreshSignState. initDatas must have filled the view lists, and loadData must have set userInfo
 * and mEntityList, before either redraw runs.
 */
package com.data.yjh.ui.mine

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.entity.SignConfigEntity
import com.data.yjh.entity.SignInfoEntity
import com.data.yjh.http.ResultObserver
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.pop.SignRulePop
import com.data.yjh.pop.SignSuccessPop
import com.zaltatia.libs.common.utils.DateUtil
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.selnovia.mll.newbase.NewBaseActivity
import com.lxj.xpopup.XPopup

class SignActivity : NewBaseActivity() {

    /**
     * Set only in the first loadData callback; until then a tap on the sign button does nothing.
     */
    lateinit var userInfo: LoginInfoEntity.UserInfoBean
    /**
     * Index 0 is day 1 of the current round, through index 6 for day 7.
     */
    var textTitle: MutableList<TextView> = mutableListOf()
    var imageTitle: MutableList<ImageView> = mutableListOf()
    /**
     * Holds six connector images, one between each pair of the seven days, so index i links day
     * i+1 to day i+2.
     */
    var viewLine: MutableList<ImageView> = mutableListOf()
    var textCoupon: MutableList<RadiusTextView> = mutableListOf()

    /**
     * Reward tiers from the sign config: loadData reads indices 0 to 3 for the first round and the
     * last entry after it.
     */
    var mEntityList: List<SignConfigEntity> = mutableListOf()

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SignActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sign
    }

    /**
     * The lists are filled in day order because refreshSignState and loadData address the views by
     * position.
     */
    override fun initDatas() {
        textTitle.add(findViewById(R.id.tv_day_1_title))
        textTitle.add(findViewById(R.id.tv_day_2_title))
        textTitle.add(findViewById(R.id.tv_day_3_title))
        textTitle.add(findViewById(R.id.tv_day_4_title))
        textTitle.add(findViewById(R.id.tv_day_5_title))
        textTitle.add(findViewById(R.id.tv_day_6_title))
        textTitle.add(findViewById(R.id.tv_day_7_title))

        imageTitle.add(findViewById(R.id.tv_day_1))
        imageTitle.add(findViewById(R.id.tv_day_2))
        imageTitle.add(findViewById(R.id.tv_day_3))
        imageTitle.add(findViewById(R.id.tv_day_4))
        imageTitle.add(findViewById(R.id.tv_day_5))
        imageTitle.add(findViewById(R.id.tv_day_6))
        imageTitle.add(findViewById(R.id.tv_day_7))

        viewLine.add(findViewById(R.id.iv_line_1))
        viewLine.add(findViewById(R.id.iv_line_2))
        viewLine.add(findViewById(R.id.iv_line_3))
        viewLine.add(findViewById(R.id.iv_line_4))
        viewLine.add(findViewById(R.id.iv_line_5))
        viewLine.add(findViewById(R.id.iv_line_6))

        textCoupon.add(findViewById(R.id.rtv_day_1))
        textCoupon.add(findViewById(R.id.rtv_day_2))
        textCoupon.add(findViewById(R.id.rtv_day_3))
        textCoupon.add(findViewById(R.id.rtv_day_4))
        textCoupon.add(findViewById(R.id.rtv_day_5))
        textCoupon.add(findViewById(R.id.rtv_day_6))
        textCoupon.add(findViewById(R.id.rtv_day_7))

    }

    override fun initView() {
        // The base title bar is hidden and the layout's own title bar takes its place, with its
        // left text closing the screen.
        titleBar!!.visibility = View.GONE
        findViewById<TitleBarView>(R.id.title_bar).setTitleMainText(title)
            .setOnLeftTextClickListener { finish() }
        findViewById<TextView>(R.id.tv_question).setOnClickListener {
            val pop = XPopup.Builder(mContext)
                .asCustom(
                    SignRulePop(
                        mContext, "签到规则", "1.油滴可用于兑换商品和加油。\n\n" +
                                "2.每日签到可获赠油滴，达到条件天数升级签到奖励。\n\n" +
                                "3.用户在签到过程中有中断日，下次签到则从第一天重选开始累计。"
                    )
                )
            pop.show()
        }
        findViewById<ImageView>(R.id.iv_sign).setOnClickListener {
            if (!::userInfo.isInitialized) return@setOnClickListener
            // The request is bound to the activity lifecycle, so the callback does not run after
            // the screen is gone.
            RemoteRepository.getInstance().sign().compose(bindToLifecycle())
                .safeSubscribe(object : ResultObserver<SignInfoEntity>() {
                    override fun _onNext(entity: SignInfoEntity) {
                        val pop = XPopup.Builder(mContext)
                            .asCustom(SignSuccessPop(mContext, entity.giveCouPon.toString()))
                        // The success popup shows the coupon amount returned by the request and
                        // closes itself after 6000 ms.
                        pop.show().delayDismiss(6000)
                        // The count is raised locally instead of fetching the user info again,
                        // then the day marks are redrawn from the new count.
                        userInfo.signDays = userInfo.signDays + 1
                        refreshSignState(userInfo)
                        // signDays - 1 >= 7 means at least 8 days, so the first round is over; for
                        // example 8 gives 7 >= 7, and every day then shows the last tier's reward.
                        if (userInfo.signDays - 1 >= 7) {
                            if (mEntityList.isNotEmpty()) {
                                textCoupon.forEach {
                                    it.text = "+" + mEntityList.last().giveCoupon
                                }
                            }
                        }
                        // sign days are shown one digit per view
                        if (userInfo.signDays < 10) {
                            // A count under 10 is padded with a leading zero in the middle view,
                            // so 5 shows as "0" "5".
                            findViewById<TextView>(R.id.tv_one).visibility =
                                View.GONE
                            findViewById<TextView>(R.id.tv_two).text = "0"
                            findViewById<TextView>(R.id.tv_three).text =
                                userInfo.signDays.toString()
                        } else if (userInfo.signDays in 10..99) {
                            findViewById<TextView>(R.id.tv_one).visibility =
                                View.GONE
                            // For two digits each character fills one view, so 42 gives "4" and
                            // "2".
                            val days = userInfo.signDays.toString()
                            findViewById<TextView>(R.id.tv_two).text = days[0].toString()
                            findViewById<TextView>(R.id.tv_three).text = days[1].toString()
                        } else {
                            // For three digits the hidden first view is shown again, so 123 fills
                            // all three views.
                            findViewById<TextView>(R.id.tv_one).visibility =
                                View.VISIBLE
                            val days = userInfo.signDays.toString()
                            findViewById<TextView>(R.id.tv_one).text = days[0].toString()
                            findViewById<TextView>(R.id.tv_two).text = days[1].toString()
                            findViewById<TextView>(R.id.tv_three).text = days[2].toString()
                        }
                        // After a successful sign the button switches to the signed-today image.
                        findViewById<ImageView>(R.id.iv_sign).setImageResource(R.drawable.icon_sign_5)
                    }
                })
        }
    }

    override fun loadData() {
        // The sign config is only requested once this user info arrives, because its callback
        // reads userInfo.
        RemoteRepository.getInstance().getUserInfo().compose(bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<LoginInfoEntity.UserInfoBean>() {
                override fun _onNext(entity: LoginInfoEntity.UserInfoBean) {
                    // The !! throws if the response has no umsMember, and then the sign config is
                    // never requested.
                    userInfo = entity.umsMember!!

                    RemoteRepository.getInstance().signConfig(-1).compose(bindToLifecycle())
                        .safeSubscribe(object : BaseSubscriber<List<SignConfigEntity>>() {
                            @SuppressLint("SetTextI18n")
                            override fun _onNext(entityList: List<SignConfigEntity>) {
                                // Stored so that the sign click can later read the last tier.
                                mEntityList = entityList
                                refreshSignState(userInfo)
                                if (userInfo.signDays < 10) {
                                    findViewById<TextView>(R.id.tv_one).visibility =
                                        View.GONE
                                    findViewById<TextView>(R.id.tv_two).text = "0"
                                    findViewById<TextView>(R.id.tv_three).text =
                                        userInfo.signDays.toString()
                                } else if (userInfo.signDays in 10..99) {
                                    findViewById<TextView>(R.id.tv_one).visibility =
                                        View.GONE
                                    val days = userInfo.signDays.toString()
                                    findViewById<TextView>(R.id.tv_two).text = days[0].toString()
                                    findViewById<TextView>(R.id.tv_three).text = days[1].toString()
                                } else {
                                    findViewById<TextView>(R.id.tv_one).visibility =
                                        View.VISIBLE
                                    val days = userInfo.signDays.toString()
                                    findViewById<TextView>(R.id.tv_one).text = days[0].toString()
                                    findViewById<TextView>(R.id.tv_two).text = days[1].toString()
                                    findViewById<TextView>(R.id.tv_three).text = days[2].toString()
                                }
                                // already signed today when the last sign date is today
                                if (userInfo.signTimestamp == 0L) {
                                    // A zero timestamp means the user has never signed, so the
                                    // button shows the unsigned image.
                                    findViewById<ImageView>(R.id.iv_sign).setImageResource(R.drawable.icon_sign_1)
                                } else {
                                    // Both times are turned into day values by
                                    // DateUtil.timeStampYMD, so any sign made earlier on the same
                                    // calendar day counts as today.
                                    val todayTime = DateUtil.timeStampYMD(System.currentTimeMillis())
                                    val signTime = DateUtil.timeStampYMD(userInfo.signTimestamp)
                                    if (todayTime == signTime) {
                                        findViewById<ImageView>(R.id.iv_sign).setImageResource(R.drawable.icon_sign_5)
                                    } else {
                                        findViewById<ImageView>(R.id.iv_sign).setImageResource(R.drawable.icon_sign_1)
                                    }
                                }
                                // Uses the same threshold as the sign click: from day 8 on, every
                                // day shows the last tier's reward.
                                if (userInfo.signDays - 1 >= 7) {
                                    textCoupon.forEach {
                                        it.text = "+" + entityList.last().giveCoupon
                                    }
                                } else {
                                    // In the first round the days are paired to tiers: days 1 and
                                    // 2 use tier 0, days 3 and 4 tier 1, days 5 and 6 tier 2, and
                                    // day 7 tier 3, so the config must have at least four entries
                                    // or this throws IndexOutOfBoundsException.
                                    for (i in textCoupon.indices) {
                                        if (i == 0 || i == 1) {
                                            textCoupon[i].text = "+" + entityList[0].giveCoupon
                                        } else if (i == 2 || i == 3) {
                                            textCoupon[i].text = "+" + entityList[1].giveCoupon
                                        } else if (i == 4 || i == 5) {
                                            textCoupon[i].text = "+" + entityList[2].giveCoupon
                                        } else if (i == 6) {
                                            textCoupon[i].text = "+" + entityList[3].giveCoupon
                                        }

                                    }

                                }

                            }
                        })
                }
            })
    }

    /**
     * Labels the days of the current seven-day round and marks the signed days.
     */
    private fun refreshSignState(bean: LoginInfoEntity.UserInfoBean) {
        // Finds the first day of the current round, with float division making 0 map to 0. For
        // example, 9 gives 8/7 = 1.14, then 1, then 7, so days 8 to 14 are labelled; 7 gives 6/7,
        // then 0, so day 7 still belongs to the first round.
        val weekStart = ((bean.signDays - 1) / 7.0f).toInt() * 7
        for (i in weekStart..weekStart + 6) {
            // Logs each labelled day number at error level.
            LogUtils.e(">>>> " + (i + 1))
            // i - weekStart maps the absolute day onto views 0 to 6.
            textTitle[i - weekStart].text = "第" + (i + 1) + "天"
        }
        // With no days signed, no day or connector is selected.
        if (bean.signDays == 0) {
            for (iv in viewLine)
                iv.isSelected = false
            for (iv in imageTitle)
                iv.isSelected = false
        } else if (bean.signDays % 7 == 0) {
            for (iv in viewLine)
                iv.isSelected = true
            for (iv in imageTitle)
                iv.isSelected = true
        } else {
            // roundDays is the number of days signed in this round. For example, 10 gives 3, which
            // selects the first three day icons and the two connectors between them, since roundDays -
            // 1 = 2.
            val roundDays = bean.signDays % 7
            for (i in imageTitle.indices) {
                imageTitle[i].isSelected = i < roundDays
            }
            for (i in viewLine.indices) {
                viewLine[i].isSelected = i < roundDays - 1
            }
        }
    }
}
