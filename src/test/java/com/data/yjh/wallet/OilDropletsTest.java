/*
 * Walks one user through recharging droplets from the wallet, seeing the recharge in the records,
 * and giving 500 droplets to a friend. The outside payment is completed by running the newest
 * pending payment and posting the OIL_PAY_SUCCESS event that the recharge screen waits for. Taps
 * go through WalletSteps, which finds views by their text. The droplet list is reopened at the end
 * to show the gift as a deduction.
 */
package com.data.yjh.wallet;

import static com.data.yjh.wallet.WalletSteps.decor;
import static com.data.yjh.wallet.WalletSteps.tap;
import static com.data.yjh.wallet.WalletSteps.texts;
import static com.data.yjh.wallet.WalletSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.backend.Store;
import com.data.yjh.js.WebViewActivity;
import com.data.yjh.ui.mine.MyBalanceActivity;
import com.data.yjh.ui.mine.MyOilDropletsCouponActivity;
import com.data.yjh.ui.mine.OilRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/** J24: droplets are recharged from the wallet, listed in the recharge records and given to a friend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class OilDropletsTest {
    /**
     * Ends in 0041, which is why the gift dialog names the friend 油友0041.
     */
    private static final String FRIEND = "13713000041";

    @Test
    public void dropletsAreRechargedAndGiven() {
        // The friend signs in before the inviter, and the inviter, signed in last, is the user who
        // recharges and gives.
        TestApp.signIn(FRIEND);
        TestApp.signIn(TestApp.INVITER);
        Activity wallet = TestApp.open(MyBalanceActivity.class, null);
        tap(decor(wallet), "充值油滴");
        Activity recharge = TestApp.openNext(wallet);
        tap(decor(recharge), "立即充值");
        // Tapping recharge with no amount only shows a toast.
        assertEquals("请输入充值金额", TestApp.lastToast());
        type(recharge, R.id.et_amount, "10");
        tap(decor(recharge), "立即充值");
        assertEquals(WebViewActivity.class, TestApp.openNext(recharge).getClass());
        Store store = TestApp.backend().store();
        // The keys are copied into a list so the last one, taken as the recharge's payment, can be
        // picked by index.
        List<String> unpaid = new ArrayList<>(store.pendingPayments.keySet());
        store.pendingPayments.remove(unpaid.get(unpaid.size() - 1)).run();
        // Posts with the OIL_PAY_SUCCESS tag through org.simple.eventbus, which tells the recharge
        // screen that the payment went through.
        EventBus.getDefault().post(1, "OIL_PAY_SUCCESS");
        TestApp.settle();
        assertEquals("支付成功", TestApp.lastToast());
        assertTrue(recharge.isFinishing());

        Activity records = TestApp.open(OilRecordActivity.class, null);
        // A recharge of 10 credits 1000 droplets.
        assertTrue(texts(records).matches("(?s)油滴充值记录\n[-0-9: ]+\n状态:已完成\n充值金额:10\n到账油滴:1000\n.*"));

        // These are the extras the droplet screen is opened with, "type" 1 and "cp" 1000.0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOilDropletsCouponActivity.class)
                .putExtra("type", 1).putExtra("cp", 1000.0);
        Activity droplets = TestApp.open(MyOilDropletsCouponActivity.class, intent);
        assertTrue(texts(droplets).matches("(?s).*油滴充值\n[-0-9: ]+\n\\+1000油滴\n.*"));
        tap(decor(droplets), "转赠");
        Activity gift = TestApp.openNext(droplets);
        // A 10-digit phone number is rejected before any confirmation dialog appears.
        type(gift, R.id.et_phone, "1371300004");
        type(gift, R.id.et_amount, "500");
        tap(decor(gift), "确认转赠");
        assertEquals("请输入正确的手机号码", TestApp.lastToast());
        type(gift, R.id.et_phone, FRIEND);
        tap(decor(gift), "确认转赠");
        assertTrue(TestApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定转赠500油滴给油友0041（13713000041）？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.lib_alert_positive).performClick();
        TestApp.settle();
        assertEquals("转赠成功", TestApp.lastToast());
        assertTrue(gift.isFinishing());
        // Reopening the screen with the same intent loads the list again, which now shows the 500
        // gift as a deduction.
        assertTrue(texts(TestApp.open(MyOilDropletsCouponActivity.class, intent)).matches("(?s).*转赠给油友0041\n[-0-9: ]+\n-500油滴\n.*"));
    }
}
