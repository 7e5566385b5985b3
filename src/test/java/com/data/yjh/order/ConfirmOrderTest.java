/*
 * Confirms a buy-now order and follows it to payment. Two units are shown with their total,
 * submission is refused until an address exists, and the address chosen in the picker replaces the
 * default. The pay screen shows the same total. The backend's order list then holds the chosen
 * receiver and the quantity, and the cart line added first is gone.
 */
package com.data.yjh.order;

import static com.data.yjh.order.OrderSteps.decor;
import static com.data.yjh.order.OrderSteps.tap;
import static com.data.yjh.order.OrderSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.entity.OrderEntity;
import com.data.yjh.http.RemoteRepository;
import com.data.yjh.ui.home.activity.ConfimSingleOrderActivity;
import com.data.yjh.ui.home.activity.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J15: goods bought at once are confirmed with their total and a chosen address, then go to pay. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest {
    private final RemoteRepository repository = RemoteRepository.getInstance();

    @Test
    public void theGoodsAreConfirmedWithTheChosenAddressAndGoToPay() {
        TestApp.signIn("13711000001");
        // The sku "10021" matches goods(1002, ...), which sets skuId to productId * 10 + 1. The
        // cart line exists so the last check can see that ordering removed it.
        TestApp.await(repository.addGoodsToShopCar("10021", 1, "1002", "黑色", "", "", "", "", "规格:黑色"));
        // Buy-now type 0 with 2 units of cash goods: 199 × 2 gives the total of 398.
        Activity confirm = TestApp.open(ConfimSingleOrderActivity.class, OrderSteps.buyNow(0, OrderSteps.goods(1002, 2, "CASH")));
        assertTrue(texts(confirm), texts(confirm).contains("无线蓝牙耳机\n黑色\n¥199\nx2\n合计：¥398"));

        tap(decor(confirm), "提交订单");
        assertEquals("请选择收货地址", TestApp.lastToast());

        // The last argument 1 makes 张三 the default address, and 0 leaves 李四 as a second choice.
        TestApp.await(repository.addAddress("张三", "13711000001", "广东省", "深圳市", "南山区", "科技园1号", 1));
        TestApp.await(repository.addAddress("李四", "13711000002", "广东省", "广州市", "天河区", "体育西路2号", 0));
        confirm.findViewById(R.id.ll_address).performClick();
        // Choosing a row in the picker finishes it and writes the address back into the still-open
        // confirm screen.
        Activity picker = TestApp.openNext(confirm);
        tap(decor(picker), "李四");
        assertTrue(picker.isFinishing());
        assertTrue(texts(confirm), texts(confirm).contains("李四  13711000002\n广东省广州市天河区体育西路2号"));

        tap(decor(confirm), "提交订单");
        Activity pay = TestApp.openNext(confirm);
        assertTrue(pay instanceof PayActivity);
        // The pay screen splits the amount into symbol, integer, point and cents, so 398 appears
        // as "398", ".", "00".
        assertTrue(texts(pay), texts(pay).contains("¥\n398\n.\n00\n支付宝支付\n微信支付\n支付宝支付¥398.00"));
        OrderEntity.ListEntity order = TestApp.await(repository.getOrderList(1, 0, 0)).getList().get(0);
        assertEquals("李四", order.getReceiverName());
        assertEquals(2, order.getOrderItemList().get(0).getProductQuantity());
        // Ordering the same goods has emptied the cash cart.
        assertTrue(TestApp.await(repository.getShopCarData(1, "CASH")).getList().isEmpty());
    }
}
