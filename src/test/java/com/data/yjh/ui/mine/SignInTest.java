/*
 * Exercises the daily sign-in screen against stored sign-in state. The seven-day calendar shows
 * rewards by streak position, and one sign-in a day updates a two-digit streak count, the marked
 * day and the button icon. A reward popup closes itself within six seconds. The second test edits
 * the stored user's signDays and signTimestamp directly to simulate an unbroken streak past a week
 * and then a missed day. Helpers read texts through the window's decor view and identify the
 * button icon by its resource id.
 */
package com.data.yjh.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.backend.BackendStandIn;
import com.data.yjh.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J28: the daily sign-in with its seven-day calendar, rewards by streak, once a day. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * One day in milliseconds, used to move the last sign-in time back by whole days.
     */
    private static final long DAY = 86400000L;
    private final BackendStandIn backend = TestApp.backend();

    @Test
    public void signingOnceADayMarksTheDayAndGivesTheTierReward() {
        TestApp.signIn("13714000021");
        Activity sign = TestApp.open(SignActivity.class, null);
        // The screen hides the base title bar and shows its own, which carries the title.
        assertEquals(View.GONE, sign.findViewById(R.id.base_title_bar).getVisibility());
        assertTrue(TestApp.texts(sign.findViewById(R.id.title_bar)).contains("每日签到"));
        // The first week's rewards by day are 5, 5, 10, 10, 15, 15 and 20.
        assertEquals("第1天 +5 第2天 +5 第3天 +10 第4天 +10 第5天 +15 第6天 +15 第7天 +20 ", calendar(sign));
        assertEquals(R.drawable.icon_sign_1, icon(sign));

        // Signing shows a popup with the day's 5, sets the count to 01, marks day 1 and swaps the
        // button to its signed icon.
        sign.findViewById(R.id.iv_sign).performClick();
        TestApp.settle();
        View popup = sign.getWindow().getDecorView().findViewById(R.id.tv_content);
        assertEquals("获得油滴+5", ((TextView) popup).getText().toString());
        // The streak count is split across two text views, tens then units, so 01 means one day.
        assertEquals("01", text(sign, R.id.tv_two) + text(sign, R.id.tv_three));
        assertTrue(sign.findViewById(R.id.tv_day_1).isSelected());
        assertFalse(sign.findViewById(R.id.tv_day_2).isSelected());
        assertEquals(R.drawable.icon_sign_5, icon(sign));
        // Advancing the main looper six seconds lets the popup's timed dismissal run, after which
        // it is detached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(popup.isAttachedToWindow());

        // A second sign-in the same day is refused, and the signed icon stays, also on a reopened
        // screen.
        sign.findViewById(R.id.iv_sign).performClick();
        TestApp.settle();
        assertEquals("今天已经签到过了", TestApp.lastToast());
        assertEquals(R.drawable.icon_sign_5, icon(TestApp.open(SignActivity.class, null)));
    }

    /** Past the first week the calendar shows days 8 to 14 at the top tier; a missed day starts over. */
    @Test
    public void theStreakGoesOnPastAWeekAndStartsOverAfterAMissedDay() {
        TestApp.signIn("13714000022");
        Store.Rec user = backend.store().userByPhone("13714000022");
        // A streak of 8 with the last sign-in one day ago is unbroken, so the calendar shows days
        // 8 to 14, all at 20, with only its first slot marked.
        user.put("signDays", 8);
        user.put("signTimestamp", System.currentTimeMillis() - DAY);
        Activity sign = TestApp.open(SignActivity.class, null);
        assertEquals("第8天 +20 第9天 +20 第10天 +20 第11天 +20 第12天 +20 第13天 +20 第14天 +20 ", calendar(sign));
        assertTrue(sign.findViewById(R.id.tv_day_1).isSelected());
        assertFalse(sign.findViewById(R.id.tv_day_2).isSelected());
        // Signing takes the count to 09 and marks the second slot.
        sign.findViewById(R.id.iv_sign).performClick();
        TestApp.settle();
        assertEquals("09", text(sign, R.id.tv_two) + text(sign, R.id.tv_three));
        assertTrue(sign.findViewById(R.id.tv_day_2).isSelected());

        // Moving the last sign-in two days back breaks the streak: the count reads 00, no day is
        // marked, and the next sign-in pays the first-day 5.
        user.put("signTimestamp", System.currentTimeMillis() - 2 * DAY);
        Activity after = TestApp.open(SignActivity.class, null);
        assertEquals("00", text(after, R.id.tv_two) + text(after, R.id.tv_three));
        assertFalse(after.findViewById(R.id.tv_day_1).isSelected());
        after.findViewById(R.id.iv_sign).performClick();
        TestApp.settle();
        assertEquals("获得油滴+5", text(after, R.id.tv_content));
    }

    /**
     * Joins each of the seven slots as title, space, reward, space, giving one string that
     * compares the whole calendar at once.
     */
    private static String calendar(Activity sign) {
        StringBuilder days = new StringBuilder();
        int[] titles = {R.id.tv_day_1_title, R.id.tv_day_2_title, R.id.tv_day_3_title, R.id.tv_day_4_title,
                R.id.tv_day_5_title, R.id.tv_day_6_title, R.id.tv_day_7_title};
        int[] rewards = {R.id.rtv_day_1, R.id.rtv_day_2, R.id.rtv_day_3, R.id.rtv_day_4, R.id.rtv_day_5,
                R.id.rtv_day_6, R.id.rtv_day_7};
        for (int i = 0; i < 7; i++) {
            days.append(text(sign, titles[i])).append(' ').append(text(sign, rewards[i])).append(' ');
        }
        return days.toString();
    }

    /**
     * Looks up the id on the window's decor view, so views in popups attached to that window are
     * found too.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.getWindow().getDecorView().findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the button's current drawable was created from, which tells the
     * unsigned and signed icons apart.
     */
    private static int icon(Activity sign) {
        return shadowOf(((ImageView) sign.findViewById(R.id.iv_sign)).getDrawable()).getCreatedFromResId();
    }
}
