/*
 * Tests VIP orders listed under Settings, cancelling a membership through the two cancel screens,
 * and the refund status screen, checking both the screens and the backend store. Memberships are
 * created through RemoteRepository and paid by running their pending payment. Cash memberships are
 * paid back at the oil service with VipCentreTest.paidAtOilService, while droplet memberships are
 * refunded after a confirm dialog. Rows are read from the orders list's RecyclerView by adapter
 * position.
 */
package com.data.yjh.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.backend.Store;
import com.data.yjh.http.RemoteRepository;
import com.data.yjh.tools.AppPreferences;
import com.data.yjh.ui.mine.CancelVIPOneActivity;
import com.data.yjh.ui.mine.CancelVIPTwoActivity;
import com.data.yjh.ui.mine.OilOrderActivity;
import com.data.yjh.ui.mine.SettingActivity;
import com.data.yjh.ui.mine.VipRefundStatusActivity;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** J30: the VIP orders under Settings, cancelling a membership and the refund's status. */
@RunWith(RobolectricTestRunner.class)
public class VipOrderRefundTest {
    /**
     * Shared backend store, read for order status and droplet balances.
     */
    private final Store store = TestApp.backend().store();

    @Test
    public void aCashMemberCancelsByPayingBackTheGiftDroplets() {
        TestApp.signIn("13715000003");
        // Level "1", paid in cash with pay mode "2".
        String orderNo = paidMembership("1", "CASH", "2");
        Activity orders = ordersFromSettings();
        // Removing every line that starts with a four-digit year strips the payment time, so the
        // comparison does not depend on the clock.
        assertEquals("支付金额：99\n交易成功\n现金\n取消会员\n", TestApp.texts(row(orders, 0)).replaceAll("\\d{4}-.*\n", ""));

        row(orders, 0).findViewById(R.id.o_cancel_vip).performClick();
        TestApp.settle();
        Activity one = TestApp.openNext(orders);
        assertTrue(one instanceof CancelVIPOneActivity);
        assertEquals("若要取消油友资格\n您将退还油友赠送油滴", TestApp.texts(one.findViewById(R.id.tv_hint)).trim());
        one.findViewById(R.id.rtv_cancel).performClick();
        Activity two = TestApp.openNext(one);
        assertTrue(two instanceof CancelVIPTwoActivity);
        two.findViewById(R.id.rtv_cancel).performClick();
        TestApp.settle();
        // Until the gift droplets are paid back at the oil service, the order is still marked
        // succeeded.
        assertEquals("SUCCEED", store.vipOrders.get(0).s("orderStatus"));
        VipCentreTest.paidAtOilService(TestApp.openNext(two));

        // After the outside payment, the second cancel screen starts the refund status screen and
        // finishes itself.
        Activity status = TestApp.openNext(two);
        assertTrue(status instanceof VipRefundStatusActivity);
        assertEquals("+9900", TestApp.texts(status.findViewById(R.id.tv_oil)).trim());
        // The first and third time lines show the same time.
        assertEquals(TestApp.texts(status.findViewById(R.id.tv_time_one)), TestApp.texts(status.findViewById(R.id.tv_time_three)));
        assertTrue(two.isFinishing());
        assertEquals(orderNo, store.vipOrders.get(0).s("orderNo"));
        assertEquals("REFUNDED", store.vipOrders.get(0).s("orderStatus"));
        // After the refund the user's droplet balance is 0.
        assertEquals(0, store.userByPhone("13715000003").i("drib"));

        // A refresh the backend refuses (the session has ended) leaves the listed order on screen.
        AppPreferences.getInstence(orders).putSeesionId("");
        ((OnRefreshListener) orders).onRefresh(orders.findViewById(R.id.srl_refresh));
        TestApp.settle();
        assertTrue(row(orders, 0).isShown());
    }

    @Test
    public void aDropletMemberCancelsAtOnceAndOnlyARecentPaidOrderOffersIt() {
        TestApp.signIn("13715000004");
        // Recharging 10 gives 1000 droplets to start with.
        TestApp.recharge("10");
        paidMembership("5", "DRIB", "4");
        paidMembership("1", "CASH", "2");
        // Index 0 is the cash order just paid; its payment time is moved 8 days back (8 × 86400000
        // ms), which removes its cancel option.
        store.vipOrders.get(0).put("paymentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - 8 * 86400000L)));
        // A third order is created but never paid, so it lists as closed with no cancel option.
        TestApp.await(RemoteRepository.getInstance().createVipOrder("4", "MALL", "CASH", "2"));
        Activity orders = ordersFromSettings();
        // Rows run newest first: 0 is the unpaid order, 1 is the backdated cash order, and 2 is
        // the droplet order.
        assertEquals("交易关闭", TestApp.texts(row(orders, 0).findViewById(R.id.tv_status)).trim());
        assertEquals(View.GONE, row(orders, 0).findViewById(R.id.o_cancel_vip).getVisibility());
        assertEquals(View.GONE, row(orders, 1).findViewById(R.id.o_cancel_vip).getVisibility());
        assertEquals("油滴", TestApp.texts(row(orders, 2).findViewById(R.id.o_pay_type)).trim());

        row(orders, 2).findViewById(R.id.o_cancel_vip).performClick();
        TestApp.settle();
        Activity one = TestApp.openNext(orders);
        assertEquals("您是用油滴兑换的油友资格\n取消油友资格将返还您对应油滴", TestApp.texts(one.findViewById(R.id.tv_hint)).trim());
        one.findViewById(R.id.rtv_cancel).performClick();
        // Cancelling a droplet membership asks for confirmation in a dialog instead of opening a
        // second cancel screen.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(TestApp.texts(confirm.getWindow().getDecorView()).contains("确认取消，我们将把对应油滴退还至您的油滴账户"));
        // The dialog's negative button is the one that carries out the cancellation.
        confirm.findViewById(R.id.lib_alert_negative).performClick();
        TestApp.settle();
        assertEquals("提交成功", TestApp.lastToast());
        Activity status = TestApp.openNext(one);
        assertEquals("+990", TestApp.texts(status.findViewById(R.id.tv_oil)).trim());
        // Evaluates to 11890; the 1000 matches the recharge of 10, and the -990/+990 pair matches
        // the +990 the status screen shows.
        assertEquals(1000 - 990 + 990 + 9900 + 990, store.userByPhone("13715000004").i("drib"));

        // A fresh orders screen is opened so that the list is loaded again after the refund.
        orders = ordersFromSettings();
        assertEquals("已退款", TestApp.texts(row(orders, 2).findViewById(R.id.tv_status)).trim());
        // For a refunded order, the details button opens the refund status screen.
        row(orders, 2).findViewById(R.id.o_order_details).performClick();
        assertTrue(TestApp.openNext(orders) instanceof VipRefundStatusActivity);
    }

    /** A membership bought through the repository and paid at the outside service. */
    private String paidMembership(String level, String payType, String payMode) {
        // Reads the order at index 0 as the one just created, then completes its payment by
        // running the pending runnable stored under its order number.
        TestApp.await(RemoteRepository.getInstance().createVipOrder(level, "MALL", payType, payMode));
        String orderNo = store.vipOrders.get(0).s("orderNo");
        store.pendingPayments.remove(orderNo).run();
        return orderNo;
    }

    /**
     * The orders list is reached through the Settings entry, and the started screen must be
     * OilOrderActivity.
     */
    private static Activity ordersFromSettings() {
        Activity settings = TestApp.open(SettingActivity.class, null);
        settings.findViewById(R.id.stv_oil_order).performClick();
        Activity orders = TestApp.openNext(settings);
        assertTrue(orders instanceof OilOrderActivity);
        return orders;
    }

    private static View row(Activity list, int position) {
        // Returns null, and the next call throws, for a row that is not laid out.
        RecyclerView rows = list.findViewById(R.id.rv_content);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
