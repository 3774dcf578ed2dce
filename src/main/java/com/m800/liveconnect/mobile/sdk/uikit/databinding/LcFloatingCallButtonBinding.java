/*
 * Abstract binding for the lc_floating_call_button layout, which exposes an avatar image, a
 * container LinearLayout and a time TextView. The protected constructor sets these final fields
 * once and they never change after that. Every inflate overload reaches inflateInternal with
 * R.layout.lc_floating_call_button, and the overloads without a component use DataBindingUtil's
 * default. The class declares no bindable variables, so callers change the content directly
 * through these view fields.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFloatingCallButtonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final LinearLayout llFloatingCallView;

  @NonNull
  public final TextView tvTime;

  /**
   * The subclass finds the views and passes them in. This constructor only stores them.
   */
  protected LcFloatingCallButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAvatar, LinearLayout llFloatingCallView, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.llFloatingCallView = llFloatingCallView;
    this.tvTime = tvTime;
  }

  @NonNull
  public static LcFloatingCallButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and passes the parent and attach choice through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFloatingCallButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the view is added to root. Otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<LcFloatingCallButtonBinding>inflateInternal(inflater, R.layout.lc_floating_call_button, root, attachToRoot, component);
  }

  @NonNull
  public static LcFloatingCallButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFloatingCallButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false returns a detached view without layout parameters
    // from a container.
    return ViewDataBinding.<LcFloatingCallButtonBinding>inflateInternal(inflater, R.layout.lc_floating_call_button, null, false, component);
  }

  public static LcFloatingCallButtonBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating a new one. The default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFloatingCallButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from lc_floating_call_button.
    return (LcFloatingCallButtonBinding)bind(component, view, R.layout.lc_floating_call_button);
  }
}
