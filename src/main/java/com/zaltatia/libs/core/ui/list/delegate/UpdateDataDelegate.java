package com.zaltatia.libs.core.ui.list.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Wires a list screen's pull-to-refresh and load-more. In the root view it is given it finds the
 * first RefreshLayout and, inside that (or in the whole root when it holds none), the first
 * RecyclerView. Pull-to-refresh goes to the refresh listener; the end of the list goes through the
 * adapter's load-more module to the load-more listener. The refresh layout does not load more
 * itself, so the adapter's footer is the only load-more.
 */
public class UpdateDataDelegate {
    private final RefreshLayout refreshLayout;
    private final RecyclerView recyclerView;

    public UpdateDataDelegate(View root) {
        refreshLayout = find(root, RefreshLayout.class);
        RecyclerView inRefresh = refreshLayout == null ? null : find((View) refreshLayout, RecyclerView.class);
        recyclerView = inRefresh != null ? inRefresh : find(root, RecyclerView.class);
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void initRefreshLayout(OnRefreshListener listener) {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(listener);
            refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * An adapter without a load-more module is only shown.
     */
    public void initLoad(BaseQuickAdapter<?, ?> adapter, RecyclerView.LayoutManager layoutManager,
                         OnLoadMoreListener listener, BaseLoadMoreView loadMoreView) {
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
        if (adapter instanceof LoadMoreModule) {
            adapter.getLoadMoreModule().setLoadMoreView(loadMoreView);
            adapter.getLoadMoreModule().setOnLoadMoreListener(listener);
        }
    }

    public RefreshLayout getmRefreshLayout() {
        return refreshLayout;
    }
}
