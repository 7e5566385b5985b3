/*
 * Logs a new phone number in through the SMS form and waits for the address pop, then opens the
 * city list from it twice. It first picks a city by jumping with the letter bar and filtering the
 * list, and then picks a hot city directly. Each pick must finish the list screen and update the
 * pop's text. Closing the pop must bind the city: the test waits for the bind toast, checks the
 * invite-code screen is next, and reads the area back through a second login.
 */
package com.data.yjh.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.entity.ProvinceBean;
import com.data.yjh.http.RemoteRepository;
import com.data.yjh.ui.home.activity.ChooseCityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J5: on first login the address pop sends the user to the city list (letter bar, filter, hot
 * cities); the tapped city comes back to the pop by the CHOOSE_LOCATION event and 确认 binds it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseCityTest {
    @Test
    public void theCityTappedInTheListOrAmongTheHotOnesReachesThePopAndIsBound() {
        // Starts the backend before the login form sends its requests.
        TestApp.backend();
        String phone = "13700008005";
        Activity login = TestApp.open(PhoneLoginActivity.class, null);
        LoginSteps.typePhoneAndCode(login, phone);
        login.findViewById(R.id.btn_login).performClick();
        View pop = LoginSteps.cityPop(login);
        TextView city = pop.findViewById(R.id.message_tv);

        pop.findViewById(R.id.choose_city_tv).performClick();
        Activity choose = TestApp.openNext(login);
        assertTrue(choose instanceof ChooseCityActivity);
        ListView list = choose.findViewById(R.id.rv_content);
        View bar = choose.findViewById(R.id.qlb_bar);
        // The touch lands mid-way in slot 22 of 27 equal slots along the bar; for a 540 px bar
        // that is 22.5/27 × 540 = 450 px, and the letter shown there must be W.
        float w = (22 + 0.5f) / 27 * bar.getHeight();
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, w, 0));
        TestApp.settle();
        assertEquals("W", ((TextView) choose.findViewById(R.id.rtv_dialog)).getText().toString());
        // The jump scrolls the list so that the first row in view is the first city under that
        // letter.
        assertEquals("武汉", ((ProvinceBean) list.getItemAtPosition(list.getFirstVisiblePosition())).getName());

        ((TextView) choose.findViewById(R.id.et_city)).setText("s");
        TestApp.settle();
        // The filter s leaves five cities, plus the list's header views.
        assertEquals(list.getHeaderViewsCount() + 5, list.getCount());
        View shenzhen = TestApp.find(list, "深圳");
        // The city is chosen through the list's item click, with its position taken from its row
        // view.
        list.performItemClick(shenzhen, list.getPositionForView(shenzhen), 0);
        assertTrue(choose.isFinishing());
        // Once a city comes back, the pop's title and message change to show the choice.
        assertEquals("当前所选城市为", ((TextView) pop.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("深圳", city.getText().toString());

        pop.findViewById(R.id.choose_city_tv).performClick();
        choose = TestApp.openNext(login);
        // A hot city is a plain view among the list's headers, so it is clicked directly rather
        // than as a list item.
        TestApp.find(choose.findViewById(R.id.rv_content), "成都").performClick();
        assertTrue(choose.isFinishing());
        assertEquals("成都", city.getText().toString());

        // The click on cancel_tv must still bind 成都: the test idles until the bind toast, and the
        // pop must then be gone.
        pop.findViewById(R.id.cancel_tv).performClick();
        TestApp.idleUntil(() -> "绑定成功".equals(TestApp.lastToast()));
        assertNull(login.getWindow().getDecorView().findViewById(R.id.message_tv));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(EditInviteCodeActivity.class.getName(), next.getComponent().getClassName());
        // A fresh code and login fetch the user as stored, and the area must be the last city
        // picked.
        TestApp.await(RemoteRepository.getInstance().getCode(phone));
        assertEquals("成都", TestApp.await(RemoteRepository.getInstance().codeLogin(phone, TestApp.backend().issuedCode(phone))).getUser().getArea());
    }
}
