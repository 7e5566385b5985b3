/*
 * Opens MainActivity three times for a signed-in member to check the agreement pop. Refusing it
 * finishes the activity and leaves the accepted flag false. Accepting it sets the flag and removes
 * the pop. A third open then shows no pop at all.
 */
package com.data.yjh.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.data.yjh.MainActivity;
import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.tools.AppPreferences;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the main screen asks for the agreement until it is accepted; refusing it closes the app. */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest {
    /**
     * One preferences object per test instance, read after each click to see the flag the pop
     * wrote.
     */
    private final AppPreferences preferences = AppPreferences.getInstence(RuntimeEnvironment.getApplication());

    @Test
    public void theAgreementIsAskedUntilAcceptedAndRefusingItExits() {
        TestApp.signIn(TestApp.MEMBER);
        // Clearing the flag first makes the pop show whatever earlier tests stored.
        preferences.setIsReadPriateDeal(false);
        MainActivity refused = TestApp.open(MainActivity.class, null);
        View pop = refused.getWindow().getDecorView();
        // The pop's web view must be loading the agreement page.
        assertEquals("http://small.example/link/treaty/ANZHUOHIDE/", ((WebView) pop.findViewById(R.id.webView)).getUrl());
        pop.findViewById(R.id.tv_no).performClick();
        assertTrue(refused.isFinishing());
        assertFalse(preferences.getIsReadDeal());

        MainActivity accepted = TestApp.open(MainActivity.class, null);
        pop = accepted.getWindow().getDecorView();
        pop.findViewById(R.id.tv_ok).performClick();
        assertTrue(preferences.getIsReadDeal());
        // Once accepted, the pop's buttons are gone from the window.
        assertNull(pop.findViewById(R.id.tv_ok));
        assertFalse(accepted.isFinishing());

        MainActivity again = TestApp.open(MainActivity.class, null);
        // The saved flag keeps the pop from opening again.
        assertNull(again.getWindow().getDecorView().findViewById(R.id.tv_ok));
    }
}
