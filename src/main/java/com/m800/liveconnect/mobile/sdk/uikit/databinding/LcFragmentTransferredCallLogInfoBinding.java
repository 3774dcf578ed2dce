/*
 * Exposes typed references to the views of the transferred call log info layout: a root
 * LinearLayout, title and subtitle TextViews, two nested call log info bindings and four nested
 * detail row bindings. The constructor sets each field once from its arguments, and no field is
 * reassigned. The static inflate overloads create that layout either standalone or under a parent,
 * and bind wraps a view tree that is already inflated. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentTransferredCallLogInfoBinding extends ViewDataBinding {
  public final LcDetailRowBinding byeReason;

  public final LcCallLogInfoBinding calledPartyInfo;

  public final LcCallLogInfoBinding callerInfo;

  public final LinearLayout llCallInfo;

  public final LcDetailRowBinding startTime;

  public final LcDetailRowBinding status;

  public final LcDetailRowBinding totalDuration;

  public final TextView tvSubTitle;

  public final TextView tvTitle;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observed local fields. The
   * Impl passes 6 here, one for each nested binding.
   */
  protected LcFragmentTransferredCallLogInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LcDetailRowBinding byeReason, LcCallLogInfoBinding calledPartyInfo,
      LcCallLogInfoBinding callerInfo, LinearLayout llCallInfo, LcDetailRowBinding startTime,
      LcDetailRowBinding status, LcDetailRowBinding totalDuration, TextView tvSubTitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.byeReason = byeReason;
    this.calledPartyInfo = calledPartyInfo;
    this.callerInfo = callerInfo;
    this.llCallInfo = llCallInfo;
    this.startTime = startTime;
    this.status = status;
    this.totalDuration = totalDuration;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * When attachToRoot is false, root is not made the parent, but LayoutInflater still uses it to
   * build the layout parameters of the inflated root.
   */
  public static LcFragmentTransferredCallLogInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentTransferredCallLogInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LcFragmentTransferredCallLogInfoBinding>inflateInternal(inflater, R.layout.lc_fragment_transferred_call_log_info, root, attachToRoot, component);
  }

  public static LcFragmentTransferredCallLogInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentTransferredCallLogInfoBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with false returns the view unattached, and its root gets no layout parameters
    // from a parent.
    return ViewDataBinding.<LcFragmentTransferredCallLogInfoBinding>inflateInternal(inflater, R.layout.lc_fragment_transferred_call_log_info, null, false, component);
  }

  public static LcFragmentTransferredCallLogInfoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentTransferredCallLogInfoBinding bind(View view, Object component) {
    // The cast assumes the view tree was inflated from lc_fragment_transferred_call_log_info.
    return (LcFragmentTransferredCallLogInfoBinding)bind(component, view, R.layout.lc_fragment_transferred_call_log_info);
  }
}
