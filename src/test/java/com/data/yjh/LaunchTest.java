/*
 * Checks where the splash screen sends the user and what the main screen offers. With an empty
 * session id the splash hands on to the login hub. With a signed-in member it hands on to the main
 * screen, whose five bottom tabs each select their pager page and whose start intent with a tab
 * index moves the pager. Every clickable view in the mine tab must start an activity, and the back
 * key exits only on the second press.
 */
package com.data.yjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.data.yjh.tools.AppPreferences;
import com.data.yjh.ui.home.activity.SplashActivity;
import com.data.yjh.ui.login.LoginTypeActivity;
import com.data.yjh.ui.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The start: the splash hands on by the stored session; the main screen's tabs and the mine entries. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The same preferences store the splash reads the session id from.
     */
    private final AppPreferences preferences = AppPreferences.getInstence(RuntimeEnvironment.getApplication());

    @Test
    public void aNewUserLandsOnTheLoginHub() {
        TestApp.backend();
        // An empty session id makes the splash treat the user as new.
        preferences.putSeesionId("");
        assertTrue(afterSplash() instanceof LoginTypeActivity);
    }

    @Test
    public void aSignedInUserGetsTheFiveTabsAndTheMineEntries() throws Exception {
        TestApp.signIn(TestApp.MEMBER);
        preferences.setIsReadPriateDeal(true);
        Activity main = afterSplash();
        assertTrue(main instanceof MainActivity);

        ViewPager pager = main.findViewById(R.id.viewPager);
        int[] tabs = {R.id.tvHome, R.id.tvVipCenter, R.id.tvExchange, R.id.tvShopCar, R.id.tvMine};
        // Tabs are tapped from last to first, so no tap lands on the page already shown and every
        // check needs a real page change.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
        // start only records an intent here; it is fed back through the protected onNewIntent by
        // reflection, as a running activity would receive it, and page 3 must then be shown.
        MainActivity.start(main, 3);
        TestApp.settle();
        java.lang.reflect.Method onNewIntent = Activity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(main, shadowOf(main).getNextStartedActivity());
        assertEquals(3, pager.getCurrentItem());

        main.findViewById(R.id.tvMine).performClick();
        TestApp.settle();
        Fragment mine = ((MainActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().orElseThrow();
        Set<String> opened = new HashSet<>();
        // Every visible view with a click listener must start an activity; the set keeps distinct
        // short class names, so two entries opening one screen count once, and 24 screens are
        // expected.
        for (View entry : clickable(mine.requireView())) {
            entry.performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertNotNull("nothing opens from " + entry, started);
            opened.add(started.getComponent().getShortClassName());
        }
        assertEquals(opened.toString(), 24, opened.size());

        // The first back press only shows the warning toast; the second, with no time passing,
        // finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", TestApp.lastToast());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    private static Activity afterSplash() {
        Activity splash = TestApp.open(SplashActivity.class, null);
        // One second on the main looper lets the splash's delayed hand-off run before the next
        // activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        return TestApp.openNext(splash);
    }

    /**
     * Collects visible views with click listeners, parents before children; an invisible parent is
     * left out, but its children are still searched.
     */
    private static List<View> clickable(View view) {
        List<View> found = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE && view.hasOnClickListeners()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(clickable(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
