/*
 * Holds typed references to the root RelativeLayout and the message TextView of the
 * lc_chatroom_info_bar layout, plus static factories to inflate or bind it. Every overload
 * resolves to ViewDataBinding.inflateInternal or ViewDataBinding's bind with this layout id.
 * Overloads without a component argument fill it in from DataBindingUtil.getDefaultComponent().
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcChatroomInfoBarBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlChatroomInfoBar;

  @NonNull
  public final TextView tvMsg;

  /**
   * Both views arrive already resolved and are stored as final fields. _localFieldCount tells
   * ViewDataBinding how many observable fields a subclass watches.
   */
  protected LcChatroomInfoBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlChatroomInfoBar, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlChatroomInfoBar = rlChatroomInfoBar;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static LcChatroomInfoBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload so the default component is applied in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcChatroomInfoBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<LcChatroomInfoBarBinding>inflateInternal(inflater, R.layout.lc_chatroom_info_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LcChatroomInfoBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcChatroomInfoBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is detached, and root-level layout_ attributes are not
    // resolved against a container.
    return ViewDataBinding.<LcChatroomInfoBarBinding>inflateInternal(inflater, R.layout.lc_chatroom_info_bar, null, false, component);
  }

  public static LcChatroomInfoBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcChatroomInfoBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a lc_chatroom_info_bar layout for the cast to the binding
    // type to hold.
    return (LcChatroomInfoBarBinding)bind(component, view, R.layout.lc_chatroom_info_bar);
  }
}
