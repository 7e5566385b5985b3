/*
 * Opens the exchange zone from the main screen of a user who has not authorised the oil service,
 * then checks which droplet goods the pager's page in view lists as tabs and tag chips are tapped.
 * After each tap the main screen is laid out again so the lists re-bind before goods() reads their
 * tv_goods_name texts. The last tap on a goods row must start OilGoodsDetailsActivity.
 */
package com.data.yjh.ui.home;

import static com.data.yjh.ui.home.BrowseHomeTest.fragment;
import static com.data.yjh.ui.home.BrowseHomeTest.laidOut;
import static com.data.yjh.ui.home.BrowseHomeTest.tap;
import static com.data.yjh.ui.home.BrowseHomeTest.visiblePage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.data.yjh.MainActivity;
import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.ui.home.activity.OilGoodsDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J11: the exchange zone's tabs and tags filter the droplet goods; an unauthorised balance asks for the oil service's consent. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeZoneTest {
    static {
        TestApp.backend();
    }

    @Test
    public void tabsAndTagsFilterTheDropletGoods() {
        MainActivity main = BrowseHomeTest.signedInMain("13709090011");
        main.findViewById(R.id.tvExchange).performClick();
        TestApp.settle();
        View zone = fragment(main, ExchangeZoneFragment.class).requireView();
        laidOut(main);
        // Without authorisation the balance reads "点击获取" and the consent prompt "获取加油授权" is on
        // screen.
        assertEquals("点击获取", ((TextView) zone.findViewById(R.id.tv_oil)).getText().toString());
        assertTrue(TestApp.texts(main.getWindow().getDecorView()).contains("获取加油授权"));

        ViewPager pager = zone.findViewById(R.id.vp_choose_type);
        String first = TestApp.texts(visiblePage(pager));
        // The first tab's page starts with its tag chips and the expand control, then the first
        // goods with its droplet price.
        assertTrue(first, first.startsWith("内饰\n清洁\n展开\n车载手机支架\n590油滴\n"));
        assertEquals("车载手机支架\n汽车香薰\n洗车海绵套装\n", goods(pager));
        tap(visiblePage(pager), "清洁");
        laidOut(main);
        // The tag 清洁 narrows the three goods of the first tab to one.
        assertEquals("洗车海绵套装\n", goods(pager));

        ((View) TestApp.find(zone.findViewById(R.id.tl_layout), "潮流服饰").getParent()).performClick();
        TestApp.settle();
        laidOut(main);
        tap(visiblePage(pager), "女款");
        laidOut(main);
        assertEquals("印花卫衣\n", goods(pager));
        // 女款 is tapped a second time before 鞋 is chosen, and the list that follows must hold only
        // the shoe.
        tap(visiblePage(pager), "女款");
        laidOut(main);
        tap(visiblePage(pager), "鞋");
        laidOut(main);
        assertEquals("潮流帆布鞋\n", goods(pager));
        tap(visiblePage(pager), "潮流帆布鞋");
        assertEquals(OilGoodsDetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The goods of the tab in view. */
    private static String goods(ViewPager pager) {
        // Reads the names from whichever page the pager has scrolled into view.
        return BrowseHomeTest.names(visiblePage(pager));
    }
}
