/*
 * Declares the binding for the conference participants block: a container, a RecyclerView for the
 * participant list, a show-all text and a divider line, each set once in the constructor. Every
 * bind and inflate overload resolves to R.layout.lc_call_log_conference_callee_info and casts the
 * result. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcCallLogConferenceCalleeInfoBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout llConferenceCalleeInfo;

  @NonNull
  public final RecyclerView rvParticipantList;

  @NonNull
  public final TextView tvShowAll;

  @NonNull
  public final View vShowAllLine;

  /**
   * _localFieldCount is the number of fields the subclass observes;
   * LcCallLogConferenceCalleeInfoBindingImpl passes 0.
   */
  protected LcCallLogConferenceCalleeInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llConferenceCalleeInfo, RecyclerView rvParticipantList,
      TextView tvShowAll, View vShowAllLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llConferenceCalleeInfo = llConferenceCalleeInfo;
    this.rvParticipantList = rvParticipantList;
    this.tvShowAll = tvShowAll;
    this.vShowAllLine = vShowAllLine;
  }

  @NonNull
  public static LcCallLogConferenceCalleeInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcCallLogConferenceCalleeInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LcCallLogConferenceCalleeInfoBinding)bind(component, view, R.layout.lc_call_log_conference_callee_info);
  }

  @NonNull
  public static LcCallLogConferenceCalleeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcCallLogConferenceCalleeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LcCallLogConferenceCalleeInfoBinding)inflateInternal(inflater, R.layout.lc_call_log_conference_callee_info, root, attachToRoot, component);
  }

  @NonNull
  public static LcCallLogConferenceCalleeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcCallLogConferenceCalleeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LcCallLogConferenceCalleeInfoBinding)inflateInternal(inflater, R.layout.lc_call_log_conference_callee_info, null, false, component);
  }
}
