/*
 * Exposes the three views of layout_call_middle_view_share_screen as final fields: the root
 * ConstraintLayout, an AppCompatImageView and a TextView. Static inflate and bind factories return
 * this type. The factories reach the ViewDataBinding runtime with that layout id, using
 * DataBindingUtil's default component unless one is passed. The concrete subclass tints the image
 * and colours the text on rebind.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutCallMiddleViewShareScreenBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCallMiddleViewShareScreen;

  @NonNull
  public final AppCompatImageView ivHostShareScreen;

  @NonNull
  public final TextView tvHostShareScreen;

  /**
   * The view references are fixed here. _localFieldCount is handed to the base class to size its
   * observer list.
   */
  protected LayoutCallMiddleViewShareScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCallMiddleViewShareScreen,
      AppCompatImageView ivHostShareScreen, TextView tvHostShareScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCallMiddleViewShareScreen = clCallMiddleViewShareScreen;
    this.ivHostShareScreen = ivHostShareScreen;
    this.tvHostShareScreen = tvHostShareScreen;
  }

  @NonNull
  public static LayoutCallMiddleViewShareScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true, the new root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCallMiddleViewShareScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal does the inflation and creates the concrete binding, and the result is cast
    // to this type.
    return (LayoutCallMiddleViewShareScreenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_call_middle_view_share_screen, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCallMiddleViewShareScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCallMiddleViewShareScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root comes back detached, with no parent layout params.
    return (LayoutCallMiddleViewShareScreenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_call_middle_view_share_screen, null, false, component);
  }

  public static LayoutCallMiddleViewShareScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCallMiddleViewShareScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from layout_call_middle_view_share_screen for the cast to hold.
    return (LayoutCallMiddleViewShareScreenBinding)bind(component, view, R.layout.layout_call_middle_view_share_screen);
  }
}
