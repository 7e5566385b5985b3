/*
 * Exposes the single RecyclerView of fragment_exchange_list along with static inflate and bind
 * entry points. The shorter overloads supply DataBindingUtil's default component and forward to
 * the deprecated ones, which call ViewDataBinding and cast the result to this type.
 * FragmentExchangeGoodsBinding is the concrete subclass for this layout.
 */
package com.data.yjh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.R;

/**
 * Abstract holder for R.layout.fragment_exchange_list, the exchange goods list.
 */
public abstract class ExchangeListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Receives the RecyclerView from a subclass's bindings array; the local field count goes
   * straight to ViewDataBinding.
   */
  protected ExchangeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ExchangeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExchangeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root still supplies layout parameters, but the inflated view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExchangeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ExchangeListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_exchange_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ExchangeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ExchangeListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_exchange_list, null, false, component);
  }

  public static ExchangeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExchangeListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting the looked-up binding to this type requires the view to have been inflated from
    // fragment_exchange_list.
    return (ExchangeListBinding)ViewDataBinding.bind(component, view, R.layout.fragment_exchange_list);
  }
}
