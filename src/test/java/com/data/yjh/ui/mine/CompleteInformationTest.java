/*
 * Walks the form that makes a user a MINI member, reached from the oil task list and from the
 * settings. It checks the form's validation order: ID number, then SMS code, card type and card
 * number. It then checks the success dialog and that the task shows as done afterwards. The
 * backend object is kept so the test can read the code issued to a phone and edit a stored user
 * before the form opens. With umsAdvertCode set, the hint and the success message also promise 990
 * droplets.
 */
package com.data.yjh.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.backend.BackendStandIn;
import com.data.yjh.ui.home.activity.OilTaskActivity;
import com.data.yjh.ui.mine.activity.CompleteInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J27: the task list's "complete your profile" form makes the user a MINI member once. */
@RunWith(RobolectricTestRunner.class)
public class CompleteInformationTest {
    /**
     * A field, so each test can read issued codes and reach the store.
     */
    private final BackendStandIn backend = TestApp.backend();

    @Test
    public void theFilledFormUpgradesTheUserAndTheTaskIsDone() {
        String phone = "13714000011";
        TestApp.signIn(phone);
        Activity task = TestApp.open(OilTaskActivity.class, null);
        // TestApp.texts joins the texts under a view with line breaks, so the task's title,
        // subtitle and button form one string.
        assertTrue(TestApp.texts(task.findViewById(R.id.rv_content)).contains("完善个人信息\n免费获得MINI油友身份\n去完成"));
        task.findViewById(R.id.rtv_action).performClick();
        CompleteInformationActivity form = (CompleteInformationActivity) TestApp.openNext(task);
        assertTrue(TestApp.texts(form.findViewById(R.id.tv_hint)).contains("填写以下信息，获得MINI油友权益"));

        // Seventeen digits, one short of the eighteen-digit ID number used next, so commit rejects
        // the ID before checking anything else.
        type(form, R.id.et_id_num, "11010119900307123");
        form.findViewById(R.id.ret_commit).performClick();
        assertEquals("请输入正确的身份证号码", TestApp.lastToast());
        type(form, R.id.et_id_num, "110101199003071234");
        type(form, R.id.et_real_name, "张三");
        type(form, R.id.et_phone, phone);
        form.findViewById(R.id.scb_get_code).performClick();
        TestApp.settle();
        assertEquals("验证码发送成功", TestApp.lastToast());
        // The code is read back from the backend for the phone it was sent to.
        type(form, R.id.ret_code, backend.issuedCode(phone));
        ((RadioButton) form.findViewById(R.id.rrb_zsy)).setChecked(true);
        type(form, R.id.et_oil_card_num, "100011234567890");
        form.findViewById(R.id.ret_commit).performClick();
        assertEquals("请输入正确的中石油卡号", TestApp.lastToast());
        type(form, R.id.et_oil_card_num, "1000112345678901");
        form.findViewById(R.id.ret_commit).performClick();
        TestApp.settle();

        // The result dialog belongs to the form's window, so it is found through the decor view.
        assertEquals("恭喜您，已升级成为【MINI油友】", TestApp.texts(form.getWindow().getDecorView().findViewById(R.id.message_tv)).trim());
        form.getWindow().getDecorView().findViewById(R.id.confirm_tv).performClick();
        // Confirming the dialog finishes the form.
        assertTrue(form.isFinishing());

        // A fresh task list shows the item as done, and its button now only toasts that the
        // profile is complete, so the upgrade happens once.
        Activity again = TestApp.open(OilTaskActivity.class, null);
        assertTrue(TestApp.texts(again.findViewById(R.id.rv_content)).contains("已完成"));
        again.findViewById(R.id.rtv_action).performClick();
        assertEquals("资料已完善", TestApp.lastToast());
    }

    /** A member who came with an advert code is promised, and given, 990 droplets on top (from the settings entry). */
    @Test
    public void aMemberWithAnAdvertCodeAlsoGetsDroplets() {
        String phone = "13714000012";
        TestApp.signIn(phone);
        // Setting umsAdvertCode on the stored user before the form opens is what adds the droplet
        // reward to the hint and to the result.
        backend.store().userByPhone(phone).put("umsAdvertCode", "AD14");
        Activity setting = TestApp.open(SettingActivity.class, null);
        setting.findViewById(R.id.cl_complete_user_info).performClick();
        TestApp.settle();
        Activity form = TestApp.openNext(setting);
        assertEquals("填写以下信息，获得MINI油友权益和油滴奖励", ((TextView) form.findViewById(R.id.tv_hint)).getText().toString());
        type(form, R.id.et_id_num, "110101199003071234");
        type(form, R.id.et_real_name, "赵六");
        type(form, R.id.et_phone, phone);
        form.findViewById(R.id.scb_get_code).performClick();
        TestApp.settle();
        type(form, R.id.ret_code, backend.issuedCode(phone));
        form.findViewById(R.id.ret_commit).performClick();
        // Commit with every other field filled is still refused while no card type is chosen.
        assertEquals("请选择加油卡类型", TestApp.lastToast());
        ((RadioGroup) form.findViewById(R.id.rg_choose_oil_card)).getChildAt(1).performClick();
        type(form, R.id.et_oil_card_num, "1000112345678901234");
        form.findViewById(R.id.ret_commit).performClick();
        TestApp.settle();
        assertEquals("恭喜您，已升级成为【MINI油友】\n并获得油滴+990", TestApp.texts(form.getWindow().getDecorView().findViewById(R.id.message_tv)).trim());
    }

    /**
     * Sets a field's text directly; setText on an EditText runs its text watchers just as typing
     * would.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }
}
