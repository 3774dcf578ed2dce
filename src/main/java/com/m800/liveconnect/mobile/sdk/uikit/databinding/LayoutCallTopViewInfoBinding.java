/*
 * Gives typed access to the twenty-two views of the layout_call_top_view_info layout: text views,
 * image views, constraint and linear layouts, a BadgeCountView and a LiveConnectAvatar. Callers
 * obtain an instance from one of the static inflate or bind overloads and then work with the
 * public final fields. All overloads pass this layout resource to ViewDataBinding, and
 * LayoutCallTopViewInfoBindingImpl in this package finds the views and calls the protected
 * constructor, which stores them in the order of its parameters.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.BadgeCountView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;

public abstract class LayoutCallTopViewInfoBinding extends ViewDataBinding {
  /**
   * A view type from this SDK; the subclass sets its border colour through
   * BindingAdaptersKt.setBorderColor, not a platform setter.
   */
  @NonNull
  public final BadgeCountView badgeCount;

  @NonNull
  public final ConstraintLayout clMinimize;

  @NonNull
  public final ConstraintLayout clProfileInfo;

  @NonNull
  public final AppCompatImageView ivCall;

  @NonNull
  public final AppCompatImageView ivCrmIcon;

  @NonNull
  public final AppCompatImageView ivMinimize;

  @NonNull
  public final AppCompatImageView ivParticipantCount;

  @NonNull
  public final AppCompatImageView ivSilenceRecording;

  @NonNull
  public final AppCompatImageView ivSwitchCamera;

  @NonNull
  public final AppCompatImageView ivTopMinimize;

  /**
   * Also an SDK view; it has no binding expression, so the subclass locates it by id and never
   * styles it.
   */
  @NonNull
  public final LiveConnectAvatar lcAvatarIcon;

  /**
   * The subclass gives it a GradientDrawable built from red_radius and the alert colour as its
   * image.
   */
  @NonNull
  public final AppCompatImageView lcIvRecord;

  @NonNull
  public final ConstraintLayout lcPanelStatus;

  /**
   * This text view, lcTvSubDescription and lcTvSubtitle get white at 0.8 through
   * getColorWhite(0.8); the other text views get the one-argument white.
   */
  @NonNull
  public final TextView lcTvDescription;

  @NonNull
  public final TextView lcTvRecordTime;

  @NonNull
  public final TextView lcTvStatus;

  @NonNull
  public final TextView lcTvSubDescription;

  @NonNull
  public final TextView lcTvSubtitle;

  @NonNull
  public final TextView lcTvTitle;

  /**
   * The root of the inflated layout, held in slot 0 of the subclass's mapping array.
   */
  @NonNull
  public final LinearLayout llCallTopViewInfo;

  @NonNull
  public final LinearLayout llTopControl;

  @NonNull
  public final TextView tvParticipantCount;

  /**
   * The subclass passes the views in this exact parameter order; the field order follows the
   * parameters, not the layout, so adding a view means changing both the parameter list and the
   * subclass's argument list together. The local field count is 0 because nothing is observed.
   */
  protected LayoutCallTopViewInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BadgeCountView badgeCount, ConstraintLayout clMinimize,
      ConstraintLayout clProfileInfo, AppCompatImageView ivCall, AppCompatImageView ivCrmIcon,
      AppCompatImageView ivMinimize, AppCompatImageView ivParticipantCount,
      AppCompatImageView ivSilenceRecording, AppCompatImageView ivSwitchCamera,
      AppCompatImageView ivTopMinimize, LiveConnectAvatar lcAvatarIcon,
      AppCompatImageView lcIvRecord, ConstraintLayout lcPanelStatus, TextView lcTvDescription,
      TextView lcTvRecordTime, TextView lcTvStatus, TextView lcTvSubDescription,
      TextView lcTvSubtitle, TextView lcTvTitle, LinearLayout llCallTopViewInfo,
      LinearLayout llTopControl, TextView tvParticipantCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeCount = badgeCount;
    this.clMinimize = clMinimize;
    this.clProfileInfo = clProfileInfo;
    this.ivCall = ivCall;
    this.ivCrmIcon = ivCrmIcon;
    this.ivMinimize = ivMinimize;
    this.ivParticipantCount = ivParticipantCount;
    this.ivSilenceRecording = ivSilenceRecording;
    this.ivSwitchCamera = ivSwitchCamera;
    this.ivTopMinimize = ivTopMinimize;
    this.lcAvatarIcon = lcAvatarIcon;
    this.lcIvRecord = lcIvRecord;
    this.lcPanelStatus = lcPanelStatus;
    this.lcTvDescription = lcTvDescription;
    this.lcTvRecordTime = lcTvRecordTime;
    this.lcTvStatus = lcTvStatus;
    this.lcTvSubDescription = lcTvSubDescription;
    this.lcTvSubtitle = lcTvSubtitle;
    this.lcTvTitle = lcTvTitle;
    this.llCallTopViewInfo = llCallTopViewInfo;
    this.llTopControl = llTopControl;
    this.tvParticipantCount = tvParticipantCount;
  }

  @NonNull
  public static LayoutCallTopViewInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component; otherwise identical to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCallTopViewInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated tree is added to root; with false, root only supplies
    // layout parameters, and a null root gives neither.
    return ViewDataBinding.<LayoutCallTopViewInfoBinding>inflateInternal(inflater, R.layout.layout_call_top_view_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCallTopViewInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Suited to building the view before any parent is known; the caller attaches the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCallTopViewInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent with false leaves the returned root detached and without layout parameters from
    // a container.
    return ViewDataBinding.<LayoutCallTopViewInfoBinding>inflateInternal(inflater, R.layout.layout_call_top_view_info, null, false, component);
  }

  public static LayoutCallTopViewInfoBinding bind(@NonNull View view) {
    // The view must be the root of an existing layout_call_top_view_info tree; no inflation takes
    // place.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCallTopViewInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding class is built; the returned binding is cast to this
    // abstract type.
    return (LayoutCallTopViewInfoBinding)bind(component, view, R.layout.layout_call_top_view_info);
  }
}
