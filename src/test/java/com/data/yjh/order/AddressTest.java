/*
 * Walks one address through the list screen by taps: the empty list, adding it with a phone check
 * and the default switch, editing its detail, and deleting it through a confirm dialog. After each
 * child screen saves, the still-open list is read again, so the list must refresh itself when the
 * child finishes.
 */
package com.data.yjh.order;

import static com.data.yjh.order.OrderSteps.decor;
import static com.data.yjh.order.OrderSteps.tap;
import static com.data.yjh.order.OrderSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.ui.mine.address.AddressManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J21: an address is added with its checks, edited and deleted from the address list. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    @Test
    public void anAddressIsAddedEditedAndDeleted() {
        TestApp.signIn("13712000001");
        // A phone number that has not been used before starts with no address, so the empty text
        // is shown.
        Activity list = TestApp.open(AddressManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddressManageActivity.class));
        assertTrue(texts(list), texts(list).contains("无收货地址\n“新建收货地址，快速为你送达”"));

        tap(decor(list), "添加新地址");
        Activity add = TestApp.openNext(list);
        type(add, R.id.et_name, "王五");
        // Seven digits fail the phone check; the screen stays open, so the same fields are
        // completed below.
        type(add, R.id.et_phone, "1371200");
        tap(decor(add), "保存");
        assertEquals("请输入正确的手机号码", TestApp.lastToast());
        type(add, R.id.et_phone, "13712000001");
        type(add, R.id.et_province, "广东省");
        type(add, R.id.et_city, "深圳市");
        type(add, R.id.et_region, "南山区");
        type(add, R.id.et_detail, "科技园1号");
        // The default switch adds the " 默认 " label in front of the address in the list row.
        add.findViewById(R.id.sc_default).performClick();
        tap(decor(add), "保存");
        assertEquals("保存成功", TestApp.lastToast());
        assertTrue(add.isFinishing());
        // A row joins name, phone, the default label, the four address parts run together, and the
        // edit button.
        assertTrue(texts(list), texts(list).contains("王五\n13712000001\n 默认  广东省深圳市南山区科技园1号\n编辑"));

        tap(decor(list), "编辑");
        Activity edit = TestApp.openNext(list);
        type(edit, R.id.et_detail, "科技园2号");
        tap(decor(edit), "保存");
        assertTrue(texts(list), texts(list).contains(" 默认  广东省深圳市南山区科技园2号"));

        tap(decor(list), "编辑");
        edit = TestApp.openNext(list);
        tap(decor(edit), "删除");
        // The confirm button belongs to the delete dialog, so it is searched in that dialog's
        // window, not in the screen's.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("删除成功", TestApp.lastToast());
        assertTrue(texts(list), texts(list).contains("无收货地址"));
    }

    /**
     * Sets the text directly with no key events, so only the value read on save is exercised.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
