package com.data.yjh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.allen.library.SuperTextView;
import com.data.yjh.R;
import com.zaltatia.libs.baselib.widget.view.NoScrollViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract holder for R.layout.home_fragment. contentPager is
 * com.zaltatia.libs.baselib.widget.view.NoScrollViewPager, a different class from
 * com.data.yjh.view.NoScrollViewPager used by PagerLayoutBinding.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
  /**
   * A subclass must pass views in this parameter order. Same-typed neighbours such as iconOne to
   * iconSeventeen or textOne to textSix can be swapped without any cast error.
   */
  protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, BGABanner bannerTop, BGABanner bannerBottom,
      ConstraintLayout layoutSearch, ConstraintLayout layoutCoupon, ConstraintLayout layoutSeckill,
      CardView cardOne, CardView cardTwo, CardView cardThree, CardView cardFour, CardView cardFive,
      ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour,
      ImageView iconFive, ImageView iconSix, ImageView iconSeven, ImageView iconEight,
      ImageView iconNine, ImageView iconTen, ImageView iconEleven, ImageView iconTwelve,
      ImageView iconThirteen, ImageView iconFourteen, ImageView iconFifteen, ImageView iconSixteen,
      ImageView iconSeventeen, LinearLayout layoutMenu, LinearLayout layoutEntry,
      LinearLayout layoutBottom, RelativeLayout layoutTitle, LinearLayout layoutTop,
      CollapsingToolbarLayout collapsingLayout, HorizontalScrollView tabsLayout,
      RecyclerView feedRecycler, RecyclerView familyRecycler, RecyclerView feedRecycler2,
      RecyclerView healthRecycler, SmartRefreshLayout smartRefresh, RecyclerView banner,
      SuperTextView stvService, SuperTextView stvCall, SuperTextView stvMessage, TextView textOne,
      TextView textTwo, TextView textThree, TextView textFour, TextView textFive,
      TextView textSix, ViewFlipper flipperBottom, ViewFlipper flipperTop, NoScrollViewPager contentPager) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a parent, so parent layout params are dropped and the caller
    // attaches the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root. False with a non-null root still uses root for
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while home_fragment maps to a subclass of this type. The component may
    // be null.
    return (HomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (HomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_fragment, null, false, component);
  }

  public static HomeFragmentBinding bind(@NonNull View view) {
    // The view must already come from home_fragment, since the layout passed is fixed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeFragmentBinding)ViewDataBinding.bind(component, view, R.layout.home_fragment);
  }
}
