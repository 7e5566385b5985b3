/*
 * Drives phone-and-SMS-code login through the hub and PhoneLoginActivity, checking input
 * validation, the code countdown and where each account lands next. Both tests first clear the
 * session id in AppPreferences, so isLogin starts false. The first walks a new number to the city
 * confirmation popup. The second reuses one screen for two accounts: TestApp.INVITER is sent on to
 * EditInviteCodeActivity with a token, and TestApp.MEMBER reaches MainActivity and is logged in.
 */
package com.data.yjh.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.data.yjh.MainActivity;
import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.tools.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2: signing in by phone and SMS code from the login hub, and where the account goes next. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    /**
     * Built on the Robolectric application context, so the test can clear the stored session id
     * and later read isLogin.
     */
    private final AppPreferences preferences = AppPreferences.getInstence(RuntimeEnvironment.getApplication());

    @Test
    public void aNewPhoneSignsInByItsCodeAndIsAskedForItsCity() {
        TestApp.backend();
        preferences.putSeesionId("");
        Activity hub = TestApp.open(LoginTypeActivity.class, null);
        hub.findViewById(R.id.rtv_phone_login).performClick();
        Activity login = TestApp.openNext(hub);
        assertTrue(login instanceof PhoneLoginActivity);
        TextView phone = login.findViewById(R.id.et_phone);
        TextView getCode = login.findViewById(R.id.scb_get_code);

        // Ten digits, one short of the eleven used below, so the get-code button must refuse with
        // the wrong-number toast and stay enabled, meaning no countdown began.
        phone.setText("1370000800");
        getCode.performClick();
        assertEquals("请输入正确的手机号码", TestApp.lastToast());
        assertTrue(getCode.isEnabled());
        // A valid eleven-digit number with no code yet: login must stop at the empty-code toast.
        phone.setText("13700008001");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入验证码", TestApp.lastToast());

        // After LoginSteps fills in the phone and its code, the button reads 60s, the start of the
        // countdown.
        LoginSteps.typePhoneAndCode(login, "13700008001");
        assertEquals("验证码发送成功", TestApp.lastToast());
        assertEquals("60s", getCode.getText().toString());
        login.findViewById(R.id.btn_login).performClick();
        View decor = LoginSteps.cityPop(login);
        assertEquals("请确认您所在的城市", ((TextView) decor.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("", ((TextView) decor.findViewById(R.id.message_tv)).getText().toString());
        // Once login goes through, the button is back to its get-code label. While the city popup
        // is open the account is still not logged in.
        assertEquals("获取验证码", getCode.getText().toString());
        assertFalse(preferences.isLogin());
    }

    @Test
    public void aKnownAccountWithoutAnInviterIsAskedForOneAndAnInvitedOneIsIn() {
        TestApp.backend();
        preferences.putSeesionId("");
        Activity login = TestApp.open(PhoneLoginActivity.class, null);

        LoginSteps.typePhoneAndCode(login, TestApp.INVITER);
        login.findViewById(R.id.btn_login).performClick();
        // The next activity starts only after an asynchronous response, so the test idles until
        // one is recorded instead of reading it at once.
        TestApp.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(EditInviteCodeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getStringExtra("token").isEmpty());
        assertFalse(preferences.isLogin());

        // getNextStartedActivity removed the first intent, so the read after this second login
        // sees only the new one.
        LoginSteps.typePhoneAndCode(login, TestApp.MEMBER);
        login.findViewById(R.id.btn_login).performClick();
        TestApp.idleUntil(() -> "登录成功".equals(TestApp.lastToast()));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preferences.isLogin());
    }
}
