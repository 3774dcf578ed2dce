/*
 * Declares the data-binding contract for the video-call control bar. It exposes the mute, speaker
 * and video checkboxes, the end-call and more images, a nested binding for the camera-tips bubble,
 * and a view-model slot. The static inflate and bind methods resolve
 * R.layout.lc_video_call_button_control and return an instance typed as this class. Callers then
 * pass a model to setViewModel so the subclass can store it and schedule a rebind.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel;

public abstract class LcVideoCallButtonControlBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbMute;

  @NonNull
  public final CheckBox cbSpeaker;

  @NonNull
  public final ImageView ivEndCall;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final CheckBox ivVideo;

  /**
   * Binding for the included warning-bubble layout, registered as a contained binding in the
   * constructor.
   */
  @NonNull
  public final LcVideoCallEnableWarningBubbleLayoutBinding lyEnableCameraTips;

  /**
   * Readable through getViewModel; only the subclass's setViewModel writes it, so it stays null
   * until a model is supplied.
   */
  @Bindable
  protected LiveConnectCallViewModel mViewModel;

  protected LcVideoCallButtonControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbMute, CheckBox cbSpeaker, ImageView ivEndCall, ImageView ivMore, CheckBox ivVideo,
      LcVideoCallEnableWarningBubbleLayoutBinding lyEnableCameraTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbMute = cbMute;
    this.cbSpeaker = cbSpeaker;
    this.ivEndCall = ivEndCall;
    this.ivMore = ivMore;
    this.ivVideo = ivVideo;
    this.lyEnableCameraTips = lyEnableCameraTips;
    // Registering the included binding makes it part of this binding's rebind cycle rather than an
    // independent one.
    setContainedBinding(this.lyEnableCameraTips);
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind; null is accepted and
   * clears the model.
   */
  public abstract void setViewModel(@Nullable LiveConnectCallViewModel viewModel);

  @Nullable
  public LiveConnectCallViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LcVideoCallButtonControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LcVideoCallButtonControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcVideoCallButtonControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LcVideoCallButtonControlBinding>inflateInternal(inflater,
        R.layout.lc_video_call_button_control, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LcVideoCallButtonControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root element's layout attributes are not applied until the
    // caller adds the view to a container.
    return ViewDataBinding.<LcVideoCallButtonControlBinding>inflateInternal(inflater,
        R.layout.lc_video_call_button_control, null, false, component);
  }

  public static LcVideoCallButtonControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcVideoCallButtonControlBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from lc_video_call_button_control.
    return (LcVideoCallButtonControlBinding)bind(component, view, R.layout.lc_video_call_button_control);
  }
}
