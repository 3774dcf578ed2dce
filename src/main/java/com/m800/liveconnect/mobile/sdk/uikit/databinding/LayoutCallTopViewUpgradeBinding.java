/*
 * Declares the upgrade header binding, which exposes the root LinearLayout and the nested upgrade
 * bar binding. It also offers static factories that inflate or bind layout_call_top_view_upgrade;
 * the overloads without a component delegate to those with DataBindingUtil's default component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutCallTopViewUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCallTopViewUpgrade;

  @NonNull
  public final UpgradeBarCallBinding upgradeBar;

  /**
   * _localFieldCount sets the number of observable slots the base class tracks.
   */
  protected LayoutCallTopViewUpgradeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llCallTopViewUpgrade, UpgradeBarCallBinding upgradeBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCallTopViewUpgrade = llCallTopViewUpgrade;
    this.upgradeBar = upgradeBar;
  }

  @NonNull
  public static LayoutCallTopViewUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; root is still used for layout
    // params when it is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCallTopViewUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCallTopViewUpgradeBinding>inflateInternal(inflater, R.layout.layout_call_top_view_upgrade, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCallTopViewUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCallTopViewUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout params are not resolved against any
    // container.
    return ViewDataBinding.<LayoutCallTopViewUpgradeBinding>inflateInternal(inflater, R.layout.layout_call_top_view_upgrade, null, false, component);
  }

  public static LayoutCallTopViewUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCallTopViewUpgradeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of layout_call_top_view_upgrade for the lookup to produce this binding
    // type.
    return (LayoutCallTopViewUpgradeBinding)bind(component, view, R.layout.layout_call_top_view_upgrade);
  }
}
