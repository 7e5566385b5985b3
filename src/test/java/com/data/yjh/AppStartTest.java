package com.data.yjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.allen.library.SuperTextView;
import com.data.yjh.ui.mine.activity.AboutUsActivity;
import com.zaltatia.libs.CustomAppication;
import com.zaltatia.libs.baselib.widget.title.TitleBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The manifest's application starts, and a screen shows the views of its own layout. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationAndAboutScreenFromTheirResources() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        assertNotNull(CustomAppication.appContext);

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TitleBarView titleBar = about.findViewById(R.id.base_title_bar);
        assertEquals(View.VISIBLE, titleBar.getVisibility());
        SuperTextView phone = about.findViewById(R.id.stv_phone);
        phone.performClick();

        Intent dial = Shadows.shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02800000000", dial.getDataString());
    }
}
