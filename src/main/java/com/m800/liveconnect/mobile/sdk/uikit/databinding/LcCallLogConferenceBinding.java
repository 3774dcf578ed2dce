/*
 * Gives typed access to the R.layout.lc_call_log_conference screen, whose rows are included
 * layouts held as nested bindings. LcDetailRowBinding is used for each plain detail row,
 * LcDetailActionRowBinding for the chat log and call summary rows, and
 * LcCallLogConferenceCalleeInfoBinding for the participant block. Sections are grouped in
 * LinearLayout containers under TextView headers. Static inflate overloads create the layout and
 * bind wraps an existing view. Each form without a component defers to its deprecated twin with
 * DataBindingUtil.getDefaultComponent().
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

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcCallLogConferenceBinding extends ViewDataBinding {
  /**
   * This is a nested binding rather than a view: its own fields reach the row's inner views, and
   * its root is reached through getRoot().
   */
  @NonNull
  public final LcDetailActionRowBinding chatLog;

  @NonNull
  public final LcCallLogConferenceCalleeInfoBinding conferenceParticipantsInfo;

  @NonNull
  public final LcDetailActionRowBinding infoConferenceCallSummary;

  /**
   * Six rows share LcDetailRowBinding and differ only by field name, so code filling them must
   * pick the right field for date, duration, id, start time, status and topic.
   */
  @NonNull
  public final LcDetailRowBinding infoConfereneceDate;

  @NonNull
  public final LcDetailRowBinding infoConfereneceDuration;

  @NonNull
  public final LcDetailRowBinding infoConfereneceId;

  @NonNull
  public final LcDetailRowBinding infoConfereneceStartTime;

  @NonNull
  public final LcDetailRowBinding infoConfereneceStatus;

  @NonNull
  public final LcDetailRowBinding infoConfereneceTopic;

  @NonNull
  public final LinearLayout llConferenceInfo;

  @NonNull
  public final LinearLayout llRecordingCallLog;

  @NonNull
  public final LinearLayout llSummaryConference;

  @NonNull
  public final TextView llSummaryConferenceHeader;

  @NonNull
  public final TextView tvCallRecordingHeader;

  @NonNull
  public final TextView tvChatLogHeader;

  @NonNull
  public final TextView tvConferenceParticipantsHeader;

  @NonNull
  public final TextView tvConferenceProcessing;

  /**
   * There are seventeen positional arguments. The six LcDetailRowBinding parameters and the five
   * TextViews share types, so a swapped argument compiles and binds the wrong row.
   */
  protected LcCallLogConferenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LcDetailActionRowBinding chatLog,
      LcCallLogConferenceCalleeInfoBinding conferenceParticipantsInfo,
      LcDetailActionRowBinding infoConferenceCallSummary,
      LcDetailRowBinding infoConfereneceDate, LcDetailRowBinding infoConfereneceDuration,
      LcDetailRowBinding infoConfereneceId, LcDetailRowBinding infoConfereneceStartTime,
      LcDetailRowBinding infoConfereneceStatus, LcDetailRowBinding infoConfereneceTopic,
      LinearLayout llConferenceInfo, LinearLayout llRecordingCallLog,
      LinearLayout llSummaryConference, TextView llSummaryConferenceHeader,
      TextView tvCallRecordingHeader, TextView tvChatLogHeader,
      TextView tvConferenceParticipantsHeader, TextView tvConferenceProcessing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatLog = chatLog;
    this.conferenceParticipantsInfo = conferenceParticipantsInfo;
    this.infoConferenceCallSummary = infoConferenceCallSummary;
    this.infoConfereneceDate = infoConfereneceDate;
    this.infoConfereneceDuration = infoConfereneceDuration;
    this.infoConfereneceId = infoConfereneceId;
    this.infoConfereneceStartTime = infoConfereneceStartTime;
    this.infoConfereneceStatus = infoConfereneceStatus;
    this.infoConfereneceTopic = infoConfereneceTopic;
    this.llConferenceInfo = llConferenceInfo;
    this.llRecordingCallLog = llRecordingCallLog;
    this.llSummaryConference = llSummaryConference;
    this.llSummaryConferenceHeader = llSummaryConferenceHeader;
    this.tvCallRecordingHeader = tvCallRecordingHeader;
    this.tvChatLogHeader = tvChatLogHeader;
    this.tvConferenceParticipantsHeader = tvConferenceParticipantsHeader;
    this.tvConferenceProcessing = tvConferenceProcessing;
  }

  /**
   * When attachToRoot is true, the layout is added to root at once; when false, root only lends
   * layout parameters.
   */
  @NonNull
  public static LcCallLogConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcCallLogConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component supplies instance binding adapters for this layout, and the annotation allows
    // it to be null.
    return ViewDataBinding.<LcCallLogConferenceBinding>inflateInternal(inflater, R.layout.lc_call_log_conference, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root keeps default layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static LcCallLogConferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcCallLogConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcCallLogConferenceBinding>inflateInternal(inflater, R.layout.lc_call_log_conference, null, false, component);
  }

  /**
   * Wraps a view already inflated from lc_call_log_conference, so the nested row bindings map
   * views already inside it rather than inflating new ones.
   */
  public static LcCallLogConferenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcCallLogConferenceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from lc_call_log_conference.
    return (LcCallLogConferenceBinding)bind(component, view, R.layout.lc_call_log_conference);
  }
}
