/*
 * Declares the binding for the direct call-log screen. It holds six included row bindings (title,
 * description, date, start time, total duration and call summary) plus the detail and summary
 * containers. The constructor only stores what a subclass hands it. Every bind and inflate
 * overload loads R.layout.lc_call_log_direct, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class LcCallLogDirectBinding extends ViewDataBinding {

  @NonNull
  public final LcDetailRowBinding infoDescription;

  @NonNull
  public final LcDetailRowBinding infoSummaryDate;

  /**
   * This is the only included row of the action-row type; the other five share LcDetailRowBinding.
   */
  @NonNull
  public final LcDetailActionRowBinding infoSummaryDirectCallSummary;

  @NonNull
  public final LcDetailRowBinding infoSummaryStartTime;

  @NonNull
  public final LcDetailRowBinding infoSummaryTotalDuration;

  @NonNull
  public final LcDetailRowBinding infoTitle;

  @NonNull
  public final LinearLayout llDetailCallLog;

  @NonNull
  public final LinearLayout llSummaryCallLog;

  /**
   * Parameters follow alphabetical field order, so a subclass must pass the row bindings and
   * containers in that order, not in layout order. Swapping two LcDetailRowBinding arguments would
   * compile but attach the wrong rows.
   */
  protected LcCallLogDirectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LcDetailRowBinding infoDescription, LcDetailRowBinding infoSummaryDate,
      LcDetailActionRowBinding infoSummaryDirectCallSummary,
      LcDetailRowBinding infoSummaryStartTime, LcDetailRowBinding infoSummaryTotalDuration,
      LcDetailRowBinding infoTitle, LinearLayout llDetailCallLog, LinearLayout llSummaryCallLog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoDescription = infoDescription;
    this.infoSummaryDate = infoSummaryDate;
    this.infoSummaryDirectCallSummary = infoSummaryDirectCallSummary;
    this.infoSummaryStartTime = infoSummaryStartTime;
    this.infoSummaryTotalDuration = infoSummaryTotalDuration;
    this.infoTitle = infoTitle;
    this.llDetailCallLog = llDetailCallLog;
    this.llSummaryCallLog = llSummaryCallLog;
  }

  @NonNull
  public static LcCallLogDirectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcCallLogDirectBinding bind(@NonNull View view, @Nullable Object component) {
    return (LcCallLogDirectBinding)bind(component, view, R.layout.lc_call_log_direct);
  }

  @NonNull
  public static LcCallLogDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overloads take an explicit component, and the non-deprecated ones delegate to them
   * with the default component.
   */
  @NonNull
  @Deprecated
  public static LcCallLogDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LcCallLogDirectBinding)inflateInternal(inflater, R.layout.lc_call_log_direct, root, attachToRoot, component);
  }

  @NonNull
  public static LcCallLogDirectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcCallLogDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attachToRoot false, so the view comes back detached from any parent.
    return (LcCallLogDirectBinding)inflateInternal(inflater, R.layout.lc_call_log_direct, null, false, component);
  }
}
