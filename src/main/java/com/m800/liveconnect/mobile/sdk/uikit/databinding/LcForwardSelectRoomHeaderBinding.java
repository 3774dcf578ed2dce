/*
 * Abstract binding for lc_forward_select_room_header, which exposes its single forward-option
 * TextView as a final field set by the protected constructor. Every inflate overload routes to
 * inflateInternal with R.layout.lc_forward_select_room_header, and the overloads without a
 * component pass DataBindingUtil's default. bind wraps an existing view. No variables are
 * declared, so callers set the text directly on tvForwardOption.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcForwardSelectRoomHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvForwardOption;

  /**
   * The subclass finds the TextView and passes it in. This constructor only stores it.
   */
  protected LcForwardSelectRoomHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvForwardOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvForwardOption = tvForwardOption;
  }

  @NonNull
  public static LcForwardSelectRoomHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and passes the parent and attach choice through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcForwardSelectRoomHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the view is added to root. Otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<LcForwardSelectRoomHeaderBinding>inflateInternal(inflater, R.layout.lc_forward_select_room_header, root, attachToRoot, component);
  }

  @NonNull
  public static LcForwardSelectRoomHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcForwardSelectRoomHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false returns a detached view without container layout
    // parameters.
    return ViewDataBinding.<LcForwardSelectRoomHeaderBinding>inflateInternal(inflater, R.layout.lc_forward_select_room_header, null, false, component);
  }

  public static LcForwardSelectRoomHeaderBinding bind(@NonNull View view) {
    // Wraps an existing view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcForwardSelectRoomHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from lc_forward_select_room_header.
    return (LcForwardSelectRoomHeaderBinding)bind(component, view, R.layout.lc_forward_select_room_header);
  }
}
