/*
 * Follows MINI cards from purchase to use. A buyer tops up with TestApp.recharge, buys, pays on
 * the payment screen through VipCentreTest.paidAtOilService, and reads the activation code from
 * the unused tab. A second user redeems it once, and the buyer sees it under the activated tab.
 * The second test links the buyer and a friend through RemoteRepository and completes payments
 * straight from the store's pendingPayments. It then shares, deletes and gifts cards. Screens are
 * reopened after each TestApp.signIn so they show the current user.
 */
package com.data.yjh.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.backend.Store;
import com.data.yjh.http.RemoteRepository;
import com.data.yjh.ui.mine.activity.BuyMiniCardActivity;
import com.data.yjh.ui.mine.activity.ExchangeMiNiActivity;
import com.data.yjh.ui.mine.activity.OilFriendCardManageActivity;
import com.data.yjh.ui.mine.activity.OilFriendListActivity;
import com.data.yjh.ui.mine.activity.VipCenterActivity;
import com.data.yjh.ui.mine.listing.MiniCardManageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J31: buying MINI cards, redeeming a code, and managing the cards bought. */
@RunWith(RobolectricTestRunner.class)
public class MiniCardTest {
    /**
     * The backend store is read directly for orders and pending payments.
     */
    private final Store store = TestApp.backend().store();

    @Test
    public void aCardBoughtWithDropletsIsRedeemedOnceAndShowsAsActivated() {
        TestApp.signIn("13715000005");
        TestApp.recharge("10");
        OilFriendCardManageActivity cards = TestApp.open(OilFriendCardManageActivity.class, null);
        // Tab labels carry their count in brackets; the new buyer starts with no unused card.
        assertEquals("未使用(0)", TestApp.texts(cards.findViewById(R.id.rtv_one)).trim());
        cards.findViewById(R.id.ab_scan).performClick();
        Activity buy = TestApp.openNext(cards);
        ((EditText) buy.findViewById(R.id.et_num)).setText("");
        buy.findViewById(R.id.rtv_buy).performClick();
        assertEquals("请输入购买数量", TestApp.lastToast());
        ((EditText) buy.findViewById(R.id.et_num)).setText("1");
        buy.findViewById(R.id.rtv_buy).performClick();
        TestApp.settle();
        // Buying opens the payment screen, which paidAtOilService completes; success finishes the
        // buy screen, and the unused count becomes 1.
        VipCentreTest.paidAtOilService(TestApp.openNext(buy));
        assertEquals("支付成功", TestApp.lastToast());
        assertTrue(buy.isFinishing());
        assertEquals("未使用(1)", TestApp.texts(cards.findViewById(R.id.rtv_one)).trim());
        // The activation code is the row's description with its leading label removed.
        String code = TestApp.texts(row(cards, 0, 0).findViewById(R.id.tv_code_desc)).trim().substring("激活码：".length());

        TestApp.signIn("13715000006");
        Activity centre = TestApp.open(VipCenterActivity.class, null);
        // Before redeeming, the second user's centre shows rtv_confim; after a successful redeem
        // it is gone.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.rtv_confim).getVisibility());
        centre.findViewById(R.id.rtv_exchange_mini).performClick();
        Activity exchange = TestApp.openNext(centre);
        exchange.findViewById(R.id.rtv_commit).performClick();
        assertEquals("请输入兑换码", TestApp.lastToast());
        redeem(exchange, code);
        assertEquals("领取成功", TestApp.lastToast());
        assertTrue(exchange.isFinishing());
        assertEquals(View.GONE, TestApp.open(VipCenterActivity.class, null).findViewById(R.id.rtv_confim).getVisibility());
        // Redeeming the same code again is refused, and the exchange screen stays open.
        Activity again = TestApp.open(ExchangeMiNiActivity.class, null);
        redeem(again, code);
        assertEquals("兑换码无效或已被使用", TestApp.lastToast());
        assertFalse(again.isFinishing());

        TestApp.signIn("13715000005");
        cards = TestApp.open(OilFriendCardManageActivity.class, null);
        // Back as the buyer, the activated tab counts the card, and its row names the redeemer.
        assertEquals("已激活(1)", TestApp.texts(cards.findViewById(R.id.rtv_two)).trim());
        cards.findViewById(R.id.rtv_two).performClick();
        TestApp.settle();
        // Tab 1 has a header, so its row 0 sits at adapter position 1.
        View activated = row(cards, 1, 0);
        assertTrue(TestApp.texts(activated).contains("兑换人：油友0006\n"));
        activated.findViewById(R.id.tv_copy).performClick();
        assertEquals("复制成功", TestApp.lastToast());
        // Copying puts exactly the activation code on the clipboard.
        assertEquals(code, ClipboardUtils.getText().toString());
    }

    @Test
    public void anOilFriendIsGivenACardAndUnusedCardsAreSharedOrDeleted() {
        // The string signIn returns for the friend is passed to bindSuperId below with the buyer's
        // id.
        String friend = TestApp.signIn("13715000008");
        TestApp.await(RemoteRepository.getInstance().createVipOrder("5", "MALL", "CASH", "2"));
        // remove takes the payment out of the map and returns the action that completes it, so the
        // order is paid without any payment screen.
        store.pendingPayments.remove(store.vipOrders.get(0).s("orderNo")).run();
        TestApp.signIn("13715000007");
        TestApp.recharge("30");
        int buyer = TestApp.await(RemoteRepository.getInstance().getUserInfoMsg()).getId();
        TestApp.await(RemoteRepository.getInstance().bindSuperId(String.valueOf(buyer), friend));
        // Two cards are bought, and paidNewest completes their payment.
        TestApp.await(RemoteRepository.getInstance().buyMiniCard("DRIB", 2));
        paidNewest();

        OilFriendCardManageActivity cards = TestApp.open(OilFriendCardManageActivity.class, null);
        // The first unused card's share action opens a sheet offering WeChat friends and moments;
        // the second card's delete asks for confirmation, and confirming leaves one card.
        row(cards, 0, 0).findViewById(R.id.tv_invaild_to).performClick();
        assertTrue(TestApp.texts(cards.getWindow().getDecorView()).contains("微信好友\n朋友圈"));
        row(cards, 0, 1).findViewById(R.id.tv_cancle).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(TestApp.texts(confirm.getWindow().getDecorView()).contains("是否删除？"));
        confirm.findViewById(R.id.lib_alert_positive).performClick();
        TestApp.settle();
        assertEquals(1, ((MiniCardManageFragment) cards.getMFragments().get(0)).getMAdapter().getData().size());

        cards.findViewById(R.id.ab_scan).performClick();
        Activity buy = TestApp.openNext(cards);
        // Picking a friend on the buy screen returns the chosen name to it, so this purchase
        // becomes a gift, counted under the third tab with the recipient's phone.
        buy.findViewById(R.id.tv_friend).performClick();
        Activity friends = TestApp.openNext(buy);
        assertTrue(friends instanceof OilFriendListActivity);
        View first = ((RecyclerView) friends.findViewById(R.id.rv_content)).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(TestApp.texts(first).contains("油友0008\n油友等级：MINI"));
        first.performClick();
        assertTrue(friends.isFinishing());
        assertEquals("油友0008", TestApp.texts(buy.findViewById(R.id.tv_friend)).trim());
        buy.findViewById(R.id.rtv_buy).performClick();
        TestApp.settle();
        VipCentreTest.paidAtOilService(TestApp.openNext(buy));

        assertEquals("已转增(1)", TestApp.texts(cards.findViewById(R.id.rtv_three)).trim());
        cards.findViewById(R.id.rtv_three).performClick();
        TestApp.settle();
        assertTrue(TestApp.texts(row(cards, 2, 0)).contains("受增人：13715000008"));
        // An empty search on the gifted tab only toasts for a keyword.
        View search = cards.getMFragments().get(2).requireView().findViewById(R.id.tv_search);
        search.performClick();
        assertEquals("请输入关键词", TestApp.lastToast());
    }

    /**
     * Types the code and commits, then settles so the response's toast and any finish have
     * happened before the caller checks them.
     */
    private static void redeem(Activity exchange, String code) {
        ((EditText) exchange.findViewById(R.id.ret_code)).setText(code);
        exchange.findViewById(R.id.rtv_commit).performClick();
        TestApp.settle();
    }

    /** The row of a tab's card list; a search header, where the tab has one, comes first. */
    private static View row(OilFriendCardManageActivity cards, int tab, int position) {
        RecyclerView rows = cards.getMFragments().get(tab).requireView().findViewById(R.id.rv_content);
        // Adds one for tabs other than the first to skip their header; tab 0 rows start at
        // position 0.
        return rows.findViewHolderForAdapterPosition(position + (tab == 0 ? 0 : 1)).itemView;
    }

    /**
     * Runs the most recently added pending payment: iterating to the end leaves the last key,
     * which is the newest when the map keeps insertion order.
     */
    private void paidNewest() {
        String newest = null;
        for (String payNo : store.pendingPayments.keySet()) {
            newest = payNo;
        }
        store.pendingPayments.remove(newest).run();
    }
}
