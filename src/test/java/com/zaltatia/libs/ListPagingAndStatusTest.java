/*
 * Drives a fragment list page inside a bare host activity under Robolectric and checks its paging
 * and status view through assertions only. open() adds a ListPage to the host's content frame and
 * idles the main looper, so initView has registered the status view and called loading(), and
 * loadData has recorded the first page asked for. deliver(count) answers the latest load with
 * count rows through loadModeAndRefresh. state() names what the status view shows by its first
 * visible child. Here pages are expected to start at 1, a page of 7 after one of 10 ends
 * load-more, and a refresh starts again from page 1.
 */
package com.zaltatia.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnovia.mll.newbase.BaseFragment;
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
 * A list page on the paged-list fragment base (a status view around a refresh layout and its
 * list): one-based paging through UpdateDataDelegate with its last-page rule, and error(msg).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CustomAppication.class)
public class ListPagingAndStatusTest {

    /**
     * Adapter shared with ListScreenTest; implementing LoadMoreModule is what makes the adapter
     * library create the load-more module whose status the tests read, and each row is bound to
     * text1 of the platform's simple_list_item_1 layout.
     */
    public static class Rows extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
        public Rows() {
            super(android.R.layout.simple_list_item_1);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String row) {
            holder.setText(android.R.id.text1, row);
        }
    }

    /**
     * Minimal host whose only content is an empty FrameLayout with id R.id.content, the container
     * open() adds the fragment to.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // setTheme has to come before super.onCreate for the theme to apply to the window the
            // activity sets up there.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(R.id.content);
            setContentView(frame);
        }
    }

    public static class ListPage extends BaseFragment {
        final Rows rows = new Rows();
        final List<Integer> loadedPages = new ArrayList<>();
        EasyStatusView status;
        RecyclerView list;

        /**
         * The page's view: a status view around a refresh layout holding the list.
         */
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The tree is built in code and handed over with setConvertView, since getLayoutId
            // gives 0 and there is no layout to inflate; the null check keeps a second call from
            // building a second tree.
            if (getConvertView() == null) {
                status = new EasyStatusView(inflater.getContext());
                SmartRefreshLayout refresh = new SmartRefreshLayout(inflater.getContext());
                list = new RecyclerView(inflater.getContext());
                refresh.addView(list);
                // The refresh layout must be a direct child of the status view, because state()
                // reads a visible SmartRefreshLayout child as the content state.
                status.addView(refresh);
                setConvertView(status);
            }
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        protected void initView(@NonNull View view, Bundle savedInstanceState) {
            // The status view is registered before loading(), so the loading state has a view to
            // show in; the tests expect it to read as loading right after open().
            setEasyStatusView((View) status);
            loading();
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void loadData() {
            // Records every page number the base class asks for, so the tests can check the
            // numbering, for example 1, then 2 after onLoadMore, then 1 again after a refresh.
            loadedPages.add(getPage());
        }

        @NonNull
        @Override
        public BaseQuickAdapter<?, ?> getAdapter() {
            return rows;
        }

        /**
         * count may be 0; Collections.nCopies gives an immutable list holding the same "row"
         * string count times.
         */
        void deliver(int count) {
            loadModeAndRefresh(rows, Collections.nCopies(count, "row"));
        }
    }

    /**
     * Set afresh before each test by open().
     */
    private ListPage page;

    @Before
    public void open() {
        // setup() takes the host through create, start, resume and visible, so its content frame
        // exists before the fragment is added.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        page = new ListPage();
        // commitNow attaches the fragment synchronously, and idling the main looper then runs
        // anything it posted, so the first load request has been recorded before a test starts.
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the first visible child counts, checked in order against the empty, error and
     * no-network views, then as the refresh layout for content; any other visible child is taken
     * as loading, and no visible child gives "none".
     */
    private String state() {
        EasyStatusView status = page.status;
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
        // The base class is expected to have put the adapter from getAdapter on the list.
        assertSame(page.rows, page.list.getAdapter());
        assertEquals(List.of(1), page.loadedPages);
        assertEquals("loading", state());

        // A first page of 10 rows keeps load-more open (Complete) and switches the status view to
        // the list.
        page.deliver(10);
        assertEquals(10, page.rows.getData().size());
        assertEquals(LoadMoreStatus.Complete, page.rows.getLoadMoreModule().getLoadMoreStatus());
        assertEquals("content", state());

        // onLoadMore asks for page 2; its 7 rows are appended to make 17, and the expected End
        // status means no further page is asked for.
        page.onLoadMore();
        page.deliver(7);
        assertEquals(List.of(1, 2), page.loadedPages);
        assertEquals(17, page.rows.getData().size());
        assertEquals(LoadMoreStatus.End, page.rows.getLoadMoreModule().getLoadMoreStatus());

        // Refresh goes back to page 1, and its 10 rows replace the 17 instead of adding to them,
        // which reopens load-more.
        page.onRefresh(page.getMRefreshLayout());
        page.deliver(10);
        assertEquals(List.of(1, 2, 1), page.loadedPages);
        assertEquals(10, page.rows.getData().size());
        assertEquals(LoadMoreStatus.Complete, page.rows.getLoadMoreModule().getLoadMoreStatus());
    }

    @Test
    public void onlyTheThreeNetworkMessagesShowNoNetwork() {
        // Each of the three messages should switch to the no-network view and also appear as a
        // toast; loading() puts the status view back between rounds so each message starts from
        // the same state.
        for (String msg : new String[]{"未连接网络", "网络错误", "连接超时"}) {
            page.loading();
            page.error(msg);
            assertEquals(msg, "noNet", state());
            assertEquals(msg, ShadowToast.getTextOfLatestToast());
        }
        // A message that only contains one of the three, and an empty message, are expected to
        // give the general error view instead.
        page.error("网络错误!");
        assertEquals("error", state());
        page.error("");
        assertEquals("error", state());
    }
}
