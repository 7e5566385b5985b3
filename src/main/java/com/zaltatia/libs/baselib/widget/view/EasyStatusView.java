package com.zaltatia.libs.baselib.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zaltatia.libs.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A container that shows either its own children (the content) or one of four state views:
 * loading, empty, error and no network. The state views come from the esv_loadingView,
 * esv_emptyView, esv_errorView and esv_noNetView layout attributes, or the lib_status_* layouts
 * when unset; they are inflated with the container, so their views can be looked up at once. It
 * starts on the content. While a state shows, the content children are gone; content() gives them
 * back the visibility they had.
 */
public class EasyStatusView extends FrameLayout {
    private final int loadingLayout;
    private final int emptyLayout;
    private final int errorLayout;
    private final int noNetLayout;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View noNetView;
    private final Map<View, Integer> contentVisibility = new HashMap<>();
    private View shown;

    public EasyStatusView(Context context) {
        this(context, null);
    }

    public EasyStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasyStatusView);
        loadingLayout = a.getResourceId(R.styleable.EasyStatusView_esv_loadingView, R.layout.lib_status_loading);
        emptyLayout = a.getResourceId(R.styleable.EasyStatusView_esv_emptyView, R.layout.lib_status_empty);
        errorLayout = a.getResourceId(R.styleable.EasyStatusView_esv_errorView, R.layout.lib_status_error);
        noNetLayout = a.getResourceId(R.styleable.EasyStatusView_esv_noNetView, R.layout.lib_status_no_net);
        a.recycle();
        if (attrs == null) {
            addStateViews();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addStateViews();
    }

    /**
     * Added after the children from the layout, so a state view lies over the content.
     */
    private void addStateViews() {
        loadingView = inflateState(loadingLayout);
        emptyView = inflateState(emptyLayout);
        errorView = inflateState(errorLayout);
        noNetView = inflateState(noNetLayout);
    }

    private View inflateState(int layout) {
        View view = LayoutInflater.from(getContext()).inflate(layout, this, false);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public void loading() {
        show(loadingView);
    }

    public void empty() {
        show(emptyView);
    }

    public void error() {
        show(errorView);
    }

    public void noNet() {
        show(noNetView);
    }

    public void content() {
        show(null);
    }

    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isStateView(child)) {
                child.setVisibility(child == state ? VISIBLE : GONE);
            } else if (state != null && shown == null) {
                contentVisibility.put(child, child.getVisibility());
                child.setVisibility(GONE);
            } else if (state == null && shown != null) {
                Integer visibility = contentVisibility.remove(child);
                child.setVisibility(visibility != null ? visibility : VISIBLE);
            }
        }
        shown = state;
    }

    private boolean isStateView(View child) {
        return child == loadingView || child == emptyView || child == errorView || child == noNetView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getErrorView() {
        return errorView;
    }

    public View getNoNetView() {
        return noNetView;
    }
}
