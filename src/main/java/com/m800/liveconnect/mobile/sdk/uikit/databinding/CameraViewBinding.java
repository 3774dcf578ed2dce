/*
 * Gathers the eighteen views of the camera_view layout, among them the capture button, focus view,
 * mention input, mention list, video view and several icon buttons, as public final fields, and
 * offers static factories to inflate that layout or bind an existing view. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.camera_view, and both bind overloads use
 * the library bind with that id. Callers that omit a component get
 * DataBindingUtil.getDefaultComponent().
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.camera.CaptureButton;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.camera.FocusView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionEditText;

public abstract class CameraViewBinding extends ViewDataBinding {
  @NonNull
  public final CaptureButton captureButton;

  @NonNull
  public final ConstraintLayout clCapture;

  @NonNull
  public final ConstraintLayout clSend;

  @NonNull
  public final MentionEditText etInput;

  @NonNull
  public final FocusView focusView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivFlash;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final AppCompatImageView ivPlayVideo;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final AppCompatImageView ivSwitchCamera;

  @NonNull
  public final AppCompatImageView ivVideoPreview;

  @NonNull
  public final LinearLayout llInputPanel;

  @NonNull
  public final RecyclerView rvMention;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvIndication;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoView videoView;

  /**
   * The arguments must arrive in this order and already be the views found in the inflated
   * camera_view hierarchy, because each is stored once in its matching final field and never
   * reassigned. Custom widgets such as CaptureButton, FocusView and MentionEditText are typed
   * exactly, so a view of another class in that position fails at the caller's cast.
   */
  protected CameraViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CaptureButton captureButton, ConstraintLayout clCapture, ConstraintLayout clSend,
      MentionEditText etInput, FocusView focusView, AppCompatImageView ivBack,
      AppCompatImageView ivFlash, AppCompatImageView ivPhoto, AppCompatImageView ivPlayVideo,
      AppCompatImageView ivSend, AppCompatImageView ivSwitchCamera,
      AppCompatImageView ivVideoPreview, LinearLayout llInputPanel, RecyclerView rvMention,
      TextView tvDuration, TextView tvIndication, TextView tvTitle, VideoView videoView) {
    // The superclass gets the root and the observed-field count before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.captureButton = captureButton;
    this.clCapture = clCapture;
    this.clSend = clSend;
    this.etInput = etInput;
    this.focusView = focusView;
    this.ivBack = ivBack;
    this.ivFlash = ivFlash;
    this.ivPhoto = ivPhoto;
    this.ivPlayVideo = ivPlayVideo;
    this.ivSend = ivSend;
    this.ivSwitchCamera = ivSwitchCamera;
    this.ivVideoPreview = ivVideoPreview;
    this.llInputPanel = llInputPanel;
    this.rvMention = rvMention;
    this.tvDuration = tvDuration;
    this.tvIndication = tvIndication;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @NonNull
  public static CameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers without their own DataBindingComponent use
    // the one DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is non-null but attachToRoot is false, root only provides layout parameters, and the
    // caller is responsible for adding getRoot() to a hierarchy.
    return ViewDataBinding.<CameraViewBinding>inflateInternal(inflater, R.layout.camera_view, root, attachToRoot, component);
  }

  @NonNull
  public static CameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component; the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false produce a detached root with no parent-derived layout
    // parameters.
    return ViewDataBinding.<CameraViewBinding>inflateInternal(inflater, R.layout.camera_view, null, false, component);
  }

  @NonNull
  public static CameraViewBinding bind(@NonNull View view) {
    // Uses the default component for binding an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CameraViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a camera_view layout, since the library selects the
    // binding by that layout id.
    return (CameraViewBinding) bind(component, view, R.layout.camera_view);
  }
}
