/*
 * Abstract binding for the share-link settings screen. It exposes the included toolbar and three
 * included share_link_settings_item layouts as public fields, and offers static factories that
 * either inflate lc_fragment_share_link_settings or attach to a view already inflated from it. The
 * inflate and bind overloads without a component argument fetch DataBindingUtil's default
 * component and forward to the deprecated overloads, which hand the layout id to ViewDataBinding.
 * The concrete subclass fills the four fields through the protected constructor.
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

public abstract class LcFragmentShareLinkSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ShareLinkSettingsItemBinding lyEnableLink;

  @NonNull
  public final ShareLinkSettingsItemBinding lyLinkDisplay;

  @NonNull
  public final ShareLinkSettingsItemBinding lySecurityLevel;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * _localFieldCount is the number of observed slots the base class reserves; the subclass passes
   * 4, one per included binding. Arguments are matched by position, so their order fixes which
   * included layout lands in which field.
   */
  protected LcFragmentShareLinkSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShareLinkSettingsItemBinding lyEnableLink,
      ShareLinkSettingsItemBinding lyLinkDisplay, ShareLinkSettingsItemBinding lySecurityLevel,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyEnableLink = lyEnableLink;
    this.lyLinkDisplay = lyLinkDisplay;
    this.lySecurityLevel = lySecurityLevel;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LcFragmentShareLinkSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards with the default component; attachToParent true adds the root to parent, while
    // false uses parent only for layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentShareLinkSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentShareLinkSettingsBinding>inflateInternal(inflater, R.layout.lc_fragment_share_link_settings, parent, attachToParent, component);
  }

  @NonNull
  public static LcFragmentShareLinkSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentShareLinkSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false means the root gets no layout params from a container, so the caller
    // must add and size it itself.
    return ViewDataBinding.<LcFragmentShareLinkSettingsBinding>inflateInternal(inflater, R.layout.lc_fragment_share_link_settings, null, false, component);
  }

  public static LcFragmentShareLinkSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentShareLinkSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of an lc_fragment_share_link_settings layout,
    // since the lookup is keyed by that layout id.
    return (LcFragmentShareLinkSettingsBinding)bind(component, view, R.layout.lc_fragment_share_link_settings);
  }
}
