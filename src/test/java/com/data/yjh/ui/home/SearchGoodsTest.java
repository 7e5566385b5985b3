/*
 * Types a keyword on the search screen and checks the result screen's matches, the recommended
 * goods below them, sorting, paging and the stored search history. Two extra goods are added to
 * area 65 so the recommendations run to a second page; the @After method removes them by name so
 * other tests see the original catalogue. The result screen is reached through openNext, and
 * searchScreen builds the intents that open the search screen directly.
 */
package com.data.yjh.ui.home;

import static com.data.yjh.ui.home.BrowseCategoriesTest.results;
import static com.data.yjh.ui.home.BrowseHomeTest.laidOut;
import static com.data.yjh.ui.home.BrowseHomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.ui.home.activity.SearchContentActivity;
import com.data.yjh.ui.home.activity.SearchResultActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J9: a keyword typed on the search screen lists the matching goods, sorted as chosen, and is kept in the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchGoodsTest {
    static {
        // Calls TestApp.backend() once when the class loads, before the test signs in.
        TestApp.backend();
    }

    @Test
    public void aKeywordListsItsGoodsSortsThemAndIsRemembered() {
        TestApp.signIn(TestApp.MEMBER);
        // Both added goods go to area 65, the area the search intents pass, and
        // unlistTheGoodsAdded takes them out again.
        TestApp.backend().store().goods(1010, 65, 302, "红茶 250g", 39.0, "食品", "250g"); // 11 to recommend: a second page
        TestApp.backend().store().goods(1011, 65, 302, "红茶 500g", 69.0, "食品", "500g");
        Activity content = TestApp.open(SearchContentActivity.class, searchScreen("耳机"));
        assertTrue(TestApp.texts(content.findViewById(R.id.rv_recommend)).contains("坚果"));

        // With the field still empty, the search button only toasts and opens nothing.
        tap(content.getWindow().getDecorView(), "搜索");
        assertEquals("请输入搜索内容", TestApp.lastToast());
        ((EditText) content.findViewById(R.id.ret_content)).setText("耳机");
        tap(content.getWindow().getDecorView(), "搜索");
        Activity result = TestApp.openNext(content);
        // Only the two earphones match, listed in the order the results screen received them.
        assertEquals("无线蓝牙耳机\n头戴式降噪耳机\n", results(result));
        assertTrue(TestApp.texts(result.findViewById(R.id.rv_goods)).contains("智能手机 8+128G"));
        // Enter, as the keyboard sends it (down and up), opens the results once.
        content.findViewById(R.id.ret_content).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        content.findViewById(R.id.ret_content).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertNotNull(shadowOf(content).getNextStartedActivity());
        assertNull(shadowOf(content).getNextStartedActivity());

        // The recommended goods paged on, then a new sort: they start over from their first page.
        RecyclerView recommended = result.findViewById(R.id.rv_goods);
        ((SmartRefreshLayout) result.findViewById(R.id.srl_refresh)).autoLoadMore();
        // Moving the main looper's clock on by a second lets the delayed load-more work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestApp.settle();
        assertEquals(12, recommended.getAdapter().getItemCount()); // the header and 11 goods
        // Picking a new sort from the 综合 menu reloads the results and the recommendations.
        tap(result.findViewById(R.id.tv_screen_all), "综合");
        tap(result.getWindow().getDecorView(), "价格最高");
        assertEquals("价格最高", ((TextView) result.findViewById(R.id.tv_screen_all)).getText().toString());
        // Sorted by highest price, the headphones now come before the wireless earphones.
        assertEquals("头戴式降噪耳机\n无线蓝牙耳机\n", results(result));
        // Back on the first page: the header plus 10 goods gives 11, against 12 (header plus 11
        // goods) after loading more.
        assertEquals(11, recommended.getAdapter().getItemCount());

        // With no preset key the screen's history area shows the single keyword searched above.
        Activity again = TestApp.open(SearchContentActivity.class, searchScreen(null));
        assertEquals("耳机\n", TestApp.texts(again.findViewById(R.id.fl_content)));
        // An unmatched keyword opens the result screen directly, which shows its empty-state text.
        Intent nothing = new Intent(again, SearchResultActivity.class).putExtra("keyWord", "不存在的商品").putExtra("areaId", 65);
        Activity none = TestApp.open(SearchResultActivity.class, nothing);
        assertEquals("暂无搜索结果\n", TestApp.texts(laidOut(none).findViewById(R.id.rv_content)));
    }

    @After
    public void unlistTheGoodsAdded() {
        // Matches by the 红茶 prefix, so both goods added by the test go and nothing else does.
        TestApp.backend().store().products.removeIf(goods -> goods.s("name").startsWith("红茶"));
    }

    /**
     * Every search screen here uses area 65; key may be null, which leaves no preset keyword.
     */
    private static Intent searchScreen(String key) {
        return new Intent(RuntimeEnvironment.getApplication(), SearchContentActivity.class).putExtra("areaId", 65).putExtra("key", key);
    }
}
