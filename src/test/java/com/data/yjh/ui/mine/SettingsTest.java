/*
 * Covers the settings screens through their visible effects. Personal settings show a masked
 * phone, send phone changes to staff by notice, and save a new name. The service page dials a
 * number. The pay-password screen needs a non-sequential code entered twice the same way. App
 * settings clear the cache only after confirmation, open the about page, and log out to the login
 * hub. Dialog texts are read with text(), which looks at the latest dialog, so each read must come
 * right after the click that opened it.
 */
package com.data.yjh.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.data.yjh.MainActivity;
import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.tools.AppPreferences;
import com.data.yjh.ui.login.LoginTypeActivity;
import com.data.yjh.ui.mine.activity.AboutUsActivity;
import com.data.yjh.ui.mine.activity.ContractServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** J34: personal settings and profile, support, the app settings (cache, about us, pay password) and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void personalSettingsShowTheMaskedPhoneAndSendChangesToStaff() {
        TestApp.signIn("13714000041");
        Activity setting = TestApp.open(SettingActivity.class, null);
        // 13714000041 is shown keeping the first three and last two digits, with the six between
        // masked.
        assertEquals("绑定手机\n137******41\n", TestApp.texts(setting.findViewById(R.id.stv_bind_phone)));
        // Bind phone opens no screen; it shows a notice that changing the number needs staff.
        setting.findViewById(R.id.stv_bind_phone).performClick();
        TextView notice = setting.getWindow().getDecorView().findViewById(R.id.message_tv);
        assertEquals("如需修改【手机号】，需联系工作人员", notice.getText().toString());

        setting.findViewById(R.id.stv_edit_profile).performClick();
        Activity profile = TestApp.openNext(setting);
        ((EditText) profile.findViewById(R.id.et_name)).setText("王五");
        profile.findViewById(R.id.rtv_save).performClick();
        TestApp.settle();
        assertEquals("修改成功", TestApp.lastToast());
        assertTrue(profile.isFinishing());
        // Reopening the profile screen shows the saved name, so the change outlived the form.
        assertEquals("王五", ((EditText) TestApp.open(profile.getClass(), null).findViewById(R.id.et_name)).getText().toString());

        Activity service = TestApp.open(ContractServiceActivity.class, null);
        // The QQ row starts no activity here, while the phone row starts one with a tel: URI.
        service.findViewById(R.id.rl_qq).performClick();
        assertNull(shadowOf(service).getNextStartedActivity());
        service.findViewById(R.id.rl_phone).performClick();
        assertEquals("tel:02800000000", shadowOf(service).getNextStartedActivity().getDataString());
    }

    /** The pay password is typed twice: runs and repeats are refused, and only a matching second entry enables commit. */
    @Test
    public void thePayPasswordRefusesRunsAndNeedsTheSameSecondEntry() {
        Activity pwd = TestApp.open(SetPayPwdActivity.class, null);
        // The code input is a composite view; first() digs out its first EditText, which takes all
        // six digits at once.
        EditText digits = first(pwd.findViewById(R.id.vciv_code));
        View commit = pwd.findViewById(R.id.rtv_commit);
        // 345678 is a run of consecutive digits and is refused with a toast; 135790 passes and
        // moves the screen to the confirm step.
        digits.setText("345678");
        assertEquals("支付密码不能是重复、连续的数字", TestApp.lastToast());
        digits.setText("135790");
        assertEquals("请再次输入", ((TextView) pwd.findViewById(R.id.tv_hint)).getText().toString());
        assertEquals(View.VISIBLE, commit.getVisibility());
        // A second entry that differs leaves commit disabled; typing the first entry again enables
        // it.
        digits.setText("135791");
        assertEquals("两次密码输入不一致", TestApp.lastToast());
        assertFalse(commit.isEnabled());
        digits.setText("135790");
        assertTrue(commit.isEnabled());
    }

    /**
     * Depth-first search for the first EditText, checking the view itself before its children in
     * order, and returning null when there is none. The loop condition stops at once for a view
     * that is not a group.
     */
    private static EditText first(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = first(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theCacheIsClearedOnConfirmAndLogoutReturnsToTheLoginHub() throws Exception {
        TestApp.signIn("13714000042");
        // Marks the private deal as read before MainActivity opens.
        AppPreferences.getInstence(org.robolectric.RuntimeEnvironment.getApplication()).setIsReadPriateDeal(true);
        Activity main = TestApp.open(MainActivity.class, null);
        // Writing 4096 bytes into the cache directory makes sure the shown cache size is not 0B
        // before clearing.
        try (FileOutputStream cached = new FileOutputStream(new File(main.getCacheDir(), "j34.tmp"))) {
            cached.write(new byte[4096]);
        }
        Activity settings = TestApp.open(AppSettingActivity.class, null);
        assertNotEquals("清除缓存\n0B\n", TestApp.texts(settings.findViewById(R.id.stv_clear_cache)));
        settings.findViewById(R.id.stv_clear_cache).performClick();
        // Confirming the latest dialog clears the cache, and the row then reads 0B.
        assertTrue(text(R.id.lib_alert_message).startsWith("确定清理所有缓存?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.lib_alert_positive).performClick();
        assertEquals("清除缓存\n0B\n", TestApp.texts(settings.findViewById(R.id.stv_clear_cache)));

        settings.findViewById(R.id.stv_about_us).performClick();
        Activity about = TestApp.openNext(settings);
        assertTrue(about instanceof AboutUsActivity);
        about.findViewById(R.id.stv_phone).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(about).getNextStartedActivity().getAction());

        // Logout asks first. After confirming, the session id is empty, the login hub is started,
        // and both this screen and the MainActivity opened earlier are finishing.
        settings.findViewById(R.id.rtv_log_out).performClick();
        assertEquals("收否退出登录？", text(R.id.lib_alert_message));
        ShadowDialog.getLatestDialog().findViewById(R.id.lib_alert_positive).performClick();
        TestApp.settle();
        assertEquals("", AppPreferences.getInstence(settings).SeesionId());
        assertTrue(TestApp.openNext(settings) instanceof LoginTypeActivity);
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
    }

    /**
     * Reads a text view from the most recently created dialog.
     */
    private static String text(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
