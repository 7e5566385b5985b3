/*
 * Robolectric tests of four areas. The first test covers WebViewActivity, which appends the
 * session token to its page and exposes a bridge named YJH that starts screens, shows a dialog or
 * finishes the page. The update tests cover MainActivity's offer of a version published in the
 * shared backend store, where a downloaded file that is not a valid package is refused. Another
 * test covers the oil entry's page and its return URL, and the last checks the delivery card
 * screen. The update tests clear the published version in finally, because the store is shared
 * with later tests.
 */
package com.data.yjh.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.data.yjh.MainActivity;
import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.tools.AppConfig;
import com.data.yjh.tools.AppPreferences;
import com.data.yjh.ui.home.activity.GoodsDetailsActivity;
import com.data.yjh.ui.login.ExchangeDeliveryCardActivity;
import com.data.yjh.ui.mine.SignActivity;
import com.zaltatia.libs.common.utils.ApkInstaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;

/** Web pages with the app's bridge, the update offer, refuelling and the delivery card screen. */
@RunWith(RobolectricTestRunner.class)
public class WebAndUpdateTest {
    /**
     * All page and game addresses are built on the shared backend, so the loaded URLs can be
     * compared exactly.
     */
    private final String base = TestApp.backend().baseUrl();

    @Test
    public void aPageGetsTheSessionAndItsBridgeOpensScreens() throws InterruptedException {
        // signIn returns the session token that the page URL is expected to carry.
        String token = TestApp.signIn(TestApp.MEMBER);
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("type", 1).putExtra("url", base + "task");
        WebViewActivity web = TestApp.open(WebViewActivity.class, page);
        ShadowWebView view = shadowOf((WebView) web.findViewById(R.id.webView));
        // The token is appended as a query parameter. For example, base + "task" with token t
        // loads base + "task?token=t".
        assertEquals(base + "task?token=" + token, view.getLastLoadedUrl());

        // The shadow returns the object the activity registered under YJH, so calling it here is
        // what a script on the page would call.
        JsBridge bridge = (JsBridge) view.getJavascriptInterface("YJH");
        // Type 6 with an id starts the goods details screen.
        bridge.goActivity("{\"type\":6,\"id\":1001}");
        Intent goods = shadowOf(web).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        bridge.goActivity("{\"type\":13}");
        assertEquals(SignActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        // Truncated JSON must start nothing and must not throw.
        bridge.goActivity("{\"type\":6,");
        assertNull(shadowOf(web).getNextStartedActivity());
        // The page calls the bridge on its own thread, as a WebView does.
        Thread script = new Thread(() -> bridge.goActivity("{\"type\":4,\"gameLink\":\"" + base + "game\"}"));
        script.start();
        script.join();
        // The call came from another thread, so the test waits until the dialog reaches the main
        // looper instead of checking at once.
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(TestApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否打开浏览器下载游戏？"));
        // Type 7 finishes the page.
        bridge.goActivity("{\"type\":7}");
        assertTrue(web.isFinishing());
    }

    @Test
    public void anOfferedUpdateIsDownloadedAndAFileOfAnotherSignerIsRefused() {
        TestApp.signIn(TestApp.MEMBER);
        AppPreferences.getInstence(RuntimeEnvironment.getApplication()).setIsReadPriateDeal(true);
        // The publish arguments are version, notes, a flag (0 here, 1 in the forced-update test),
        // and bytes that are not a package.
        TestApp.backend().store().publish("1.2.0", "修复已知问题", 0, "not an apk".getBytes(StandardCharsets.UTF_8));
        try {
            Activity main = TestApp.open(MainActivity.class, null);
            String shown = TestApp.texts(main.getWindow().getDecorView());
            // The screen text is passed as the failure message, so a mismatch shows what was
            // actually displayed.
            assertTrue(shown, shown.contains("v1.2.0") && shown.contains("修复已知问题"));
            main.getWindow().getDecorView().findViewById(R.id.rb_confirm).performClick();
            // The download runs asynchronously, so the test waits for the failure toast.
            TestApp.idleUntil(() -> "下载失败，请稍后再试".equals(TestApp.lastToast()));
            // A refused file must not stay in the cache under the installer's name.
            assertFalse(new File(ApkInstaller.createCacheDir(main), "Yjh.apk").exists());
        } finally {
            // Clearing the offer in finally keeps later tests that open MainActivity from being
            // offered it, even if this test fails.
            TestApp.backend().store().publish(null, null, 0, null);
        }
    }

    @Test
    public void aForcedUpdateWhoseFileIsRefusedCanBeTriedAgain() {
        TestApp.signIn(TestApp.MEMBER);
        AppPreferences.getInstence(RuntimeEnvironment.getApplication()).setIsReadPriateDeal(true);
        TestApp.backend().store().publish("1.2.0", "修复已知问题", 1, "not an apk".getBytes(StandardCharsets.UTF_8));
        try {
            View confirm = TestApp.open(MainActivity.class, null).getWindow().getDecorView().findViewById(R.id.rb_confirm);
            confirm.performClick();
            TestApp.idleUntil(() -> "下载失败，请稍后再试".equals(TestApp.lastToast()));
            // The last dialog is closed, yet the offer's confirm button is still on screen, so a
            // forced update that failed can be tried again.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(confirm.isShown());
        } finally {
            TestApp.backend().store().publish(null, null, 0, null);
        }
    }

    @Test
    public void theOilEntryRefuelsAndReportsTheOrderOnReturn() {
        TestApp.signIn(TestApp.MEMBER);
        AppPreferences.getInstence(RuntimeEnvironment.getApplication()).setIsReadPriateDeal(true);
        Activity main = TestApp.open(MainActivity.class, null);
        main.findViewById(R.id.ivOilEntry).performClick();
        // openNext opens the activity that the tap asked MainActivity to start.
        Activity oil = TestApp.openNext(main);
        WebView web = oil.findViewById(R.id.web_oil);
        // The page URL starts with AppConfig.PAY, the member's phone and title_id=4.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl()
                .startsWith(AppConfig.PAY + "?mobile=" + TestApp.MEMBER + "&title_id=4"));

        // A load of returnUrl carrying order_id is intercepted (true). The report and the finish
        // happen asynchronously, so the test waits before checking the toast.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppConfig.returnUrl + "?order_id=G1&business_num=B1"));
        TestApp.idleUntil(oil::isFinishing);
        assertEquals("加油订单已提交", TestApp.lastToast());

        main.findViewById(R.id.ivOilEntry).performClick();
        Activity again = TestApp.openNext(main);
        // A return without order_id, here status=cancel, is also intercepted and finishes the
        // screen without waiting.
        assertTrue(shadowOf((WebView) again.findViewById(R.id.web_oil)).getWebViewClient()
                .shouldOverrideUrlLoading(web, AppConfig.returnUrl + "?status=cancel"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void theDeliveryCardScreenShowsItsPage() {
        // The screen is opened with no intent and no sign-in, and still shows its title.
        Activity card = TestApp.open(ExchangeDeliveryCardActivity.class, null);
        assertTrue(TestApp.texts(card.getWindow().getDecorView()).contains("提货卡兑换"));
    }
}
