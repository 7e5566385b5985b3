package com.zaltatia.libs.common.framework.base.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zaltatia.libs.baselib.framework.base.basepresenter.BasePresenter;
import com.zaltatia.libs.core.framework.base.fragment.BaseListFragment;

/**
 * A paged list fragment with a presenter, under the m-prefixed names its screens use (mBinding,
 * mActivity, mPresenter, mPage), with context and presenter also readable from outside. The
 * presenter comes from createPresenter and is attached with this fragment as its view in onCreate.
 * The first page is requested on the first onResume; refresh and load-more move mPage as they move
 * page.
 */
public abstract class BaseMvpFragment<B extends ViewDataBinding, V, P extends BasePresenter<V>> extends BaseListFragment<B> {
    protected B mBinding;
    protected Activity mActivity;
    protected P mPresenter;
    public P presenter;
    protected int mPage = 1;
    private boolean firstResume = true;

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        presenter = mPresenter;
        mPresenter.attachView((V) this);
    }

    @Override
    protected void beforeInitView() {
        mBinding = binding;
        mActivity = getActivity();
        super.beforeInitView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            requestData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore() {
        mPage++;
        super.onLoadMore();
    }

    @Override
    public void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
