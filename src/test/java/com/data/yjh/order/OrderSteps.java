package com.data.yjh.order;

import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.entity.ConfimOrderEntity;
import com.data.yjh.http.RemoteRepository;
import com.data.yjh.ui.home.activity.ConfimSingleOrderActivity;
import com.data.yjh.ui.mine.activity.order.OrderActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** What the order tests do as the user: a signed-in buyer with an address, goods bought at once, taps by text. */
final class OrderSteps {
    private OrderSteps() {
    }

    /** Signs a fresh buyer in, with 张三 as the default address. */
    static void buyer(String phone) {
        TestApp.signIn(phone);
        TestApp.await(RemoteRepository.getInstance().addAddress("张三", phone, "广东省", "深圳市", "南山区", "科技园1号", 1));
    }

    static ConfimOrderEntity.ProductCountEntity goods(int productId, int count, String payType) {
        ConfimOrderEntity.ProductCountEntity item = new ConfimOrderEntity.ProductCountEntity();
        item.setProductId(productId);
        item.setSkuId(productId * 10 + 1);
        item.setCount(count);
        item.setQuantity(count);
        item.setPayType(payType);
        return item;
    }

    /** The confirm screen as a goods page starts it for 立即购买 / 立即兑换. */
    static Intent buyNow(int type, ConfimOrderEntity.ProductCountEntity goods) {
        Intent[] started = new Intent[1];
        ConfimSingleOrderActivity.start(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                started[0] = intent;
            }
        }, type, Collections.singletonList(goods));
        return started[0];
    }

    /** An unpaid order of the goods, placed as the confirm screen places it. */
    static int placeOrder(int productId, String payType) {
        return TestApp.await(RemoteRepository.getInstance().createOrder(Collections.singletonList(goods(productId, 1, payType))))
                .getIds().get(0);
    }

    /** The page of the tab the order screen shows. */
    static View page(OrderActivity orders) {
        return orders.getMFragments().get(((ViewPager) orders.findViewById(R.id.view_pager)).getCurrentItem()).requireView();
    }

    /** The order rows of the tab shown, without the recommended goods under them. */
    static String rows(OrderActivity orders) {
        return TestApp.texts(page(orders).findViewById(R.id.rv_content));
    }

    static View decor(android.app.Activity screen) {
        return screen.getWindow().getDecorView();
    }

    static String texts(android.app.Activity screen) {
        return TestApp.texts(decor(screen));
    }

    /** Taps the first shown text that reads so, then lets the answers arrive. */
    static void tap(View root, String text) {
        View found = TestApp.find(root, text);
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" in:\n" + TestApp.texts(root));
        }
        // A touch lands on the nearest view that takes clicks.
        while (!found.isClickable() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        found.performClick();
        TestApp.settle();
    }
}
