/*
 * Declares typed handles for the views of the staff profile card content layout, along with the
 * static entry points that produce them. The inflate overloads build a new view tree from that
 * layout, while bind wraps a tree that was already inflated from it. The overloads without a
 * component fill in DataBindingUtil's default component and then forward to the deprecated
 * overloads, which pass the layout id to ViewDataBinding. A subclass supplies the views through
 * the protected constructor, and every field is final, so the view references stay fixed once the
 * binding is built.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for lc_staff_profile_card_content; the fields are the views its layout names by id.
 */
public abstract class LcStaffProfileCardContentBinding extends ViewDataBinding {
  /**
   * The three action fields hold the bindings of included layouts rather than bare views. Their
   * inner views are reached through each nested binding.
   */
  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding actionIm;

  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding actionOnnet;

  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding actionVideoCall;

  @NonNull
  public final android.widget.FrameLayout flAvatarContainer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivAvailability;

  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar ivStaffAvatar;

  @NonNull
  public final android.widget.LinearLayout llActions;

  @NonNull
  public final android.widget.TextView tvStaffDescription;

  @NonNull
  public final android.widget.TextView tvStaffName;

  /**
   * Assigns arguments by position. The three action bindings share one type, so passing them in
   * another order still compiles but fills the wrong fields.
   */
  protected LcStaffProfileCardContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding actionIm,
      com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding actionOnnet,
      com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding actionVideoCall,
      android.widget.FrameLayout flAvatarContainer,
      androidx.appcompat.widget.AppCompatImageView ivAvailability,
      com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar ivStaffAvatar,
      android.widget.LinearLayout llActions,
      android.widget.TextView tvStaffDescription,
      android.widget.TextView tvStaffName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIm = actionIm;
    this.actionOnnet = actionOnnet;
    this.actionVideoCall = actionVideoCall;
    this.flAvatarContainer = flAvatarContainer;
    this.ivAvailability = ivAvailability;
    this.ivStaffAvatar = ivStaffAvatar;
    this.llActions = llActions;
    this.tvStaffDescription = tvStaffDescription;
    this.tvStaffName = tvStaffName;
  }

  /**
   * When a parent is given with attachToRoot false, the parent is still used to resolve the root's
   * layout params, but the view is not added to it.
   */
  @NonNull
  public static LcStaffProfileCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcStaffProfileCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcStaffProfileCardContentBinding>inflateInternal(inflater, R.layout.lc_staff_profile_card_content, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root's own layout params are not applied
   * until the caller adds the root to a container.
   */
  @NonNull
  public static LcStaffProfileCardContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcStaffProfileCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcStaffProfileCardContentBinding>inflateInternal(inflater, R.layout.lc_staff_profile_card_content, null, false, component);
  }

  /**
   * Wraps an existing view with the default component. See the two-argument overload for which
   * views this accepts.
   */
  public static LcStaffProfileCardContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcStaffProfileCardContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from lc_staff_profile_card_content.
    return (LcStaffProfileCardContentBinding)bind(component, view, R.layout.lc_staff_profile_card_content);
  }
}
