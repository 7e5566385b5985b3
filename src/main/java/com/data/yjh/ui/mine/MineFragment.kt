/*
 * 我的 (tab 4 of MainActivity): the user's name, level, counts and wallet figures from
 * getUserInfo, loaded again on every resume and on pull-to-refresh, and one entry to each of the
 * user's own screens. The binding hands all its clickable views to one ClickHandler, which tells
 * them apart by the view.
 */
package com.data.yjh.ui.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.AppUtils
import com.data.yjh.R
import com.data.yjh.binding.ProfileFragmentBinding
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.tools.ImageLoader
import com.data.yjh.ui.home.activity.MsgCenterActivity
import com.data.yjh.ui.home.activity.OilTaskActivity
import com.data.yjh.ui.home.activity.ShareActivity
import com.data.yjh.ui.login.ExchangeDeliveryCardActivity
import com.data.yjh.ui.mine.activity.AboutUsActivity
import com.data.yjh.ui.mine.activity.AdavertCodeManageActivity
import com.data.yjh.ui.mine.activity.ContractServiceActivity
import com.data.yjh.ui.mine.activity.GoodsCollectActivity
import com.data.yjh.ui.mine.activity.MyInviteActivity
import com.data.yjh.ui.mine.activity.VipCenterActivity
import com.data.yjh.ui.mine.activity.order.AfterSaleListActivity
import com.data.yjh.ui.mine.activity.order.OrderActivity
import com.data.yjh.ui.mine.address.AddressManageActivity
import com.data.yjh.ui.unicom.act.UnicomAreaChannelActivity
import com.data.yjh.ui.unicom.act.UnicomMoneyDetailsActivity
import com.zaltatia.libs.common.utils.MoneyUtils
import com.zaltatia.libs.core.base.common.handler.ClickHandler
import com.zaltatia.libs.core.framework.base.fragment.BaseFragment

/**
 * The fragment is its own ClickHandler, so onCustomClick below receives every click the layout
 * binds.
 */
class MineFragment : BaseFragment<ProfileFragmentBinding>(), ClickHandler {

    /**
     * The user as last loaded; the entries that open a screen with one of its figures read it
     * (zero or empty before the first answer).
     */
    private var user = LoginInfoEntity.UserInfoBean()

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.setHandleClick(this)
        // Applies the handler binding at once rather than on the next frame, so the views are
        // clickable as soon as they show.
        binding.executePendingBindings()
        // The tab is a single record with nothing to page, so only pull-to-refresh stays on.
        binding.refreshLayout.setEnableLoadMore(false)
        // A pull runs the same request as a resume, with no separate refresh path.
        binding.refreshLayout.setOnRefreshListener { requestData() }
        binding.versionText.text = "当前版本 v${AppUtils.getAppVersionName()}"
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Counts and balances change on other screens, so each return to this tab reloads them.
        requestData()
    }

    override fun requestData() {
        RemoteRepository.getInstance().userInfo
            .compose(bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<LoginInfoEntity.UserInfoBean>() {
                override fun _onNext(t: LoginInfoEntity.UserInfoBean) {
                    // The refresh header is closed on both the answer and the error path, so a
                    // pull never leaves it spinning. Calling it with no refresh in progress is
                    // harmless.
                    binding.refreshLayout.finishRefresh()
                    // Shows umsMember when the answer has one; otherwise the outer bean itself is
                    // used.
                    showUser(t.umsMember ?: t)
                }

                override fun _onError(msg: String) {
                    // super keeps BaseSubscriber's own error handling before the header is closed.
                    super._onError(msg)
                    binding.refreshLayout.finishRefresh()
                }
            })
    }

    private fun showUser(member: LoginInfoEntity.UserInfoBean) {
        // Stored before the views are filled, so later clicks on the droplet, earnings and help
        // entries carry these values.
        user = member
        ImageLoader.loadRoundImg(requireContext(), member.headImg, binding.avatarIcon)
        // A null or empty nickname falls back to the phone number.
        binding.nicknameText.text = if (TextUtils.isEmpty(member.nickName)) member.phone else member.nickName
        binding.levelText.text = levelName(member.memberLevel) + "油友"
        binding.idText.text = "ID:${member.id}"
        binding.titleText.text = "当前等级：${levelName(member.memberLevel)}"
        // The view names and figures differ: fansText shows invites, likeText 分润 members,
        // collectText favourites, and commentText finished orders.
        binding.fansText.text = "邀请\n${member.invitePersonCount}"
        binding.likeText.text = "分润\n${member.dribPersonCount}"
        binding.collectText.text = "收藏\n${member.collectionCount}"
        binding.payText.text = "待付款\n${member.waitOrderCount}"
        binding.shipText.text = "待发货\n${member.waitDeliverOrderCount}"
        binding.receiveText.text = "待收货\n${member.waitReceivingOrderCount}"
        binding.commentText.text = "已完成\n${member.finishOrderCount}"
        // All three wallet figures go through MoneyUtils.killling for display.
        binding.balanceText.text = "余额\n${MoneyUtils.killling(member.balance)}"
        binding.pointsText.text = "预估油滴\n${MoneyUtils.killling(member.estimateDrib)}"
        binding.couponCountText.text = "预估收益\n${MoneyUtils.killling(member.estimateRevenue)}"
    }

    /**
     * The member levels as the invite list names them; 4 is PLUS.
     */
    private fun levelName(level: Int): String = when (level) {
        // Any level outside 1 to 5, including 0 before the first answer, falls to the else branch
        // and reads 大众. For example, level 3 shows 黄金油友 in levelText.
        1 -> "SMART"
        2 -> "白银"
        3 -> "黄金"
        4 -> "PLUS"
        5 -> "MINI"
        else -> "大众"
    }

    override fun onCustomClick(view: View) {
        val context = requireContext()
        // when compares each branch with the clicked view by equality, which for views is
        // identity, so only the bound instance matches. An unlisted view does nothing.
        when (view) {
            binding.avatarIcon -> SettingActivity.start(context)
            binding.editIcon -> EditProfileActivity.start(context)
            binding.settingIcon -> AppSettingActivity.start(context)
            binding.messageIcon -> MsgCenterActivity.start(context)
            // Three views lead to the same VIP center.
            binding.levelText, binding.upgradeButton, binding.subtitleText -> VipCenterActivity.start(context)
            // The invite list opens with 0 as its argument.
            binding.followText -> MyInviteActivity.start(context, 0)
            binding.rankText -> ShareActivity.start(context)
            binding.growthText -> TotalEarningsActivity.start(context)
            // The order tabs: 0 all, 1 waiting for payment, 2 waiting for delivery.
            binding.itemOrders, binding.orderCountText -> OrderActivity.start(context, 0)
            binding.payText -> OrderActivity.start(context, 1)
            binding.shipText -> OrderActivity.start(context, 2)
            // After-sales has its own list rather than an order tab.
            binding.afterSaleText -> AfterSaleListActivity.start(context)
            binding.itemWallet, binding.balanceText -> MyBalanceActivity.start(context)
            // Both estimate entries hand on the value held in user, which showUser last replaced.
            binding.pointsText -> ExpectOilDropletsActivity.start(context, user.estimateDrib)
            binding.couponCountText -> ExpectEarningsActivity.start(context, user.estimateRevenue)
            // The coupon row opens the delivery-card exchange screen.
            binding.itemCoupon -> ExchangeDeliveryCardActivity.start(context)
            binding.itemHistory, binding.historyText -> OilRecordActivity.start(context)
            binding.itemFavorite -> GoodsCollectActivity.start(context)
            // The address list opens with 0 as its argument.
            binding.itemAddress -> AddressManageActivity.start(context, 0)
            binding.itemService -> ContractServiceActivity.start(context)
            // The help row passes user.identity, so its value depends on the last load.
            binding.itemHelp -> UnicomAreaChannelActivity.start(context, user.identity)
            binding.signText -> SignActivity.start(context)
            binding.taskText -> OilTaskActivity.start(context)
            // noticeText opens AdavertCodeManageActivity, and tipText below opens
            // UnicomMoneyDetailsActivity.
            binding.noticeText -> AdavertCodeManageActivity.start(context)
            binding.tipText -> UnicomMoneyDetailsActivity.start(context)
            binding.aboutText, binding.versionText -> AboutUsActivity.start(context)
        }
    }
}
