/*
 * Holds typed references to the views of the fragment_video_call layout and the five bindable
 * values that drive it: status text, recording time, recording flag, call view model and call
 * info. A concrete subclass fills the final view fields once through the constructor and
 * implements the abstract setters, while the getters here just return what those setters stored in
 * the protected m-fields. Callers get an instance from one of the static inflate or bind methods,
 * then set variables and a lifecycle owner so the LiveData-backed values can refresh the views.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video.LiveConnectLocalVideoFloatingView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.BadgeCountView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;
import com.m800.sdk.call.ui.LiveConnectSurfaceViewRenderer;

public abstract class FragmentVideoCallBinding extends ViewDataBinding {
  @NonNull
  public final BadgeCountView badgeCount;

  @NonNull
  public final ConstraintLayout clMinimize;

  @NonNull
  public final ConstraintLayout clVideoCallHeader;

  @NonNull
  public final LiveConnectAvatar flUserAvatar;

  @NonNull
  public final Group groupAllControlInfoLayout;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageButton ibMinimize;

  @NonNull
  public final ImageView ibSwitchCamera;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final LiveConnectAvatar ivDefaultRemoteView;

  @NonNull
  public final ProgressBar ivEventLoadingProgress;

  @NonNull
  public final SurfaceView lcBackgroundVideo;

  @NonNull
  public final FrameLayout lcCallButtonGroup;

  @NonNull
  public final View lcCallButtonGroupDim;

  @NonNull
  public final View lcCallEndDim;

  @NonNull
  public final FrameLayout lcCallVideoBlock;

  @NonNull
  public final ConstraintLayout lcCallView;

  @NonNull
  public final View lcFpsLowDim;

  @NonNull
  public final ImageView lcIvRecord;

  @NonNull
  public final LiveConnectLocalVideoFloatingView lcLocalVideoFloating;

  @NonNull
  public final LiveConnectSurfaceViewRenderer lcSurfaceRemoteView;

  @NonNull
  public final TextView lcTvRecordTime;

  @NonNull
  public final TextView lcTvStatus;

  @NonNull
  public final TextView lcTvTitle;

  @NonNull
  public final ProgressBar pbFpsLowProgress;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout rlEventLoading;

  @NonNull
  public final ConstraintLayout rlFpsLowInfo;

  @NonNull
  public final TextView tvFpsLowMsg;

  /**
   * The included upgrade bar is exposed as its own nested binding rather than as a plain view, so
   * its inner views and variables are reached through this object.
   */
  @NonNull
  public final UpgradeBarCallBinding upgradeBar;

  @NonNull
  public final LinearLayout upgradeLayout;

  /**
   * These bindable fields stay null until their setter runs, so the getters return null before
   * then; the subclass reads a null holder as "no value" and clears the matching text or hides the
   * matching view.
   */
  @Bindable
  protected MutableLiveData<String> mStatus;

  @Bindable
  protected MutableLiveData<String> mRecordingTime;

  @Bindable
  protected MutableLiveData<Boolean> mIsRecording;

  @Bindable
  protected LiveConnectCallViewModel mViewModel;

  @Bindable
  protected LiveConnectCallInfo mCallInfo;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for change
   * tracking. Every view argument must already be the matching view from the inflated layout,
   * because the fields are final and are assigned only here.
   */
  protected FragmentVideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BadgeCountView badgeCount, ConstraintLayout clMinimize,
      ConstraintLayout clVideoCallHeader, LiveConnectAvatar flUserAvatar, Group groupAllControlInfoLayout,
      Guideline guideline1, Guideline guideline2, ImageButton ibMinimize, ImageView ibSwitchCamera,
      ImageView ivCall, LiveConnectAvatar ivDefaultRemoteView, ProgressBar ivEventLoadingProgress,
      SurfaceView lcBackgroundVideo, FrameLayout lcCallButtonGroup, View lcCallButtonGroupDim,
      View lcCallEndDim, FrameLayout lcCallVideoBlock, ConstraintLayout lcCallView, View lcFpsLowDim,
      ImageView lcIvRecord, LiveConnectLocalVideoFloatingView lcLocalVideoFloating,
      LiveConnectSurfaceViewRenderer lcSurfaceRemoteView, TextView lcTvRecordTime, TextView lcTvStatus,
      TextView lcTvTitle, ProgressBar pbFpsLowProgress, ProgressBar progressbar,
      RelativeLayout rlEventLoading, ConstraintLayout rlFpsLowInfo, TextView tvFpsLowMsg,
      UpgradeBarCallBinding upgradeBar, LinearLayout upgradeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeCount = badgeCount;
    this.clMinimize = clMinimize;
    this.clVideoCallHeader = clVideoCallHeader;
    this.flUserAvatar = flUserAvatar;
    this.groupAllControlInfoLayout = groupAllControlInfoLayout;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ibMinimize = ibMinimize;
    this.ibSwitchCamera = ibSwitchCamera;
    this.ivCall = ivCall;
    this.ivDefaultRemoteView = ivDefaultRemoteView;
    this.ivEventLoadingProgress = ivEventLoadingProgress;
    this.lcBackgroundVideo = lcBackgroundVideo;
    this.lcCallButtonGroup = lcCallButtonGroup;
    this.lcCallButtonGroupDim = lcCallButtonGroupDim;
    this.lcCallEndDim = lcCallEndDim;
    this.lcCallVideoBlock = lcCallVideoBlock;
    this.lcCallView = lcCallView;
    this.lcFpsLowDim = lcFpsLowDim;
    this.lcIvRecord = lcIvRecord;
    this.lcLocalVideoFloating = lcLocalVideoFloating;
    this.lcSurfaceRemoteView = lcSurfaceRemoteView;
    this.lcTvRecordTime = lcTvRecordTime;
    this.lcTvStatus = lcTvStatus;
    this.lcTvTitle = lcTvTitle;
    this.pbFpsLowProgress = pbFpsLowProgress;
    this.progressbar = progressbar;
    this.rlEventLoading = rlEventLoading;
    this.rlFpsLowInfo = rlFpsLowInfo;
    this.tvFpsLowMsg = tvFpsLowMsg;
    this.upgradeBar = upgradeBar;
    // Marks upgradeBar as contained by this binding, so rebind requests from the nested binding
    // are routed through this one instead of being scheduled on their own.
    setContainedBinding(this.upgradeBar);
    this.upgradeLayout = upgradeLayout;
  }

  /**
   * Implementations store the holder and schedule a rebind; passing null clears the status text
   * shown.
   */
  public abstract void setStatus(@Nullable MutableLiveData<String> status);

  @Nullable
  public MutableLiveData<String> getStatus() {
    return mStatus;
  }

  public abstract void setRecordingTime(@Nullable MutableLiveData<String> recordingTime);

  @Nullable
  public MutableLiveData<String> getRecordingTime() {
    return mRecordingTime;
  }

  public abstract void setIsRecording(@Nullable MutableLiveData<Boolean> isRecording);

  @Nullable
  public MutableLiveData<Boolean> getIsRecording() {
    return mIsRecording;
  }

  /**
   * The getter returns whatever the setter stored, including null when no view model has been set.
   */
  public abstract void setViewModel(@Nullable LiveConnectCallViewModel viewModel);

  @Nullable
  public LiveConnectCallViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setCallInfo(@Nullable LiveConnectCallInfo callInfo);

  @Nullable
  public LiveConnectCallInfo getCallInfo() {
    return mCallInfo;
  }

  /**
   * Inflates without a parent container, so the root view gets no layout params from a container,
   * and uses the process-wide default binding component.
   */
  @NonNull
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this form when the fragment supplies its container: root provides the layout params, and
   * attachToRoot decides whether the view is added to that container immediately.
   */
  @NonNull
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end either here or in the two-argument form below; inflateInternal
   * inflates R.layout.fragment_video_call and returns the binding created for that layout.
   */
  @NonNull
  @Deprecated
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoCallBinding>inflateInternal(inflater, R.layout.fragment_video_call, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoCallBinding>inflateInternal(inflater, R.layout.fragment_video_call, null, false, component);
  }

  /**
   * Binds to a view that was already inflated from fragment_video_call. The cast in the overload
   * below depends on the view really coming from that layout.
   */
  public static FragmentVideoCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoCallBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVideoCallBinding)bind(component, view, R.layout.fragment_video_call);
  }
}
