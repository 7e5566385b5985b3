/*
 * Signs a user in, adds an activity notice for them through the store, and opens the message
 * centre to check each card's type title, its latest text and its unread dot. Opening the system
 * list must clear that dot on a freshly opened centre while the overall dot stays. It then opens
 * the reminder settings from the title bar, turns one switch off and reopens the screen to see
 * that the change was kept while the other switch stayed on.
 */
package com.data.yjh.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.backend.Store;
import com.data.yjh.ui.home.activity.MsgCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** J33: the message centre's cards, a type's list that marks it read, and the reminder switches. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Test
    public void readingATypeClearsItsDotAndASwitchTurnsItsRemindersOff() {
        TestApp.signIn("13714000031");
        Store store = TestApp.backend().store();
        // This notice gives the activity card its latest text "周末全场满减".
        store.message(store.userByPhone("13714000031"), "activity", "周末特惠", "周末全场满减");
        Activity centre = TestApp.open(MsgCenterActivity.class, null);
        assertTrue(TestApp.texts(centre.findViewById(R.id.cv_system)).startsWith("系统通知\n欢迎来到油友商城，完善资料可升级为MINI油友"));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.rtv_msg_dot_system).getVisibility());
        assertTrue(TestApp.texts(centre.findViewById(R.id.cv_activity)).startsWith("活动公告\n周末全场满减"));

        centre.findViewById(R.id.cv_system).performClick();
        Activity list = TestApp.openNext(centre);
        assertTrue(TestApp.texts(list.findViewById(R.id.base_title_bar)).contains("系统通知"));
        assertTrue(TestApp.texts(list.findViewById(R.id.rv_content)).startsWith("欢迎加入\n"));

        Activity again = TestApp.open(MsgCenterActivity.class, null);
        // A new centre is opened because the dots are read on load; only the fresh screen reflects
        // that the system list was read.
        assertEquals(View.GONE, again.findViewById(R.id.rtv_msg_dot_system).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.rtv_msg_dot).getVisibility());

        // The settings entry is text inside the title bar, so it is found by its text rather than
        // by an id.
        clickText(again.findViewById(R.id.base_title_bar), "提醒设置");
        Activity config = TestApp.openNext(again);
        assertTrue(config.findViewById(R.id.rtv_yongjin).isSelected());
        config.findViewById(R.id.rtv_yongjin).performClick();
        TestApp.settle();
        assertEquals("修改成功", TestApp.lastToast());
        assertFalse(config.findViewById(R.id.rtv_yongjin).isSelected());
        // Each open builds a new screen, so both selections must come from the saved settings, not
        // from the switch just clicked.
        assertTrue(TestApp.open(config.getClass(), null).findViewById(R.id.rtv_system).isSelected());
        assertFalse(TestApp.open(config.getClass(), null).findViewById(R.id.rtv_yongjin).isSelected());
    }

    /**
     * findViewsWithText matches case-insensitively on text that contains the search string; the
     * first match is clicked, and an empty result throws IndexOutOfBoundsException.
     */
    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
