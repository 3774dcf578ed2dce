/*
 * Declares the typed binding for the lc_call_log_recording layout. It exposes an audio player, a
 * video player, a recording-deleted include, two detail rows and three TextViews as final fields,
 * each set once by the constructor. The inflate overloads create the view tree and return this
 * binding. The bind overloads attach it to a view already inflated from that layout. Overloads
 * without a component pass DataBindingUtil's default component to the deprecated ones that take
 * it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcCallLogRecordingBinding extends ViewDataBinding {
  @NonNull
  public final AudioPlayerBinding audioRecording;

  @NonNull
  public final LcDetailRowBinding audioTranscript;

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
   * _localFieldCount tells the base how many observed child fields the implementing subclass
   * tracks. The child bindings and views come from that subclass's slot mapping.
   */
  protected LcCallLogRecordingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioPlayerBinding audioRecording, LcDetailRowBinding audioTranscript,
      LayoutRecordingDeletedBinding recordingDeleted, LcDetailRowBinding recordingFileDuration,
      TextView tvCallRecordingInfo, TextView tvDownloadRecordingFile, TextView tvFileNotFound,
      VideoPlayerBinding videoRecording) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioRecording = audioRecording;
    this.audioTranscript = audioTranscript;
    this.recordingDeleted = recordingDeleted;
    this.recordingFileDuration = recordingFileDuration;
    this.tvCallRecordingInfo = tvCallRecordingInfo;
    this.tvDownloadRecordingFile = tvDownloadRecordingFile;
    this.tvFileNotFound = tvFileNotFound;
    this.videoRecording = videoRecording;
  }

  @NonNull
  public static LcCallLogRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcCallLogRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated into root, and it is attached only when attachToRoot is true.
    return ViewDataBinding.<LcCallLogRecordingBinding>inflateInternal(inflater, R.layout.lc_call_log_recording, root, attachToRoot, component);
  }

  @NonNull
  public static LcCallLogRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcCallLogRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attaching, the view is returned on its own, without a parent's
    // layout parameters.
    return ViewDataBinding.<LcCallLogRecordingBinding>inflateInternal(inflater, R.layout.lc_call_log_recording, null, false, component);
  }

  @NonNull
  public static LcCallLogRecordingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcCallLogRecordingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's binding was created for lc_call_log_recording.
    return (LcCallLogRecordingBinding)bind(component, view, R.layout.lc_call_log_recording);
  }
}
