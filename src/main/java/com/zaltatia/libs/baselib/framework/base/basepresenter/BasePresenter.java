package com.zaltatia.libs.baselib.framework.base.basepresenter;

/**
 * The presenter of an MVP screen. The MVP bases attach their screen as the view right after
 * createPresenter and detach it when the screen is destroyed; the presenter answers through mView.
 */
public class BasePresenter<V> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
