/*
 * Shows the rule popup over a bare activity through XPopup with a title and a text, and checks
 * that it is attached straight to the activity's decor view with both texts. A click on its close
 * icon then detaches it at once, which leaves no title view in the tree.
 */
package com.data.yjh.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.data.yjh.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rule popup (sign-in rules, balance notes) shown over a screen and closed by its close icon. */
@RunWith(RobolectricTestRunner.class)
public class SignRulePopTest {
    @Test
    public void showsTitleAndRulesOverTheScreenAndClosesOnItsIcon() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();

        BasePopupView pop = new XPopup.Builder(activity)
                .asCustom(new SignRulePop(activity, "余额说明", "用于：提现 、购买油滴"))
                .show();
        // Showing is posted to the main looper, so it must run before the popup is in the view
        // tree.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(decor, pop.getParent());
        assertEquals("余额说明", ((TextView) decor.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("用于：提现 、购买油滴", ((TextView) decor.findViewById(R.id.tv_content)).getText().toString());

        decor.findViewById(R.id.iv_close).performClick();
        // Closing detaches the popup without needing another idle.
        assertNull(pop.getParent());
        assertNull(decor.findViewById(R.id.tv_title));
    }
}
