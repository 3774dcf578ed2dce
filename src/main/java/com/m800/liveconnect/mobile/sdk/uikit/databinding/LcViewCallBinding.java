/*
 * Abstract data-binding class for the lc_view_call layout, covering the call screen's background
 * image and video surface, button group and dims, info area, engagement-contact row, event-loading
 * spinner, minimize button, badge count and video block. Three fields are bindings of included
 * layouts (keypad, upgrade bar, network status), which the constructor registers as contained so
 * their rebind requests go through this binding. A LiveConnectCallViewModel is the only bindable
 * variable; the concrete subclass implements setViewModel and reacts to the model's data.
 * Instances come from inflate and bind overloads that all resolve R.layout.lc_view_call.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.BadgeCountView;

public abstract class LcViewCallBinding extends ViewDataBinding {
  @NonNull
  public final BadgeCountView badgeCount;

  @NonNull
  public final Button btnCreateContactRoom;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageButton ibMinimize;

  @NonNull
  public final ProgressBar ivEventLoadingProgress;

  @NonNull
  public final ImageView lcBackgroundImage;

  @NonNull
  public final SurfaceView lcBackgroundVideo;

  @NonNull
  public final FrameLayout lcCallButtonGroup;

  @NonNull
  public final View lcCallButtonGroupDim;

  @NonNull
  public final View lcCallEndDim;

  @NonNull
  public final FrameLayout lcCallInfo;

  /**
   * A binding of the included keypad layout rather than a view; the subclass shows or hides it
   * through its getRoot().
   */
  @NonNull
  public final LcCallKeypadBinding lcCallKeypad;

  @NonNull
  public final FrameLayout lcCallVideoBlock;

  @NonNull
  public final ConstraintLayout lcCallView;

  @NonNull
  public final LinearLayout llEngagementContact;

  @NonNull
  public final RelativeLayout rlEventLoading;

  @NonNull
  public final TextView tvCreateContactRoom;

  @NonNull
  public final UpgradeBarCallBinding upgradeBar;

  @NonNull
  public final LinearLayout upgradeLayout;

  @NonNull
  public final LcCallViewNetworkStatusBinding vNetworkStatus;

  @Bindable
  protected LiveConnectCallViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable values the subclass watches; the nested bindings
   * among the arguments are passed to setContainedBinding below.
   */
  protected LcViewCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BadgeCountView badgeCount, Button btnCreateContactRoom, Guideline guideline1,
      Guideline guideline2, ImageButton ibMinimize, ProgressBar ivEventLoadingProgress,
      ImageView lcBackgroundImage, SurfaceView lcBackgroundVideo,
      FrameLayout lcCallButtonGroup, View lcCallButtonGroupDim, View lcCallEndDim,
      FrameLayout lcCallInfo, LcCallKeypadBinding lcCallKeypad,
      FrameLayout lcCallVideoBlock, ConstraintLayout lcCallView, LinearLayout llEngagementContact,
      RelativeLayout rlEventLoading, TextView tvCreateContactRoom,
      UpgradeBarCallBinding upgradeBar, LinearLayout upgradeLayout,
      LcCallViewNetworkStatusBinding vNetworkStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeCount = badgeCount;
    this.btnCreateContactRoom = btnCreateContactRoom;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ibMinimize = ibMinimize;
    this.ivEventLoadingProgress = ivEventLoadingProgress;
    this.lcBackgroundImage = lcBackgroundImage;
    this.lcBackgroundVideo = lcBackgroundVideo;
    this.lcCallButtonGroup = lcCallButtonGroup;
    this.lcCallButtonGroupDim = lcCallButtonGroupDim;
    this.lcCallEndDim = lcCallEndDim;
    this.lcCallInfo = lcCallInfo;
    this.lcCallKeypad = lcCallKeypad;
    // Registers the nested binding with this one so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.lcCallKeypad);
    this.lcCallVideoBlock = lcCallVideoBlock;
    this.lcCallView = lcCallView;
    this.llEngagementContact = llEngagementContact;
    this.rlEventLoading = rlEventLoading;
    this.tvCreateContactRoom = tvCreateContactRoom;
    this.upgradeBar = upgradeBar;
    setContainedBinding(this.upgradeBar);
    this.upgradeLayout = upgradeLayout;
    this.vNetworkStatus = vNetworkStatus;
    setContainedBinding(this.vNetworkStatus);
  }

  @NonNull
  public static LcViewCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates lc_view_call with the default component, using the given parent and attach choice.
   */
  @NonNull
  public static LcViewCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcViewCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcViewCallBinding>inflateInternal(inflater, R.layout.lc_view_call, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LcViewCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcViewCallBinding>inflateInternal(inflater, R.layout.lc_view_call, null, false, component);
  }

  /**
   * Builds the binding over a view hierarchy already inflated from lc_view_call.
   */
  public static LcViewCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcViewCallBinding bind(@NonNull View view, @Nullable Object component) {
    return (LcViewCallBinding)bind(component, view, R.layout.lc_view_call);
  }

  /**
   * Returns null before setViewModel is called or after it has been passed null.
   */
  @Nullable
  public LiveConnectCallViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable LiveConnectCallViewModel viewModel);
}
