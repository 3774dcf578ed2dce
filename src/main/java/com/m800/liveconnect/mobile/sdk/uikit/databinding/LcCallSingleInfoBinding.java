/*
 * Declares the binding contract for a single-call info layout. It holds references to the layout's
 * views, the bindable call info, status, recording flag, recording time and view model, and static
 * factories that inflate or bind the lc_call_single_info layout. The setters are abstract, so a
 * concrete subclass applies the values to the views, while the getters return the stored fields
 * directly.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;

public abstract class LcCallSingleInfoBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once by the constructor from the views found in the inflated
   * layout.
   */
  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final LiveConnectAvatar lcAvatarIcon;

  @NonNull
  public final View lcCallEndDim;

  @NonNull
  public final RelativeLayout lcCallSingleInfo;

  @NonNull
  public final ImageView lcIvRecord;

  @NonNull
  public final ConstraintLayout lcPanelStatus;

  @NonNull
  public final LinearLayout lcPanelUser;

  @NonNull
  public final TextView lcTvCallSignal;

  @NonNull
  public final TextView lcTvDescription;

  @NonNull
  public final TextView lcTvRecordTime;

  @NonNull
  public final TextView lcTvStatus;

  @NonNull
  public final TextView lcTvSubtitle;

  @NonNull
  public final TextView lcTvTitle;

  /**
   * Protected so that the subclass setters can store new values; the getters below only return
   * what was last stored.
   */
  @Bindable
  protected LiveConnectCallInfo mCallInfo;

  @Bindable
  protected MutableLiveData<Boolean> mIsRecording;

  @Bindable
  protected MutableLiveData<String> mRecordingTime;

  @Bindable
  protected MutableLiveData<String> mStatus;

  @Bindable
  protected LiveConnectCallViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass uses to register
   * LiveData.
   */
  protected LcCallSingleInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCall, LiveConnectAvatar lcAvatarIcon, View lcCallEndDim,
      RelativeLayout lcCallSingleInfo, ImageView lcIvRecord, ConstraintLayout lcPanelStatus,
      LinearLayout lcPanelUser, TextView lcTvCallSignal, TextView lcTvDescription,
      TextView lcTvRecordTime, TextView lcTvStatus, TextView lcTvSubtitle, TextView lcTvTitle) {
    // The base class must be set up before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCall = ivCall;
    this.lcAvatarIcon = lcAvatarIcon;
    this.lcCallEndDim = lcCallEndDim;
    this.lcCallSingleInfo = lcCallSingleInfo;
    this.lcIvRecord = lcIvRecord;
    this.lcPanelStatus = lcPanelStatus;
    this.lcPanelUser = lcPanelUser;
    this.lcTvCallSignal = lcTvCallSignal;
    this.lcTvDescription = lcTvDescription;
    this.lcTvRecordTime = lcTvRecordTime;
    this.lcTvStatus = lcTvStatus;
    this.lcTvSubtitle = lcTvSubtitle;
    this.lcTvTitle = lcTvTitle;
  }

  public abstract void setCallInfo(@Nullable LiveConnectCallInfo callInfo);

  @Nullable
  public LiveConnectCallInfo getCallInfo() {
    return mCallInfo;
  }

  public abstract void setIsRecording(@Nullable MutableLiveData<Boolean> isRecording);

  @Nullable
  public MutableLiveData<Boolean> getIsRecording() {
    return mIsRecording;
  }

  public abstract void setRecordingTime(@Nullable MutableLiveData<String> recordingTime);

  @Nullable
  public MutableLiveData<String> getRecordingTime() {
    return mRecordingTime;
  }

  public abstract void setStatus(@Nullable MutableLiveData<String> status);

  @Nullable
  public MutableLiveData<String> getStatus() {
    return mStatus;
  }

  public abstract void setViewModel(@Nullable LiveConnectCallViewModel viewModel);

  @Nullable
  public LiveConnectCallViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates without a parent and uses the default binding component.
   */
  @NonNull
  public static LcCallSingleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root.
   */
  @NonNull
  public static LcCallSingleInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcCallSingleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates lc_call_single_info and returns its binding, which is cast to this
    // type.
    return (LcCallSingleInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lc_call_single_info, root,
        attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static LcCallSingleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attaching, so the caller must add the root view itself.
    return (LcCallSingleInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lc_call_single_info, null,
        false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from lc_call_single_info instead of inflating a new one.
   */
  public static LcCallSingleInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcCallSingleInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Passing the layout id lets the base bind look up the binding for that layout.
    return (LcCallSingleInfoBinding)bind(bindingComponent, view, R.layout.lc_call_single_info);
  }
}
