/*
 * Checks that a session the backend no longer knows is refused and signs the user out. The three
 * fields share singletons: the backend is started first, and the repository sends the session kept
 * in the same preferences. The test stores an unknown session, calls for the user's info, and
 * expects both the server's message and a cleared login.
 */
package com.data.yjh.http;

import com.data.yjh.TestApp;
import com.data.yjh.backend.BackendStandIn;
import com.data.yjh.tools.AppPreferences;
import com.zaltatia.libs.CustomAppication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The envelope's branch behind every screen: a call the backend refuses for an expired session
 * reaches _onError with the server's message and also signs the user out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CustomAppication.class)
public class SmsCodeLoginTest {
    private final BackendStandIn backend = BackendStandIn.start();
    private final RemoteRepository repository = RemoteRepository.getInstance();
    private final AppPreferences preferences = AppPreferences.getInstence(RuntimeEnvironment.getApplication());

    @Test
    public void anExpiredSessionIsRefusedAndSignsTheUserOut() {
        preferences.putSeesionId("a-session-the-server-no-longer-knows");
        // The stored session alone is enough for isLogin to report true, so the later false can
        // only come from the refusal.
        assertTrue(preferences.isLogin());

        try {
            // TestApp.await raises an AssertionError carrying the backend's message when a call is
            // refused.
            TestApp.await(repository.getUserInfo());
            // fail throws AssertionError too, so if the call succeeds the catch still runs, but
            // the message check below then fails.
            fail("the backend answered an unknown session");
        } catch (AssertionError refused) {
            assertEquals("backend refused: 登录已过期，请重新登录", refused.getMessage());
        }
        // The refusal must clear the login as well as report the error.
        assertFalse(preferences.isLogin());
    }
}
