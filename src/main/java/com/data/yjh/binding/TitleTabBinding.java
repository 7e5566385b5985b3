/*
 * Keeps four views of activity_category_with_goods as final fields, set once by the protected
 * constructor from views a subclass supplies in parameter order. The static inflate and bind
 * overloads add DataBindingUtil.getDefaultComponent() when no component is given. They then
 * delegate to ViewDataBinding with the fixed layout id and cast the result.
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
import androidx.viewpager.widget.ViewPager;

import com.data.yjh.R;
import com.zaltatia.libs.baselib.widget.title.TitleBarView;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract holder for R.layout.activity_category_with_goods, which has a back button, a title bar, tabs and a
 * ViewPager.
 */
public abstract class TitleTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is the plain androidx ViewPager, not one of the NoScrollViewPager classes used by the
   * other bindings.
   */
  @NonNull
  public final ViewPager viewPager;

  protected TitleTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TitleBarView titleBar, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleBar = titleBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static TitleTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes through the two-argument overload, so the view is inflated with no parent and not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while activity_category_with_goods maps to a subclass of this type. The component may be
    // null.
    return (TitleTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_category_with_goods, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TitleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so parent layout params are not applied.
    return (TitleTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_category_with_goods, null, false, component);
  }

  /**
   * The view must already come from activity_category_with_goods, because the layout passed to ViewDataBinding.bind
   * is fixed.
   */
  public static TitleTabBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (TitleTabBinding)ViewDataBinding.bind(component, view, R.layout.activity_category_with_goods);
  }
}
