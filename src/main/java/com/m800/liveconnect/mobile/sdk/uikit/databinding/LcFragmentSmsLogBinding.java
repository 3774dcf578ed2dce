/*
 * Abstract binding for the SMS log layout. It exposes four included lc_detail_row layouts (count,
 * receiver, sender, time) and three TextViews as public fields, and offers the same inflate and
 * bind factories as the other screens. All seven fields are marked @Nullable, so callers should
 * check them before use. The overloads without a component argument forward DataBindingUtil's
 * default component to the deprecated ones, which do the work.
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

public abstract class LcFragmentSmsLogBinding extends ViewDataBinding {
  @Nullable
  public final LcDetailRowBinding count;

  @Nullable
  public final LcDetailRowBinding receiver;

  @Nullable
  public final LcDetailRowBinding sender;

  @Nullable
  public final LcDetailRowBinding time;

  @Nullable
  public final TextView tvNotMobileNumber;

  @Nullable
  public final TextView tvText;

  @Nullable
  public final TextView tvUsNumber;

  /**
   * The subclass passes views by position, so this argument order decides which slot fills which
   * field.
   */
  protected LcFragmentSmsLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LcDetailRowBinding count, LcDetailRowBinding receiver, LcDetailRowBinding sender,
      LcDetailRowBinding time, TextView tvNotMobileNumber, TextView tvText, TextView tvUsNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.count = count;
    this.receiver = receiver;
    this.sender = sender;
    this.time = time;
    this.tvNotMobileNumber = tvNotMobileNumber;
    this.tvText = tvText;
    this.tvUsNumber = tvUsNumber;
  }

  @NonNull
  public static LcFragmentSmsLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards with the default component. attachToParent true adds the root to parent; false uses
    // parent only for layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentSmsLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentSmsLogBinding>inflateInternal(inflater, R.layout.lc_fragment_sms_log, parent, attachToParent, component);
  }

  @NonNull
  public static LcFragmentSmsLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentSmsLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns an unattached root that the caller must add itself.
    return ViewDataBinding.<LcFragmentSmsLogBinding>inflateInternal(inflater, R.layout.lc_fragment_sms_log, null, false, component);
  }

  public static LcFragmentSmsLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentSmsLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an lc_fragment_sms_log layout.
    return (LcFragmentSmsLogBinding)bind(component, view, R.layout.lc_fragment_sms_log);
  }
}
