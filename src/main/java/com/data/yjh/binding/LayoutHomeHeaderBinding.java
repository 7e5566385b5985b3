/*
 * Concrete binding for the home header layout. It finds each view by id in one pass over the
 * inflated tree, hands the views to HomeHeaderBinding in slot order, and tags the root so the
 * binding can be looked up from it later. The layout declares no variables, so the dirty flag is
 * the only state. The constructor marks it dirty and schedules a rebind, and executeBindings only
 * clears it again.
 */
package com.data.yjh.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.data.yjh.R;

/**
 * Binding for layout_home_header with no variables.
 */
public class LayoutHomeHeaderBinding extends HomeHeaderBinding {
  /**
   * No included layouts are mapped, so mapBindings gets null here.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each entry maps a view id to its slot in the bindings array; slot 0 is the root, found by its
   * tag "layout/layout_home_header_0".
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // For example, the view with id bannerTop is stored in bindings[1]. The constructor casts it
    // to BGABanner and passes it as HomeHeaderBinding.bannerTop. The slots follow the
    // constructor's argument order up to 29.
    sViewsWithIds.put(R.id.bannerTop, 1);
    sViewsWithIds.put(R.id.rvIcons, 2);
    sViewsWithIds.put(R.id.ivShopEntry, 3);
    sViewsWithIds.put(R.id.ivOilEntry, 4);
    sViewsWithIds.put(R.id.flipperConsumer, 5);
    sViewsWithIds.put(R.id.layoutMotion, 6);
    sViewsWithIds.put(R.id.tvMotionOne, 7);
    sViewsWithIds.put(R.id.tvMotionTwo, 8);
    sViewsWithIds.put(R.id.tvMotionMore, 9);
    sViewsWithIds.put(R.id.ivMotionArea, 10);
    sViewsWithIds.put(R.id.layoutElectronics, 11);
    sViewsWithIds.put(R.id.stvElectronics, 12);
    sViewsWithIds.put(R.id.ivElectronicsArea, 13);
    sViewsWithIds.put(R.id.ivElectronicsFirst, 14);
    sViewsWithIds.put(R.id.ivElectronicsSecond, 15);
    sViewsWithIds.put(R.id.ivElectronicsThird, 16);
    sViewsWithIds.put(R.id.ivElectronicsFourth, 17);
    sViewsWithIds.put(R.id.rvNewProducts, 18);
    sViewsWithIds.put(R.id.layoutExtravagant, 19);
    sViewsWithIds.put(R.id.ivExtravagantArea, 20);
    sViewsWithIds.put(R.id.rvExtravagant, 21);
    sViewsWithIds.put(R.id.layoutDecorate, 22);
    sViewsWithIds.put(R.id.ivDecorateArea, 23);
    sViewsWithIds.put(R.id.rvDecorate, 24);
    sViewsWithIds.put(R.id.bannerAd, 25);
    sViewsWithIds.put(R.id.rvTopCategory, 26);
    sViewsWithIds.put(R.id.tvAllCategory, 27);
    sViewsWithIds.put(R.id.layoutAreaTitle, 28);
    sViewsWithIds.put(R.id.stvAreaTitle, 29);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public LayoutHomeHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 30 is the array size: slot 0 holds the root, and the 29 mapped ids fill slots 1 to 29.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  private LayoutHomeHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observable fields. Each cast below must match the view type in the layout, or the
    // constructor throws ClassCastException.
    super(bindingComponent, root, 0
        , (cn.bingoogolapple.bgabanner.BGABanner) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ViewFlipper) bindings[5]
        , (android.view.View) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.view.View) bindings[11]
        , (com.allen.library.SuperTextView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[17]
        , (androidx.recyclerview.widget.RecyclerView) bindings[18]
        , (android.view.View) bindings[19]
        , (android.widget.ImageView) bindings[20]
        , (androidx.recyclerview.widget.RecyclerView) bindings[21]
        , (android.view.View) bindings[22]
        , (android.widget.ImageView) bindings[23]
        , (androidx.recyclerview.widget.RecyclerView) bindings[24]
        , (cn.bingoogolapple.bgabanner.BGABanner) bindings[25]
        , (androidx.recyclerview.widget.RecyclerView) bindings[26]
        , (android.widget.TextView) bindings[27]
        , (android.view.View) bindings[28]
        , (com.allen.library.SuperTextView) bindings[29]
        );
    // Slot 0 holds the root LinearLayout, which this binding keeps privately.
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find the root, now that the view is bound.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can later be fetched from the view, for example
    // by DataBindingUtil.getBinding.
    setRootTag(root);
    // invalidate target instances
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only flag 0 exists because there are no variables. Setting it makes hasPendingBindings
        // return true until the next executeBindings.
        mDirtyFlags = 0x1L;
    }
    // Schedules a binding pass rather than running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        // Stays true after construction and after each invalidateAll, until executeBindings resets
        // the flag to 0.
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
    // There are no observed fields, so no field change marks the binding dirty.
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
