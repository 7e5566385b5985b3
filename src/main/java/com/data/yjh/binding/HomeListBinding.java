/*
 * Holds typed references to the background image, refresh container and list of the refresh-list
 * layout. It provides inflate and bind helpers that go through the data binding runtime with
 * R.layout.fragment_refresh_list. A concrete subclass supplies the three views to the protected
 * constructor.
 */
package com.data.yjh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract holder for R.layout.fragment_refresh_list: a refreshable list over a background image.
 */
public abstract class HomeListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The views must be passed in the order backgroundImage, refreshLayout, recyclerView.
   */
  protected HomeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static HomeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id here is fragment_refresh_list, not a home-named layout. The cast holds only if
    // the binding created for that id extends this class.
    return (HomeListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_refresh_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (HomeListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_refresh_list, null, false, component);
  }

  public static HomeListBinding bind(@NonNull View view) {
    // Attaches to an already inflated fragment_refresh_list root, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeListBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeListBinding)ViewDataBinding.bind(component, view, R.layout.fragment_refresh_list);
  }
}
