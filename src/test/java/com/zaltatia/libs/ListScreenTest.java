/*
 * Runs the same checks as ListPagingAndStatusTest on an activity list screen built from
 * NewBaseRefActivity. Robolectric's setup() creates the screen; beforeInitView puts a status view,
 * a refresh layout and a list into the content frame, initView registers the status view and calls
 * loading(), and loadData records each page asked for. Here pages are expected to start at 0, an
 * empty first page to show the empty view, and a tap on the error view to load again.
 */
package com.zaltatia.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnovia.mll.newbase.NewBaseRefActivity;
import com.zaltatia.libs.baselib.widget.view.EasyStatusView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list screen on NewBaseRefActivity (activity_base, a status view around a refresh layout and
 * its list): zero-based paging through UpdateDataDelegate and the status view's states.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CustomAppication.class)
public class ListScreenTest {

    /**
     * Reuses the fragment test's Rows adapter, so both bases are checked against the same
     * load-more adapter.
     */
    public static class ListScreen extends NewBaseRefActivity {
        final ListPagingAndStatusTest.Rows rows = new ListPagingAndStatusTest.Rows();
        final List<Integer> loadedPages = new ArrayList<>();
        EasyStatusView status;
        RecyclerView list;

        @Override
        public int getLayoutId() {
            // The views the tests look at are not in this layout; beforeInitView adds them to the
            // activity's content frame.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void beforeInitView() {
            // The status tree goes into the content frame first, and only then does the base
            // class's own beforeInitView run, with the tree already in place.
            status = new EasyStatusView(this);
            SmartRefreshLayout refresh = new SmartRefreshLayout(this);
            list = new RecyclerView(this);
            refresh.addView(list);
            status.addView(refresh);
            ((FrameLayout) findViewById(R.id.content)).addView(status);
            super.beforeInitView();
        }

        @Override
        public void initView() {
            // Registering the status view before loading() gives the loading state a view; the
            // tests expect "loading" right after setup.
            setEasyStatus(status);
            loading();
        }

        @Override
        public void initDatas() {
        }

        @Override
        public void loadData() {
            // Records the pages asked for; the tests expect 0 first, 1 after onLoadMore and 0
            // again after a refresh or a tap on the error view.
            loadedPages.add(getPage());
        }

        @NonNull
        @Override
        public BaseQuickAdapter<?, ?> getAdapter() {
            return rows;
        }

        void deliver(int count) {
            // setListToAdapter plays the part the fragment's loadModeAndRefresh plays: it answers
            // the latest load with count "row" strings.
            setListToAdapter(rows, Collections.nCopies(count, "row"));
        }

        void pullToRefresh() {
            // Calls the base's refresh handler directly with its refresh layout, as a pull gesture
            // would.
            onRefresh(getRefreshLayout());
        }
    }

    private ListScreen screen;

    @Before
    public void open() {
        // setup() runs create through visible, so before each test the first page has been asked
        // for and loading() called.
        screen = Robolectric.buildActivity(ListScreen.class).setup().get();
    }

    /**
     * Same reading as the fragment test: the first visible child of the status view decides, with
     * the refresh layout meaning content.
     */
    private String state() {
        EasyStatusView status = screen.status;
        for (int i = 0; i < status.getChildCount(); i++) {
            View child = status.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (child == status.getEmptyView()) return "empty";
            if (child == status.getErrorView()) return "error";
            if (child == status.getNoNetView()) return "noNet";
            if (child instanceof SmartRefreshLayout) return "content";
            return "loading";
        }
        return "none";
    }

    @Test
    public void pagesUntilAShortPageThenRefreshStartsOver() {
        assertSame(screen.rows, screen.list.getAdapter());
        // Unlike the fragment base, the first page asked for here is 0.
        assertEquals(List.of(0), screen.loadedPages);
        assertEquals("loading", state());

        screen.deliver(10);
        assertEquals(10, screen.rows.getData().size());
        assertEquals(LoadMoreStatus.Complete, screen.rows.getLoadMoreModule().getLoadMoreStatus());
        assertEquals("content", state());

        // A 10-row page and then a 7-row page give 17 rows and End, so no page after 1 is asked
        // for.
        screen.onLoadMore();
        screen.deliver(7);
        assertEquals(List.of(0, 1), screen.loadedPages);
        assertEquals(17, screen.rows.getData().size());
        assertEquals(LoadMoreStatus.End, screen.rows.getLoadMoreModule().getLoadMoreStatus());

        // Refresh returns to page 0, and its 10 rows replace the 17 and reopen load-more.
        screen.pullToRefresh();
        screen.deliver(10);
        assertEquals(List.of(0, 1, 0), screen.loadedPages);
        assertEquals(10, screen.rows.getData().size());
        assertEquals(LoadMoreStatus.Complete, screen.rows.getLoadMoreModule().getLoadMoreStatus());
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyState() {
        // An empty answer to the first page should show the empty view, not the list.
        screen.deliver(0);
        assertEquals("empty", state());
    }

    @Test
    public void onlyTheThreeNetworkMessagesShowNoNetwork() {
        // Each network message should give the no-network view and a toast of the same text,
        // starting from loading() each round.
        for (String msg : new String[]{"未连接网络", "网络错误", "连接超时"}) {
            screen.loading();
            screen.error(msg);
            assertEquals(msg, "noNet", state());
            assertEquals(msg, ShadowToast.getTextOfLatestToast());
        }
        screen.error("网络错误!");
        assertEquals("error", state());
        screen.error("");
        assertEquals("error", state());
    }

    @Test
    public void tappingTheErrorStateLoadsAgain() {
        // A message outside the three gives the error view; tapping it should go back to loading
        // and ask for page 0 again, which makes loadedPages 0, 0.
        screen.error("服务器错误");
        screen.status.getErrorView().performClick();
        assertEquals("loading", state());
        assertEquals(List.of(0, 0), screen.loadedPages);
    }
}
