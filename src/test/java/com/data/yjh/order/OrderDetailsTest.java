/*
 * Follows one order's details through its states. While unpaid, its address is changed to a second
 * address through the picker. Once shipped and received it shows 交易成功 and starts the after-sale
 * screen, and after an application exists a second one is refused with a toast. Another order,
 * shipped but not received, shows its parcel's trace, and tapping the tracking number copies it.
 * Each status is read on a details screen opened again, so it loads fresh.
 */
package com.data.yjh.order;

import static com.data.yjh.order.OrderSteps.decor;
import static com.data.yjh.order.OrderSteps.page;
import static com.data.yjh.order.OrderSteps.placeOrder;
import static com.data.yjh.order.OrderSteps.tap;
import static com.data.yjh.order.OrderSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.http.RemoteRepository;
import com.data.yjh.ui.mine.activity.order.ApplyAfterSaleActivity;
import com.data.yjh.ui.mine.activity.order.OrderActivity;
import com.data.yjh.ui.mine.activity.order.OrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** J18 and J19: an order's details by its status, its address changed, its parcel tracked, one after-sale. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {
    private final RemoteRepository repository = RemoteRepository.getInstance();

    @Test
    public void anUnpaidOrderIsSentElsewhereAndAFinishedOneTakesOneAfterSale() {
        // The buyer starts with 张三 as the default address; 李四 is added as the choice for the
        // change.
        OrderSteps.buyer("13711000031");
        TestApp.await(repository.addAddress("李四", "13711000032", "广东省", "广州市", "天河区", "体育西路2号", 0));
        int id = placeOrder(1005, "CASH");
        // Position 1 opens the unpaid tab, where the new order is the first row.
        OrderActivity orders = TestApp.open(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("position", 1));
        ((RecyclerView) page(orders).findViewById(R.id.rv_content)).getChildAt(0).performClick();
        Activity details = TestApp.openNext(orders);
        // An unpaid order shows the default address and the button to change it.
        assertTrue(texts(details), texts(details).contains("买家未付款\n张三     13711000031\n广东省 深圳市 南山区 科技园1号\n修改地址"));
        tap(decor(details), "修改地址");
        // Choosing 李四 in the picker updates the details screen that is still open.
        tap(decor(TestApp.openNext(details)), "李四");
        assertTrue(texts(details), texts(details).contains("李四     13711000032\n广东省 广州市 天河区 体育西路2号"));

        TestApp.backend().store().ship(id, "顺丰速运");
        // Shipping and then receiving takes the order to 交易成功.
        TestApp.await(repository.receiveOrder(id));
        details = TestApp.open(OrderDetailsActivity.class, details(id));
        assertTrue(texts(details), texts(details).contains("交易成功"));
        tap(decor(details), "申请售后");
        // The first tap only needs to start the apply screen, so the intent is checked without
        // opening it.
        assertEquals(ApplyAfterSaleActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> apply = new HashMap<>();
        apply.put("orderId", id);
        apply.put("reason", "不想要了");
        TestApp.await(repository.applyAfterSale(apply));
        details = TestApp.open(OrderDetailsActivity.class, details(id));
        tap(decor(details), "申请售后");
        // After an application exists, the same button is refused with a toast instead of opening
        // the screen.
        assertEquals("您已经申请售后了", TestApp.lastToast());
    }

    @Test
    public void aShippedOrderShowsItsParcelsTrace() {
        OrderSteps.buyer("13711000041");
        int id = placeOrder(1008, "CASH");
        TestApp.backend().store().ship(id, "顺丰速运");
        Activity details = TestApp.open(OrderDetailsActivity.class, details(id));
        // Shipped but not received shows 商品已发出.
        assertTrue(texts(details), texts(details).contains("商品已发出"));
        tap(decor(details), "查看物流");
        Activity logistics = TestApp.openNext(details);
        // The store assigns the tracking number on shipping, so it is read back through the
        // repository to compare.
        String number = TestApp.await(repository.getOrderDetails(id)).getDeliverySn();
        assertTrue(texts(logistics), texts(logistics).contains("承运公司：顺丰速运\n快递单号：" + number + "\n物流状态  运输中\n顺丰速运已揽收\n"));
        tap(decor(logistics), "快递单号：" + number);
        assertEquals("已复制到剪贴板", TestApp.lastToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the number is copied, without the 快递单号： label.
        assertEquals(number, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * The details screen finds its order by the orderId extra.
     */
    private static Intent details(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderId", id);
    }
}
