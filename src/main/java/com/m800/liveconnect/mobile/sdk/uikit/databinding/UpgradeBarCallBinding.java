/*
 * Exposes the close icon and title text of upgrade_bar_call as final public fields and creates
 * bindings for that layout. The public inflate and bind overloads add DataBindingUtil's default
 * component and call deprecated overloads that take it explicitly. Inflating goes through
 * inflateInternal, and binding an existing view goes through the base bind with a cast. The root
 * view has no field here; the subclass keeps it privately.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.upgrade_bar_call; UpgradeBarCallBindingImpl maps the views onto these fields.
 */
public abstract class UpgradeBarCallBinding extends ViewDataBinding {
  /**
   * Filled from bindings slot 1 by UpgradeBarCallBindingImpl and never reassigned.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives only the two id-carrying views; the root goes to the base constructor as _root.
   */
  protected UpgradeBarCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static UpgradeBarCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpgradeBarCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UpgradeBarCallBinding>inflateInternal(inflater, R.layout.upgrade_bar_call, root, attachToRoot, component);
  }

  @NonNull
  public static UpgradeBarCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpgradeBarCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the view is returned detached, with attachToRoot fixed to false.
    return ViewDataBinding.<UpgradeBarCallBinding>inflateInternal(inflater, R.layout.upgrade_bar_call, null, false, component);
  }

  @NonNull
  public static UpgradeBarCallBinding bind(@NonNull View view) {
    // Uses the binding already on view if present, else creates one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpgradeBarCallBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only if view was inflated from upgrade_bar_call.
    return (UpgradeBarCallBinding) bind(component, view, R.layout.upgrade_bar_call);
  }
}
