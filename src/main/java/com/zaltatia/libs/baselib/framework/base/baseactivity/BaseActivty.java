package com.zaltatia.libs.baselib.framework.base.baseactivity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.zaltatia.libs.R;
import com.zaltatia.libs.baselib.framework.tools.AppManager;
import com.zaltatia.libs.baselib.widget.progress.UIProgressView;
import com.zaltatia.libs.baselib.widget.title.TitleBarView;
import com.zaltatia.libs.baselib.widget.view.EasyStatusView;
import com.zaltatia.libs.common.framework.base.permission.PermissionCallback;
import com.zaltatia.libs.core.ui.helper.status.EasyStatusHelper;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base screen whose layout is a data binding. onCreate puts the activity_base frame (title bar over
 * a content frame) on screen, inflates getLayout() into the frame as the binding, gives the title
 * bar its back arrow (initBaseViews) and title (setTitleBar), then calls initView and initDatas.
 * loadData runs on the first onResume only. The screen is on the AppManager stack from onCreate to
 * onDestroy and receives EventBus events in between. The binding, the context and the page number
 * each go by the several names the screens use.
 */
public abstract class BaseActivty<B extends ViewDataBinding> extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {
    public B binding;
    protected B mDataBinding;
    protected B mBinding;
    public Context context;
    protected Activity mContext;
    protected Activity activity;
    protected TitleBarView titleBar;
    protected EasyStatusView statusView;
    /**
     * One-based page numbers under both names the screens use.
     */
    protected int page = 1;
    protected int mPage = 1;

    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    private UIProgressView progressView;
    private boolean firstShow = true;

    public abstract int getLayout();

    public abstract void initDatas();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        activity = this;
        AppManager.getInstance().addActivity(this);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        setContentView(R.layout.activity_base);
        FrameLayout content = findViewById(R.id.content);
        binding = DataBindingUtil.inflate(getLayoutInflater(), getLayout(), content, true);
        mDataBinding = binding;
        mBinding = binding;
        titleBar = findViewById(R.id.base_title_bar);
        initBaseViews();
        setTitleBar(titleBar);
        initView(savedInstanceState);
        initDatas();
        EventBus.getDefault().register(this);
    }

    /**
     * Gives the title bar the back arrow, which closes the screen.
     */
    protected void initBaseViews() {
        titleBar.setLeftTextDrawable(R.drawable.shop_ic_left_arrow);
        titleBar.setOnLeftTextClickListener(v -> finish());
    }

    /**
     * Sets the bar's title to the screen's title. A screen overrides it to show another title, or
     * none.
     */
    protected void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText(getTitle());
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    /**
     * Tapping the status view's error or no-network state shows loading and calls loadData again.
     */
    public void setEasyStatusView(EasyStatusView view) {
        statusView = view;
        EasyStatusHelper.checkEasyStatusView(view, v -> {
            view.loading();
            loadData();
        });
    }

    /**
     * The dialog is built once; later calls show it again when hidden.
     */
    public void showLoading() {
        if (progressView == null) {
            progressView = new UIProgressView(this, 1);
            progressView.setMessage("加载中");
            progressView.setLoadingColor(Color.BLACK);
            progressView.setTextColor(Color.BLACK);
            progressView.setBgColor(Color.WHITE);
            progressView.setCancelable(true);
            progressView.setCanceledOnTouchOutside(false);
            progressView.setBgRadius(8f);
        }
        if (!progressView.isShowing()) {
            progressView.show();
        }
    }

    public void hideLoading() {
        if (progressView != null) {
            progressView.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        if (firstShow) {
            firstShow = false;
            loadData();
        }
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        EventBus.getDefault().unregister(this);
        AppManager.getInstance().remove(this);
        hideLoading();
        super.onDestroy();
    }

    @NonNull
    @Override
    public Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    /**
     * Asks the screen on top of the stack for the permissions. When all are already granted the
     * callback hears success at once; otherwise the system asks the user and the callback hears
     * success, or the list of those refused.
     */
    public static void requestPresmision(PermissionCallback callback, String... permissions) {
        Activity top = AppManager.getInstance().getTopActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(top, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.permissionSuccess();
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.callback = callback;
        fragment.permissions = missing.toArray(new String[0]);
        ((FragmentActivity) top).getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.class.getName()).commitAllowingStateLoss();
    }

    /**
     * A fragment without a view that asks for the permissions once it is added and hands the
     * answer to the callback, then removes itself.
     */
    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 0x7e;
        PermissionCallback callback;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without its request: nothing to ask.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] requested, @NonNull int[] grantResults) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < requested.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(requested[i]);
                }
            }
            if (denied.isEmpty()) {
                callback.permissionSuccess();
            } else {
                callback.permissionDenied(denied);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
