/*
 * Holds typed references to the views of the goods details layout and creates or attaches that
 * binding through the data binding runtime. A concrete subclass, built for
 * R.layout.goods_details_activity, passes each view into the protected constructor, which stores
 * it once under its main name and again under each alias. The static inflate and bind methods all
 * lead to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that same layout id, and
 * cast the result to this type.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.allen.library.SuperTextView;
import com.data.yjh.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;
import com.zaltatia.libs.baselib.widget.title.TitleBarView;
import com.zaltatia.libs.baselib.widget.view.BounceScrollView;

/**
 * Abstract holder for R.layout.goods_details_activity, shared by GoodsDetailsActivity and
 * OilGoodsDetailsActivity. The two screens and the collect callbacks name some views differently,
 * so those views are reachable under each name: topLayout/goodsInfoLayout, stvSku/stvSpec,
 * serviceButton/tvService, addCartButton/tvAddShopCar, tvBuy/buyButton, collectButton/tvCollect/
 * collectView and shopCarButton/tvShopCar. The VIP rows carry the ids vipBannerParent1 to 3 that
 * the VIP click listener compares.
 */
public abstract class GoodsDetailsActivityBinding extends ViewDataBinding {
  @NonNull
  public final BGABanner banner;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * This is the com.tencent.smtt.sdk WebView, not android.webkit.WebView, so calls on it go
   * through that library's API.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final BounceScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SuperTextView stvParams;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View topLayout;

  @NonNull
  public final SuperTextView stvSku;

  @NonNull
  public final View serviceButton;

  @NonNull
  public final View addCartButton;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final View collectButton;

  @NonNull
  public final View shopCarButton;

  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final View normalVipLayout;

  @NonNull
  public final View smartVipLayout;

  @NonNull
  public final View plusVipLayout;

  @NonNull
  public final TextView tvSmartRebate;

  @NonNull
  public final TextView tvPlusRebate;

  @NonNull
  public final TextView tvNormalRebate;

  @NonNull
  public final View extraTagView;

  @NonNull
  public final View extraNoteView;

  @NonNull
  public final View extraInfoView;

  @NonNull
  public final View extraLabelView;

  @NonNull
  public final TextView tvShareEarn;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final View goodsInfoLayout;

  @NonNull
  public final SuperTextView stvSpec;

  /**
   * Typed as View, not TextView, despite the tv prefix, so text calls need a cast.
   */
  @NonNull
  public final View tvService;

  @NonNull
  public final View tvAddShopCar;

  /**
   * buyButton is the same object as tvBuy but is declared as View, so TextView methods are
   * reachable only through tvBuy.
   */
  @NonNull
  public final View buyButton;

  @NonNull
  public final View tvCollect;

  @NonNull
  public final View collectView;

  @NonNull
  public final View tvShopCar;

  /**
   * Parameters arrive in the order the subclass reads them from its bindings array, so reordering
   * them means reordering the subclass call as well. _localFieldCount tells the base class how
   * many observable fields the subclass tracks.
   */
  protected GoodsDetailsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BGABanner banner, TitleBarView titleBar, WebView webView, RecyclerView rvRecommend, BounceScrollView scrollView, SmartRefreshLayout refreshLayout, SuperTextView stvParams, TextView tvGoodsName, TextView tvPrice, View topLayout, SuperTextView stvSku, View serviceButton, View addCartButton, TextView tvBuy, View collectButton, View shopCarButton, TextView tvCommission, View normalVipLayout, View smartVipLayout, View plusVipLayout, TextView tvSmartRebate, TextView tvPlusRebate, TextView tvNormalRebate, View extraTagView, View extraNoteView, View extraInfoView, View extraLabelView, TextView tvShareEarn, TextView tvOriginalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.titleBar = titleBar;
    this.webView = webView;
    this.rvRecommend = rvRecommend;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.stvParams = stvParams;
    this.tvGoodsName = tvGoodsName;
    this.tvPrice = tvPrice;
    this.topLayout = topLayout;
    this.stvSku = stvSku;
    this.serviceButton = serviceButton;
    this.addCartButton = addCartButton;
    this.tvBuy = tvBuy;
    this.collectButton = collectButton;
    this.shopCarButton = shopCarButton;
    this.tvCommission = tvCommission;
    this.normalVipLayout = normalVipLayout;
    this.smartVipLayout = smartVipLayout;
    this.plusVipLayout = plusVipLayout;
    this.tvSmartRebate = tvSmartRebate;
    this.tvPlusRebate = tvPlusRebate;
    this.tvNormalRebate = tvNormalRebate;
    this.extraTagView = extraTagView;
    this.extraNoteView = extraNoteView;
    this.extraInfoView = extraInfoView;
    this.extraLabelView = extraLabelView;
    this.tvShareEarn = tvShareEarn;
    this.tvOriginalPrice = tvOriginalPrice;
    // From here each alias is set to the same object as its main field, not to a separate view.
    // For example, tvCollect and collectView both hold collectButton, so a visibility or listener
    // change made through one name is seen through every name.
    this.goodsInfoLayout = topLayout;
    this.stvSpec = stvSku;
    this.tvService = serviceButton;
    this.tvAddShopCar = addCartButton;
    this.buyButton = tvBuy;
    this.tvCollect = collectButton;
    this.collectView = collectButton;
    this.tvShopCar = shopCarButton;
  }

  @NonNull
  public static GoodsDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoodsDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form. With attachToRoot true, the inflated views are added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GoodsDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding created for this layout id extends this class. Otherwise
    // it throws ClassCastException.
    return (GoodsDetailsActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.goods_details_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GoodsDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false, so the caller must
    // add the returned root view itself.
    return (GoodsDetailsActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.goods_details_activity, null, false, component);
  }

  public static GoodsDetailsActivityBinding bind(@NonNull View view) {
    // Attaches to views already inflated from this layout instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoodsDetailsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is resolved by the layout id, so view should be the root of a
    // goods_details_activity inflation.
    return (GoodsDetailsActivityBinding)ViewDataBinding.bind(component, view, R.layout.goods_details_activity);
  }
}
