package com.data.yjh.http;

import com.data.yjh.backend.BackendStandIn;
import com.data.yjh.entity.LoginInfoEntity;
import com.data.yjh.tools.AppPreferences;
import com.zaltatia.libs.CustomAppication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Signing in by the SMS code the backend sent, and the envelope's branches behind it: a refused
 * call reaches _onError with the server's message, an expired session also signs the user out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CustomAppication.class)
public class SmsCodeLoginTest {
    private final BackendStandIn backend = BackendStandIn.start();
    private final RemoteRepository repository = RemoteRepository.getInstance();
    private final AppPreferences preferences = AppPreferences.getInstence(RuntimeEnvironment.getApplication());

    @Test
    public void signsInWithTheIssuedCodeAndRefusesAWrongOne() {
        String phone = "13700000001";
        assertNull(Await.on(repository.getCode(phone)).error);
        String code = backend.issuedCode(phone);

        Await<LoginInfoEntity> wrong = Await.on(repository.codeLogin(phone, code.equals("000000") ? "111111" : "000000"));
        assertEquals("验证码错误", wrong.error);

        LoginInfoEntity login = Await.on(repository.codeLogin(phone, code)).value;
        assertEquals(phone, login.getUser().getPhone());
        preferences.putSeesionId(login.getToken());
        assertEquals(phone, Await.on(repository.getUserInfo()).value.getUmsMember().getPhone());
        assertEquals("验证码错误", Await.on(repository.codeLogin(phone, code)).error);
    }

    @Test
    public void anExpiredSessionIsRefusedAndSignsTheUserOut() {
        preferences.putSeesionId("a-session-the-server-no-longer-knows");
        assertTrue(preferences.isLogin());

        assertEquals("登录已过期，请重新登录", Await.on(repository.getUserInfo()).error);
        assertFalse(preferences.isLogin());
    }
}
