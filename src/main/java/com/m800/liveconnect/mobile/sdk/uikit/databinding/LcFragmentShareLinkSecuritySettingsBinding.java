/*
 * Declares typed handles for the lc_fragment_share_link_security_settings layout, whose content is
 * made up entirely of included layouts. These are a toolbar and two settings items that share one
 * item layout. The inflate and bind overloads route through ViewDataBinding helpers with this
 * layout id, and the shorter forms add the default binding component.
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

public abstract class LcFragmentShareLinkSecuritySettingsBinding extends ViewDataBinding {
  /**
   * Both items are instances of the same share_link_settings_item layout, told apart only by which
   * field holds them.
   */
  @NonNull
  public final ShareLinkSettingsItemBinding lySecurityBasic;

  @NonNull
  public final ShareLinkSettingsItemBinding lySecurityLow;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Receives bindings that the subclass has already located. _localFieldCount sets the number of
   * observable slots the base class reserves.
   */
  protected LcFragmentShareLinkSecuritySettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShareLinkSettingsItemBinding lySecurityBasic,
      ShareLinkSettingsItemBinding lySecurityLow, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lySecurityBasic = lySecurityBasic;
    this.lySecurityLow = lySecurityLow;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LcFragmentShareLinkSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil, which is null unless one has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentShareLinkSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root. False only borrows root's layout parameters.
    return ViewDataBinding.<LcFragmentShareLinkSecuritySettingsBinding>inflateInternal(inflater, R.layout.lc_fragment_share_link_security_settings, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentShareLinkSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentShareLinkSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is detached and carries no container layout parameters.
    return ViewDataBinding.<LcFragmentShareLinkSecuritySettingsBinding>inflateInternal(inflater, R.layout.lc_fragment_share_link_security_settings, null, false, component);
  }

  public static LcFragmentShareLinkSecuritySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentShareLinkSecuritySettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from lc_fragment_share_link_security_settings for the cast to hold.
    return (LcFragmentShareLinkSecuritySettingsBinding)bind(component, view, R.layout.lc_fragment_share_link_security_settings);
  }
}
