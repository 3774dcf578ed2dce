/*
 * Exposes the root ConstraintLayout and a ProgressBar of layout_call_middle_view_join as final
 * fields. Its static factories inflate or bind that layout and return this type. Every factory
 * ends in a ViewDataBinding call with layout_call_middle_view_join. Overloads without a component
 * argument use DataBindingUtil's default component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutCallMiddleViewJoinBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCallMiddleViewJoin;

  /**
   * Typed as ProgressBar, so callers must use it as one.
   */
  @NonNull
  public final ProgressBar ivWaitingProgress;

  /**
   * Both views are final and set once here. The field count goes to the base class.
   */
  protected LayoutCallMiddleViewJoinBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCallMiddleViewJoin, ProgressBar ivWaitingProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCallMiddleViewJoin = clCallMiddleViewJoin;
    this.ivWaitingProgress = ivWaitingProgress;
  }

  @NonNull
  public static LayoutCallMiddleViewJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil. With attachToRoot true, the new
    // root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCallMiddleViewJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutCallMiddleViewJoinBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_call_middle_view_join, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCallMiddleViewJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCallMiddleViewJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the root comes back detached and no parent layout params are
    // applied.
    return (LayoutCallMiddleViewJoinBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_call_middle_view_join, null, false, component);
  }

  public static LayoutCallMiddleViewJoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCallMiddleViewJoinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_call_middle_view_join.
    return (LayoutCallMiddleViewJoinBinding)bind(component, view, R.layout.layout_call_middle_view_join);
  }
}
