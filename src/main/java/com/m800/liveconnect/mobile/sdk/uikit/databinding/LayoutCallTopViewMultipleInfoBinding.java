/*
 * Binds the two-panel call header layout to views and data. Each call slot has a matching set of
 * views and data fields ending in 1 or 2, and the badge, chat icon and outer container are shared
 * by both slots. Callers obtain an instance through inflate or bind, then push call info and
 * LiveData values through the abstract setters. The getters only return what those setters stored.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.BadgeCountView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;

/**
 * Abstract because the six setters have no body here; a concrete subclass of this type supplies
 * the logic that stores each value and refreshes the bound views.
 */
public abstract class LayoutCallTopViewMultipleInfoBinding extends ViewDataBinding {
  @NonNull
  public final BadgeCountView badgeCount;

  @NonNull
  public final AppCompatImageView ivChat;

  @NonNull
  public final AppCompatImageView ivSilenceRecording1;

  @NonNull
  public final AppCompatImageView ivSilenceRecording2;

  @NonNull
  public final FrameLayout lcCallAvatar1;

  @NonNull
  public final FrameLayout lcCallAvatar2;

  @NonNull
  public final View lcCallHighlight1;

  @NonNull
  public final View lcCallHighlight2;

  @NonNull
  public final RelativeLayout lcCallInfo1;

  @NonNull
  public final RelativeLayout lcCallInfo2;

  @NonNull
  public final TextView lcCallSignal1;

  @NonNull
  public final TextView lcCallSignal2;

  @NonNull
  public final TextView lcCallStatus1;

  @NonNull
  public final TextView lcCallStatus2;

  @NonNull
  public final AppCompatImageView lcCallType1;

  @NonNull
  public final AppCompatImageView lcCallType2;

  @NonNull
  public final AppCompatImageView lcIvRecord1;

  @NonNull
  public final AppCompatImageView lcIvRecord2;

  @NonNull
  public final LiveConnectAvatar lcMultipleAvatar1;

  @NonNull
  public final LiveConnectAvatar lcMultipleAvatar2;

  @NonNull
  public final TextView lcMultipleInfoService1;

  @NonNull
  public final TextView lcMultipleInfoService2;

  @NonNull
  public final TextView lcMultipleInfoTitle1;

  @NonNull
  public final TextView lcMultipleInfoTitle2;

  @NonNull
  public final ConstraintLayout lcPanel1;

  @NonNull
  public final ConstraintLayout lcPanel2;

  @NonNull
  public final TextView lcTvRecordTime1;

  @NonNull
  public final TextView lcTvRecordTime2;

  @NonNull
  public final LinearLayout llCallTopViewMultipleInfo;

  /**
   * Call info for the first slot. It is null until setCallInfo1 runs, so layout expressions
   * reading it must tolerate null.
   */
  @Bindable
  protected LiveConnectCallInfo mCallInfo1;

  @Bindable
  protected LiveConnectCallInfo mCallInfo2;

  /**
   * Status text for the first slot as LiveData. The binding only sees later postValue or setValue
   * changes while a lifecycle owner is set on it through setLifecycleOwner.
   */
  @Bindable
  protected MutableLiveData<String> mStatus1;

  @Bindable
  protected MutableLiveData<String> mStatus2;

  /**
   * Signal text for the first slot, held as LiveData like the status fields and bound under the
   * same lifecycle-owner rule.
   */
  @Bindable
  protected MutableLiveData<String> mCallSignal1;

  @Bindable
  protected MutableLiveData<String> mCallSignal2;

  /**
   * Receives every view reference already resolved from the inflated hierarchy, so the final
   * fields are never looked up again later. _localFieldCount tells the ViewDataBinding superclass
   * how many observable local fields to track for change notifications.
   */
  protected LayoutCallTopViewMultipleInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BadgeCountView badgeCount, AppCompatImageView ivChat,
      AppCompatImageView ivSilenceRecording1, AppCompatImageView ivSilenceRecording2,
      FrameLayout lcCallAvatar1, FrameLayout lcCallAvatar2, View lcCallHighlight1,
      View lcCallHighlight2, RelativeLayout lcCallInfo1, RelativeLayout lcCallInfo2,
      TextView lcCallSignal1, TextView lcCallSignal2, TextView lcCallStatus1,
      TextView lcCallStatus2, AppCompatImageView lcCallType1, AppCompatImageView lcCallType2,
      AppCompatImageView lcIvRecord1, AppCompatImageView lcIvRecord2,
      LiveConnectAvatar lcMultipleAvatar1, LiveConnectAvatar lcMultipleAvatar2,
      TextView lcMultipleInfoService1, TextView lcMultipleInfoService2,
      TextView lcMultipleInfoTitle1, TextView lcMultipleInfoTitle2, ConstraintLayout lcPanel1,
      ConstraintLayout lcPanel2, TextView lcTvRecordTime1, TextView lcTvRecordTime2,
      LinearLayout llCallTopViewMultipleInfo) {
    // The superclass must be initialised with the root and component before the view fields are
    // assigned, because Java requires the super call to come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeCount = badgeCount;
    this.ivChat = ivChat;
    this.ivSilenceRecording1 = ivSilenceRecording1;
    this.ivSilenceRecording2 = ivSilenceRecording2;
    this.lcCallAvatar1 = lcCallAvatar1;
    this.lcCallAvatar2 = lcCallAvatar2;
    this.lcCallHighlight1 = lcCallHighlight1;
    this.lcCallHighlight2 = lcCallHighlight2;
    this.lcCallInfo1 = lcCallInfo1;
    this.lcCallInfo2 = lcCallInfo2;
    this.lcCallSignal1 = lcCallSignal1;
    this.lcCallSignal2 = lcCallSignal2;
    this.lcCallStatus1 = lcCallStatus1;
    this.lcCallStatus2 = lcCallStatus2;
    this.lcCallType1 = lcCallType1;
    this.lcCallType2 = lcCallType2;
    this.lcIvRecord1 = lcIvRecord1;
    this.lcIvRecord2 = lcIvRecord2;
    this.lcMultipleAvatar1 = lcMultipleAvatar1;
    this.lcMultipleAvatar2 = lcMultipleAvatar2;
    this.lcMultipleInfoService1 = lcMultipleInfoService1;
    this.lcMultipleInfoService2 = lcMultipleInfoService2;
    this.lcMultipleInfoTitle1 = lcMultipleInfoTitle1;
    this.lcMultipleInfoTitle2 = lcMultipleInfoTitle2;
    this.lcPanel1 = lcPanel1;
    this.lcPanel2 = lcPanel2;
    this.lcTvRecordTime1 = lcTvRecordTime1;
    this.lcTvRecordTime2 = lcTvRecordTime2;
    this.llCallTopViewMultipleInfo = llCallTopViewMultipleInfo;
  }

  /**
   * Each setter has a matching getter below that reads the protected field, so a subclass setter
   * has to write that field for the getter to return the new value.
   */
  public abstract void setCallInfo1(@Nullable LiveConnectCallInfo callInfo1);

  @Nullable
  public LiveConnectCallInfo getCallInfo1() {
    return mCallInfo1;
  }

  public abstract void setCallInfo2(@Nullable LiveConnectCallInfo callInfo2);

  @Nullable
  public LiveConnectCallInfo getCallInfo2() {
    return mCallInfo2;
  }

  public abstract void setStatus1(@Nullable MutableLiveData<String> status1);

  @Nullable
  public MutableLiveData<String> getStatus1() {
    return mStatus1;
  }

  public abstract void setStatus2(@Nullable MutableLiveData<String> status2);

  @Nullable
  public MutableLiveData<String> getStatus2() {
    return mStatus2;
  }

  public abstract void setCallSignal1(@Nullable MutableLiveData<String> callSignal1);

  @Nullable
  public MutableLiveData<String> getCallSignal1() {
    return mCallSignal1;
  }

  public abstract void setCallSignal2(@Nullable MutableLiveData<String> callSignal2);

  @Nullable
  public MutableLiveData<String> getCallSignal2() {
    return mCallSignal2;
  }

  /**
   * Preferred entry point when a parent is known. It forwards to the component-taking overload
   * with the default component from DataBindingUtil.
   */
  @NonNull
  public static LayoutCallTopViewMultipleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCallTopViewMultipleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout resource and returns it typed as this binding. With attachToRoot
    // false, root only supplies layout parameters and the caller adds the view itself.
    return ViewDataBinding.<LayoutCallTopViewMultipleInfoBinding>inflateInternal(inflater, R.layout.layout_call_top_view_multiple_info, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so any layout parameters on the layout's root element are not
   * resolved against a container.
   */
  @NonNull
  public static LayoutCallTopViewMultipleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCallTopViewMultipleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false mean the returned binding's root view is detached and
    // must be added to a hierarchy by the caller.
    return ViewDataBinding.<LayoutCallTopViewMultipleInfoBinding>inflateInternal(inflater, R.layout.layout_call_top_view_multiple_info, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated from this layout, using the default component.
   */
  public static LayoutCallTopViewMultipleInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCallTopViewMultipleInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view being the root of layout_call_top_view_multiple_info, because
    // the superclass creates the binding from that layout id.
    return (LayoutCallTopViewMultipleInfoBinding)bind(component, view, R.layout.layout_call_top_view_multiple_info);
  }
}
