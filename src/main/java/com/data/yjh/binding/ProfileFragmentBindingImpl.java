/*
 * Builds the concrete binding for fragment_mine and routes clicks on a fixed set of 32 views to
 * the bound ClickHandler. Construction maps the root's view tree into a 67-slot array, hands the
 * slots to the parent constructor, clears the tags of the tagged views and calls invalidateAll.
 * State lives in mDirtyFlags under synchronized(this). setHandleClick and invalidateAll set bits
 * and request a rebind. executeBindings takes and zeroes the bits, then installs one shared
 * OnClickListenerImpl, or null, on each clickable view. setVariable is the untyped entry point and
 * forwards variable id 1 to setHandleClick.
 */
package com.data.yjh.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.data.yjh.R;

import com.zaltatia.libs.core.base.common.handler.ClickHandler;

public class ProfileFragmentBindingImpl extends ProfileFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps 34 view ids to slots 33 to 66. The remaining slots, 0 to 32, hold the root and the 32
   * views that get the click listener, which are the views whose tags the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.level_icon, 33);
    sViewsWithIds.put(R.id.card_profile, 34);
    sViewsWithIds.put(R.id.badge_icon, 35);
    sViewsWithIds.put(R.id.receive_text, 36);
    sViewsWithIds.put(R.id.banner_frame, 37);
    sViewsWithIds.put(R.id.label_text, 38);
    sViewsWithIds.put(R.id.status_bar, 39);
    sViewsWithIds.put(R.id.top_frame, 40);
    sViewsWithIds.put(R.id.extra_label_text, 41);
    sViewsWithIds.put(R.id.separator, 42);
    sViewsWithIds.put(R.id.comment_text, 43);
    sViewsWithIds.put(R.id.title_text, 44);
    sViewsWithIds.put(R.id.shield_icon, 45);
    sViewsWithIds.put(R.id.copy_icon, 46);
    sViewsWithIds.put(R.id.arrow_icon, 47);
    sViewsWithIds.put(R.id.refresh_layout, 48);
    sViewsWithIds.put(R.id.agree_check, 49);
    sViewsWithIds.put(R.id.nickname_text, 50);
    sViewsWithIds.put(R.id.service_text, 51);
    sViewsWithIds.put(R.id.help_text, 52);
    sViewsWithIds.put(R.id.extra20, 53);
    sViewsWithIds.put(R.id.vip_button, 54);
    sViewsWithIds.put(R.id.extra22, 55);
    sViewsWithIds.put(R.id.redeem_button, 56);
    sViewsWithIds.put(R.id.extra21, 57);
    sViewsWithIds.put(R.id.pay_button, 58);
    sViewsWithIds.put(R.id.extra19, 59);
    sViewsWithIds.put(R.id.login_button, 60);
    sViewsWithIds.put(R.id.extra18, 61);
    sViewsWithIds.put(R.id.sign_check, 62);
    sViewsWithIds.put(R.id.fans_text, 63);
    sViewsWithIds.put(R.id.id_text, 64);
    sViewsWithIds.put(R.id.collect_text, 65);
    sViewsWithIds.put(R.id.like_text, 66);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // variables
  @Nullable
  private OnClickListenerImpl mHandleclickOnCustomClickAndroidViewViewOnClickListener;

  /**
   * 67 is the size of the bindings array: slots 0 to 66, where 66 is the highest slot used in
   * sViewsWithIds.
   */
  public ProfileFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 67, sIncludes, sViewsWithIds));
  }
  /**
   * Each bindings[n] is cast to the type the parent constructor expects at that position. For
   * example, slot 3 becomes settingIcon and slot 1 becomes avatarIcon. A local field count of 0
   * means no observable fields are tracked.
   */
  private ProfileFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[34]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[33]
        , (android.widget.ImageView) bindings[35]
        , (android.widget.ImageView) bindings[45]
        , (android.widget.ImageView) bindings[47]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[46]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[28]
        , (android.widget.LinearLayout) bindings[27]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[29]
        , (android.widget.LinearLayout) bindings[31]
        , (android.widget.LinearLayout) bindings[32]
        , (com.zaltatia.libs.baselib.widget.view.RadiusCheckBox) bindings[62]
        , (com.zaltatia.libs.baselib.widget.view.RadiusCheckBox) bindings[49]
        , (com.zaltatia.libs.baselib.widget.view.RadiusTextView) bindings[60]
        , (android.widget.FrameLayout) bindings[37]
        , (android.widget.FrameLayout) bindings[40]
        , (com.zaltatia.libs.baselib.widget.view.RadiusTextView) bindings[54]
        , (com.zaltatia.libs.baselib.widget.view.RadiusTextView) bindings[58]
        , (com.zaltatia.libs.baselib.widget.view.RadiusTextView) bindings[56]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[48]
        , (android.widget.TextView) bindings[50]
        , (android.widget.TextView) bindings[38]
        , (android.widget.TextView) bindings[41]
        , (android.widget.TextView) bindings[64]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[63]
        , (android.widget.TextView) bindings[66]
        , (android.widget.TextView) bindings[65]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[43]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[52]
        , (android.widget.TextView) bindings[51]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[25]
        , (com.zaltatia.libs.baselib.widget.view.RadiusTextView) bindings[7]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[44]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[39]
        , (android.view.View) bindings[42]
        , (android.view.View) bindings[61]
        , (android.view.View) bindings[59]
        , (android.view.View) bindings[53]
        , (android.view.View) bindings[57]
        , (android.view.View) bindings[55]
        );
    // These views were found through their binding tags. Clearing the tags frees View.setTag for
    // the app's own use.
    this.settingIcon.setTag(null);
    this.messageIcon.setTag(null);
    this.avatarIcon.setTag(null);
    this.editIcon.setTag(null);
    this.itemOrders.setTag(null);
    this.itemWallet.setTag(null);
    this.itemCoupon.setTag(null);
    this.itemFavorite.setTag(null);
    this.itemHistory.setTag(null);
    this.itemAddress.setTag(null);
    this.itemService.setTag(null);
    this.itemHelp.setTag(null);
    // Slot 0 is the layout root, kept here because the parent class has no field for it.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.balanceText.setTag(null);
    this.pointsText.setTag(null);
    this.couponCountText.setTag(null);
    this.followText.setTag(null);
    this.orderCountText.setTag(null);
    this.payText.setTag(null);
    this.shipText.setTag(null);
    this.afterSaleText.setTag(null);
    this.historyText.setTag(null);
    this.aboutText.setTag(null);
    this.versionText.setTag(null);
    this.levelText.setTag(null);
    this.growthText.setTag(null);
    this.taskText.setTag(null);
    this.signText.setTag(null);
    this.rankText.setTag(null);
    this.noticeText.setTag(null);
    this.upgradeButton.setTag(null);
    this.tipText.setTag(null);
    this.subtitleText.setTag(null);
    // setRootTag links this binding to the root view. invalidateAll comes last because the rebind
    // it requests reads fields that must already be assigned.
    setRootTag(root);
    // invalidate target instances
    invalidateAll();
  }

  /**
   * Assigns 0x2, the flag that has no variable, rather than OR-ing it in. Nothing is lost if 0x1
   * was pending, because executeBindings tests the mask 0x3: 0x2 & 0x3 is non-zero, so the
   * listeners are reapplied even if the handler has not changed.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * True while any dirty bit is set. mDirtyFlags starts as all ones and only executeBindings
   * zeroes it, so this is true until the first binding pass.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Id 1 is the only id accepted here. Any other id returns false and changes nothing. A value
   * that is not a ClickHandler, passed with id 1, fails at the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setHandleClick((ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the handler before setting bit 0x1, so the pass that follows reads the new value. It
   * then notifies property observers with id 1 and requests a rebind. The views get the new
   * listener only when executeBindings runs.
   */
  @Override
  public void setHandleClick(@Nullable ClickHandler Handleclick) {
    this.mHandleclick = Handleclick;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  /**
   * With zero local fields registered there is no observed field to react to, so it reports no
   * change.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Copies and zeroes the dirty bits inside the lock. A setter that runs during this pass sets a
   * fresh bit and causes another pass instead of being lost.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads the handler once into a local, so all 32 views receive the same listener even if
    // setHandleClick runs during the pass.
    ClickHandler handleclick = mHandleclick;
    OnClickListenerImpl handleclickOnCustomClickAndroidViewViewOnClickListener = null;

    // 0x3 covers both flags: 0x1 when the handler was set and 0x2 from invalidateAll.
    if ((dirtyFlags & 0x3L) != 0) {



            // The cached OnClickListenerImpl is created on first use and then reused, with only
            // its target replaced. setValue returns the listener itself because the handler here
            // is non-null. With a null handler the local stays null.
            if (handleclick != null) {
                // read handleclick::onCustomClick
                handleclickOnCustomClickAndroidViewViewOnClickListener = (((mHandleclickOnCustomClickAndroidViewViewOnClickListener == null) ? (mHandleclickOnCustomClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandleclickOnCustomClickAndroidViewViewOnClickListener).setValue(handleclick));
            }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      // The same listener object goes to each of these 32 views, so ClickHandler.onCustomClick
      // must tell them apart by its View argument. With a null handler, null is passed and the
      // click listeners are removed.
      this.settingIcon.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.messageIcon.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.avatarIcon.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.editIcon.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.itemOrders.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.itemWallet.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.itemCoupon.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.itemFavorite.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.itemHistory.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.itemAddress.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.itemService.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.itemHelp.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.balanceText.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.pointsText.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.couponCountText.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.followText.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.orderCountText.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.payText.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.shipText.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.afterSaleText.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.historyText.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.aboutText.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.versionText.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.levelText.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.growthText.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.taskText.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.signText.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.rankText.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.noticeText.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.upgradeButton.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.tipText.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
      this.subtitleText.setOnClickListener(handleclickOnCustomClickAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    /**
     * The target of every click. Because one instance is shared, replacing this value switches all
     * 32 views to the new handler at once.
     */
    private ClickHandler value;
    /**
     * Returns null for a null handler, so the result can go straight to setOnClickListener.
     */
    public OnClickListenerImpl setValue(ClickHandler value) {
      this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // executeBindings only calls setValue with a non-null handler on the cached instance, so
      // value is set by the time a click reaches this method.
      this.value.onCustomClick(arg0);
    }
}
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): handleclick
        flag 1 (0x2L): null
    flag mapping end*/
}
