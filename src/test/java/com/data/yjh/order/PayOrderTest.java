/*
 * Pays orders through the pay screen and checks that the status follows only the payment service.
 * Without a WeChat client the pay screen refuses, finishes and opens the order list with the order
 * still unpaid. Paying again with Alipay succeeds only after the payment's backend entry is run,
 * and the order then moves to the 待发货 tab. Droplet goods are sent instead to the oil service's web
 * page and stay unpaid.
 */
package com.data.yjh.order;

import static com.data.yjh.order.OrderSteps.decor;
import static com.data.yjh.order.OrderSteps.page;
import static com.data.yjh.order.OrderSteps.rows;
import static com.data.yjh.order.OrderSteps.tap;
import static com.data.yjh.order.OrderSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.data.yjh.TestApp;
import com.data.yjh.http.RemoteRepository;
import com.data.yjh.js.WebViewActivity;
import com.data.yjh.ui.home.activity.ConfimSingleOrderActivity;
import com.data.yjh.ui.mine.activity.order.OrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

/** J16: an order is paid only when the payment service says so; droplet goods are paid at the oil service. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {
    /**
     * The payments the backend is waiting on, shared with every other test through the store; each
     * entry, when run, tells the backend that its payment is done.
     */
    private final Map<String, Runnable> payments = TestApp.backend().store().pendingPayments;

    @Test
    public void aCashOrderIsPaidWhenAlipaySaysSoAndNotWithoutWeChat() throws InterruptedException {
        OrderSteps.buyer("13711000011");
        Activity confirm = TestApp.open(ConfimSingleOrderActivity.class, OrderSteps.buyNow(0, OrderSteps.goods(1005, 1, "CASH")));
        tap(decor(confirm), "提交订单");
        Activity pay = TestApp.openNext(confirm);
        tap(decor(pay), "微信支付");
        tap(decor(pay), "微信支付¥69.00");
        assertEquals("请先安装微信客户端", TestApp.lastToast());
        // The refused payment finishes the pay screen and leaves the order list started.
        assertTrue(pay.isFinishing());
        OrderActivity orders = (OrderActivity) TestApp.openNext(pay);
        assertTrue(rows(orders).contains("订单状态:待付款\n纯棉短袖T恤"));

        tap(page(orders), "去支付");
        Activity payAgain = TestApp.openNext(orders);
        // get(before) below picks the entry added after this count was taken, so the map must keep
        // insertion order.
        int before = payments.size();
        // Makes PayTask answer paid; it is reset in finally so other tests see the default false
        // even if this one fails.
        PayTask.answerPaid = true;
        try {
            TestApp.find(decor(payAgain), "支付宝支付¥69.00").performClick();
            // Alipay tells the backend as it tells the app.
            for (long until = System.currentTimeMillis() + 10000; payments.size() == before && System.currentTimeMillis() < until; ) {
                Thread.sleep(10);
            }
            // Running the entry marks the order paid in the backend, after which the screen shows
            // success.
            new ArrayList<>(payments.values()).get(before).run();
            TestApp.idleUntil(() -> texts(payAgain).contains("支付成功\n69.00"));
        } finally {
            PayTask.answerPaid = false;
        }
        tap(decor(payAgain), "查看订单");
        assertTrue(payAgain.isFinishing());
        // The paid order has left the unpaid tab that is still shown.
        assertFalse(rows(orders).contains("纯棉短袖T恤"));
        tap(decor(orders), "待发货");
        assertTrue(rows(orders).contains("订单状态:待发货\n纯棉短袖T恤"));
    }

    @Test
    public void dropletGoodsArePaidAtTheOilService() {
        OrderSteps.buyer("13711000012");
        // Buy-now type 1 with DRIB goods shows the price and total in 油滴.
        Activity confirm = TestApp.open(ConfimSingleOrderActivity.class, OrderSteps.buyNow(1, OrderSteps.goods(2001, 1, "DRIB")));
        assertTrue(texts(confirm), texts(confirm).contains("车载手机支架\n黑色\n590油滴\nx1\n合计：590油滴"));
        tap(decor(confirm), "提交订单");
        // Submitting starts a web page for the oil service instead of the app's pay screen.
        Intent page = shadowOf(confirm).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("ydpay/entry?mobile=13711000012&order_id=O"));
        // Status 0 shows the order is still unpaid, since only the oil service can pay it.
        assertEquals(0, TestApp.await(RemoteRepository.getInstance().getOrderList(1, 0, -1)).getList().get(0).getStatus());
    }
}
