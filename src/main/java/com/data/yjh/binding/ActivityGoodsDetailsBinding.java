/*
 * Wraps the inflated goods-details layout. The public constructor has mapBindings walk the view
 * tree into a 30-slot array. The private constructor hands slots 1 to 29 to the superclass as
 * typed views and keeps slot 0 as the root. A single long of dirty flags then drives the rebind
 * cycle: invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set. With no variables and no observed fields, a
 * binding pass changes no view.
 */
package com.data.yjh.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.data.yjh.R;

/**
 * Binding for goods_details_activity with no variables.
 */
public class ActivityGoodsDetailsBinding extends GoodsDetailsActivityBinding {
  /**
   * Null because the layout includes no other layouts, so mapBindings has no included bindings to
   * create.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each entry maps a view id to its slot in the bindings array; slot 0 is the root, found by its
   * tag "layout/goods_details_activity_0".
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The slot number given here is the index the private constructor reads. For example, webView
    // is stored at 3, so it arrives as bindings[3] and is cast to the WebView type; changing an
    // index means changing the matching cast.
    sViewsWithIds.put(R.id.banner, 1);
    sViewsWithIds.put(R.id.titleBar, 2);
    sViewsWithIds.put(R.id.webView, 3);
    sViewsWithIds.put(R.id.rvRecommend, 4);
    sViewsWithIds.put(R.id.scrollView, 5);
    sViewsWithIds.put(R.id.refreshLayout, 6);
    sViewsWithIds.put(R.id.stvParams, 7);
    sViewsWithIds.put(R.id.tvGoodsName, 8);
    sViewsWithIds.put(R.id.tvPrice, 9);
    sViewsWithIds.put(R.id.topLayout, 10);
    sViewsWithIds.put(R.id.stvSku, 11);
    sViewsWithIds.put(R.id.serviceButton, 12);
    sViewsWithIds.put(R.id.addCartButton, 13);
    sViewsWithIds.put(R.id.buyButton, 14);
    sViewsWithIds.put(R.id.collectButton, 15);
    sViewsWithIds.put(R.id.shopCarButton, 16);
    sViewsWithIds.put(R.id.tvCommission, 17);
    sViewsWithIds.put(R.id.vipBannerParent1, 18);
    sViewsWithIds.put(R.id.vipBannerParent2, 19);
    sViewsWithIds.put(R.id.vipBannerParent3, 20);
    sViewsWithIds.put(R.id.tvSmartRebate, 21);
    sViewsWithIds.put(R.id.tvPlusRebate, 22);
    sViewsWithIds.put(R.id.tvNormalRebate, 23);
    sViewsWithIds.put(R.id.extraTagView, 24);
    sViewsWithIds.put(R.id.extraNoteView, 25);
    sViewsWithIds.put(R.id.extraInfoView, 26);
    sViewsWithIds.put(R.id.extraLabelView, 27);
    sViewsWithIds.put(R.id.tvShareEarn, 28);
    sViewsWithIds.put(R.id.tvOriginalPrice, 29);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  public ActivityGoodsDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 30 is the root slot plus the 29 ids mapped above, so it must stay one more than
    // the highest slot number in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  private ActivityGoodsDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view class in the layout, or a ClassCastException is thrown while
    // the binding is built.
    super(bindingComponent, root, 0
        , (cn.bingoogolapple.bgabanner.BGABanner) bindings[1]
        , (com.zaltatia.libs.baselib.widget.title.TitleBarView) bindings[2]
        , (com.tencent.smtt.sdk.WebView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.zaltatia.libs.baselib.widget.view.BounceScrollView) bindings[5]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
        , (com.allen.library.SuperTextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[10]
        , (com.allen.library.SuperTextView) bindings[11]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.view.View) bindings[18]
        , (android.view.View) bindings[19]
        , (android.view.View) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.view.View) bindings[24]
        , (android.view.View) bindings[25]
        , (android.view.View) bindings[26]
        , (android.view.View) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[29]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clearing the root's tag removes the layout marker that mapBindings used to find slot 0.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so that a later lookup from that view finds it.
    setRootTag(root);
    // invalidate target instances
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only flag 0 exists, so invalidating sets that flag alone and replaces the all-ones start
        // value.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings run clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered, so a change report never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The layout has no variables, so a binding pass only clears the dirty flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
