/*
 * Exposes the views of the lc_inquiry_filter_bottom_dialog layout as public final fields, so
 * dialog code can read and change them directly. The static inflate overloads build a fresh tree
 * from that layout, and bind wraps a tree that is already inflated. Both routes go through
 * ViewDataBinding, which creates the concrete instance and passes every view to the protected
 * constructor in a fixed order. The class only holds references and adds no behaviour, so opening,
 * closing or filling sections is done by callers. Fields typed as other binding classes, or as
 * custom view classes, carry their own inner views and logic.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.InquiryFilterDurationView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.InquiryFilterTimeIntervalView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.editlabel.EditLabelView;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

/**
 * Abstract, so instances come only from the inflate and bind methods below. The concrete subclass
 * is chosen by ViewDataBinding from the layout id.
 */
public abstract class LcInquiryFilterBottomDialogBinding extends ViewDataBinding {
  /**
   * An M800Button, not a plain Button, so any button-specific behaviour comes from that widget
   * class.
   */
  @NonNull
  public final M800Button btnShowResult;

  /**
   * A CheckBox, so its checked state is read from the view itself. No flag for it is kept in this
   * class.
   */
  @NonNull
  public final CheckBox cbInCall;

  @NonNull
  public final CheckBox cbNoLabel;

  @NonNull
  public final LinearLayout channelGroup;

  /**
   * One of three fields, with destinationGroup and handlePartyGroup, that share
   * LcLayoutInquiryFilterSearchBinding. Each is a separate instance with its own inner views, so
   * text or results set in one do not appear in the others.
   */
  @NonNull
  public final LcLayoutInquiryFilterSearchBinding channelNameGroup;

  /**
   * Nothing in this class links a ConstraintLayout row to the arrow icon or text view whose names
   * match it. Any pairing exists only in the layout and in calling code, so renaming one field
   * does not move the others.
   */
  @NonNull
  public final ConstraintLayout clChannelType;

  @NonNull
  public final ConstraintLayout clClosedBy;

  @NonNull
  public final ConstraintLayout clClosedTime;

  @NonNull
  public final ConstraintLayout clCreatedTime;

  @NonNull
  public final ConstraintLayout clDestination;

  @NonNull
  public final ConstraintLayout clDestinationType;

  @NonNull
  public final ConstraintLayout clDuration;

  @NonNull
  public final ConstraintLayout clHandleParty;

  @NonNull
  public final ConstraintLayout clIdleTime;

  /**
   * Unlike the other rows, this row has a checkbox partner and no arrow icon field. clNoLabel has
   * a checkbox and no text field either.
   */
  @NonNull
  public final ConstraintLayout clInCall;

  @NonNull
  public final ConstraintLayout clLabel;

  @NonNull
  public final ConstraintLayout clMatch;

  @NonNull
  public final ConstraintLayout clNoLabel;

  @NonNull
  public final ConstraintLayout clOriginType;

  @NonNull
  public final LinearLayout closedByGroup;

  @NonNull
  public final LinearLayout closedTimeGroup;

  @NonNull
  public final LinearLayout createdTimeGroup;

  /**
   * This field and customCreatedTimeGroup are both InquiryFilterTimeIntervalView instances, so
   * they share one widget class but keep separate state.
   */
  @NonNull
  public final InquiryFilterTimeIntervalView customClosedTimeGroup;

  @NonNull
  public final InquiryFilterTimeIntervalView customCreatedTimeGroup;

  /**
   * This field and customIdleTimeGroup are both InquiryFilterDurationView instances, each holding
   * its own values.
   */
  @NonNull
  public final InquiryFilterDurationView customDurationGroup;

  @NonNull
  public final InquiryFilterDurationView customIdleTimeGroup;

  @NonNull
  public final LcLayoutInquiryFilterSearchBinding destinationGroup;

  @NonNull
  public final LinearLayout destinationTypeGroup;

  @NonNull
  public final LinearLayout durationGroup;

  @NonNull
  public final LinearLayout frameResult;

  @NonNull
  public final LcLayoutInquiryFilterSearchBinding handlePartyGroup;

  @NonNull
  public final LinearLayout idleTimeGroup;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivChannelArrow;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivClosedByArrow;

  @NonNull
  public final AppCompatImageView ivClosedTimeArrow;

  @NonNull
  public final AppCompatImageView ivCreatedTimeArrow;

  @NonNull
  public final AppCompatImageView ivDestinationArrow;

  @NonNull
  public final AppCompatImageView ivDestinationTypeArrow;

  @NonNull
  public final AppCompatImageView ivDurationArrow;

  @NonNull
  public final AppCompatImageView ivHandlePartyArrow;

  @NonNull
  public final AppCompatImageView ivIdleTimeArrow;

  @NonNull
  public final AppCompatImageView ivLabelArrow;

  @NonNull
  public final AppCompatImageView ivMatchArrow;

  @NonNull
  public final AppCompatImageView ivOriginArrow;

  /**
   * An EditLabelView custom view rather than a nested binding, so it is used directly and its
   * inner views are not exposed here.
   */
  @NonNull
  public final EditLabelView labelGroup;

  @NonNull
  public final LinearLayout mainGroup;

  @NonNull
  public final LinearLayout mainSubGroup;

  @NonNull
  public final LinearLayout matchGroup;

  @NonNull
  public final LinearLayout originGroup;

  /**
   * A nested search-bar binding. Its input views are reached through this object, not as fields of
   * this class.
   */
  @NonNull
  public final LcSearchBarBinding rlName;

  @NonNull
  public final TextView tvChannelTitle;

  @NonNull
  public final TextView tvChannelType;

  @NonNull
  public final TextView tvClosedBy;

  @NonNull
  public final TextView tvClosedByTitle;

  @NonNull
  public final TextView tvClosedTime;

  @NonNull
  public final TextView tvClosedTimeTitle;

  @NonNull
  public final TextView tvCreatedTime;

  @NonNull
  public final TextView tvCreatedTimeTitle;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvDestinationTitle;

  @NonNull
  public final TextView tvDestinationType;

  @NonNull
  public final TextView tvDestinationTypeTitle;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationTitle;

  @NonNull
  public final TextView tvHandleParty;

  @NonNull
  public final TextView tvHandlePartyTitle;

  @NonNull
  public final TextView tvIdleTime;

  @NonNull
  public final TextView tvIdleTimeTitle;

  @NonNull
  public final TextView tvInCall;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabelTitle;

  @NonNull
  public final TextView tvMatch;

  @NonNull
  public final TextView tvMatchTitle;

  @NonNull
  public final TextView tvOriginTitle;

  @NonNull
  public final TextView tvOriginType;

  /**
   * Typed as M800Button even though its prefix matches the text view fields, so button methods
   * apply to it.
   */
  @NonNull
  public final M800Button tvReset;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each view as the subclass passes it in, and every field is final, so the references
   * never change after construction. The argument order must match this parameter list exactly.
   * Long runs of parameters share a type, such as the ConstraintLayout rows, the arrow icons and
   * the TextViews, so a swapped pair would still compile and would bind the wrong view.
   */
  protected LcInquiryFilterBottomDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, M800Button btnShowResult, CheckBox cbInCall, CheckBox cbNoLabel,
      LinearLayout channelGroup, LcLayoutInquiryFilterSearchBinding channelNameGroup,
      ConstraintLayout clChannelType, ConstraintLayout clClosedBy, ConstraintLayout clClosedTime,
      ConstraintLayout clCreatedTime, ConstraintLayout clDestination,
      ConstraintLayout clDestinationType, ConstraintLayout clDuration,
      ConstraintLayout clHandleParty, ConstraintLayout clIdleTime, ConstraintLayout clInCall,
      ConstraintLayout clLabel, ConstraintLayout clMatch, ConstraintLayout clNoLabel,
      ConstraintLayout clOriginType, LinearLayout closedByGroup, LinearLayout closedTimeGroup,
      LinearLayout createdTimeGroup, InquiryFilterTimeIntervalView customClosedTimeGroup,
      InquiryFilterTimeIntervalView customCreatedTimeGroup,
      InquiryFilterDurationView customDurationGroup,
      InquiryFilterDurationView customIdleTimeGroup,
      LcLayoutInquiryFilterSearchBinding destinationGroup, LinearLayout destinationTypeGroup,
      LinearLayout durationGroup, LinearLayout frameResult,
      LcLayoutInquiryFilterSearchBinding handlePartyGroup, LinearLayout idleTimeGroup,
      AppCompatImageView ivBack, AppCompatImageView ivChannelArrow, AppCompatImageView ivClose,
      AppCompatImageView ivClosedByArrow, AppCompatImageView ivClosedTimeArrow,
      AppCompatImageView ivCreatedTimeArrow, AppCompatImageView ivDestinationArrow,
      AppCompatImageView ivDestinationTypeArrow, AppCompatImageView ivDurationArrow,
      AppCompatImageView ivHandlePartyArrow, AppCompatImageView ivIdleTimeArrow,
      AppCompatImageView ivLabelArrow, AppCompatImageView ivMatchArrow,
      AppCompatImageView ivOriginArrow, EditLabelView labelGroup, LinearLayout mainGroup,
      LinearLayout mainSubGroup, LinearLayout matchGroup, LinearLayout originGroup,
      LcSearchBarBinding rlName, TextView tvChannelTitle, TextView tvChannelType,
      TextView tvClosedBy, TextView tvClosedByTitle, TextView tvClosedTime,
      TextView tvClosedTimeTitle, TextView tvCreatedTime, TextView tvCreatedTimeTitle,
      TextView tvDestination, TextView tvDestinationTitle, TextView tvDestinationType,
      TextView tvDestinationTypeTitle, TextView tvDuration, TextView tvDurationTitle,
      TextView tvHandleParty, TextView tvHandlePartyTitle, TextView tvIdleTime,
      TextView tvIdleTimeTitle, TextView tvInCall, TextView tvLabel, TextView tvLabelTitle,
      TextView tvMatch, TextView tvMatchTitle, TextView tvOriginTitle, TextView tvOriginType,
      M800Button tvReset, TextView tvTitle) {
    // The base constructor must run before any field is assigned. _localFieldCount is forwarded
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShowResult = btnShowResult;
    this.cbInCall = cbInCall;
    this.cbNoLabel = cbNoLabel;
    this.channelGroup = channelGroup;
    this.channelNameGroup = channelNameGroup;
    this.clChannelType = clChannelType;
    this.clClosedBy = clClosedBy;
    this.clClosedTime = clClosedTime;
    this.clCreatedTime = clCreatedTime;
    this.clDestination = clDestination;
    this.clDestinationType = clDestinationType;
    this.clDuration = clDuration;
    this.clHandleParty = clHandleParty;
    this.clIdleTime = clIdleTime;
    this.clInCall = clInCall;
    this.clLabel = clLabel;
    this.clMatch = clMatch;
    this.clNoLabel = clNoLabel;
    this.clOriginType = clOriginType;
    this.closedByGroup = closedByGroup;
    this.closedTimeGroup = closedTimeGroup;
    this.createdTimeGroup = createdTimeGroup;
    this.customClosedTimeGroup = customClosedTimeGroup;
    this.customCreatedTimeGroup = customCreatedTimeGroup;
    this.customDurationGroup = customDurationGroup;
    this.customIdleTimeGroup = customIdleTimeGroup;
    this.destinationGroup = destinationGroup;
    this.destinationTypeGroup = destinationTypeGroup;
    this.durationGroup = durationGroup;
    this.frameResult = frameResult;
    this.handlePartyGroup = handlePartyGroup;
    this.idleTimeGroup = idleTimeGroup;
    this.ivBack = ivBack;
    this.ivChannelArrow = ivChannelArrow;
    this.ivClose = ivClose;
    this.ivClosedByArrow = ivClosedByArrow;
    this.ivClosedTimeArrow = ivClosedTimeArrow;
    this.ivCreatedTimeArrow = ivCreatedTimeArrow;
    this.ivDestinationArrow = ivDestinationArrow;
    this.ivDestinationTypeArrow = ivDestinationTypeArrow;
    this.ivDurationArrow = ivDurationArrow;
    this.ivHandlePartyArrow = ivHandlePartyArrow;
    this.ivIdleTimeArrow = ivIdleTimeArrow;
    this.ivLabelArrow = ivLabelArrow;
    this.ivMatchArrow = ivMatchArrow;
    this.ivOriginArrow = ivOriginArrow;
    this.labelGroup = labelGroup;
    this.mainGroup = mainGroup;
    this.mainSubGroup = mainSubGroup;
    this.matchGroup = matchGroup;
    this.originGroup = originGroup;
    this.rlName = rlName;
    this.tvChannelTitle = tvChannelTitle;
    this.tvChannelType = tvChannelType;
    this.tvClosedBy = tvClosedBy;
    this.tvClosedByTitle = tvClosedByTitle;
    this.tvClosedTime = tvClosedTime;
    this.tvClosedTimeTitle = tvClosedTimeTitle;
    this.tvCreatedTime = tvCreatedTime;
    this.tvCreatedTimeTitle = tvCreatedTimeTitle;
    this.tvDestination = tvDestination;
    this.tvDestinationTitle = tvDestinationTitle;
    this.tvDestinationType = tvDestinationType;
    this.tvDestinationTypeTitle = tvDestinationTypeTitle;
    this.tvDuration = tvDuration;
    this.tvDurationTitle = tvDurationTitle;
    this.tvHandleParty = tvHandleParty;
    this.tvHandlePartyTitle = tvHandlePartyTitle;
    this.tvIdleTime = tvIdleTime;
    this.tvIdleTimeTitle = tvIdleTimeTitle;
    this.tvInCall = tvInCall;
    this.tvLabel = tvLabel;
    this.tvLabelTitle = tvLabelTitle;
    this.tvMatch = tvMatch;
    this.tvMatchTitle = tvMatchTitle;
    this.tvOriginTitle = tvOriginTitle;
    this.tvOriginType = tvOriginType;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component, the usual
   * choice when no custom component is supplied.
   */
  @NonNull
  public static LcInquiryFilterBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates lc_inquiry_filter_bottom_dialog under root. When attachToRoot is false, root only
   * supplies layout parameters, and the caller must add the returned tree to a parent itself.
   */
  @Deprecated
  @NonNull
  public static LcInquiryFilterBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcInquiryFilterBottomDialogBinding>inflateInternal(inflater, R.layout.lc_inquiry_filter_bottom_dialog, root, attachToRoot, component);
  }

  /**
   * Delegates to the two-argument overload with the default component, giving a parentless tree.
   */
  @NonNull
  public static LcInquiryFilterBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null root and false. The new tree therefore has no parent and no layout parameters from
   * a container until the caller attaches it, for example as dialog content.
   */
  @Deprecated
  @NonNull
  public static LcInquiryFilterBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcInquiryFilterBottomDialogBinding>inflateInternal(inflater, R.layout.lc_inquiry_filter_bottom_dialog, null, false, component);
  }

  /**
   * Wraps views that are already inflated instead of creating new ones, using the default
   * component.
   */
  public static LcInquiryFilterBottomDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout's id to ViewDataBinding.bind and casts the result. The cast assumes the
   * view was inflated from lc_inquiry_filter_bottom_dialog.
   */
  @Deprecated
  public static LcInquiryFilterBottomDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LcInquiryFilterBottomDialogBinding)bind(component, view, R.layout.lc_inquiry_filter_bottom_dialog);
  }
}
