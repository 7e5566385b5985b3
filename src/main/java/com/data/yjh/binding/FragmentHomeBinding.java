/*
 * Holds the six views of fragment_home that callers use, each set once in the constructor, and
 * offers static inflate and bind entry points for that layout. The short overloads add
 * DataBindingUtil's default component and forward to the deprecated ones, which call
 * ViewDataBinding and cast the result. Every call therefore yields a FragmentHomeBinding whose
 * fields are the views a subclass passed to the constructor.
 */
package com.data.yjh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.R;

/**
 * Abstract holder for R.layout.fragment_home: the top bar (city, rolling hot searches, avatar,
 * messages) over the goods list.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final ViewFlipper flipperHotSearch;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final RecyclerView rvGoods;

  /**
   * Three of the parameters are ImageView, so a subclass that passes ivTopBg, ivAvatar and
   * ivMessage in the wrong order still compiles but leaves each field pointing at the wrong image.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTopBg, TextView tvCity, ViewFlipper flipperHotSearch, ImageView ivAvatar, ImageView ivMessage, RecyclerView rvGoods) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTopBg = ivTopBg;
    this.tvCity = tvCity;
    this.flipperHotSearch = flipperHotSearch;
    this.ivAvatar = ivAvatar;
    this.ivMessage = ivMessage;
    this.rvGoods = rvGoods;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component-only overload, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the binding created for fragment_home is a subclass of this type.
    return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // Uses the default component, then the deprecated overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding)ViewDataBinding.bind(component, view, R.layout.fragment_home);
  }
}
