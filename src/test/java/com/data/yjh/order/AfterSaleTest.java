/*
 * Drives a return from a finished order's details screen. The order is placed, shipped in the
 * store and received through the repository. The apply screen checks for a reason before
 * submitting, and the list and progress screens show the pending application, which is then
 * cancelled. A second application is made directly and approved in the store, so the list offers
 * sending the goods back, and the logistics screen checks its company field.
 */
package com.data.yjh.order;

import static com.data.yjh.order.OrderSteps.decor;
import static com.data.yjh.order.OrderSteps.placeOrder;
import static com.data.yjh.order.OrderSteps.tap;
import static com.data.yjh.order.OrderSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.http.RemoteRepository;
import com.data.yjh.ui.mine.activity.order.AfterSaleListActivity;
import com.data.yjh.ui.mine.activity.order.OrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** J20: a finished order's return is applied for, followed in the list and details, and sent back once approved. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {
    @Test
    public void aReturnIsAppliedForAndSentBackOnceApproved() {
        OrderSteps.buyer("13712000011");
        // placeOrder returns the id of a new unpaid order for product 1006.
        int id = placeOrder(1006, "CASH");
        TestApp.backend().store().ship(id, "顺丰速运");
        // Shipping in the store and then receiving through the repository finishes the order,
        // which is the state where details offers 申请售后.
        TestApp.await(RemoteRepository.getInstance().receiveOrder(id));
        Activity details = TestApp.open(OrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderId", id));
        tap(decor(details), "申请售后");
        Activity apply = TestApp.openNext(details);
        assertTrue(texts(apply), texts(apply).contains("碎花连衣裙"));
        tap(decor(apply), "提交申请");
        // Without a reason the submission is refused with a toast, and the screen stays open.
        assertEquals("请选择售后原因", TestApp.lastToast());
        // Tapping the label opens the reason choices, and the next tap picks one.
        tap(decor(apply), "售后原因");
        tap(decor(apply), "商品质量问题");
        ((EditText) apply.findViewById(R.id.et_description)).setText("裙摆开线");
        tap(decor(apply), "提交申请");
        assertEquals("提交成功", TestApp.lastToast());
        assertTrue(apply.isFinishing());

        Activity list = TestApp.open(AfterSaleListActivity.class, new Intent(RuntimeEnvironment.getApplication(), AfterSaleListActivity.class));
        assertTrue(texts(list), texts(list).contains("退款/售后\n") && texts(list).contains("待处理\n您已成功发起申请   等待后台审核通过\n碎花连衣裙"));
        tap(decor(list), "查看详情");
        Activity progress = TestApp.openNext(list);
        assertTrue(texts(progress), texts(progress).contains("您已成功发起退款，请耐心等待处理"));
        tap(decor(progress), "撤销申请");
        assertEquals("取消成功", TestApp.lastToast());
        // Cancelling reloads the page asynchronously, so the test waits for both the cancelled
        // status and the missing cancel button.
        TestApp.idleUntil(() -> texts(progress).contains("已取消") && TestApp.find(decor(progress), "撤销申请") == null);
        // The cancelled application cannot be approved, so a new one is made directly for the
        // approval path.
        TestApp.await(RemoteRepository.getInstance().applyAfterSale(Collections.<String, Object>singletonMap("orderId", id)));

        // The id is taken from the first entry on page 1 of the list.
        TestApp.backend().store().approveAfterSale(TestApp.await(RemoteRepository.getInstance().getAfterSaleList(1)).getList().get(0).getId());
        // A fresh list screen is opened so that it loads the approved state.
        list = TestApp.open(AfterSaleListActivity.class, new Intent(RuntimeEnvironment.getApplication(), AfterSaleListActivity.class));
        tap(decor(list), "寄回商品");
        Activity logistics = TestApp.openNext(list);
        tap(decor(logistics), "提交");
        // Submitting with both fields empty is refused first for the logistics company.
        assertEquals("请填写物流公司", TestApp.lastToast());
        ((EditText) logistics.findViewById(R.id.tv_logis_company)).setText("中通快递");
        ((EditText) logistics.findViewById(R.id.et_logistics_num)).setText("ZT123456");
        tap(decor(logistics), "提交");
        assertEquals("提交成功", TestApp.lastToast());
        // The list opened before the logistics screen refreshes to show the refund in progress.
        assertTrue(texts(list), texts(list).contains("退款中\n等待商家确认收货"));
    }
}
