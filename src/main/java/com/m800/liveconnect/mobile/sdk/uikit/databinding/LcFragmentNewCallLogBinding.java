/*
 * Gives typed access to the views of lc_fragment_new_call_log: two ScrollViews, a LinearLayout, a
 * divider View, eight TextViews for headers, call-id sharing and recording messages, and many
 * nested bindings for included layouts, some of which reuse the same layout type for several rows.
 * The protected constructor stores every reference in a final field, so the set of views is fixed
 * once built. Instances come from the inflate and bind factories, which resolve
 * R.layout.lc_fragment_new_call_log through ViewDataBinding. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones that accept it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentNewCallLogBinding extends ViewDataBinding {
  @NonNull
  public final AudioPlayerBinding audioRecording;

  /**
   * calleeInfo and callerInfo share the LcCallLogInfoBinding type, so the same included layout
   * appears twice; each field refers to its own instance.
   */
  @NonNull
  public final LcCallLogInfoBinding calleeInfo;

  @NonNull
  public final LcCallLogInfoBinding callerInfo;

  @NonNull
  public final LcDetailActionRowBinding chatLog;

  @NonNull
  public final LcCallLogConferenceCalleeInfoBinding conferenceCalleeInfo;

  /**
   * LcDetailRowBinding is the type of nine fields here, conferenceCallerInfo and the eight info
   * rows below, with one instance per included row.
   */
  @NonNull
  public final LcDetailRowBinding conferenceCallerInfo;

  @NonNull
  public final ChatBubbleConferenceBinding conferenceMessageInfo;

  /**
   * Typed only as View, so code that uses it can change visibility or layout but reach no text
   * API.
   */
  @NonNull
  public final View dividerCallId;

  /**
   * incomingCallMessageInfo and outgoingCallMessageInfo both use ChatBubbleCallBinding, as
   * separate instances of the same included layout.
   */
  @NonNull
  public final ChatBubbleCallBinding incomingCallMessageInfo;

  @NonNull
  public final LcDetailRowBinding infoDescription;

  @NonNull
  public final LcDetailRowBinding infoDirection;

  @NonNull
  public final LcDetailRowBinding infoEndTime;

  @NonNull
  public final LcDetailRowBinding infoStatusDuration;

  @NonNull
  public final LcDetailRowBinding infoSummaryDate;

  @NonNull
  public final LcDetailRowBinding infoSummaryStartTime;

  @NonNull
  public final LcDetailRowBinding infoSummaryTotalDuration;

  @NonNull
  public final LcDetailRowBinding infoTitle;

  /**
   * This is the only LinearLayout exposed here, next to the two ScrollViews below.
   */
  @NonNull
  public final LinearLayout llTransferredCallLog;

  @NonNull
  public final ChatBubbleCallBinding outgoingCallMessageInfo;

  @NonNull
  public final LayoutRecordingDeletedBinding recordingDeleted;

  @NonNull
  public final ScrollView svNormalCallLog;

  @NonNull
  public final ScrollView svTransferredCallLog;

  /**
   * The eight TextView fields from here down are plain views rather than nested bindings, so their
   * text and visibility are set on them directly.
   */
  @NonNull
  public final TextView tvCallRecordingHeader;

  @NonNull
  public final TextView tvCallRecordingInfo;

  @NonNull
  public final TextView tvChatLogHeader;

  @NonNull
  public final TextView tvDetailShareCallId;

  @NonNull
  public final TextView tvDownloadRecordingFile;

  @NonNull
  public final TextView tvFileNotFound;

  @NonNull
  public final TextView tvShareCallId;

  @NonNull
  public final TextView tvShareConferenceCallId;

  @NonNull
  public final VideoPlayerBinding videoRecording;

  /**
   * Takes 31 references besides the base arguments, in alphabetical order of field name. A
   * subclass must pass them in exactly this order, because many neighbours share a type and a
   * swapped pair would still compile.
   */
  protected LcFragmentNewCallLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioPlayerBinding audioRecording, LcCallLogInfoBinding calleeInfo,
      LcCallLogInfoBinding callerInfo, LcDetailActionRowBinding chatLog,
      LcCallLogConferenceCalleeInfoBinding conferenceCalleeInfo,
      LcDetailRowBinding conferenceCallerInfo, ChatBubbleConferenceBinding conferenceMessageInfo,
      View dividerCallId, ChatBubbleCallBinding incomingCallMessageInfo,
      LcDetailRowBinding infoDescription, LcDetailRowBinding infoDirection,
      LcDetailRowBinding infoEndTime, LcDetailRowBinding infoStatusDuration,
      LcDetailRowBinding infoSummaryDate, LcDetailRowBinding infoSummaryStartTime,
      LcDetailRowBinding infoSummaryTotalDuration, LcDetailRowBinding infoTitle,
      LinearLayout llTransferredCallLog, ChatBubbleCallBinding outgoingCallMessageInfo,
      LayoutRecordingDeletedBinding recordingDeleted, ScrollView svNormalCallLog,
      ScrollView svTransferredCallLog, TextView tvCallRecordingHeader, TextView tvCallRecordingInfo,
      TextView tvChatLogHeader, TextView tvDetailShareCallId, TextView tvDownloadRecordingFile,
      TextView tvFileNotFound, TextView tvShareCallId, TextView tvShareConferenceCallId,
      VideoPlayerBinding videoRecording) {
    // The base class is initialised with the component, root and field count before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioRecording = audioRecording;
    this.calleeInfo = calleeInfo;
    this.callerInfo = callerInfo;
    this.chatLog = chatLog;
    this.conferenceCalleeInfo = conferenceCalleeInfo;
    this.conferenceCallerInfo = conferenceCallerInfo;
    this.conferenceMessageInfo = conferenceMessageInfo;
    this.dividerCallId = dividerCallId;
    this.incomingCallMessageInfo = incomingCallMessageInfo;
    this.infoDescription = infoDescription;
    this.infoDirection = infoDirection;
    this.infoEndTime = infoEndTime;
    this.infoStatusDuration = infoStatusDuration;
    this.infoSummaryDate = infoSummaryDate;
    this.infoSummaryStartTime = infoSummaryStartTime;
    this.infoSummaryTotalDuration = infoSummaryTotalDuration;
    this.infoTitle = infoTitle;
    this.llTransferredCallLog = llTransferredCallLog;
    this.outgoingCallMessageInfo = outgoingCallMessageInfo;
    this.recordingDeleted = recordingDeleted;
    this.svNormalCallLog = svNormalCallLog;
    this.svTransferredCallLog = svTransferredCallLog;
    this.tvCallRecordingHeader = tvCallRecordingHeader;
    this.tvCallRecordingInfo = tvCallRecordingInfo;
    this.tvChatLogHeader = tvChatLogHeader;
    this.tvDetailShareCallId = tvDetailShareCallId;
    this.tvDownloadRecordingFile = tvDownloadRecordingFile;
    this.tvFileNotFound = tvFileNotFound;
    this.tvShareCallId = tvShareCallId;
    this.tvShareConferenceCallId = tvShareConferenceCallId;
    this.videoRecording = videoRecording;
  }

  @NonNull
  public static LcFragmentNewCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root with the default component; attachToRoot has an effect only when root is
    // non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentNewCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.lc_fragment_new_call_log and returns its binding, cast to
    // this type.
    return ViewDataBinding.<LcFragmentNewCallLogBinding>inflateInternal(inflater, R.layout.lc_fragment_new_call_log, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentNewCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentNewCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root whose layout params are not resolved against
    // any parent.
    return ViewDataBinding.<LcFragmentNewCallLogBinding>inflateInternal(inflater, R.layout.lc_fragment_new_call_log, null, false, component);
  }

  public static LcFragmentNewCallLogBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentNewCallLogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of an lc_fragment_new_call_log layout.
    return (LcFragmentNewCallLogBinding)bind(component, view, R.layout.lc_fragment_new_call_log);
  }
}
