package com.data.yjh;

import static com.data.yjh.InviteShareTest.row;
import static com.data.yjh.InviteShareTest.shows;
import static com.data.yjh.InviteShareTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.backend.Store;
import com.data.yjh.ui.unicom.act.AddNewUserActivity;
import com.data.yjh.ui.unicom.act.ChildChannelListActivity;
import com.data.yjh.ui.unicom.act.ChildChannelWordActivity;
import com.data.yjh.ui.unicom.act.MainChannelActivity;
import com.data.yjh.ui.unicom.act.UnicomAreaChannelActivity;
import com.data.yjh.ui.unicom.act.UnicomLoginActivity;
import com.data.yjh.ui.unicom.act.UnicomMoneyDetailsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J35: the unicom channels (a sub-channel registers and is approved, its lines, the figures). */
@RunWith(RobolectricTestRunner.class)
public class UnicomChannelTest {
    @Test
    public void aSubChannelRegistersAndTheMainChannelApprovesIt() {
        // The inviter signs up with 0, and the new phone signs up with the value that first
        // sign-up returned.
        int mainChannel = InviteShareTest.signUp(TestApp.INVITER, 0);
        String phone = "13716000020";
        InviteShareTest.signUp(phone, mainChannel);
        // With an empty identity extra, the main-channel card answers only with a toast, which is
        // read at once.
        area("").findViewById(R.id.cv_main_channel).performClick();
        assertEquals("您暂未开通主渠道", TestApp.lastToast());

        // With the UNICOM identity, the click starts the next screen only after an answer comes
        // back. peekNextStartedActivity leaves the intent queued, so openNext can still take it.
        UnicomAreaChannelActivity area = area("UNICOM");
        area.findViewById(R.id.cv_child_channel).performClick();
        TestApp.idleUntil(() -> shadowOf(area).peekNextStartedActivity() != null);
        Activity login = TestApp.openNext(area);
        assertTrue(login instanceof UnicomLoginActivity);
        // The form checks the name before the ID. The first ID has 17 digits and is refused; the
        // one typed after it has 18 digits and passes.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入真实姓名", TestApp.lastToast());
        type(login, R.id.ret_name, "周小川");
        type(login, R.id.ret_id, "11010119900307123");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入正确的身份证号", TestApp.lastToast());
        type(login, R.id.ret_id, "110101199003071234");
        type(login, R.id.ret_phone, phone);
        login.findViewById(R.id.scb_get_code).performClick();
        toast("验证码发送成功");
        type(login, R.id.ret_code, TestApp.backend().issuedCode(phone));
        login.findViewById(R.id.btn_login).performClick();
        toast("注册成功，请通知主渠道审核");
        // The area screen opened above is still in use. While the registration waits for approval,
        // the same card only shows the pending toast.
        area.findViewById(R.id.cv_child_channel).performClick();
        toast("渠道认证审核中，请耐心等待");

        // The session switches to the inviter and the main channel opens. The area screen stays
        // open, because TestApp.open closes only screens of an earlier application.
        TestApp.signIn(TestApp.INVITER);
        MainChannelActivity main = TestApp.open(MainChannelActivity.class, null);
        main.findViewById(R.id.rtv_two).performClick();
        // Tapping rtv_two shows the second fragment, and its rv_content holds the sub-channel
        // applicants.
        RecyclerView team = main.getMFragments().get(1).requireView().findViewById(R.id.rv_content);
        // The masked ID keeps the first four and the last four digits of the 18-digit number,
        // 110101199003071234 giving 1101****1234.
        shows(team, "周小川\n" + phone + "\n1101****1234\n0\n0\n同意\n拒绝\n");
        // The new applicant is the last row. After agreeing, its two buttons give way to a single
        // status text.
        row(team, InviteShareTest.size(team) - 1).findViewById(R.id.rtv_agree).performClick();
        shows(team, "周小川\n" + phone + "\n1101****1234\n0\n0\n已同意\n");

        // Once the phone is signed in again, the same card starts ChildChannelListActivity. Only
        // the intent's class is compared; that screen is not opened here.
        TestApp.signIn(phone);
        area.findViewById(R.id.cv_child_channel).performClick();
        TestApp.idleUntil(() -> shadowOf(area).peekNextStartedActivity() != null);
        assertEquals(ChildChannelListActivity.class.getName(), shadowOf(area).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewLineIsAddedFoundAndCancelled() {
        TestApp.signIn(TestApp.INVITER);
        // The inviter's list starts with the seeded line, which is why the count below reaches 2
        // after one addition.
        ChildChannelListActivity list = TestApp.open(ChildChannelListActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.rv_content);
        shows(rows, "赵先生");
        list.findViewById(R.id.rll_add).performClick();
        Activity add = TestApp.openNext(list);
        assertTrue(add instanceof AddNewUserActivity);
        // An empty form is refused with the name toast first.
        add.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入姓名", TestApp.lastToast());
        type(add, R.id.ret_name, "孙小美");
        type(add, R.id.ret_phone, "13716000030");
        // Picking the first package writes its name and price onto the choose button.
        InviteShareTest.pickFirst(add.findViewById(R.id.rtv_choose_tc));
        assertEquals("畅享套餐 59元", ((TextView) add.findViewById(R.id.rtv_choose_tc)).getText().toString());
        add.findViewById(R.id.tv_commit).performClick();
        // Committing shows a confirm dialog in the decor view. Its tv_content is tapped once it
        // exists, and that confirms the addition.
        TestApp.idleUntil(() -> add.getWindow().getDecorView().findViewById(R.id.tv_content) != null);
        add.getWindow().getDecorView().findViewById(R.id.tv_content).performClick();
        // A successful addition clears the form. The list then holds two rows, the new line first
        // and the seeded one.
        assertEquals("", ((TextView) add.findViewById(R.id.ret_name)).getText().toString());
        assertTrue(shows(rows, "孙小美").startsWith("孙小美\n13716000030\n畅享套餐 59元\n"));
        assertEquals(2, InviteShareTest.size(rows));

        EditText search = list.findViewById(R.id.ret_search);
        // Enter on an empty field gives a toast and leaves the field empty.
        pressEnter(search);
        assertEquals("请输入搜索关键字", TestApp.lastToast());
        assertEquals("", search.getText().toString());
        search.setText("孙小美");
        pressEnter(search);
        // After the count drops to one, settle lets any later answer arrive, and the count is
        // checked again so a late reload would fail the test.
        TestApp.idleUntil(() -> InviteShareTest.size(rows) == 1);
        TestApp.settle();
        assertEquals(1, InviteShareTest.size(rows));
        shows(row(rows, 0), "孙小美");

        // The row's state button asks for confirmation in a dialog. Confirming cancels the line,
        // and the filtered list, which held only that line, becomes empty.
        row(rows, 0).findViewById(R.id.unicom_child_state).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        shows(dialog, "是否作废该申请");
        InviteShareTest.clickText(dialog, "确认");
        toast("取消成功");
        assertEquals(0, InviteShareTest.size(rows));
    }

    @Test
    public void theFiguresAndEarningsFollowTheLines() {
        TestApp.signIn(TestApp.INVITER);
        MainChannelActivity main = TestApp.open(MainChannelActivity.class, null);
        // The first fragment is the overview, and the seeded line shows in it.
        View overview = main.getMFragments().get(0).requireView();
        shows(overview, "畅享套餐 99元\n99\n兑换账号：13612345678\n子渠道：王主管\n99\n");
        // The total is written with two decimals, 99.00, while the row shows the plain 99.
        assertEquals("99.00", ((TextView) overview.findViewById(R.id.tv_total_money)).getText().toString());
        overview.findViewById(R.id.rtv_date).performClick();
        // Clearing the date picker with no start time chosen is refused with a toast.
        main.getWindow().getDecorView().findViewById(R.id.btn_clear).performClick();
        assertEquals("请选择开始时间", TestApp.lastToast());

        // The title bar's share action shows an ll_qr_code view that carries the inviter's phone.
        InviteShareTest.clickText(main.getTitleBar(), "分享二维码");
        TestApp.idleUntil(() -> main.getWindow().getDecorView().findViewById(R.id.ll_qr_code) != null);
        shows(main.getWindow().getDecorView().findViewById(R.id.ll_qr_code), TestApp.INVITER);

        ChildChannelListActivity lines = TestApp.open(ChildChannelListActivity.class, null);
        // The title action of the line list opens the performance screen. It shows 99 in tv_one
        // and 1 in tv_four for the single seeded line.
        InviteShareTest.clickText(lines.getTitleBar(), "业绩总览");
        Activity word = TestApp.openNext(lines);
        assertTrue(word instanceof ChildChannelWordActivity);
        shows(word.findViewById(R.id.tv_one), "99");
        assertEquals("1", ((TextView) word.findViewById(R.id.tv_four)).getText().toString());

        UnicomMoneyDetailsActivity money = TestApp.open(UnicomMoneyDetailsActivity.class, null);
        // The base title bar is hidden, and the screen's own title_bar shows the title instead.
        assertEquals(View.GONE, money.getTitleBar().getVisibility());
        shows(money.findViewById(R.id.title_bar), "权益金明细");
        shows(money.getMFragments().get(0).requireView(), "暂无支出明细");
        // The expense fragment is empty, so the test switches to the second tab to read the income
        // row and its +30.
        InviteShareTest.tab(money.findViewById(R.id.stllayyout_type), 1);
        View income = money.getMFragments().get(1).requireView();
        shows(income, "联通套餐佣金\n");
        shows(income, "+30\n");
    }

    /** Twenty lines in the range: the second page of ten ends its load-more and paging stays on. */
    @Test
    public void aFullSecondPageOfFiguresEndsTheLoadMore() {
        // Nineteen copies plus the seeded line make twenty, two full pages of ten. Each copy has
        // memberId set to 0.
        TestApp.signIn(TestApp.INVITER);
        List<Store.Rec> lines = TestApp.backend().store().unicomUsers;
        Store.Rec line = lines.stream().filter(l -> l.s("name").equals("赵先生")).findFirst().get();
        List<Store.Rec> copies = new ArrayList<>();
        for (int i = 0; i < 19; i++) {
            copies.add(new Store.Rec());
            copies.get(i).putAll(line);
            copies.get(i).put("memberId", 0);
        }
        lines.addAll(copies);
        // The store outlives the test, so the copies are removed in finally even when an assertion
        // fails.
        try {
            View overview = TestApp.open(MainChannelActivity.class, null).getMFragments().get(0).requireView();
            SmartRefreshLayout refresh = overview.findViewById(R.id.sfl_refresh);
            // autoLoadMore runs the layout's pull-up animation. The second of idle time lets it
            // start, and the second after the rows arrive lets it end, so the state can be None.
            refresh.autoLoadMore();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TestApp.idleUntil(() -> InviteShareTest.size(overview.findViewById(R.id.rv_content)) == 20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(RefreshState.None, refresh.getState());
        } finally {
            lines.removeAll(copies);
        }
    }

    /**
     * The identity travels in the iden extra of the intent that opens the screen.
     */
    private static UnicomAreaChannelActivity area(String identity) {
        return TestApp.open(UnicomAreaChannelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UnicomAreaChannelActivity.class).putExtra("iden", identity));
    }

    /**
     * Sets the text directly, with no key events; that is enough for the form reads above.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Enter as the keyboard sends it: a key-down and a key-up event. */
    private static void pressEnter(View field) {
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }
}
