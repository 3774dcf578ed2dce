/*
 * Defines the binding type for the lc_native_contact_profile_card_content layout and exposes five
 * of its views: an avatar container, an availability image, a LiveConnectAvatar, and description
 * and name text views. The class is abstract. inflate and bind hand the layout id to the
 * superclass, which produces the concrete binding, and callers then work through these public
 * final fields. Overloads without a component use DataBindingUtil's default.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;

public abstract class LcNativeContactProfileCardContentBinding extends ViewDataBinding {
  public final FrameLayout flAvatarContainer;

  public final AppCompatImageView ivAvailability;

  /**
   * Typed as the project's LiveConnectAvatar rather than a plain image view, so callers can use
   * that view's own methods directly.
   */
  public final LiveConnectAvatar ivStaffAvatar;

  public final TextView tvStaffDescription;

  public final TextView tvStaffName;

  /**
   * Stores the views exactly as given. Parameters follow alphabetical field order, and the two
   * TextViews share a type, so a caller must match them by name.
   */
  protected LcNativeContactProfileCardContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flAvatarContainer,
      AppCompatImageView ivAvailability, LiveConnectAvatar ivStaffAvatar,
      TextView tvStaffDescription, TextView tvStaffName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAvatarContainer = flAvatarContainer;
    this.ivAvailability = ivAvailability;
    this.ivStaffAvatar = ivStaffAvatar;
    this.tvStaffDescription = tvStaffDescription;
    this.tvStaffName = tvStaffName;
  }

  public static LcNativeContactProfileCardContentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcNativeContactProfileCardContentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LcNativeContactProfileCardContentBinding>inflateInternal(inflater, R.layout.lc_native_contact_profile_card_content, root, attachToRoot, component);
  }

  public static LcNativeContactProfileCardContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcNativeContactProfileCardContentBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the returned root
    // goes.
    return ViewDataBinding.<LcNativeContactProfileCardContentBinding>inflateInternal(inflater, R.layout.lc_native_contact_profile_card_content, null, false, component);
  }

  public static LcNativeContactProfileCardContentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcNativeContactProfileCardContentBinding bind(View view, Object component) {
    return (LcNativeContactProfileCardContentBinding)bind(component, view, R.layout.lc_native_contact_profile_card_content);
  }
}
