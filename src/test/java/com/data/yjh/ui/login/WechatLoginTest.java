/*
 * Checks that the hub's WeChat button fails with the WeChat error toast and opens nothing. The
 * test then skips the WeChat hand-off by calling RemoteRepository.wechatLogin with a profile map
 * directly. The unbound account's token goes into BindPhoneActivity, which binds a phone by SMS
 * code and then asks for a city. A second wechatLogin with the same map shows the account is now
 * bound to that phone.
 */
package com.data.yjh.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.entity.LoginInfoEntity;
import com.data.yjh.http.RemoteRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** J4: WeChat login needs WeChat; a WeChat account binds a phone by SMS code, then picks its city. */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {
    @Test
    public void aWeChatAccountBindsItsPhoneAndIsAskedForItsCity() {
        TestApp.backend();
        Activity hub = TestApp.open(LoginTypeActivity.class, null);
        hub.findViewById(R.id.rtv_wechat_login).performClick();
        TestApp.settle();
        // Only the prefix is compared; passing the toast as the assertion message shows its full
        // text if the check fails.
        assertTrue(TestApp.lastToast(), TestApp.lastToast().startsWith("微信登录失败："));
        assertNull(shadowOf(hub).getNextStartedActivity());

        // The profile WeChat hands over once the user allowed it; the account it opens has no phone.
        Map<String, Object> profile = new HashMap<>();
        profile.put("openid", "wx-open-8004");
        profile.put("name", "微信油友");
        // TestApp.await returns the request's result. The same map is sent again at the end to
        // reach this account a second time.
        LoginInfoEntity wechat = TestApp.await(RemoteRepository.getInstance().wechatLogin(profile));
        assertFalse(wechat.getIsbind());
        // The extras carry the WeChat account's token, so the bind done on this screen applies to
        // that account.
        Activity bind = TestApp.open(BindPhoneActivity.class, new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("type", 1).putExtra("token", wechat.getToken()));

        ((TextView) bind.findViewById(R.id.et_phone)).setText("13700008004");
        // Register with a phone but no code must stop at the code toast.
        bind.findViewById(R.id.btn_register).performClick();
        assertEquals("请输入验证码", TestApp.lastToast());
        LoginSteps.typePhoneAndCode(bind, "13700008004");
        assertEquals("验证码发送成功", TestApp.lastToast());
        bind.findViewById(R.id.btn_register).performClick();
        // The city popup appearing on the bind screen marks the bind as accepted.
        View decor = LoginSteps.cityPop(bind);
        assertEquals("请确认您所在的城市", ((TextView) decor.findViewById(R.id.title_tv)).getText().toString());
        LoginInfoEntity again = TestApp.await(RemoteRepository.getInstance().wechatLogin(profile));
        assertTrue(again.getIsbind());
        assertEquals("13700008004", again.getUser().getPhone());
    }
}
