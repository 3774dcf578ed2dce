/*
 * Declares the views and the three bindable values of the SMS invite contact item layout: staff
 * name, phone number and dark-mode flag. The getters return the stored values directly, while the
 * setters are abstract, so a subclass has to store the value and schedule the view update. Static
 * inflate and bind methods create an instance from the lc_share_link_by_sms_invite_contact_item
 * layout; the overloads without a component pass the default one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;

public abstract class LcShareLinkBySmsInviteContactItemBinding extends ViewDataBinding {
  /**
   * Each public view field is final and set once in the constructor, so callers can read it right
   * after inflate or bind.
   */
  @NonNull
  public final LiveConnectAvatar avatar;

  @NonNull
  public final AppCompatImageView ivCheckBtn;

  @NonNull
  public final ConstraintLayout roomItem;

  @NonNull
  public final TextView tvEngagementInfo;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvStaffName;

  @NonNull
  public final View vSeparateLine;

  @Bindable
  protected String mStaffName;

  @Bindable
  protected String mPhoneNumber;

  /**
   * A boxed Boolean, so it may also be null, not just true or false.
   */
  @Bindable
  protected Boolean mIsDarkMode;

  protected LcShareLinkBySmsInviteContactItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LiveConnectAvatar avatar, AppCompatImageView ivCheckBtn,
      ConstraintLayout roomItem, TextView tvEngagementInfo, TextView tvPhoneNumber,
      TextView tvStaffName, View vSeparateLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.ivCheckBtn = ivCheckBtn;
    this.roomItem = roomItem;
    this.tvEngagementInfo = tvEngagementInfo;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvStaffName = tvStaffName;
    this.vSeparateLine = vSeparateLine;
  }

  /**
   * The getter below reads mStaffName, so an implementation has to store the value there for the
   * getter to return it.
   */
  public abstract void setStaffName(@Nullable String staffName);

  @Nullable
  public String getStaffName() {
    return mStaffName;
  }

  public abstract void setPhoneNumber(@Nullable String phoneNumber);

  @Nullable
  public String getPhoneNumber() {
    return mPhoneNumber;
  }

  public abstract void setIsDarkMode(@Nullable Boolean isDarkMode);

  /**
   * Returns the boxed value as stored, possibly null; callers that need a plain boolean must
   * handle null themselves.
   */
  @Nullable
  public Boolean getIsDarkMode() {
    return mIsDarkMode;
  }

  @NonNull
  public static LcShareLinkBySmsInviteContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcShareLinkBySmsInviteContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcShareLinkBySmsInviteContactItemBinding>inflateInternal(inflater, R.layout.lc_share_link_by_sms_invite_contact_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcShareLinkBySmsInviteContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcShareLinkBySmsInviteContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller must attach the root view.
    return ViewDataBinding.<LcShareLinkBySmsInviteContactItemBinding>inflateInternal(inflater, R.layout.lc_share_link_by_sms_invite_contact_item, null, false, component);
  }

  @NonNull
  public static LcShareLinkBySmsInviteContactItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcShareLinkBySmsInviteContactItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind wraps a view already inflated from this layout rather than creating new views.
    return (LcShareLinkBySmsInviteContactItemBinding)bind(component, view, R.layout.lc_share_link_by_sms_invite_contact_item);
  }
}
