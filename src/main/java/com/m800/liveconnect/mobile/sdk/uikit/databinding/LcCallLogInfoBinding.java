/*
 * Declares the typed binding for the lc_call_log_info layout: eight included detail-row bindings
 * plus the LinearLayout that holds them, each exposed as a final field set once by the
 * constructor. The inflate overloads create the view tree and return its binding. The bind
 * overloads attach a binding to a view that is already inflated. Overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated overloads that take one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcCallLogInfoBinding extends ViewDataBinding {
  @NonNull
  public final LcDetailRowBinding callerId;

  @NonNull
  public final LcDetailRowBinding displayNumber;

  @NonNull
  public final LcDetailRowBinding ipAddress;

  @NonNull
  public final LinearLayout llCallInfo;

  @NonNull
  public final LcDetailRowBinding phoneNumber;

  @NonNull
  public final LcDetailRowBinding sipTrunk;

  @NonNull
  public final LcDetailRowBinding staffAccount;

  @NonNull
  public final LcDetailRowBinding virtualNumber;

  @NonNull
  public final LcDetailRowBinding visitorName;

  /**
   * _localFieldCount is the number of observed child fields the subclass tracks, and the
   * implementation passes 8. Arguments arrive in parameter order, not layout order.
   */
  protected LcCallLogInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LcDetailRowBinding callerId, LcDetailRowBinding displayNumber, LcDetailRowBinding ipAddress,
      LinearLayout llCallInfo, LcDetailRowBinding phoneNumber, LcDetailRowBinding sipTrunk,
      LcDetailRowBinding staffAccount, LcDetailRowBinding virtualNumber,
      LcDetailRowBinding visitorName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callerId = callerId;
    this.displayNumber = displayNumber;
    this.ipAddress = ipAddress;
    this.llCallInfo = llCallInfo;
    this.phoneNumber = phoneNumber;
    this.sipTrunk = sipTrunk;
    this.staffAccount = staffAccount;
    this.virtualNumber = virtualNumber;
    this.visitorName = visitorName;
  }

  @NonNull
  public static LcCallLogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcCallLogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated into root, and it is attached only when attachToRoot is true.
    return ViewDataBinding.<LcCallLogInfoBinding>inflateInternal(inflater, R.layout.lc_call_log_info, root, attachToRoot, component);
  }

  @NonNull
  public static LcCallLogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcCallLogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attaching, the view is returned on its own, and a parent's layout
    // parameters are not applied to it.
    return ViewDataBinding.<LcCallLogInfoBinding>inflateInternal(inflater, R.layout.lc_call_log_info, null, false, component);
  }

  @NonNull
  public static LcCallLogInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcCallLogInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's binding was created for lc_call_log_info.
    return (LcCallLogInfoBinding)bind(component, view, R.layout.lc_call_log_info);
  }
}
