/*
 * Exposes the views of layout_call_middle_view_info as final fields: the root ConstraintLayout, an
 * avatar view, and TextViews for the main track's display name and role. It provides static
 * inflate and bind factories that return this type. Each factory ends in a ViewDataBinding call
 * with that layout id. Overloads without a component argument take DataBindingUtil's default
 * component, and the concrete subclass supplies view lookup and rebinding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;

public abstract class LayoutCallMiddleViewInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCallMiddleViewInfo;

  @NonNull
  public final LiveConnectAvatar ivDefaultRemoteView;

  @NonNull
  public final TextView tvMainTrackDisplayName;

  @NonNull
  public final TextView tvMainTrackRole;

  /**
   * _localFieldCount is forwarded to the base class, which sizes its table of field observers from
   * it. The four views are fixed here for the binding's lifetime.
   */
  protected LayoutCallMiddleViewInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCallMiddleViewInfo,
      LiveConnectAvatar ivDefaultRemoteView, TextView tvMainTrackDisplayName,
      TextView tvMainTrackRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCallMiddleViewInfo = clCallMiddleViewInfo;
    this.ivDefaultRemoteView = ivDefaultRemoteView;
    this.tvMainTrackDisplayName = tvMainTrackDisplayName;
    this.tvMainTrackRole = tvMainTrackRole;
  }

  @NonNull
  public static LayoutCallMiddleViewInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to the given parent. The binding is
    // returned either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCallMiddleViewInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutCallMiddleViewInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_call_middle_view_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCallMiddleViewInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCallMiddleViewInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the returned root has no parent layout params applied.
    return (LayoutCallMiddleViewInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_call_middle_view_info, null, false, component);
  }

  public static LayoutCallMiddleViewInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCallMiddleViewInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from layout_call_middle_view_info.
    return (LayoutCallMiddleViewInfoBinding)bind(component, view, R.layout.layout_call_middle_view_info);
  }
}
