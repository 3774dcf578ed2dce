/*
 * Holds typed references to the views of the R.layout.fragment_call call screen. These include
 * plain widgets, the remote and local video views, and nested bindings for each sub-layout pulled
 * in by include tags. Callers get an instance only through the static inflate and bind factories.
 * Each factory passes the fragment_call layout id to ViewDataBinding, which returns a concrete
 * subclass instance because this class is abstract. All fields are final and assigned once in the
 * constructor, so a binding's view references never change after it is created.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.ZoomLayout;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video.LiveConnectLocalVideoFloatingView;
import com.m800.sdk.call.ui.LiveConnectSurfaceViewRenderer;

/**
 * Subclasses must pass every view in the same order as the constructor parameters, because each
 * argument is stored positionally into the field of the same name.
 */
public abstract class FragmentCallBinding extends ViewDataBinding {
  /**
   * Barrier that positions constraint-layout siblings against its referenced views; the binding
   * only exposes it.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final ConstraintLayout clAutoPopupCall;

  @NonNull
  public final FrameLayout flActionBottomDrawer;

  @NonNull
  public final FloatingActionButton flBtCallDebug;

  @NonNull
  public final FrameLayout flTransferBottomDrawer;

  /**
   * The four guidelines are exposed so code can read or move constraint anchors at runtime; the
   * binding sets no values on them itself.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final AppCompatImageView ivDisplayParticipantListLand;

  @NonNull
  public final ProgressBar ivEventLoadingProgress;

  /**
   * Each Layout* field is the child binding of an included sub-layout, so its own views are
   * reached through it, for example layoutCallIncomingPanel followed by that binding's field.
   */
  @NonNull
  public final LayoutCallActionBottomDrawerBinding layoutCallActionBottomDrawer;

  @NonNull
  public final LayoutCallIncomingPanelBinding layoutCallIncomingPanel;

  @NonNull
  public final LayoutCallMiddleViewBackgroundBinding layoutCallMiddleViewBackground;

  @NonNull
  public final LayoutCallMiddleViewFpsBinding layoutCallMiddleViewFps;

  @NonNull
  public final LayoutCallMiddleViewInfoBinding layoutCallMiddleViewInfo;

  @NonNull
  public final LayoutCallMiddleViewJoinBinding layoutCallMiddleViewJoin;

  @NonNull
  public final LayoutCallMiddleViewShareScreenBinding layoutCallMiddleViewShareScreen;

  @NonNull
  public final LayoutCallTopViewEngagementBinding layoutCallTopViewEngagement;

  @NonNull
  public final LayoutCallTopViewInfoBinding layoutCallTopViewInfo;

  @NonNull
  public final LayoutCallTopViewMultipleInfoBinding layoutCallTopViewMultipleInfo;

  @NonNull
  public final LayoutCallTopViewUpgradeBinding layoutCallTopViewUpgrade;

  @NonNull
  public final LayoutCallTransferBottomDrawerBinding layoutCallTransferBottomDrawer;

  @NonNull
  public final View lcCallButtonGroupDim;

  @NonNull
  public final View lcCallEndDim;

  /**
   * The keypad is also a nested binding rather than a single view, so keypad widgets are reached
   * through its fields.
   */
  @NonNull
  public final LcCallKeypadBinding lcCallKeypad;

  @NonNull
  public final ConstraintLayout lcCallView;

  @NonNull
  public final LiveConnectLocalVideoFloatingView lcLocalVideoFloating;

  /**
   * The remote video renderer is a separate field from zlSurfaceRemoteView, so code can drive the
   * renderer and the zoom layout independently.
   */
  @NonNull
  public final LiveConnectSurfaceViewRenderer lcSurfaceRemoteView;

  @NonNull
  public final LcVideoCallEnableWarningBubbleLayoutBinding lyEnableCameraTips;

  @NonNull
  public final RelativeLayout rlDisplayParticipantListLand;

  @NonNull
  public final RelativeLayout rlEventLoading;

  /**
   * The participant list is a RecyclerView, so it needs an adapter and layout manager attached by
   * the caller before it shows anything.
   */
  @NonNull
  public final RecyclerView rvParticipantsList;

  @NonNull
  public final TextView tvAutoPopupMsg;

  @NonNull
  public final ZoomLayout zlSurfaceRemoteView;

  /**
   * _localFieldCount tells ViewDataBinding how many observable variables to track.
   * _bindingComponent is the component chosen by the factory methods and may be null.
   */
  protected FragmentCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier1, ConstraintLayout clAutoPopupCall, FrameLayout flActionBottomDrawer,
      FloatingActionButton flBtCallDebug, FrameLayout flTransferBottomDrawer, Guideline guideline1,
      Guideline guideline2, Guideline guideline3, Guideline guideline4,
      AppCompatImageView ivDisplayParticipantListLand, ProgressBar ivEventLoadingProgress,
      LayoutCallActionBottomDrawerBinding layoutCallActionBottomDrawer,
      LayoutCallIncomingPanelBinding layoutCallIncomingPanel,
      LayoutCallMiddleViewBackgroundBinding layoutCallMiddleViewBackground,
      LayoutCallMiddleViewFpsBinding layoutCallMiddleViewFps,
      LayoutCallMiddleViewInfoBinding layoutCallMiddleViewInfo,
      LayoutCallMiddleViewJoinBinding layoutCallMiddleViewJoin,
      LayoutCallMiddleViewShareScreenBinding layoutCallMiddleViewShareScreen,
      LayoutCallTopViewEngagementBinding layoutCallTopViewEngagement,
      LayoutCallTopViewInfoBinding layoutCallTopViewInfo,
      LayoutCallTopViewMultipleInfoBinding layoutCallTopViewMultipleInfo,
      LayoutCallTopViewUpgradeBinding layoutCallTopViewUpgrade,
      LayoutCallTransferBottomDrawerBinding layoutCallTransferBottomDrawer,
      View lcCallButtonGroupDim, View lcCallEndDim, LcCallKeypadBinding lcCallKeypad,
      ConstraintLayout lcCallView, LiveConnectLocalVideoFloatingView lcLocalVideoFloating,
      LiveConnectSurfaceViewRenderer lcSurfaceRemoteView,
      LcVideoCallEnableWarningBubbleLayoutBinding lyEnableCameraTips,
      RelativeLayout rlDisplayParticipantListLand, RelativeLayout rlEventLoading,
      RecyclerView rvParticipantsList, TextView tvAutoPopupMsg, ZoomLayout zlSurfaceRemoteView) {
    // Java requires the super call first. It records the root view and component before any field
    // is assigned, so getRoot() refers to the same tree the fields come from.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier1 = barrier1;
    this.clAutoPopupCall = clAutoPopupCall;
    this.flActionBottomDrawer = flActionBottomDrawer;
    this.flBtCallDebug = flBtCallDebug;
    this.flTransferBottomDrawer = flTransferBottomDrawer;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.ivDisplayParticipantListLand = ivDisplayParticipantListLand;
    this.ivEventLoadingProgress = ivEventLoadingProgress;
    this.layoutCallActionBottomDrawer = layoutCallActionBottomDrawer;
    this.layoutCallIncomingPanel = layoutCallIncomingPanel;
    this.layoutCallMiddleViewBackground = layoutCallMiddleViewBackground;
    this.layoutCallMiddleViewFps = layoutCallMiddleViewFps;
    this.layoutCallMiddleViewInfo = layoutCallMiddleViewInfo;
    this.layoutCallMiddleViewJoin = layoutCallMiddleViewJoin;
    this.layoutCallMiddleViewShareScreen = layoutCallMiddleViewShareScreen;
    this.layoutCallTopViewEngagement = layoutCallTopViewEngagement;
    this.layoutCallTopViewInfo = layoutCallTopViewInfo;
    this.layoutCallTopViewMultipleInfo = layoutCallTopViewMultipleInfo;
    this.layoutCallTopViewUpgrade = layoutCallTopViewUpgrade;
    this.layoutCallTransferBottomDrawer = layoutCallTransferBottomDrawer;
    this.lcCallButtonGroupDim = lcCallButtonGroupDim;
    this.lcCallEndDim = lcCallEndDim;
    this.lcCallKeypad = lcCallKeypad;
    this.lcCallView = lcCallView;
    this.lcLocalVideoFloating = lcLocalVideoFloating;
    this.lcSurfaceRemoteView = lcSurfaceRemoteView;
    this.lyEnableCameraTips = lyEnableCameraTips;
    this.rlDisplayParticipantListLand = rlDisplayParticipantListLand;
    this.rlEventLoading = rlEventLoading;
    this.rvParticipantsList = rvParticipantsList;
    this.tvAutoPopupMsg = tvAutoPopupMsg;
    this.zlSurfaceRemoteView = zlSurfaceRemoteView;
  }

  /**
   * Uses the library default component. With attachToRoot true, the inflated tree is added to
   * root. With false, root only supplies layout params and the caller must add getRoot() itself.
   */
  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegating keeps a single path for inflation, so any change to how the layout is inflated
    // only needs the four-argument overload changed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is passed straight through to inflateInternal; null is accepted and
   * means no component is supplied to binding adapters.
   */
  @NonNull
  @Deprecated
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCallBinding>inflateInternal(inflater, R.layout.fragment_call, root, attachToRoot, component);
  }

  /**
   * Convenience form for callers without a parent. It inflates detached, so layout params declared
   * on the XML root are not applied until the view is added somewhere.
   */
  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the returned binding's root has no parent. The
    // caller owns attaching it, for example by returning getRoot() from a fragment's onCreateView.
    return ViewDataBinding.<FragmentCallBinding>inflateInternal(inflater, R.layout.fragment_call, null, false, component);
  }

  /**
   * For a view already inflated from fragment_call, such as one set by the system, this attaches a
   * binding to the existing tree instead of inflating a new one.
   */
  public static FragmentCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on fragment_call mapping to a FragmentCallBinding subclass. The library
    // resolves the binding from the layout id, so passing a view from a different layout does not
    // produce a usable binding of this type.
    return (FragmentCallBinding)bind(component, view, R.layout.fragment_call);
  }
}
