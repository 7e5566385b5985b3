package com.data.yjh.http;

import com.data.yjh.backend.BackendStandIn;
import com.data.yjh.entity.OrderEntity;
import com.data.yjh.entity.OrderMsgEntity;
import com.data.yjh.entity.ShopCarDataEntity;
import com.data.yjh.tools.AppPreferences;
import com.zaltatia.libs.CustomAppication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A cash goods put in the cart shows in the cart list; ordering it from the cart empties the cart
 * and gives an unpaid order with that item, sent to the default address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CustomAppication.class)
public class CartOrderTest {
    private final BackendStandIn backend = BackendStandIn.start();
    private final RemoteRepository repository = RemoteRepository.getInstance();

    @Test
    public void aCartItemIsListedThenOrderedAndLeavesTheCart() {
        String phone = "13700000002";
        Await.on(repository.getCode(phone));
        String token = Await.on(repository.codeLogin(phone, backend.issuedCode(phone))).value.getToken();
        AppPreferences.getInstence(RuntimeEnvironment.getApplication()).putSeesionId(token);
        Await.on(repository.addAddress("张三", "13700000002", "广东省", "深圳市", "南山区", "科技园1号", 1));

        Await.on(repository.addGoodsToShopCar("10021", 2, "1002", "黑色", "", "", "", "", "规格:黑色"));
        ShopCarDataEntity cart = Await.on(repository.getShopCarData(1, "CASH")).value;
        assertEquals(1, cart.getList().size());
        ShopCarDataEntity.ListEntity.OmsCartItemListEntity item = cart.getList().get(0).getOmsCartItemList().get(0);
        assertEquals(10021, item.getProductSkuId());
        assertEquals(2, item.getQuantity());

        Map<String, Object> order = new HashMap<>();
        order.put("cartIds", Collections.singletonList(item.getId()));
        OrderMsgEntity placed = Await.on(repository.confimOrder(order)).value;

        assertTrue(Await.on(repository.getShopCarData(1, "CASH")).value.getList().isEmpty());
        OrderEntity unpaid = Await.on(repository.getOrderList(1, 0, 0)).value;
        assertEquals(placed.getIds().get(0).intValue(), unpaid.getList().get(0).getId());
        OrderEntity.ListEntity details = Await.on(repository.getOrderDetails(placed.getIds().get(0))).value;
        assertEquals("张三", details.getReceiverName());
        assertEquals(2, details.getOrderItemList().get(0).getProductQuantity());
    }
}
