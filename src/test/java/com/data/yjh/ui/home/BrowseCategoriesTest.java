/*
 * Walks the home screen's category entry points under Robolectric, using BrowseHomeTest's helpers
 * to sign in, lay out screens, tap by text and find the pager page in view. The single test goes
 * from a home icon to that category's goods page, then from a child category to its search
 * results. It then goes through the all-categories screen and its side tabs. Last, it hides one
 * category in the shared store to check tab highlighting, and puts the flag back in a finally
 * block so later work on the same store still sees the category.
 */
package com.data.yjh.ui.home;

import static com.data.yjh.ui.home.BrowseHomeTest.fragment;
import static com.data.yjh.ui.home.BrowseHomeTest.laidOut;
import static com.data.yjh.ui.home.BrowseHomeTest.names;
import static com.data.yjh.ui.home.BrowseHomeTest.tap;
import static com.data.yjh.ui.home.BrowseHomeTest.visiblePage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.data.yjh.MainActivity;
import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.backend.Store;
import com.data.yjh.ui.home.activity.CategoryActivity;
import com.data.yjh.ui.home.activity.CategoryWithGoodsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8: the category screens from home, each child category leading to its goods. */
@RunWith(RobolectricTestRunner.class)
public class BrowseCategoriesTest {
    static {
        // Calls TestApp.backend() once when the class loads, so it has run before any test opens
        // an activity.
        TestApp.backend();
    }

    @Test
    public void theCategoriesLeadToTheirGoods() {
        MainActivity main = BrowseHomeTest.signedInMain(TestApp.MEMBER);
        HomeFragment home = fragment(main, HomeFragment.class);
        View icons = laidOut(main).findViewById(R.id.rvIcons);

        // With topCategories null, the first tap only shows the "请稍后..." toast and starts nothing;
        // the same icon tapped again must open CategoryWithGoodsActivity.
        home.topCategories = null; // as before the categories have answered
        tap(icons, "服饰鞋包");
        assertEquals("请稍后...", TestApp.lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(icons, "服饰鞋包");
        Activity withGoods = TestApp.openNext(main);
        assertTrue(withGoods instanceof CategoryWithGoodsActivity);
        laidOut(withGoods);
        View page = visiblePage(withGoods.findViewById(R.id.viewPager));
        String seen = TestApp.texts(page);
        // The page in view must show this category's children and some of their goods.
        for (String text : new String[]{"男装", "女装", "鞋靴", "纯棉短袖T恤", "碎花连衣裙", "休闲运动鞋"}) {
            assertTrue(text + " in " + seen, seen.contains(text));
        }
        // A phone belongs to another category, so its absence shows the page is limited to 服饰鞋包.
        assertFalse(seen.contains("智能手机 8+128G"));
        tapChild(page, "女装");
        // results collects only tv_goods_name texts from rv_content, one per line, so exactly one
        // matching item reads "碎花连衣裙\n".
        assertEquals("碎花连衣裙\n", results(TestApp.openNext(withGoods)));

        tap(home.requireView(), "全部分类");
        Activity all = TestApp.openNext(main);
        assertTrue(all instanceof CategoryActivity);
        ViewPager pager = all.findViewById(R.id.view_pager);
        laidOut(all);
        // startsWith checks the order of the first page's leading entries, not just that they are
        // present.
        assertTrue(TestApp.texts(visiblePage(pager)).startsWith("热门推荐\n手机\n耳机\n其他\n电视\n"));
        tap(all.findViewById(R.id.content_frame), "食品生鲜");
        laidOut(all);
        // The tab 食品生鲜 must bring the pager to index 2, the third page counting from 0.
        assertEquals(2, pager.getCurrentItem());
        tapChild(visiblePage(pager), "茶饮");
        assertEquals("绿茶 250g\n", results(TestApp.openNext(all)));

        // A category the shop hides has no tab; the tab of a later page still lights up.
        Store.Rec clothes = TestApp.backend().store().categories.stream().filter(c -> c.s("name").equals("服饰鞋包")).findFirst().get();
        // showStatus 0 marks the category hidden; the finally block sets it back to 1 even if an
        // assertion fails.
        clothes.put("showStatus", 0);
        try {
            View tabs = TestApp.open(CategoryActivity.class, null).findViewById(R.id.content_frame);
            tap(tabs, "食品生鲜");
            // With one tab gone the tabs and pages no longer line up by the old positions, yet the
            // tapped tab must still get the #ff4646 text colour.
            assertEquals(Color.parseColor("#ff4646"), ((TextView) TestApp.find(tabs, "食品生鲜")).getCurrentTextColor());
        } finally {
            clothes.put("showStatus", 1);
        }
    }

    /** The names of the search results a screen lists, without the recommended goods below them. */
    static String results(Activity search) {
        // Laying the screen out first makes the recycler bind its rows, so their name views exist
        // to be read.
        return names(laidOut(search).findViewById(R.id.rv_content));
    }

    /** Taps the picture of the child category with this name. */
    private static void tapChild(View page, String name) {
        ((View) TestApp.find(page, name).getParent()).findViewById(R.id.childCategoryName).performClick();
        // Settling runs the work the click queued, so the caller's TestApp.openNext finds the
        // started search screen.
        TestApp.settle();
    }
}
