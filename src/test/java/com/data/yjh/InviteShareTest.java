/*
 * Tests the invite lists and the share posters, and holds the view helpers the other tests import
 * statically. The first test builds a three-level invite chain through the repository, signs in at
 * its top and checks both list tabs, then that a friend's row opens that friend's own invites. The
 * second checks the share screen for a non-member and then a member, the panel's WeChat button,
 * and poster saving, first into a path blocked by a plain file and then into a fresh folder. The
 * helpers poll through TestApp because texts and toasts change only after answers arrive.
 */
package com.data.yjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.http.RemoteRepository;
import com.data.yjh.ui.home.activity.ShareActivity;
import com.data.yjh.ui.mine.OtherUserInviteActivity;
import com.data.yjh.ui.mine.activity.MyInviteActivity;
import com.data.yjh.ui.mine.activity.VipCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** J32: the invite lists and the share posters. */
@RunWith(RobolectricTestRunner.class)
public class InviteShareTest {
    private final RemoteRepository repository = RemoteRepository.getInstance();

    @Test
    public void invitesAndOilFriendsAreListedAndOpenTheirOwnInvites() {
        // Each member id becomes the next phone's superior: the first phone invites the second,
        // which invites the third.
        int inviter = signUp("13716000010", 0);
        int friend = signUp("13716000011", inviter);
        // A code is requested and the one the backend issued is read back, so the second phone's
        // profile can be completed with a name.
        TestApp.await(repository.getCode("13716000011"));
        TestApp.await(repository.completeUserInfo("", TestApp.backend().issuedCode("13716000011"), "", "李四", "", "13716000011"));
        signUp("13716000012", friend);
        // Signing in last makes the chain's top the user the screens below show.
        TestApp.signIn("13716000010");

        MyInviteActivity invites = TestApp.open(MyInviteActivity.class, null);
        // The first tab's rows carry no invite count, checked on the full text that shows returns.
        String all = shows(invites.getMFragments().get(0).requireView(), "油友0011\n油友等级：MINI\n邀请时间：");
        assertFalse(all, all.contains("ta的邀请人数"));
        tab(invites.findViewById(R.id.stllayyout_type), 1);
        View friends = invites.getMFragments().get(1).requireView();
        shows(friends, "油友0011\n油友等级：MINI\n邀请时间：");
        // The second tab lists the same friend with that friend's own count of one invite.
        shows(friends, "ta的邀请人数:1");

        row(friends.findViewById(R.id.rv_content), 0).performClick();
        // The friend's row opens the friend's own invites, holding the third phone at its own
        // level.
        shows(TestApp.openNext(invites).getWindow().getDecorView(), "油友0012\n油友等级：大众");
    }

    @Test
    public void postersAreSharedAndSaved() throws Exception {
        TestApp.signIn("13716000013");
        // A non-member gets the join offer in the title bar, and tapping share then opens no
        // panel, so no QR view exists.
        ShareActivity notMember = TestApp.open(ShareActivity.class, null);
        shows(notMember.getTitleBar(), "成为会员");
        notMember.findViewById(R.id.rtv_open_vip).performClick();
        assertEquals(VipCenterActivity.class.getName(), shadowOf(notMember).getNextStartedActivity().getComponent().getClassName());
        notMember.findViewById(R.id.rtv_share).performClick();
        assertNull(notMember.getWindow().getDecorView().findViewById(R.id.imgQrCode));

        TestApp.signIn(TestApp.INVITER);
        ShareActivity share = TestApp.open(ShareActivity.class, null);
        shows(share.getTitleBar(), "分享专属海报");
        // Once "2" appears the dot strip must hold exactly the two dots 1 and 2.
        assertEquals("1\n2\n", shows(share.findViewById(R.id.llayout_dot), "2"));

        share.findViewById(R.id.rtv_share).performClick();
        View decor = share.getWindow().getDecorView();
        // The QR image is filled in after the panel opens, so its drawable is polled before a
        // share target is tapped.
        TestApp.idleUntil(() -> ((ImageView) decor.findViewById(R.id.imgQrCode)).getDrawable() != null);
        decor.findViewById(R.id.llWeChat).performClick();
        toast("WEIXIN分享失败");

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((ViewGroup) share.getTitleBar()).getChildAt(1).performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), "YJH_CODE");
        // A plain file where the folder should be makes the first save fail with 保存失败！.
        assertTrue(folder.createNewFile());
        decor.findViewById(R.id.tv_download).performClick();
        assertEquals("保存失败！", TestApp.lastToast());
        assertTrue(folder.delete());
        Thread.sleep(1100);
        decor.findViewById(R.id.tv_download).performClick();
        assertEquals("保存成功", TestApp.lastToast());
        // listFiles returns null when the path is not a directory, so the null check shows the
        // folder was made; the first file must be a non-empty JPEG.
        File[] saved = folder.listFiles();
        assertNotNull(saved);
        assertTrue(saved[0].getName().endsWith(".JPEG") && saved[0].length() > 0);
    }

    /** Signs the phone in and, for a superior, binds it to him as the invite page does; its member id. */
    static int signUp(String phone, int superiorId) {
        // signIn returns the token that the superior binding sends in its Bearer header.
        String token = TestApp.signIn(phone);
        RemoteRepository repository = RemoteRepository.getInstance();
        // A superior id of 0 or less binds nothing, as for the chain's first phone.
        if (superiorId > 0) {
            TestApp.await(repository.bindSuperId(String.valueOf(superiorId), "Bearer  " + token));
        }
        return TestApp.await(repository.getUserInfo()).getUmsMember().getId();
    }

    /** What the view shows once it shows the text (answers arrive from other threads). */
    static String shows(View view, String text) {
        try {
            // On time-out the failure is rethrown with every text the view shows and the last
            // toast, so the message tells what was on screen.
            TestApp.idleUntil(() -> TestApp.texts(view).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" is not in:\n" + TestApp.texts(view) + "(last toast: " + TestApp.lastToast() + ")");
        }
        return TestApp.texts(view);
    }

    static void toast(String expected) {
        try {
            // If the toast never matches, assertEquals fails with expected and actual side by side
            // instead of a bare time-out.
            TestApp.idleUntil(() -> expected.equals(TestApp.lastToast()));
        } catch (AssertionError e) {
            assertEquals(expected, TestApp.lastToast());
        }
    }

    static View row(RecyclerView list, int position) {
        // A row exists only once the adapter has data and the list has laid it out, so the holder
        // is polled before its item view is taken.
        TestApp.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the tab strip's tab as a user does. */
    static void tab(ViewGroup tabs, int index) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        // The strip's first child holds the tab views; settle lets the page change finish before
        // the caller reads the page.
        TestApp.settle();
    }

    /** The rows the list's adapter holds (without its load-more footer). */
    static int size(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Taps the chooser until its picker opens (the first tap loads the choices), then takes the first. */
    static void pickFirst(View chooser) {
        // The dialog shown before tapping is the mark: the loop stops as soon as a newer dialog is
        // latest, or after 30 taps, and then 确定 is tapped in the latest dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 30 && ShadowDialog.getLatestDialog() == before; i++) {
            chooser.performClick();
            TestApp.settle();
        }
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /**
     * Clicks the first TextView, depth-first, whose text equals the given text exactly; only a
     * true performClick stops the search, so a match without a listener lets it go on.
     */
    static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
