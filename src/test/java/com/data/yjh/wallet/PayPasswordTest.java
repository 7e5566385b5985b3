package com.data.yjh.wallet;

import static com.data.yjh.wallet.WalletSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.ui.mine.AppSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pay password is entered twice; a repeated or sequential one is refused. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    @Test
    public void thePayPasswordIsEnteredTwice() {
        TestApp.signIn(TestApp.MEMBER);
        Activity settings = TestApp.open(AppSettingActivity.class, null);
        settings.findViewById(R.id.stv_pay_pwd).performClick();
        Activity screen = TestApp.openNext(settings);
        EditText code = (EditText) ((ViewGroup) screen.findViewById(R.id.vciv_code)).getChildAt(1);
        code.setText("123456");
        assertEquals("支付密码不能是重复、连续的数字", TestApp.lastToast());
        code.setText("135790");
        assertTrue(texts(screen).contains("请再次输入"));
        assertFalse(screen.findViewById(R.id.rtv_commit).isEnabled());
        code.setText("135791");
        assertEquals("两次密码输入不一致", TestApp.lastToast());
        assertFalse(screen.findViewById(R.id.rtv_commit).isEnabled());
        code.setText("135790");
        assertTrue(screen.findViewById(R.id.rtv_commit).isEnabled());
    }
}
