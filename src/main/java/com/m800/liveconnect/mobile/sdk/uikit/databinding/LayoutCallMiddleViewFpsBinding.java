/*
 * Exposes the four views of layout_call_middle_view_fps as final fields: a root ConstraintLayout,
 * a plain View, a ProgressBar and a TextView. It also offers static factories that return this
 * binding type. The inflate overloads inflate that layout, optionally into a parent, and the bind
 * overloads wrap a view already inflated from it. Overloads without a component argument pass
 * DataBindingUtil's default component, and the concrete subclass supplies view lookup and rebind
 * logic.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutCallMiddleViewFpsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCallMiddleViewFps;

  @NonNull
  public final View lcFpsLowDim;

  @NonNull
  public final ProgressBar pbFpsLowProgress;

  @NonNull
  public final TextView tvFpsLowMsg;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The
   * views are stored once and never reassigned.
   */
  protected LayoutCallMiddleViewFpsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCallMiddleViewFps, View lcFpsLowDim, ProgressBar pbFpsLowProgress,
      TextView tvFpsLowMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCallMiddleViewFps = clCallMiddleViewFps;
    this.lcFpsLowDim = lcFpsLowDim;
    this.pbFpsLowProgress = pbFpsLowProgress;
    this.tvFpsLowMsg = tvFpsLowMsg;
  }

  @NonNull
  public static LayoutCallMiddleViewFpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component registered with DataBindingUtil. When attachToRoot is
    // true, the new root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCallMiddleViewFpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutCallMiddleViewFpsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_call_middle_view_fps, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCallMiddleViewFpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCallMiddleViewFpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and no parent
    // layout params are applied to it.
    return (LayoutCallMiddleViewFpsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_call_middle_view_fps, null, false, component);
  }

  public static LayoutCallMiddleViewFpsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCallMiddleViewFpsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the runtime can pick the matching binding. The cast holds only
    // for a view inflated from layout_call_middle_view_fps.
    return (LayoutCallMiddleViewFpsBinding)bind(component, view, R.layout.layout_call_middle_view_fps);
  }
}
