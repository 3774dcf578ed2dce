/*
 * Declares the binding type for the conference callout setting layout and the static factories
 * that produce it. Each inflate overload ends in inflateInternal with
 * R.layout.fragment_conference_callout_setting, and each bind overload binds an existing view
 * against that same layout id. Overloads without a component argument pass DataBindingUtil's
 * default component.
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
 * Holds no view fields; the constructor only forwards the local field count, which the subclass
 * sets to 0.
 */
public abstract class FragmentConferenceCalloutSettingBinding extends ViewDataBinding {
  protected FragmentConferenceCalloutSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentConferenceCalloutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConferenceCalloutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConferenceCalloutSettingBinding>inflateInternal(inflater, R.layout.fragment_conference_callout_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConferenceCalloutSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConferenceCalloutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view gets no layout parameters from a container and is not
    // attached.
    return ViewDataBinding.<FragmentConferenceCalloutSettingBinding>inflateInternal(inflater, R.layout.fragment_conference_callout_setting, null, false, component);
  }

  public static FragmentConferenceCalloutSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConferenceCalloutSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is of this type.
    return (FragmentConferenceCalloutSettingBinding)bind(component, view, R.layout.fragment_conference_callout_setting);
  }
}
