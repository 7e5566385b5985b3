/*
 * Gives the main screen typed access to the views of R.layout.activity_main. The constructor
 * stores the pager, the five tab labels and the cart badge in final fields, and the static methods
 * produce an instance. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and every bind overload ends in ViewDataBinding.bind. Overloads that take no
 * component pass DataBindingUtil.getDefaultComponent(). The casts to MainActivityBinding rely on
 * the binding generated for activity_main extending this class.
 */
package com.data.yjh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.data.yjh.R;
import com.data.yjh.view.NoScrollViewPager;
import com.zaltatia.libs.baselib.widget.view.RadiusTextView;

/**
 * Abstract holder for R.layout.activity_main: the page pager, the five bottom tabs and the cart
 * count badge. ActivityMainBinding supplies the views.
 */
public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final RadiusTextView tvHome;

  @NonNull
  public final RadiusTextView tvVipCenter;

  @NonNull
  public final RadiusTextView tvExchange;

  @NonNull
  public final RadiusTextView tvShopCar;

  @NonNull
  public final RadiusTextView tvMine;

  @NonNull
  public final TextView tvCartNum;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed local fields by
   * it. The view arguments are stored as given, so a caller must pass the views of this layout in
   * this order.
   */
  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoScrollViewPager viewPager, RadiusTextView tvHome, RadiusTextView tvVipCenter, RadiusTextView tvExchange, RadiusTextView tvShopCar, RadiusTextView tvMine, TextView tvCartNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.tvHome = tvHome;
    this.tvVipCenter = tvVipCenter;
    this.tvExchange = tvExchange;
    this.tvShopCar = tvShopCar;
    this.tvMine = tvMine;
    this.tvCartNum = tvCartNum;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (MainActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * A null parent and attachToRoot false leave the inflated root detached and without parent
   * layout params until the caller adds it somewhere.
   */
  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (MainActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_main, because the binding is looked up by
   * that layout id and then cast to this class.
   */
  @Deprecated
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainActivityBinding)ViewDataBinding.bind(component, view, R.layout.activity_main);
  }
}
