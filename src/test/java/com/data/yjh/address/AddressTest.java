package com.data.yjh.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.entity.AddressEntity;
import com.data.yjh.ui.mine.address.AddressManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/** Addresses: added from the empty list, listed default first, picked for an order. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /** What an order screen does with the picked address. */
    public static class OrderScreen {
        AddressEntity chosen;

        @Subscriber(tag = "CHOOSE_ADDRESS")
        public void choose(AddressEntity address) {
            chosen = address;
        }
    }

    @Test
    public void addressesAreAddedListedDefaultFirstAndPicked() {
        TestApp.signIn("13700001201");
        Intent picker = new Intent(RuntimeEnvironment.getApplication(), AddressManageActivity.class).putExtra("type", 1);
        AddressManageActivity list = TestApp.open(AddressManageActivity.class, picker);
        assertTrue(TestApp.texts(list.getWindow().getDecorView()).contains("无收货地址"));

        list.findViewById(R.id.rtv_no_data_btn).performClick();
        add(TestApp.openNext(list), "张三", "1370000", false);
        assertEquals("请输入正确的手机号码", TestApp.lastToast());
        list.findViewById(R.id.rtv_no_data_btn).performClick();
        add(TestApp.openNext(list), "张三", "13700001201", false);
        list.findViewById(R.id.rtv_no_data_btn).performClick();
        add(TestApp.openNext(list), "李四", "13700001202", true);
        assertEquals("保存成功", TestApp.lastToast());

        RecyclerView rows = list.findViewById(R.id.rv_content);
        TestApp.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        String first = TestApp.texts(rows.getChildAt(0));
        assertTrue(first, first.contains("李四") && first.contains(" 默认 "));
        assertTrue(TestApp.texts(rows.getChildAt(1)).contains("张三"));

        OrderScreen order = new OrderScreen();
        EventBus.getDefault().register(order);
        rows.getChildAt(1).performClick();
        EventBus.getDefault().unregister(order);
        assertEquals("张三", order.chosen.getName());
        assertTrue(list.isFinishing());
    }

    private static void add(Activity form, String name, String phone, boolean isDefault) {
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_province)).setText("广东省");
        ((EditText) form.findViewById(R.id.et_city)).setText("深圳市");
        ((EditText) form.findViewById(R.id.et_region)).setText("南山区");
        ((EditText) form.findViewById(R.id.et_detail)).setText("科技园1号");
        if (isDefault) {
            form.findViewById(R.id.sc_default).performClick();
        }
        form.findViewById(R.id.rtv_save).performClick();
        TestApp.settle();
    }
}
