/*
 * Exposes typed references to the views of R.layout.fragment_mine, plus one bindable variable, a
 * ClickHandler kept in mHandleclick. A subclass resolves the views and passes them to the
 * protected constructor in its parameter order. It also implements setHandleClick, which in
 * ProfileFragmentBindingImpl stores the handler and requests a rebind; getHandleClick reads the
 * stored value back. The static inflate and bind methods build an instance for the fixed layout.
 * The shorter overloads supply DataBindingUtil.getDefaultComponent() before delegating to the
 * deprecated ones that call ViewDataBinding.
 */
package com.data.yjh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.data.yjh.R;
import com.zaltatia.libs.core.base.common.handler.ClickHandler;
import com.zaltatia.libs.baselib.widget.view.RadiusCheckBox;
import com.zaltatia.libs.baselib.widget.view.RadiusTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract holder for R.layout.fragment_mine plus one bindable variable, the click handler.
 * Which views receive that handler is decided by ProfileFragmentBindingImpl.
 */
public abstract class ProfileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardProfile;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView shieldIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final LinearLayout itemOrders;

  @NonNull
  public final LinearLayout itemWallet;

  @NonNull
  public final LinearLayout itemCoupon;

  @NonNull
  public final LinearLayout itemFavorite;

  @NonNull
  public final LinearLayout itemHistory;

  @NonNull
  public final LinearLayout itemAddress;

  @NonNull
  public final LinearLayout itemService;

  @NonNull
  public final LinearLayout itemHelp;

  /**
   * signCheck and agreeCheck are RadiusCheckBox widgets from the base library, not plain CheckBox
   * instances.
   */
  @NonNull
  public final RadiusCheckBox signCheck;

  @NonNull
  public final RadiusCheckBox agreeCheck;

  /**
   * loginButton, vipButton, payButton, redeemButton and upgradeButton are RadiusTextView
   * instances, so the button-like views are text views rather than Button.
   */
  @NonNull
  public final RadiusTextView loginButton;

  @NonNull
  public final FrameLayout bannerFrame;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final RadiusTextView vipButton;

  @NonNull
  public final RadiusTextView payButton;

  @NonNull
  public final RadiusTextView redeemButton;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView couponCountText;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView collectText;

  @NonNull
  public final TextView orderCountText;

  @NonNull
  public final TextView payText;

  @NonNull
  public final TextView shipText;

  @NonNull
  public final TextView receiveText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView afterSaleText;

  @NonNull
  public final TextView historyText;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView serviceText;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView growthText;

  @NonNull
  public final TextView taskText;

  @NonNull
  public final TextView signText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final RadiusTextView upgradeButton;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * statusBar and separator are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final View separator;

  /**
   * Null until setHandleClick is first called. It is protected so the subclass can write it.
   * ProfileFragmentBindingImpl treats variable id 1 as this field in setVariable and
   * notifyPropertyChanged.
   */
  @Bindable
  protected ClickHandler mHandleclick;

  /**
   * Every argument is positional, and long runs share a type, above all the TextView parameters. A
   * subclass that passes two of them in swapped order still compiles but binds the wrong view to
   * each field name.
   */
  protected ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardProfile, ImageView settingIcon, ImageView messageIcon, ImageView avatarIcon,
      ImageView levelIcon, ImageView badgeIcon, ImageView shieldIcon, ImageView arrowIcon,
      ImageView editIcon, ImageView copyIcon, LinearLayout itemOrders, LinearLayout itemWallet,
      LinearLayout itemCoupon, LinearLayout itemFavorite, LinearLayout itemHistory,
      LinearLayout itemAddress, LinearLayout itemService, LinearLayout itemHelp,
      RadiusCheckBox signCheck, RadiusCheckBox agreeCheck, RadiusTextView loginButton,
      FrameLayout bannerFrame, FrameLayout topFrame, RadiusTextView vipButton,
      RadiusTextView payButton, RadiusTextView redeemButton, SmartRefreshLayout refreshLayout,
      TextView nicknameText, TextView labelText, TextView extraLabelText, TextView idText,
      TextView balanceText, TextView pointsText, TextView couponCountText, TextView followText,
      TextView fansText, TextView likeText, TextView collectText, TextView orderCountText,
      TextView payText, TextView shipText, TextView receiveText, TextView commentText,
      TextView afterSaleText, TextView historyText, TextView helpText, TextView serviceText,
      TextView aboutText, TextView versionText, TextView levelText, TextView growthText,
      TextView taskText, TextView signText, TextView rankText, TextView noticeText,
      RadiusTextView upgradeButton, TextView tipText, TextView titleText, TextView subtitleText,
      View statusBar, View separator, View extra18, View extra19, View extra20, View extra21,
      View extra22) {
    // The bindingComponent and root go to ViewDataBinding. _localFieldCount is the number of
    // observable fields the subclass tracks; ProfileFragmentBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardProfile = cardProfile;
    this.settingIcon = settingIcon;
    this.messageIcon = messageIcon;
    this.avatarIcon = avatarIcon;
    this.levelIcon = levelIcon;
    this.badgeIcon = badgeIcon;
    this.shieldIcon = shieldIcon;
    this.arrowIcon = arrowIcon;
    this.editIcon = editIcon;
    this.copyIcon = copyIcon;
    this.itemOrders = itemOrders;
    this.itemWallet = itemWallet;
    this.itemCoupon = itemCoupon;
    this.itemFavorite = itemFavorite;
    this.itemHistory = itemHistory;
    this.itemAddress = itemAddress;
    this.itemService = itemService;
    this.itemHelp = itemHelp;
    this.signCheck = signCheck;
    this.agreeCheck = agreeCheck;
    this.loginButton = loginButton;
    this.bannerFrame = bannerFrame;
    this.topFrame = topFrame;
    this.vipButton = vipButton;
    this.payButton = payButton;
    this.redeemButton = redeemButton;
    this.refreshLayout = refreshLayout;
    this.nicknameText = nicknameText;
    this.idText = idText;
    this.balanceText = balanceText;
    this.pointsText = pointsText;
    this.couponCountText = couponCountText;
    this.followText = followText;
    this.fansText = fansText;
    this.likeText = likeText;
    this.collectText = collectText;
    this.orderCountText = orderCountText;
    this.payText = payText;
    this.shipText = shipText;
    this.receiveText = receiveText;
    this.commentText = commentText;
    this.afterSaleText = afterSaleText;
    this.historyText = historyText;
    this.helpText = helpText;
    this.serviceText = serviceText;
    this.aboutText = aboutText;
    this.versionText = versionText;
    this.levelText = levelText;
    this.growthText = growthText;
    this.taskText = taskText;
    this.signText = signText;
    this.rankText = rankText;
    this.noticeText = noticeText;
    this.upgradeButton = upgradeButton;
    this.tipText = tipText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusBar = statusBar;
    this.separator = separator;
  }

  /**
   * Abstract because setting the handler must also mark it dirty and request a rebind, which only
   * the subclass can do. In ProfileFragmentBindingImpl a null argument is accepted and removes the
   * click listeners on the next binding pass.
   */
  public abstract void setHandleClick(@Nullable ClickHandler handleclick);

  @Nullable
  public ClickHandler getHandleClick() {
    // Returns the last value given to setHandleClick, or null before any call. It reads the field
    // directly, so a handler that is set but not yet applied to the views is already returned
    // here.
    return mHandleclick;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes through the two-argument overload, so the view is inflated with no parent and not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params for the inflated view, and with attachToRoot true the view is also
   * added to root.
   */
  @NonNull
  @Deprecated
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while R.layout.fragment_mine maps to a subclass of this type. The
    // component may be null.
    return (ProfileFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so parent layout params are not applied.
    return (ProfileFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  /**
   * Use this for a view already inflated from fragment_mine. The layout is fixed to
   * R.layout.fragment_mine.
   */
  public static ProfileFragmentBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The component goes to ViewDataBinding together with the fixed layout id, and the result is
    // cast on the assumption that fragment_mine's binding extends this class.
    return (ProfileFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_mine);
  }
}
