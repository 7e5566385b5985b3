package com.zaltatia.libs.core.framework.base.fragment;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zaltatia.libs.R;
import com.zaltatia.libs.common.utils.ToastUtils;
import com.zaltatia.libs.core.ui.list.delegate.UpdateDataDelegate;

import java.util.List;

/**
 * A BaseFragment holding a paged list. Before initView (so getAdapter has run when initView adds
 * headers) an UpdateDataDelegate wires the layout's refresh layout and RecyclerView to the adapter.
 * Pages are one-based: refresh sets page back to 1 and load-more increments it, and both then call
 * loadData. Each result goes to loadModeAndRefresh.
 */
public abstract class BaseListFragment<B extends ViewDataBinding> extends BaseFragment<B> implements OnRefreshListener, OnLoadMoreListener {
    protected int page = 1;
    protected RefreshLayout mRefreshLayout;

    public abstract BaseQuickAdapter getAdapter();

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(context);
    }

    @Override
    protected void beforeInitView() {
        UpdateDataDelegate delegate = new UpdateDataDelegate(binding.getRoot());
        delegate.initRefreshLayout(this);
        delegate.initLoad(getAdapter(), getLayoutManager(), this, new SimpleLoadMoreView());
        mRefreshLayout = delegate.getmRefreshLayout();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadData();
    }

    /**
     * Page 1 replaces the rows and closes the refresh; a later page is appended. A page of fewer
     * than 10 rows is the last, and load-more ends. With no rows at all the empty state shows,
     * otherwise the content.
     */
    protected <T> void loadModeAndRefresh(BaseQuickAdapter<T, ?> adapter, List<T> list) {
        content();
        if (page == 1) {
            adapter.setList(list);
            mRefreshLayout.finishRefresh();
        } else {
            adapter.addData(list);
        }
        adapter.getLoadMoreModule().loadMoreComplete();
        if (list.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
        if (adapter.getData().isEmpty()) {
            empty();
        }
    }

    public void loading() {
        statusView.loading();
    }

    public void content() {
        statusView.content();
    }

    public void empty() {
        // A list without a status view (the home tab's) just stays empty.
        if (statusView != null) statusView.empty();
    }

    /**
     * Toasts the message, then shows the no-network state for the three network messages
     * ("未连接网络", "网络错误", "连接超时") and the error state for any other.
     */
    public void error(String msg) {
        ToastUtils.showNormal(msg);
        if (TextUtils.equals(msg, "未连接网络") || TextUtils.equals(msg, "网络错误") || TextUtils.equals(msg, "连接超时")) {
            statusView.noNet();
        } else {
            statusView.error();
        }
    }

    public void setEasyStatusNullViewImg(int resId) {
        ((ImageView) statusView.getEmptyView().findViewById(R.id.no_data_iv)).setImageResource(resId);
    }

    public void setEasyStatusNullViewText(String text) {
        ((TextView) statusView.getEmptyView().findViewById(R.id.no_data_tx)).setText(text);
    }
}
