/*
 * Checks that tapping one-click login on the login hub, on a device with no operator login token,
 * ends in a toast pointing the user to phone login and starts no other screen.
 */
package com.data.yjh.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.data.yjh.R;
import com.data.yjh.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J3: one-click login on a device whose operator gives no login token (no SIM card here). */
@RunWith(RobolectricTestRunner.class)
public class OneClickLoginTest {
    @Test
    public void withoutALoginTokenTheHubPointsToThePhoneLogin() {
        TestApp.backend();
        Activity hub = TestApp.open(LoginTypeActivity.class, null);
        hub.findViewById(R.id.rtv_one_click_login).performClick();
        // Lets the work queued by the click run, so the failure toast has been posted before it is
        // read.
        TestApp.settle();
        assertEquals("一键登录失败，请使用手机号登录", TestApp.lastToast());
        // A null intent shows the hub stayed where it was instead of moving on to any login
        // screen.
        assertNull(shadowOf(hub).getNextStartedActivity());
    }
}
