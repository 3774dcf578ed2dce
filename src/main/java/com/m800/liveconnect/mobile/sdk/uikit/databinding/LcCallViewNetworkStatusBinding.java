/*
 * Holds the views of the network-status toast layout: its LinearLayout container, icon and message
 * text, as final fields set once by a subclass constructor. The static inflate overloads lead to
 * inflateInternal with R.layout.lc_call_view_network_status, and bind attaches to an existing
 * view. Overloads without a component argument use DataBindingUtil's default component.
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

public abstract class LcCallViewNetworkStatusBinding extends ViewDataBinding {
  /**
   * This container is also the root view, and the bound subclass sets its background inset.
   */
  @NonNull
  public final LinearLayout customToast;

  @NonNull
  public final AppCompatImageView toastIcon;

  @NonNull
  public final TextView toastMessage;

  /**
   * The local field count and the three views come from the subclass, which maps them out of its
   * bindings array.
   */
  protected LcCallViewNetworkStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout customToast, AppCompatImageView toastIcon,
      TextView toastMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customToast = customToast;
    this.toastIcon = toastIcon;
    this.toastMessage = toastMessage;
  }

  @NonNull
  public static LcCallViewNetworkStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the toast view is added to root or only sized with root's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcCallViewNetworkStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcCallViewNetworkStatusBinding>inflateInternal(inflater, R.layout.lc_call_view_network_status, root, attachToRoot, component);
  }

  @NonNull
  public static LcCallViewNetworkStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcCallViewNetworkStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attachment return a detached view that the caller must add itself.
    return ViewDataBinding.<LcCallViewNetworkStatusBinding>inflateInternal(inflater, R.layout.lc_call_view_network_status, null, false, component);
  }

  public static LcCallViewNetworkStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcCallViewNetworkStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Tied to the view by the network-status layout id, then cast to this type.
    return (LcCallViewNetworkStatusBinding)bind(component, view, R.layout.lc_call_view_network_status);
  }
}
