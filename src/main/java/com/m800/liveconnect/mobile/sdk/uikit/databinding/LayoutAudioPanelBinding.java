/*
 * An abstract data-binding class for layout_audio_panel that holds eight views: the recorder
 * container, the timer, the indication text and the cancel panel views. Every inflate and bind
 * overload ends in a call that names that layout id. The component-free overloads forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. A concrete subclass resolves the
 * eight views and passes them to the protected constructor in a fixed order.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutAudioPanelBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout framelayoutCancel;

  /**
   * Its type is ConstraintLayout, not an image view, and the concrete binding casts a slot to that
   * type.
   */
  @NonNull
  public final ConstraintLayout ivRecorder;

  @NonNull
  public final AppCompatImageView ivRecorderBackground;

  @NonNull
  public final AppCompatImageView ivRecorderIcon;

  /**
   * A Chronometer, whose text color the concrete binding sets.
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
   * The parameters must come in this exact order. The concrete binding casts each slot to the
   * matching type here, and a mismatch fails with ClassCastException.
   */
  protected LayoutAudioPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout framelayoutCancel, ConstraintLayout ivRecorder,
      AppCompatImageView ivRecorderBackground, AppCompatImageView ivRecorderIcon,
      Chronometer recordTimeStamp, LinearLayout recorderContainer, TextView tvIndication,
      View vCancelPanelBg) {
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
  public static LayoutAudioPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAudioPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_audio_panel under root when attachToRoot is true and returns
    // its binding.
    return ViewDataBinding.<LayoutAudioPanelBinding>inflateInternal(inflater, R.layout.layout_audio_panel, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAudioPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the panel without a parent, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAudioPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the panel is returned detached, and the caller must add it to a container.
    return ViewDataBinding.<LayoutAudioPanelBinding>inflateInternal(inflater, R.layout.layout_audio_panel, null, false, component);
  }

  @NonNull
  public static LayoutAudioPanelBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAudioPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of layout_audio_panel, because the result is cast to
    // this type.
    return (LayoutAudioPanelBinding)bind(component, view, R.layout.layout_audio_panel);
  }
}
