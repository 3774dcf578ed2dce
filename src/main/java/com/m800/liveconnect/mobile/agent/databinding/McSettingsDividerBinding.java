/*
 * Abstract binding type for the mc_settings_divider layout. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.mc_settings_divider, so the layout id decides which concrete binding comes back, here
 * McSettingsDividerBindingImpl. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so callers need not hold one. Callers may either inflate
 * a fresh layout or wrap a root view that was already inflated.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.agent.R;

/**
 * Binding for the mc_settings_divider layout included between settings rows. It exposes no views.
 */
public abstract class McSettingsDividerBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * McSettingsDividerBindingImpl passes 0 because the layout observes nothing.
   */
  protected McSettingsDividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static McSettingsDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component; following LayoutInflater,
    // attachToRoot true adds the new view to root, while false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.mc_settings_divider, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static McSettingsDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding returned is whatever the data binding mapper builds for this layout id; the type
    // argument only fixes the static type.
    return ViewDataBinding.<McSettingsDividerBinding>inflateInternal(inflater, R.layout.mc_settings_divider, root, attachToRoot, component);
  }

  @NonNull
  public static McSettingsDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root view is created detached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.mc_settings_divider, null, false, component)
   */
  @NonNull
  @Deprecated
  public static McSettingsDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<McSettingsDividerBinding>inflateInternal(inflater, R.layout.mc_settings_divider, null, false, component);
  }

  public static McSettingsDividerBinding bind(@NonNull View view) {
    // The view must be the root of an inflated mc_settings_divider layout, otherwise the cast in
    // the two-argument bind cannot hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static McSettingsDividerBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected ViewDataBinding.bind looks up or creates the binding for this layout id on the
    // given root view.
    return (McSettingsDividerBinding)bind(component, view, R.layout.mc_settings_divider);
  }
}
