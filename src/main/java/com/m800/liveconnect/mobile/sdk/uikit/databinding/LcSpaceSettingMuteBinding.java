/*
 * Provides the entry points for a mute setting layout that exposes no view fields. The constructor
 * only forwards to ViewDataBinding. The inflate and bind overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which pass
 * R.layout.lc_space_setting_mute to the base class.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.lc_space_setting_mute; LcSpaceSettingMuteBindingImpl maps the views onto these fields.
 */
public abstract class LcSpaceSettingMuteBinding extends ViewDataBinding {
  protected LcSpaceSettingMuteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Takes no view arguments because this binding declares no fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LcSpaceSettingMuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcSpaceSettingMuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns a binding typed as this class for the inflated mute layout, attached to root only
    // when attachToRoot is true.
    return ViewDataBinding.<LcSpaceSettingMuteBinding>inflateInternal(inflater, R.layout.lc_space_setting_mute, root, attachToRoot, component);
  }

  @NonNull
  public static LcSpaceSettingMuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcSpaceSettingMuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the result unattached.
    return ViewDataBinding.<LcSpaceSettingMuteBinding>inflateInternal(inflater, R.layout.lc_space_setting_mute, null, false, component);
  }

  @NonNull
  public static LcSpaceSettingMuteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcSpaceSettingMuteBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result; the view passed in must be this layout's root.
    return (LcSpaceSettingMuteBinding) bind(component, view, R.layout.lc_space_setting_mute);
  }
}
