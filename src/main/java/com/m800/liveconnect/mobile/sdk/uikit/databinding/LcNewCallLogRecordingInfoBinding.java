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

/**
 * Abstract binding for the call log recording info layout. Each public field is a view or included
 * binding resolved when the layout is inflated or bound, and stays fixed for the life of the
 * binding.
 */
public abstract class LcNewCallLogRecordingInfoBinding extends ViewDataBinding {
  @NonNull
  public final AudioPlayerBinding audioRecording;

  @NonNull
  public final LcDetailActionRowBinding chatLog;

  @NonNull
  public final LinearLayout llCallInfo;

  @NonNull
  public final LayoutRecordingDeletedBinding recordingDeleted;

  @NonNull
  public final LcDetailRowBinding recordingFileDuration;

  @NonNull
  public final TextView tvCallRecordingInfo;

  @NonNull
  public final TextView tvDownloadRecordingFile;

  @NonNull
  public final TextView tvFileNotFound;

  @NonNull
  public final VideoPlayerBinding videoRecording;

  /**
   * _localFieldCount sizes the observed-field table in ViewDataBinding, and the subclass that
   * handles the field changes has to use the same count.
   */
  protected LcNewCallLogRecordingInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AudioPlayerBinding audioRecording, LcDetailActionRowBinding chatLog,
      LinearLayout llCallInfo, LayoutRecordingDeletedBinding recordingDeleted,
      LcDetailRowBinding recordingFileDuration, TextView tvCallRecordingInfo,
      TextView tvDownloadRecordingFile, TextView tvFileNotFound, VideoPlayerBinding videoRecording) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioRecording = audioRecording;
    this.chatLog = chatLog;
    this.llCallInfo = llCallInfo;
    this.recordingDeleted = recordingDeleted;
    this.recordingFileDuration = recordingFileDuration;
    this.tvCallRecordingInfo = tvCallRecordingInfo;
    this.tvDownloadRecordingFile = tvDownloadRecordingFile;
    this.tvFileNotFound = tvFileNotFound;
    this.videoRecording = videoRecording;
  }

  @NonNull
  public static LcNewCallLogRecordingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent that DataBindingUtil returns, with whatever binding
    // adapters it holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  @NonNull
  public static LcNewCallLogRecordingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is left
    // unattached.
    return ViewDataBinding.<LcNewCallLogRecordingInfoBinding>inflateInternal(inflater, R.layout.lc_new_call_log_recording_info, root, attachToRoot, component);
  }

  @NonNull
  public static LcNewCallLogRecordingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  @NonNull
  public static LcNewCallLogRecordingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed here, so the root view is created without layout params until it is
    // added to a container.
    return ViewDataBinding.<LcNewCallLogRecordingInfoBinding>inflateInternal(inflater, R.layout.lc_new_call_log_recording_info, null, false, component);
  }

  /**
   * The view has to be the root of an inflated lc_new_call_log_recording_info layout; a view from
   * another layout fails in bind.
   */
  public static LcNewCallLogRecordingInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static LcNewCallLogRecordingInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LcNewCallLogRecordingInfoBinding)bind(component, view, R.layout.lc_new_call_log_recording_info);
  }
}
