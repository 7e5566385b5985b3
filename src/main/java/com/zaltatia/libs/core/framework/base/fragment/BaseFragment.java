package com.zaltatia.libs.core.framework.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.zaltatia.libs.baselib.widget.view.EasyStatusView;
import com.zaltatia.libs.core.ui.helper.status.EasyStatusHelper;

import org.simple.eventbus.EventBus;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Base fragment whose layout is a data binding. The binding is inflated once and its view reused
 * when the fragment's view is created again; beforeInitView, initView and initData run once, on
 * the first onViewCreated. Nothing loads by itself: initData starts the first request. The
 * fragment receives EventBus events from onStart to onDestroy, and bindToLifecycle ends a stream
 * at the event matching the one it was bound in.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {
    protected B binding;
    public Context context;
    protected EasyStatusView statusView;

    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    private View rootView;
    private boolean initDone;

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initData();

    protected void requestData() {
    }

    /**
     * The loader the status view's retry (and, in lists, refresh and load-more) calls; it requests
     * the data.
     */
    protected void loadData() {
        requestData();
    }

    /**
     * Runs before initView, with the binding in place.
     */
    protected void beforeInitView() {
    }

    /**
     * The view must be an EasyStatusView. Tapping its error or no-network state shows loading and
     * calls loadData again.
     */
    public void setEasyStatusView(View view) {
        statusView = (EasyStatusView) view;
        EasyStatusHelper.checkEasyStatusView(statusView, v -> {
            statusView.loading();
            loadData();
        });
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            rootView = binding.getRoot();
            lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!initDone) {
            initDone = true;
            beforeInitView();
            initView(view, savedInstanceState);
            initData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
