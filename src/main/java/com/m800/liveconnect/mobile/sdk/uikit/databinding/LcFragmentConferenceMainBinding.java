/*
 * Declares the typed view holder for the conference main screen layout: one public final field per
 * view that the layout locates, plus static factories that produce a concrete binding. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.lc_fragment_conference_main. Every bind overload ends in ViewDataBinding.bind with that
 * same layout id, so the caller gets back a concrete LcFragmentConferenceMainBinding whose fields
 * are already filled. The overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to the deprecated overloads that take an explicit one. After construction the fields are read
 * directly, with no findViewById lookups.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.BadgeCountView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;
import com.m800.sdk.call.ui.LiveConnectSurfaceViewRenderer;

/**
 * Abstract, so that only a subclass that knows where each view sits in the inflated tree can call
 * the protected constructor. The fields are public and final so that screen code can read the
 * views directly.
 */
public abstract class LcFragmentConferenceMainBinding extends ViewDataBinding {
  /**
   * Fields are declared in alphabetical order, which is also the constructor's parameter order.
   * Each field is assigned exactly once, in the constructor, and is marked non-null.
   */
  @NonNull
  public final BadgeCountView badgeCount;

  @NonNull
  public final BadgeCountView badgeCountLand;

  @NonNull
  public final CheckBox cbMute;

  @NonNull
  public final CheckBox cbSpeaker;

  @NonNull
  public final CheckBox cbVideo;

  /**
   * Root of the layout. The subclass in this document passes the view at binding slot 0 here.
   */
  @NonNull
  public final ConstraintLayout conferenceMain;

  @NonNull
  public final LinearLayout conferenceToolbar;

  @NonNull
  public final FrameLayout flBackgroundTop;

  @NonNull
  public final FrameLayout flGradientBackgroundBottom;

  /**
   * A ConstraintLayout Group changes the visibility of every view it references together. Hiding
   * this group hides all of them in one call instead of one view at a time.
   */
  @NonNull
  public final Group groupAllControlInfoLayout;

  /**
   * A second Group, with its own set of referenced views, so the two sets can be shown or hidden
   * independently.
   */
  @NonNull
  public final Group groupMainTrackInfo;

  @NonNull
  public final ImageButton ibMinimize;

  @NonNull
  public final ImageView ivConferenceChat;

  @NonNull
  public final ImageView ivConferenceChatLand;

  @NonNull
  public final ImageView ivConferenceDuration;

  @NonNull
  public final ImageView ivConferenceSwitchCamera;

  @NonNull
  public final ImageView ivConferenceSwitchCameraLand;

  @NonNull
  public final LiveConnectAvatar ivDefaultRemoteView;

  @NonNull
  public final ImageView ivDisplayParticipantListLand;

  @NonNull
  public final ImageView ivEndCall;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivParticipantCount;

  @NonNull
  public final ProgressBar ivWaitingProgress;

  /**
   * Renderer type from the call SDK package. This class only stores the reference and attaches
   * nothing to it.
   */
  @NonNull
  public final LiveConnectSurfaceViewRenderer lcSurfaceRemoteView;

  @NonNull
  public final LinearLayout llConferenceInfo;

  @NonNull
  public final LinearLayout llConferenceSubInfo;

  @NonNull
  public final ConstraintLayout llControlButtonPanel;

  @NonNull
  public final RelativeLayout rlConferenceChatLand;

  @NonNull
  public final RelativeLayout rlDisplayParticipantListLand;

  @NonNull
  public final RelativeLayout rlWaitingForJoin;

  /**
   * This class only holds the list view; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rvParticipantsList;

  @NonNull
  public final TextView tvConferenceDuration;

  @NonNull
  public final TextView tvConferenceTopic;

  @NonNull
  public final TextView tvMainTrackDisplayName;

  @NonNull
  public final TextView tvMainTrackRole;

  @NonNull
  public final TextView tvParticipantCount;

  @NonNull
  public final TextView tvRecordingDuration;

  /**
   * Called only by a subclass once the views are located. It passes the component, the root and
   * the count of observed local fields up to ViewDataBinding, then copies each view into its
   * field. Arguments in the wrong order would still compile for fields of the same type, such as
   * the three CheckBoxes or the many ImageViews, and would silently mis-assign them.
   */
  protected LcFragmentConferenceMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BadgeCountView badgeCount, BadgeCountView badgeCountLand, CheckBox cbMute, CheckBox cbSpeaker,
      CheckBox cbVideo, ConstraintLayout conferenceMain, LinearLayout conferenceToolbar,
      FrameLayout flBackgroundTop, FrameLayout flGradientBackgroundBottom,
      Group groupAllControlInfoLayout, Group groupMainTrackInfo, ImageButton ibMinimize,
      ImageView ivConferenceChat, ImageView ivConferenceChatLand, ImageView ivConferenceDuration,
      ImageView ivConferenceSwitchCamera, ImageView ivConferenceSwitchCameraLand,
      LiveConnectAvatar ivDefaultRemoteView, ImageView ivDisplayParticipantListLand,
      ImageView ivEndCall, ImageView ivMore, ImageView ivParticipantCount,
      ProgressBar ivWaitingProgress, LiveConnectSurfaceViewRenderer lcSurfaceRemoteView,
      LinearLayout llConferenceInfo, LinearLayout llConferenceSubInfo,
      ConstraintLayout llControlButtonPanel, RelativeLayout rlConferenceChatLand,
      RelativeLayout rlDisplayParticipantListLand, RelativeLayout rlWaitingForJoin,
      RecyclerView rvParticipantsList, TextView tvConferenceDuration, TextView tvConferenceTopic,
      TextView tvMainTrackDisplayName, TextView tvMainTrackRole, TextView tvParticipantCount,
      TextView tvRecordingDuration) {
    // Java requires the superclass constructor to run first. The field count it receives tells
    // ViewDataBinding how many observable objects this binding may track.
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeCount = badgeCount;
    this.badgeCountLand = badgeCountLand;
    this.cbMute = cbMute;
    this.cbSpeaker = cbSpeaker;
    this.cbVideo = cbVideo;
    this.conferenceMain = conferenceMain;
    this.conferenceToolbar = conferenceToolbar;
    this.flBackgroundTop = flBackgroundTop;
    this.flGradientBackgroundBottom = flGradientBackgroundBottom;
    this.groupAllControlInfoLayout = groupAllControlInfoLayout;
    this.groupMainTrackInfo = groupMainTrackInfo;
    this.ibMinimize = ibMinimize;
    this.ivConferenceChat = ivConferenceChat;
    this.ivConferenceChatLand = ivConferenceChatLand;
    this.ivConferenceDuration = ivConferenceDuration;
    this.ivConferenceSwitchCamera = ivConferenceSwitchCamera;
    this.ivConferenceSwitchCameraLand = ivConferenceSwitchCameraLand;
    this.ivDefaultRemoteView = ivDefaultRemoteView;
    this.ivDisplayParticipantListLand = ivDisplayParticipantListLand;
    this.ivEndCall = ivEndCall;
    this.ivMore = ivMore;
    this.ivParticipantCount = ivParticipantCount;
    this.ivWaitingProgress = ivWaitingProgress;
    this.lcSurfaceRemoteView = lcSurfaceRemoteView;
    this.llConferenceInfo = llConferenceInfo;
    this.llConferenceSubInfo = llConferenceSubInfo;
    this.llControlButtonPanel = llControlButtonPanel;
    this.rlConferenceChatLand = rlConferenceChatLand;
    this.rlDisplayParticipantListLand = rlDisplayParticipantListLand;
    this.rlWaitingForJoin = rlWaitingForJoin;
    this.rvParticipantsList = rvParticipantsList;
    this.tvConferenceDuration = tvConferenceDuration;
    this.tvConferenceTopic = tvConferenceTopic;
    this.tvMainTrackDisplayName = tvMainTrackDisplayName;
    this.tvMainTrackRole = tvMainTrackRole;
    this.tvParticipantCount = tvParticipantCount;
    this.tvRecordingDuration = tvRecordingDuration;
  }

  /**
   * Inflates a tree with no parent, so no container layout params apply to the root. It delegates
   * with the default component.
   */
  @NonNull
  public static LcFragmentConferenceMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentConferenceMainBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // With parent null and attachToParent false, the returned root is detached, and the caller
    // must add getRoot() to a container itself.
    return ViewDataBinding.<LcFragmentConferenceMainBinding>inflateInternal(inflater, R.layout.lc_fragment_conference_main, null, false, component);
  }

  /**
   * Passing a container with attachToParent false lets the container's layout params apply to the
   * root without adding the view to it.
   */
  @NonNull
  public static LcFragmentConferenceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentConferenceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    // With attachToParent true, the inflated tree is added to parent during this call.
    return ViewDataBinding.<LcFragmentConferenceMainBinding>inflateInternal(inflater, R.layout.lc_fragment_conference_main, parent, attachToParent, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one. The view must come from
   * lc_fragment_conference_main, because the lookup is keyed by that layout id.
   */
  public static LcFragmentConferenceMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentConferenceMainBinding bind(@NonNull View view, Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general ViewDataBinding type.
    return (LcFragmentConferenceMainBinding)bind(component, view, R.layout.lc_fragment_conference_main);
  }
}
