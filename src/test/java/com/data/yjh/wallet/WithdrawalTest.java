/*
 * Puts commission from a received invitee order into a wallet, binds a default Alipay account
 * through the repository, and withdraws part of the balance. The test checks the wallet totals,
 * the split of the amount into cash and droplets, the income filter and the withdrawal record. A
 * second test stores an expired session and checks that the withdrawal screen then only reports
 * that the login has expired.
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

import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.http.RemoteRepository;
import com.data.yjh.tools.AppPreferences;
import com.data.yjh.ui.mine.BalanceOfWithdrawalActivity;
import com.data.yjh.ui.mine.MyBalanceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** J22: the commission of a received order is in the wallet and is withdrawn to the default account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class WithdrawalTest {
    /**
     * The inviter, whose wallet receives the commission.
     */
    private static final String PHONE = "13713000020";

    @Test
    public void theBalanceIsWithdrawnAndTheWithdrawalIsUnderReview() {
        int orderId = WalletSteps.shippedOrderOfInvitee(PHONE, "13713000021");
        // The buyer is still signed in from the helper and receives the order, which moves the
        // commission into the inviter's available balance.
        TestApp.await(RemoteRepository.getInstance().receiveOrder(orderId));
        TestApp.signIn(PHONE);
        Activity wallet = TestApp.open(MyBalanceActivity.class, null);
        tap(decor(wallet), "提现");
        // With no account bound, tapping withdraw on this screen shows the explanation, and the
        // screen is then closed.
        Activity unbound = TestApp.openNext(wallet);
        type(unbound, R.id.et_money, "100");
        tap(decor(unbound), "提现");
        assertTrue(texts(unbound).contains("提现说明"));
        unbound.finish();

        // Requests a code first so that the backend has issued one for this phone to put into the
        // bind request.
        TestApp.await(RemoteRepository.getInstance().getCode(PHONE));
        Map<String, Object> account = new HashMap<>();
        account.put("alipayAccount", "wang@example.com");
        account.put("code", TestApp.backend().issuedCode(PHONE));
        account.put("identityId", "11010519491231002X");
        account.put("name", "王五");
        account.put("phone", PHONE);
        // isDefault 1 makes this the account the withdrawal screen selects.
        account.put("isDefault", 1);
        account.put("type", 1);
        TestApp.await(RemoteRepository.getInstance().bindAliPayAccountOrBank(account));

        // 199.9 is the commission on two phones at 99.95 each.
        assertTrue(texts(wallet).contains("可用余额： 199.9\n提现审核中： 0"));
        assertTrue(texts(wallet).matches("(?s).*购物分润\n[-0-9: ]+\n\\+199.9\n.*"));
        tap(decor(wallet), "提现");
        Activity withdrawal = TestApp.openNext(wallet);
        assertTrue(texts(withdrawal).contains("支付宝账号\n（尾号.com）"));
        type(withdrawal, R.id.et_money, "200");
        // 200 is more than 199.9, so a warning shows while the amount is typed and the tap is
        // refused.
        assertTrue(texts(withdrawal).contains("亲，已超出可提现金额"));
        tap(decor(withdrawal), "提现");
        assertEquals("亲，已超出可提现金额", TestApp.lastToast());
        type(withdrawal, R.id.et_money, "150");
        // For 150 the screen shows 105.00 cash; the remaining 45 appears in the record as 4500
        // droplets, matching the 100 droplets per unit seen for recharges.
        assertTrue(texts(withdrawal).contains("105.00元"));
        tap(decor(withdrawal), "提现");
        assertEquals("提现成功，预计24小时到账", TestApp.lastToast());
        assertTrue(withdrawal.isFinishing());
        // 199.9 − 150 leaves 49.9 available, and the 150 moves to under review.
        assertTrue(texts(wallet).contains("可用余额： 49.9\n提现审核中： 150"));
        assertTrue(texts(wallet).matches("(?s).*提现\n[-0-9: ]+\n-150\n.*"));
        // The filter button opens the choices, and choosing income hides the withdrawal line.
        wallet.findViewById(R.id.rtv_screen).performClick();
        tap(decor(wallet), "收入");
        assertFalse(texts(wallet).contains("-150"));

        tap(decor(wallet), "提现");
        Activity again = TestApp.openNext(wallet);
        tap(decor(again), "提现记录");
        Activity records = TestApp.openNext(again);
        assertTrue(texts(records).contains("审核:审批中"));
        assertTrue(texts(records).contains("提现金额:150"));
        assertTrue(texts(records).contains("现金:105"));
        assertTrue(texts(records).contains("油滴:4500"));
    }

    /** With the session expired neither the accounts nor the balance load: the taps do nothing. */
    @Test
    public void withoutTheAccountsAndBalanceTheTapsDoNothing() {
        AppPreferences.getInstence(RuntimeEnvironment.getApplication()).putSeesionId("expired");
        Activity withdrawal = TestApp.open(BalanceOfWithdrawalActivity.class, null);
        // Without loaded accounts, tapping the way-of-withdrawal row opens nothing.
        withdrawal.findViewById(R.id.stv_choose_way).performClick();
        type(withdrawal, R.id.et_money, "100");
        tap(decor(withdrawal), "提现");
        assertFalse(withdrawal.isFinishing());
        assertEquals("登录已过期，请重新登录", TestApp.lastToast());
    }
}
