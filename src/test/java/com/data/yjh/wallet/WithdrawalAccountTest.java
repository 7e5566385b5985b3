/*
 * Binds an Alipay account and then a bank card from the Settings accounts screen, checks their
 * masked entries in the list, and unbinds the Alipay account. Each form is first submitted with an
 * invalid value to see it rejected, then corrected. A verification code is requested on the form,
 * and the code the backend issued for the phone is typed in. Success is confirmed in a one-button
 * dialog before the list is checked.
 */
package com.data.yjh.wallet;

import static com.data.yjh.wallet.WalletSteps.decor;
import static com.data.yjh.wallet.WalletSteps.tap;
import static com.data.yjh.wallet.WalletSteps.texts;
import static com.data.yjh.wallet.WalletSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.ui.mine.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J23: withdrawal accounts (Alipay, bank card) are bound, listed masked, and unbound. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalAccountTest {
    /**
     * This user starts with no bound accounts.
     */
    private static final String PHONE = "13713000001";

    @Test
    public void anAlipayAccountAndABankCardAreBoundListedAndUnbound() {
        TestApp.signIn(PHONE);
        Activity settings = TestApp.open(SettingActivity.class, null);
        settings.findViewById(R.id.stv_bank_manage).performClick();
        Activity accounts = TestApp.openNext(settings);
        assertTrue(texts(accounts).contains("暂无数据"));

        tap(decor(accounts), "添加");
        // The add menu offers both account kinds while neither is bound.
        assertTrue(texts(accounts).contains("添加银行卡提现\n添加支付宝账号提现"));
        tap(decor(accounts), "添加支付宝账号提现");
        Activity alipay = TestApp.openNext(accounts);
        type(alipay, R.id.et_real_name, "张三");
        type(alipay, R.id.et_id_num, "110105194912310021");
        type(alipay, R.id.et_ali_account, "zhangsan@example.com");
        type(alipay, R.id.et_phone, PHONE);
        tap(decor(alipay), "提交");
        // The first ID number is rejected; the second differs only in its last character and is
        // accepted.
        assertEquals("请输入正确的身份证号码", TestApp.lastToast());
        type(alipay, R.id.et_id_num, "11010519491231002X");
        tap(decor(alipay), "获取验证码");
        assertEquals("验证码发送成功", TestApp.lastToast());
        // Reads the code the backend issued for this phone, so the code request above must come
        // first.
        type(alipay, R.id.et_code, TestApp.backend().issuedCode(PHONE));
        tap(decor(alipay), "提交");
        confirm("绑定成功");
        assertTrue(alipay.isFinishing());
        // The Alipay account appears in the list with most of its characters masked.
        assertTrue(texts(accounts).contains("支付宝\n电子银行\nzha  ********  @  *****"));

        tap(decor(accounts), "添加");
        // Once an Alipay account is bound, the add menu no longer offers another one.
        assertFalse(texts(accounts).contains("添加支付宝账号提现"));
        tap(decor(accounts), "添加银行卡提现");
        Activity bank = TestApp.openNext(accounts);
        type(bank, R.id.et_real_name, "张三");
        type(bank, R.id.et_id_num, "11010519491231002X");
        type(bank, R.id.et_bank_card_no, "6222020200112345670");
        tap(decor(bank), "提交");
        // A card number is rejected and then accepted after only its last digit changes.
        assertEquals("请输入正确的银行卡号", TestApp.lastToast());
        type(bank, R.id.et_bank_card_no, "6222020200112345679");
        bank.findViewById(R.id.tv_bank_name).performClick();
        // Tapping the bank name opens a picker dialog; confirming it keeps the bank it shows,
        // which the list later shows as 工商银行.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        type(bank, R.id.et_phone, PHONE);
        tap(decor(bank), "获取验证码");
        type(bank, R.id.et_code, TestApp.backend().issuedCode(PHONE));
        tap(decor(bank), "提交");
        confirm("绑定成功");
        // Only the last four digits of the card, 5679, are shown in the list.
        assertTrue(texts(accounts).contains("工商银行\n储蓄卡\n****  ****  ****  5679"));

        // Tapping the first unbind text removes the Alipay account and leaves the bank card.
        tap(decor(accounts), "解绑");
        assertEquals("删除成功", TestApp.lastToast());
        assertFalse(texts(accounts).contains("支付宝"));
        assertTrue(texts(accounts).contains("工商银行"));
    }

    /** Closes the one-button dialog showing the message. */
    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(TestApp.texts(dialog.getWindow().getDecorView()).contains(message));
        dialog.findViewById(R.id.lib_alert_positive).performClick();
        TestApp.settle();
    }
}
