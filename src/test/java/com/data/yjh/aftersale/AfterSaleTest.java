package com.data.yjh.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.entity.OrderMsgEntity;
import com.data.yjh.entity.ShopCarDataEntity;
import com.data.yjh.http.RemoteRepository;
import com.data.yjh.ui.mine.activity.order.AfterSaleListActivity;
import com.data.yjh.ui.mine.activity.order.OrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A return asked for a finished order, approved by the merchant, then sent back with its tracking number. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {
    @Test
    public void aReturnIsAskedApprovedAndSentBack() {
        int orderId = finishedOrder("13700001203");
        Intent details = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderId", orderId);
        Activity order = TestApp.open(OrderDetailsActivity.class, details);
        order.findViewById(R.id.rtv_apply_after_sale).performClick();
        TestApp.settle();
        Activity apply = TestApp.openNext(order);

        apply.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择售后原因", TestApp.lastToast());
        apply.findViewById(R.id.ll_reason).performClick();
        TestApp.settle();
        RecyclerView reasons = apply.getWindow().getDecorView().findViewById(R.id.recyclerView);
        rows(reasons).getChildAt(2).findViewById(R.id.tv_add).performClick();
        assertEquals("不想要了", ((android.widget.TextView) apply.findViewById(R.id.tv_reason)).getText().toString());
        apply.findViewById(R.id.tv_submit).performClick();
        TestApp.settle();
        assertEquals("提交成功", TestApp.lastToast());
        assertTrue(apply.isFinishing());

        AfterSaleListActivity waiting = TestApp.open(AfterSaleListActivity.class, null);
        assertTrue(TestApp.texts(rows(waiting.findViewById(R.id.rv_content)).getChildAt(0)).contains("待处理"));
        String orderSn = TestApp.backend().store().orders.stream().filter(o -> o.i("id") == orderId).findFirst().get().s("orderSn");
        TestApp.backend().store().approveReturn(orderSn);
        AfterSaleListActivity list = TestApp.open(AfterSaleListActivity.class, null);
        rows(list.findViewById(R.id.rv_content)).getChildAt(0).findViewById(R.id.stvNotReceive).performClick();
        Activity logistics = TestApp.openNext(list);
        logistics.findViewById(R.id.rtv_commit).performClick();
        assertEquals("请填写物流公司", TestApp.lastToast());
        ((EditText) logistics.findViewById(R.id.tv_logis_company)).setText("顺丰速运");
        ((EditText) logistics.findViewById(R.id.et_logistics_num)).setText("SF1234567");
        logistics.findViewById(R.id.rtv_commit).performClick();
        TestApp.settle();
        assertEquals("提交成功", TestApp.lastToast());
        TestApp.idleUntil(() -> TestApp.texts(rows(list.findViewById(R.id.rv_content)).getChildAt(0)).contains("退款中"));
    }

    private static RecyclerView rows(RecyclerView view) {
        view.measure(0, 0);
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** An order of the new user's that was paid, shipped and received. */
    private static int finishedOrder(String phone) {
        TestApp.signIn(phone);
        RemoteRepository repository = RemoteRepository.getInstance();
        TestApp.await(repository.addAddress("王五", phone, "广东省", "深圳市", "南山区", "科技园2号", 1));
        TestApp.await(repository.addGoodsToShopCar("10021", 1, "1002", "黑色", "", "", "", "", "规格:黑色"));
        ShopCarDataEntity cart = TestApp.await(repository.getShopCarData(1, "CASH"));
        Map<String, Object> order = new HashMap<>();
        order.put("cartIds", Collections.singletonList(cart.getList().get(0).getOmsCartItemList().get(0).getId()));
        OrderMsgEntity placed = TestApp.await(repository.confimOrder(order));
        int id = placed.getIds().get(0);
        TestApp.backend().store().orders.stream().filter(o -> o.i("id") == id).findFirst().get().put("status", 3);
        return id;
    }
}
