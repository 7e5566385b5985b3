/*
 * Holds typed references to the 29 views of the home header layout and offers factory methods that
 * inflate or attach that layout through the data binding runtime. The protected constructor
 * receives the views from a concrete subclass, which reads them from its bindings array by slot,
 * and stores each one in a final field. The inflate and bind methods all resolve through
 * R.layout.layout_home_header and cast the runtime's result to this type.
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

import cn.bingoogolapple.bgabanner.BGABanner;
import com.allen.library.SuperTextView;
import com.data.yjh.R;

/**
 * Abstract holder for R.layout.layout_home_header, the header of the home goods list: banners,
 * entries, the motion, electronics, luxury and decoration areas and the top categories.
 */
public abstract class HomeHeaderBinding extends ViewDataBinding {
  @NonNull
  public final BGABanner bannerTop;

  @NonNull
  public final RecyclerView rvIcons;

  @NonNull
  public final ImageView ivShopEntry;

  @NonNull
  public final ImageView ivOilEntry;

  @NonNull
  public final ViewFlipper flipperConsumer;

  /**
   * Declared as plain View, as are layoutElectronics, layoutExtravagant, layoutDecorate and
   * layoutAreaTitle. Any view type in the layout therefore fits, but callers only get View methods
   * such as visibility.
   */
  @NonNull
  public final View layoutMotion;

  @NonNull
  public final TextView tvMotionOne;

  @NonNull
  public final TextView tvMotionTwo;

  @NonNull
  public final TextView tvMotionMore;

  @NonNull
  public final ImageView ivMotionArea;

  @NonNull
  public final View layoutElectronics;

  @NonNull
  public final SuperTextView stvElectronics;

  @NonNull
  public final ImageView ivElectronicsArea;

  @NonNull
  public final ImageView ivElectronicsFirst;

  @NonNull
  public final ImageView ivElectronicsSecond;

  @NonNull
  public final ImageView ivElectronicsThird;

  @NonNull
  public final ImageView ivElectronicsFourth;

  @NonNull
  public final RecyclerView rvNewProducts;

  @NonNull
  public final View layoutExtravagant;

  @NonNull
  public final ImageView ivExtravagantArea;

  @NonNull
  public final RecyclerView rvExtravagant;

  @NonNull
  public final View layoutDecorate;

  @NonNull
  public final ImageView ivDecorateArea;

  @NonNull
  public final RecyclerView rvDecorate;

  @NonNull
  public final BGABanner bannerAd;

  @NonNull
  public final RecyclerView rvTopCategory;

  @NonNull
  public final TextView tvAllCategory;

  @NonNull
  public final View layoutAreaTitle;

  @NonNull
  public final SuperTextView stvAreaTitle;

  /**
   * Argument order must match the slot order of the subclass's bindings array.
   * LayoutHomeHeaderBinding passes bindings[1] as bannerTop through bindings[29] as stvAreaTitle,
   * so inserting a view means shifting both lists.
   */
  protected HomeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BGABanner bannerTop, RecyclerView rvIcons, ImageView ivShopEntry, ImageView ivOilEntry, ViewFlipper flipperConsumer, View layoutMotion, TextView tvMotionOne, TextView tvMotionTwo, TextView tvMotionMore, ImageView ivMotionArea, View layoutElectronics, SuperTextView stvElectronics, ImageView ivElectronicsArea, ImageView ivElectronicsFirst, ImageView ivElectronicsSecond, ImageView ivElectronicsThird, ImageView ivElectronicsFourth, RecyclerView rvNewProducts, View layoutExtravagant, ImageView ivExtravagantArea, RecyclerView rvExtravagant, View layoutDecorate, ImageView ivDecorateArea, RecyclerView rvDecorate, BGABanner bannerAd, RecyclerView rvTopCategory, TextView tvAllCategory, View layoutAreaTitle, SuperTextView stvAreaTitle) {
    // _localFieldCount is the number of observable fields the subclass watches;
    // LayoutHomeHeaderBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerTop = bannerTop;
    this.rvIcons = rvIcons;
    this.ivShopEntry = ivShopEntry;
    this.ivOilEntry = ivOilEntry;
    this.flipperConsumer = flipperConsumer;
    this.layoutMotion = layoutMotion;
    this.tvMotionOne = tvMotionOne;
    this.tvMotionTwo = tvMotionTwo;
    this.tvMotionMore = tvMotionMore;
    this.ivMotionArea = ivMotionArea;
    this.layoutElectronics = layoutElectronics;
    this.stvElectronics = stvElectronics;
    this.ivElectronicsArea = ivElectronicsArea;
    this.ivElectronicsFirst = ivElectronicsFirst;
    this.ivElectronicsSecond = ivElectronicsSecond;
    this.ivElectronicsThird = ivElectronicsThird;
    this.ivElectronicsFourth = ivElectronicsFourth;
    this.rvNewProducts = rvNewProducts;
    this.layoutExtravagant = layoutExtravagant;
    this.ivExtravagantArea = ivExtravagantArea;
    this.rvExtravagant = rvExtravagant;
    this.layoutDecorate = layoutDecorate;
    this.ivDecorateArea = ivDecorateArea;
    this.rvDecorate = rvDecorate;
    this.bannerAd = bannerAd;
    this.rvTopCategory = rvTopCategory;
    this.tvAllCategory = tvAllCategory;
    this.layoutAreaTitle = layoutAreaTitle;
    this.stvAreaTitle = stvAreaTitle;
  }

  @NonNull
  public static HomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default component from DataBindingUtil, then goes through the component overload
    // with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the inflated header to root only when attachToRoot is true; otherwise root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only when the binding created for layout_home_header is a subclass of this
    // class, such as LayoutHomeHeaderBinding. Any other type throws ClassCastException.
    return (HomeHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_home_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root has no parent until the
    // caller adds it.
    return (HomeHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_home_header, null, false, component);
  }

  public static HomeHeaderBinding bind(@NonNull View view) {
    // Wraps views that were already inflated from layout_home_header instead of creating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the layout id, so view should be the root of that layout.
    return (HomeHeaderBinding)ViewDataBinding.bind(component, view, R.layout.layout_home_header);
  }
}
