package com.zaltatia.libs.baselib.framework.base.baseactivity;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.zaltatia.libs.baselib.framework.base.basepresenter.BasePresenter;

/**
 * A BaseActivty with a presenter. The presenter comes from createPresenter and is attached with
 * this screen as its view before initView runs; it is detached in onDestroy.
 */
public abstract class BaseMVPNormalActivity<B extends ViewDataBinding, V, P extends BasePresenter<V>> extends BaseActivty<B> {
    protected P mPresenter;

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
