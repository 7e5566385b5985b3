package com.data.yjh.ui.home;

import static com.data.yjh.ui.home.BrowseCategoriesTest.results;
import static com.data.yjh.ui.home.BrowseHomeTest.laidOut;
import static com.data.yjh.ui.home.BrowseHomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.ui.home.activity.SearchContentActivity;
import com.data.yjh.ui.home.activity.SearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J9: a keyword typed on the search screen lists the matching goods, sorted as chosen, and is kept in the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchGoodsTest {
    static {
        TestApp.backend();
    }

    @Test
    public void aKeywordListsItsGoodsSortsThemAndIsRemembered() {
        TestApp.signIn(TestApp.MEMBER);
        Activity content = TestApp.open(SearchContentActivity.class, searchScreen("耳机"));
        assertTrue(TestApp.texts(content.findViewById(R.id.rv_recommend)).contains("坚果"));

        tap(content.getWindow().getDecorView(), "搜索");
        assertEquals("请输入搜索内容", TestApp.lastToast());
        ((EditText) content.findViewById(R.id.ret_content)).setText("耳机");
        tap(content.getWindow().getDecorView(), "搜索");
        Activity result = TestApp.openNext(content);
        assertEquals("无线蓝牙耳机\n头戴式降噪耳机\n", results(result));
        assertTrue(TestApp.texts(result.findViewById(R.id.rv_goods)).contains("智能手机 8+128G"));

        tap(result.findViewById(R.id.tv_screen_all), "综合");
        tap(result.getWindow().getDecorView(), "价格最高");
        assertEquals("价格最高", ((TextView) result.findViewById(R.id.tv_screen_all)).getText().toString());
        assertEquals("头戴式降噪耳机\n无线蓝牙耳机\n", results(result));

        Activity again = TestApp.open(SearchContentActivity.class, searchScreen(null));
        assertEquals("耳机\n", TestApp.texts(again.findViewById(R.id.fl_content)));
        Intent nothing = new Intent(again, SearchResultActivity.class).putExtra("keyWord", "不存在的商品").putExtra("areaId", 65);
        Activity none = TestApp.open(SearchResultActivity.class, nothing);
        assertEquals("暂无搜索结果\n", TestApp.texts(laidOut(none).findViewById(R.id.rv_content)));
    }

    private static Intent searchScreen(String key) {
        return new Intent(RuntimeEnvironment.getApplication(), SearchContentActivity.class).putExtra("areaId", 65).putExtra("key", key);
    }
}
