/*
 * Drives the advert-code manage and buy screens under Robolectric and checks what they show after
 * each tap. The first test signs in as the shared inviter account and takes one listed code
 * through its QR panel, manage mode with its status switch, the rename dialog, the top-up screen
 * and the stop dialog, ending with an empty list. The second starts from an account with no codes
 * and tries the buy button before and after each required choice. It then checks that paying with
 * oil drops opens a web page while the list stays empty. Both use the polling helpers of
 * InviteShareTest because answers arrive after the taps.
 */
package com.data.yjh;

import static com.data.yjh.InviteShareTest.row;
import static com.data.yjh.InviteShareTest.shows;
import static com.data.yjh.InviteShareTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.js.WebViewActivity;
import com.data.yjh.ui.mine.activity.AdavertCodeBuyActivity;
import com.data.yjh.ui.mine.activity.AdavertCodeManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J37: advert codes managed (QR, switch, rename, top-up, stop) and bought (unpaid at the oil service). */
@RunWith(RobolectricTestRunner.class)
public class AdvertCodeTest {
    @Test
    public void anAdvertCodeIsSwitchedRenamedToppedUpAndStopped() {
        TestApp.signIn(TestApp.INVITER);
        AdavertCodeManageActivity manage = TestApp.open(AdavertCodeManageActivity.class, null);
        RecyclerView rows = manage.findViewById(R.id.rv_content);
        // The row's texts are joined with a newline after each, so this expects exactly the name,
        // the quota, the completed count and the QR label, in that order.
        assertEquals("油友推广\n100名额\n已完成12/100\n二维码\n", TestApp.texts(row(rows, 0)));
        // The increase tap shows the QR panel in the same window rather than a new activity, so it
        // is read from the decor view and closed with its back button.
        row(rows, 0).findViewById(R.id.tv_increase).performClick();
        View decor = manage.getWindow().getDecorView();
        assertEquals("油友推广", ((TextView) decor.findViewById(R.id.code_tv)).getText().toString());
        decor.findViewById(R.id.back_iv).performClick();

        // Manage mode turns the title button into 完成 and shows the row's action texts; the steps
        // below need those actions.
        InviteShareTest.clickText(manage.getTitleBar(), "管理");
        shows(manage.getTitleBar(), "完成");
        shows(rows, "扩容\n停止\n改名\n");
        // The switch's selected state follows only after the answer returns, so the toast is
        // awaited first and then the switch is polled.
        row(rows, 0).findViewById(R.id.iv_status).performClick();
        toast("已关闭");
        TestApp.idleUntil(() -> row(rows, 0).findViewById(R.id.iv_status).isSelected());

        row(rows, 0).findViewById(R.id.tv_modify_name).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        editText(dialog).setText("加油推广");
        InviteShareTest.clickText(dialog, "确认");
        toast("修改成功");
        // shows polls, so the new name is found once the list has reloaded.
        shows(rows, "加油推广\n");

        row(rows, 0).findViewById(R.id.tv_top_up).performClick();
        // Top-up opens the buy screen for this code: its name field carries the current name and
        // is disabled.
        Activity topUp = TestApp.openNext(manage);
        shows(((AdavertCodeBuyActivity) topUp).getTitleBar(), "广告码扩容");
        assertEquals("加油推广", ((TextView) topUp.findViewById(R.id.ret_code_name)).getText().toString());
        assertFalse(topUp.findViewById(R.id.ret_code_name).isEnabled());

        row(rows, 0).findViewById(R.id.tv_del).performClick();
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        shows(dialog, "是否停止使用该广告码？");
        InviteShareTest.clickText(dialog, "确认");
        toast("广告码已停止使用");
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void aBoughtCodeGoesToTheOilPaymentAndStaysUnpaid() {
        // A phone with no codes makes the status view show its empty text.
        TestApp.signIn("13716000040");
        AdavertCodeManageActivity manage = TestApp.open(AdavertCodeManageActivity.class, null);
        shows(manage.findViewById(R.id.esv_main), "暂无");
        manage.findViewById(R.id.iv_add).performClick();
        AdavertCodeBuyActivity buy = (AdavertCodeBuyActivity) TestApp.openNext(manage);
        shows(buy.getTitleBar(), "广告码购买");
        shows(buy.findViewById(R.id.tv_oil), "（剩余:点击获取）");
        buy.findViewById(R.id.rtv_buy).performClick();
        assertEquals("请选择或输入要购买的数量", TestApp.lastToast());

        RecyclerView amounts = buy.findViewById(R.id.rv_content);
        row(amounts, 0).performClick();
        // The two prices give the worked ratio for the first amount: 99000油滴 becomes 990.00元 after
        // switching to rb_ali, one 元 for every 100 油滴.
        assertEquals("99000油滴", ((TextView) buy.findViewById(R.id.tv_price)).getText().toString());
        buy.findViewById(R.id.rb_ali).performClick();
        assertEquals("990.00元", ((TextView) buy.findViewById(R.id.tv_price)).getText().toString());
        buy.findViewById(R.id.rb_drib).performClick();
        buy.findViewById(R.id.rtv_buy).performClick();
        assertEquals("请输入广告码名称", TestApp.lastToast());

        ((EditText) buy.findViewById(R.id.ret_code_name)).setText("新店开业");
        buy.findViewById(R.id.rtv_buy).performClick();
        // The payment page starts only after a network answer, so peek is polled before the intent
        // is taken.
        TestApp.idleUntil(() -> shadowOf(buy).peekNextStartedActivity() != null);
        Intent pay = shadowOf(buy).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), pay.getComponent().getClassName());
        // The URL doubles as the failure message, so a mismatch shows the address received.
        assertTrue(pay.getStringExtra("url"), pay.getStringExtra("url").contains("ydpay/entry"));

        // Reopening the manage screen still shows the empty text: the bought code was never paid,
        // so it is not listed.
        manage = TestApp.open(AdavertCodeManageActivity.class, null);
        shows(manage.findViewById(R.id.esv_main), "暂无");
    }

    /**
     * Depth-first search returning the first EditText under the view, or null when there is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
