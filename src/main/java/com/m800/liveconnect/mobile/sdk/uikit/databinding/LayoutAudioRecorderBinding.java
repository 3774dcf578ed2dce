/*
 * Exposes typed references to the eight views of the layout_audio_recorder layout, rooted at
 * recorderContainer. They include a chronometer, indication text, recorder images and a cancel
 * panel. Static factories inflate the layout or bind an existing view of it. The short forms
 * supply DataBindingUtil's default component and delegate to the deprecated overloads, which pass
 * R.layout.layout_audio_recorder to ViewDataBinding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Abstract holder for the layout's eight views. LayoutAudioRecorderBindingImpl supplies them
 * through the constructor.
 */
public abstract class LayoutAudioRecorderBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout framelayoutCancel;

  @NonNull
  public final ConstraintLayout ivRecorder;

  @NonNull
  public final ImageView ivRecorderBackground;

  @NonNull
  public final ImageView ivRecorderIcon;

  /**
   * Because this is a Chronometer, its time display is driven by the widget's own base time and
   * its start and stop calls, not by this binding.
   */
  @NonNull
  public final Chronometer recordTimeStamp;

  @NonNull
  public final LinearLayout recorderContainer;

  @NonNull
  public final TextView tvIndication;

  @NonNull
  public final View vCancelPanelBg;

  /**
   * The views arrive already looked up in the same order as the fields, so this constructor only
   * stores them.
   */
  protected LayoutAudioRecorderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout framelayoutCancel, ConstraintLayout ivRecorder, ImageView ivRecorderBackground,
      ImageView ivRecorderIcon, Chronometer recordTimeStamp, LinearLayout recorderContainer,
      TextView tvIndication, View vCancelPanelBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.framelayoutCancel = framelayoutCancel;
    this.ivRecorder = ivRecorder;
    this.ivRecorderBackground = ivRecorderBackground;
    this.ivRecorderIcon = ivRecorderIcon;
    this.recordTimeStamp = recordTimeStamp;
    this.recorderContainer = recorderContainer;
    this.tvIndication = tvIndication;
    this.vCancelPanelBg = vCancelPanelBg;
  }

  @NonNull
  public static LayoutAudioRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAudioRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form that the shorter inflate overloads end in.
   */
  @NonNull
  @Deprecated
  public static LayoutAudioRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutAudioRecorderBinding>inflateInternal(inflater, R.layout.layout_audio_recorder, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static LayoutAudioRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAudioRecorderBinding>inflateInternal(inflater, R.layout.layout_audio_recorder, null, false, component);
  }

  /**
   * Expects a view inflated from layout_audio_recorder, since the overload below casts the result
   * to this type.
   */
  public static LayoutAudioRecorderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAudioRecorderBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAudioRecorderBinding)bind(component, view, R.layout.layout_audio_recorder);
  }
}
