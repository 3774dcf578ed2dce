/*
 * Declares typed references to the security settings views and the static entry points that
 * inflate or bind the lc_fragment_security layout. Each inflate overload ends in inflateInternal
 * with that layout id, and bind looks up the binding for an existing view. A concrete subclass
 * supplies the views through the protected constructor, and no bindable variables are declared.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.agent.R;

public abstract class LcFragmentSecurityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout adSwitchLayout;

  @NonNull
  public final ConstraintLayout changePasswordLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView settingsHeader;

  @NonNull
  public final Switch swAd;

  @NonNull
  public final TextView tvAdSwitchLayout;

  @NonNull
  public final TextView tvAdSwitchSubtitle;

  @NonNull
  public final TextView tvPasswordHeader;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks, and it is passed
   * straight to ViewDataBinding. Each view reference is assigned once and is final.
   */
  protected LcFragmentSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout adSwitchLayout, ConstraintLayout changePasswordLayout, View divider,
      TextView settingsHeader, Switch swAd, TextView tvAdSwitchLayout, TextView tvAdSwitchSubtitle,
      TextView tvPasswordHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adSwitchLayout = adSwitchLayout;
    this.changePasswordLayout = changePasswordLayout;
    this.divider = divider;
    this.settingsHeader = settingsHeader;
    this.swAd = swAd;
    this.tvAdSwitchLayout = tvAdSwitchLayout;
    this.tvAdSwitchSubtitle = tvAdSwitchSubtitle;
    this.tvPasswordHeader = tvPasswordHeader;
  }

  @NonNull
  public static LcFragmentSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application's default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. With root null, no parent
    // layout params are applied.
    return ViewDataBinding.<LcFragmentSecurityBinding>inflateInternal(inflater, R.layout.lc_fragment_security, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<LcFragmentSecurityBinding>inflateInternal(inflater, R.layout.lc_fragment_security, null, false, component);
  }

  public static LcFragmentSecurityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentSecurityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding class to create for a view that has already
    // been inflated.
    return (LcFragmentSecurityBinding)bind(component, view, R.layout.lc_fragment_security);
  }
}
