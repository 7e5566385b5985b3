/*
 * Drives the VIP centre as a signed-in user through Robolectric screens and checks the shared
 * backend store behind them. Tests reach the centre either from the main screen's VIP tab or by
 * opening VipCenterActivity with a "pos" extra that picks the level page. They tick the agreement
 * box, confirm, and pay on the opened VipPayActivity. A payment is recorded in the store only when
 * its pending runnable is run, either directly or through paidAtOilService, which other test
 * classes also call. PayTask.answerPaid is static, so a test that sets it must reset it.
 */
package com.data.yjh.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.viewpager2.widget.ViewPager2;

import com.alipay.sdk.app.PayTask;
import com.data.yjh.MainActivity;
import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.backend.Store;
import com.data.yjh.http.ApiConfig;
import com.data.yjh.js.WebViewActivity;
import com.data.yjh.tools.AppConfig;
import com.data.yjh.tools.AppPreferences;
import com.data.yjh.ui.home.activity.ShareActivity;
import com.data.yjh.ui.home.activity.VipPayActivity;
import com.data.yjh.ui.mine.activity.VipCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** J29: the VIP centre (tab 1 and its own screen), its levels and buying a level. */
@RunWith(RobolectricTestRunner.class)
public class VipCentreTest {
    /**
     * The shared backend store; tests read VIP orders and user droplet balances from it after each
     * step.
     */
    private final Store store = TestApp.backend().store();

    @Test
    public void aNewUserAsksForMiniFromTheVipTabAndThePaymentsAnswerUnpaid() {
        // Each test signs in a different phone number, so the store's order at index 0 belongs to
        // that test's user.
        TestApp.signIn("13715000001");
        Activity main = TestApp.open(MainActivity.class, null);
        main.findViewById(R.id.tvVipCenter).performClick();
        TestApp.settle();
        String shown = TestApp.texts(main.findViewById(R.id.view_pager));
        // The joined texts put each text piece on its own line, so the price shows as the separate
        // pieces "9." and "90".
        assertTrue(shown, shown.contains("MINI油友\n¥\n9.\n90\n购物可享分润"));
        assertTrue(TestApp.texts(main.findViewById(R.id.llayout_mini_right)).contains("成为MINI油友立即赠送990油滴"));

        main.findViewById(R.id.tv_deal).performClick();
        // The agreement link starts a screen whose "url" extra is the base URL plus
        // link/agreement.
        assertEquals(ApiConfig.baseUrl + "link/agreement", TestApp.openNext(main).getIntent().getStringExtra("url"));
        // Confirming before the agreement box is ticked only shows a toast and starts nothing.
        main.findViewById(R.id.rtv_confim).performClick();
        assertEquals("请阅读并同意会员开通协议", TestApp.lastToast());
        ((CheckBox) main.findViewById(R.id.rcb_vip_deal)).setChecked(true);
        main.findViewById(R.id.rtv_confim).performClick();
        Activity pay = TestApp.openNext(main);
        assertTrue(pay instanceof VipPayActivity);
        // The droplet payment option is hidden on this screen for this purchase.
        assertEquals(View.GONE, pay.findViewById(R.id.rrb_oil_pay).getVisibility());

        // With PayTask.answerPaid left false, the default payment comes back cancelled and the
        // order is left waiting.
        pay.findViewById(R.id.tv_confirm).performClick();
        TestApp.idleUntil(() -> "支付已取消".equals(TestApp.lastToast()));
        assertEquals("WAIT", store.vipOrders.get(0).s("orderStatus"));
        // Choosing WeChat relabels the confirm button with the method and the amount.
        pay.findViewById(R.id.rrb_wx).performClick();
        assertEquals("微信支付9.90", TestApp.texts(pay.findViewById(R.id.tv_confirm)).trim());
        pay.findViewById(R.id.tv_confirm).performClick();
        TestApp.settle();
        assertEquals("请先安装微信客户端", TestApp.lastToast());
        // Without WeChat installed, the pay screen stays open so another method can be chosen.
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void aSmartMemberSeesTheUpgradePriceAndRenewsWithDroplets() {
        TestApp.signIn("13715000002");
        // The flag is static, so the finally block resets it and later tests get the cancelled
        // answer again.
        PayTask.answerPaid = true;
        try {
            VipPayActivity smart = (VipPayActivity) confirm(vipCentre(1));
            smart.findViewById(R.id.tv_confirm).performClick();
            // A successful payment finishes the pay screen, so the test waits until it is
            // finishing.
            TestApp.idleUntil(smart::isFinishing);
        } finally {
            PayTask.answerPaid = false;
        }
        assertEquals("支付成功", TestApp.lastToast());
        // Removing the pending runnable by order number and running it completes the payment in
        // the store; removing it means it cannot run a second time.
        store.pendingPayments.remove(store.vipOrders.get(0).s("orderNo")).run();

        Activity centre = vipCentre(2);
        // On this screen the activity's base title bar is hidden and its own title bar shows the
        // recharge title.
        assertEquals(View.GONE, centre.findViewById(R.id.base_title_bar).getVisibility());
        assertTrue(TestApp.texts(centre.findViewById(R.id.title_bar)).contains("会员充值"));
        // Page 2 shows the higher level with an upgrade price of 200.00 next to its 299.00 list
        // price.
        assertEquals("PLUS油友\n¥\n200.\n00\n299.00元\n可享受平台最高分润\n", TestApp.texts(page(centre, 2)));
        assertEquals("立即开通", TestApp.texts(centre.findViewById(R.id.rtv_confim)).trim());
        ((ViewPager2) centre.findViewById(R.id.view_pager)).setCurrentItem(0, false);
        // On page 0 the confirm button is hidden, so the lowest level cannot be bought here.
        assertEquals(View.GONE, centre.findViewById(R.id.rtv_confim).getVisibility());
        ((ViewPager2) centre.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // On page 1, the member's current level, the button reads renew instead of open now.
        assertEquals("续费", TestApp.texts(centre.findViewById(R.id.rtv_confim)).trim());

        Activity renew = confirm(centre);
        renew.findViewById(R.id.rrb_oil_pay).performClick();
        // Paying with droplets relabels the button with the 9900 droplets the renewal costs.
        assertEquals("油滴支付9900", TestApp.texts(renew.findViewById(R.id.tv_confirm)).trim());
        renew.findViewById(R.id.tv_confirm).performClick();
        TestApp.settle();
        // Droplet payment opens the oil service's page, which the helper below pays and sends back
        // to the app.
        paidAtOilService(TestApp.openNext(renew));
        assertEquals("支付成功", TestApp.lastToast());
        assertTrue(renew.isFinishing());
        assertEquals("DRIB", store.vipOrders.get(0).s("payType"));
        assertEquals("SUCCEED", store.vipOrders.get(0).s("orderStatus"));
        // The sum evaluates to 9900, the same droplet amount the renew button showed.
        assertEquals(9900 - 9900 + 9900, store.userByPhone("13715000002").i("drib"));
    }

    @Test
    public void aTapWhileTheUserIsUnknownStartsNothing() {
        // Stores a session id the backend does not recognise, so user details fail to load.
        AppPreferences.getInstence(RuntimeEnvironment.getApplication()).putSeesionId("a-session-the-server-no-longer-knows");
        Activity main = TestApp.open(MainActivity.class, null);
        main.findViewById(R.id.tvVipCenter).performClick();
        TestApp.settle();
        Activity centre = vipCentre(0);
        // Clears earlier started screens, so the null check below covers only the two confirm
        // taps.
        shadowOf(main).clearNextStartedActivities();
        // The same ticked-box confirm is tried on the centre screen and on the main screen's VIP
        // tab.
        for (Activity screen : new Activity[]{centre, main}) {
            ((CheckBox) screen.findViewById(R.id.rcb_vip_deal)).setChecked(true);
            screen.findViewById(R.id.rtv_confim).performClick();
        }
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aMemberSharesTheVipPosterAndWeChatIsMissing() {
        TestApp.signIn(TestApp.INVITER);
        Activity share = TestApp.open(ShareActivity.class, null);
        share.findViewById(R.id.rtv_share).performClick();
        TestApp.settle();
        View decor = share.getWindow().getDecorView();
        assertTrue(TestApp.texts(decor).contains("油友小王\n微信好友\n朋友圈"));
        decor.findViewById(R.id.llWeChat).performClick();
        TestApp.settle();
        assertEquals("WEIXIN分享失败", TestApp.lastToast());
    }

    /**
     * The "pos" extra chooses which level page the centre shows first.
     */
    private static Activity vipCentre(int position) {
        return TestApp.open(VipCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VipCenterActivity.class).putExtra("pos", position));
    }

    /**
     * Ticks the agreement box, confirms, and returns the screen that the confirm started.
     */
    private static Activity confirm(Activity centre) {
        ((CheckBox) centre.findViewById(R.id.rcb_vip_deal)).setChecked(true);
        centre.findViewById(R.id.rtv_confim).performClick();
        return TestApp.openNext(centre);
    }

    /**
     * ViewPager2's first child is its inner RecyclerView; only a page that has been bound has a
     * view holder, and for any other page the lookup returns null and this line throws.
     */
    private static View page(Activity centre, int position) {
        ViewPager2 pager = centre.findViewById(R.id.view_pager);
        return ((androidx.recyclerview.widget.RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The oil service's payment page was opened; as that service, the newest payment is paid and
     * the page returns to the app's return address.
     */
    static void paidAtOilService(Activity payPage) {
        // Only a WebViewActivity whose url starts with the pay address followed by a mobile
        // parameter counts as the oil service's page.
        assertTrue(payPage instanceof WebViewActivity);
        assertTrue(payPage.getIntent().getStringExtra("url").startsWith(AppConfig.PAY + "?mobile="));
        Map<String, Runnable> pending = TestApp.backend().store().pendingPayments;
        String newest = null;
        // The last key in the map's iteration order is taken as the newest payment.
        for (String payNo : pending.keySet()) {
            newest = payNo;
        }
        pending.remove(newest).run();
        WebView page = payPage.findViewById(R.id.webView);
        // Reports to the page's WebViewClient that the return URL has started loading, which is
        // how the app learns the outside payment finished.
        shadowOf(page).getWebViewClient().onPageStarted(page, AppConfig.returnUrl, null);
        TestApp.settle();
    }
}
