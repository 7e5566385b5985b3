package com.data.yjh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.data.yjh.R;
import com.data.yjh.view.NoScrollViewPager;

/**
 * Abstract holder for the views of R.layout.activity_category. A subclass such as
 * ScrollPagerBindingImpl supplies the view instances and the binding logic.
 */
public abstract class PagerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The subclass passes views in this exact parameter order. Swapping two same-typed arguments
   * would silently store the wrong view.
   */
  protected PagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, View divider, NoScrollViewPager viewPager,
      LinearLayout contentFrame, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider = divider;
    this.viewPager = viewPager;
    this.scrollView = scrollView;
  }

  @NonNull
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a parent, so layout params from a parent are not applied to the
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type, so R.layout.activity_category must map to a subclass of
    // PagerLayoutBinding. The component may be null.
    return (PagerLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_category, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PagerLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_category, null, false, component);
  }

  /**
   * The view must already come from activity_category, because ViewDataBinding.bind is told that
   * layout.
   */
  public static PagerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PagerLayoutBinding)ViewDataBinding.bind(component, view, R.layout.activity_category);
  }
}
