/*
 * Holds typed references to the views of R.layout.home_fragment, so callers reach them without
 * findViewById. A concrete subclass resolves each view and passes them to the protected
 * constructor in its parameter order, and the constructor stores each one once in a final field.
 * The static inflate and bind methods are the entry points. Their short overloads fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which call
 * ViewDataBinding with the fixed layout id and cast the result. No bindable variable is declared
 * here, so the only state is the view fields.
 */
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
  @NonNull
  public final AppBarLayout appBar;

  /**
   * bannerTop and bannerBottom are BGABanner widgets, while the field named banner further down is
   * a RecyclerView.
   */
  @NonNull
  public final BGABanner bannerTop;

  @NonNull
  public final BGABanner bannerBottom;

  @NonNull
  public final ConstraintLayout layoutSearch;

  @NonNull
  public final ConstraintLayout layoutCoupon;

  @NonNull
  public final ConstraintLayout layoutSeckill;

  @NonNull
  public final CardView cardOne;

  @NonNull
  public final CardView cardTwo;

  @NonNull
  public final CardView cardThree;

  @NonNull
  public final CardView cardFour;

  @NonNull
  public final CardView cardFive;

  /**
   * The seventeen icon fields, like the five cards and six text fields, differ only by position in
   * the constructor, so their order there decides which view each name gets.
   */
  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ImageView iconSix;

  @NonNull
  public final ImageView iconSeven;

  @NonNull
  public final ImageView iconEight;

  @NonNull
  public final ImageView iconNine;

  @NonNull
  public final ImageView iconTen;

  @NonNull
  public final ImageView iconEleven;

  @NonNull
  public final ImageView iconTwelve;

  @NonNull
  public final ImageView iconThirteen;

  @NonNull
  public final ImageView iconFourteen;

  @NonNull
  public final ImageView iconFifteen;

  @NonNull
  public final ImageView iconSixteen;

  @NonNull
  public final ImageView iconSeventeen;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final LinearLayout layoutEntry;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final HorizontalScrollView tabsLayout;

  @NonNull
  public final RecyclerView feedRecycler;

  @NonNull
  public final RecyclerView familyRecycler;

  /**
   * feedRecycler2 is a separate RecyclerView from feedRecycler, with its own view and its own
   * adapter slot.
   */
  @NonNull
  public final RecyclerView feedRecycler2;

  @NonNull
  public final RecyclerView healthRecycler;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Despite its name, this is a RecyclerView rather than a BGABanner.
   */
  @NonNull
  public final RecyclerView banner;

  @NonNull
  public final SuperTextView stvService;

  @NonNull
  public final SuperTextView stvCall;

  @NonNull
  public final SuperTextView stvMessage;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final ViewFlipper flipperBottom;

  @NonNull
  public final ViewFlipper flipperTop;

  @NonNull
  public final NoScrollViewPager contentPager;

  /**
   * Arguments are positional, and many neighbouring parameters share a type. Swapping two
   * ImageView or TextView arguments in a subclass still compiles but binds the wrong view to a
   * field.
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
    // _bindingComponent and _root go to ViewDataBinding, which keeps the root. _localFieldCount
    // tells it how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bannerTop = bannerTop;
    this.bannerBottom = bannerBottom;
    this.layoutSearch = layoutSearch;
    this.layoutCoupon = layoutCoupon;
    this.layoutSeckill = layoutSeckill;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.cardFour = cardFour;
    this.cardFive = cardFive;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.iconEight = iconEight;
    this.iconNine = iconNine;
    this.iconTen = iconTen;
    this.iconEleven = iconEleven;
    this.iconTwelve = iconTwelve;
    this.iconThirteen = iconThirteen;
    this.iconFourteen = iconFourteen;
    this.iconFifteen = iconFifteen;
    this.iconSixteen = iconSixteen;
    this.iconSeventeen = iconSeventeen;
    this.layoutMenu = layoutMenu;
    this.layoutEntry = layoutEntry;
    this.layoutBottom = layoutBottom;
    this.layoutTitle = layoutTitle;
    this.layoutTop = layoutTop;
    this.collapsingLayout = collapsingLayout;
    this.tabsLayout = tabsLayout;
    this.feedRecycler = feedRecycler;
    this.familyRecycler = familyRecycler;
    this.feedRecycler2 = feedRecycler2;
    this.healthRecycler = healthRecycler;
    this.smartRefresh = smartRefresh;
    this.banner = banner;
    this.stvService = stvService;
    this.stvCall = stvCall;
    this.stvMessage = stvMessage;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.flipperBottom = flipperBottom;
    this.flipperTop = flipperTop;
    this.contentPager = contentPager;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes through the two-argument overload, so the layout is inflated with no parent and not
    // attached. Layout params that would come from a parent are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot unchanged and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated view, and with attachToRoot true the view is
    // also added to root. The cast succeeds only if the binding created for home_fragment is a
    // subclass of this type.
    return (HomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with no parent: root is null and attachToRoot is false.
    return (HomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_fragment, null, false, component);
  }

  public static HomeFragmentBinding bind(@NonNull View view) {
    // For a view already inflated from home_fragment without a binding, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed, so the binding is created as for home_fragment whatever view is
    // passed; the cast relies on that layout's binding extending this class.
    return (HomeFragmentBinding)ViewDataBinding.bind(component, view, R.layout.home_fragment);
  }
}
