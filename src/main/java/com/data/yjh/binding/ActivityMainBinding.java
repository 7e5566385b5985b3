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
 * Binding for activity_main with no variables.
 */
public class ActivityMainBinding extends MainActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each entry maps a view id to its slot in the bindings array; slot 0 is the root, found by its
   * tag "layout/activity_main_0".
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.viewPager, 1);
    sViewsWithIds.put(R.id.tvHome, 2);
    sViewsWithIds.put(R.id.tvVipCenter, 3);
    sViewsWithIds.put(R.id.tvExchange, 4);
    sViewsWithIds.put(R.id.tvShopCar, 5);
    sViewsWithIds.put(R.id.tvMine, 6);
    sViewsWithIds.put(R.id.tvCartNum, 7);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.data.yjh.view.NoScrollViewPager) bindings[1]
        , (com.zaltatia.libs.baselib.widget.view.RadiusTextView) bindings[2]
        , (com.zaltatia.libs.baselib.widget.view.RadiusTextView) bindings[3]
        , (com.zaltatia.libs.baselib.widget.view.RadiusTextView) bindings[4]
        , (com.zaltatia.libs.baselib.widget.view.RadiusTextView) bindings[5]
        , (com.zaltatia.libs.baselib.widget.view.RadiusTextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // invalidate target instances
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
