/*
 * Moves four orders through the order screen's tabs by their row buttons. Two unpaid rows are
 * selected and paid together. An unpaid order is kept by dismissing the cancel dialog and then
 * removed by confirming it. The shipped order is received, and then deleted from the finished tab.
 * Rows are read only from the current tab's list, so the recommended goods below do not match the
 * checks.
 */
package com.data.yjh.order;

import static com.data.yjh.order.OrderSteps.decor;
import static com.data.yjh.order.OrderSteps.page;
import static com.data.yjh.order.OrderSteps.rows;
import static com.data.yjh.order.OrderSteps.placeOrder;
import static com.data.yjh.order.OrderSteps.tap;
import static com.data.yjh.order.OrderSteps.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.ui.mine.activity.order.OrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J17: the orders by status; unpaid ones are paid together or cancelled, shipped ones received, finished ones deleted. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    @Test
    public void ordersMoveThroughTheTabsByTheirButtons() {
        OrderSteps.buyer("13711000021");
        // The first order uses DRIB, the droplet pay type, so its row shows the price in 油滴; the
        // last one is shipped at once for the shipped tab.
        placeOrder(2003, "DRIB");
        placeOrder(1005, "CASH");
        placeOrder(1009, "CASH");
        TestApp.backend().store().ship(placeOrder(1008, "CASH"), "顺丰速运");
        OrderActivity orders = TestApp.open(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("position", 1));
        assertTrue(rows(orders), rows(orders).contains("订单状态:待付款\n绿茶 250g\n"));
        assertTrue(rows(orders).contains("洗车海绵套装\n规格:三件套\n290 油滴\nx1\n290 油滴\n"));

        RecyclerView rows = page(orders).findViewById(R.id.rv_content);
        // Two unpaid rows are selected before merging, and the pay screen shows their combined
        // total.
        rows.getChildAt(0).findViewById(R.id.select_tv).performClick();
        rows.getChildAt(1).findViewById(R.id.select_tv).performClick();
        tap(page(orders), "合并支付");
        Activity pay = TestApp.openNext(orders);
        assertTrue(texts(pay), texts(pay).contains("支付宝支付¥118.00"));

        // Dismissing the dialog with 取消 must leave the order in place.
        tap(page(orders), "取消订单");
        tap(decor(orders), "取消");
        assertTrue(rows(orders).contains("绿茶 250g"));
        tap(page(orders), "取消订单");
        assertTrue(texts(orders).contains("提示\n确定取消订单"));
        tap(decor(orders), "确认");
        // Screens other tests left open also reload on REFRESH_ORDER and may toast after it.
        assertTrue(ShadowToast.showedToast("取消成功"));
        // After the cancellation is confirmed, the row leaves the unpaid tab.
        assertFalse(rows(orders).contains("绿茶 250g"));

        // Switching tabs by their labels shows the shipped order with its receive button.
        tap(decor(orders), "已发货");
        assertTrue(rows(orders).contains("订单状态:待收货\n坚果礼盒"));
        tap(page(orders), "确认收货");
        tap(decor(orders), "确认");
        assertTrue(ShadowToast.showedToast("已确认收货"));

        // The received order now appears as finished and can be deleted.
        tap(decor(orders), "已完成");
        assertTrue(rows(orders).contains("订单状态:已完成\n坚果礼盒"));
        tap(page(orders), "删除订单");
        tap(decor(orders), "确认");
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertFalse(rows(orders).contains("坚果礼盒"));
    }
}
