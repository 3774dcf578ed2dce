/*
 * Binds the lc_dialog_video_call_setting layout. It exposes camera and microphone rows (an icon, a
 * label and a Switch each), the default avatar with its background image, a texture view for local
 * video preview and a center ConstraintLayout. It also holds the bindings of two included
 * alert-dialog layouts for the title and message. Every inflate and bind overload hands the layout
 * id to ViewDataBinding, filling in DataBindingUtil's default component when the caller passes
 * none.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.conferencePreference.views.AutoFitTextureView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;

public abstract class LcDialogVideoCallSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCenterView;

  @NonNull
  public final AppCompatImageView ivCamera;

  @NonNull
  public final LiveConnectAvatar ivDefaultAvatar;

  @NonNull
  public final AppCompatImageView ivDefaultAvatarBg;

  @NonNull
  public final AppCompatImageView ivMicrophone;

  /**
   * The included message layout is held as its own binding, so its inner views are reached through
   * layoutMessage rather than by id on this root.
   */
  @NonNull
  public final LayoutAlertdialogMessageBinding layoutMessage;

  /**
   * Likewise the title include is a nested binding, so the views inside it belong to that
   * binding's own fields.
   */
  @NonNull
  public final LayoutAlertdialogTitleBinding layoutTitle;

  @NonNull
  public final AutoFitTextureView localVideoPreview;

  @NonNull
  public final Switch switchWidgetCamera;

  @NonNull
  public final Switch switchWidgetMicrophone;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvMicrophone;

  /**
   * Several parameters share a type: three AppCompatImageViews, two Switches and two TextViews. A
   * subclass that passes them out of order still compiles but wires, say, the camera switch to the
   * microphone field.
   */
  protected LcDialogVideoCallSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCenterView, AppCompatImageView ivCamera,
      LiveConnectAvatar ivDefaultAvatar, AppCompatImageView ivDefaultAvatarBg,
      AppCompatImageView ivMicrophone, LayoutAlertdialogMessageBinding layoutMessage,
      LayoutAlertdialogTitleBinding layoutTitle, AutoFitTextureView localVideoPreview,
      Switch switchWidgetCamera, Switch switchWidgetMicrophone, TextView tvCamera,
      TextView tvMicrophone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCenterView = clCenterView;
    this.ivCamera = ivCamera;
    this.ivDefaultAvatar = ivDefaultAvatar;
    this.ivDefaultAvatarBg = ivDefaultAvatarBg;
    this.ivMicrophone = ivMicrophone;
    this.layoutMessage = layoutMessage;
    this.layoutTitle = layoutTitle;
    this.localVideoPreview = localVideoPreview;
    this.switchWidgetCamera = switchWidgetCamera;
    this.switchWidgetMicrophone = switchWidgetMicrophone;
    this.tvCamera = tvCamera;
    this.tvMicrophone = tvMicrophone;
  }

  @NonNull
  public static LcDialogVideoCallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDialogVideoCallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcDialogVideoCallSettingBinding>inflateInternal(inflater, R.layout.lc_dialog_video_call_setting, root, attachToRoot, component);
  }

  @NonNull
  public static LcDialogVideoCallSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDialogVideoCallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root is inflated detached, and the caller must attach getRoot() itself.
    return ViewDataBinding.<LcDialogVideoCallSettingBinding>inflateInternal(inflater, R.layout.lc_dialog_video_call_setting, null, false, component);
  }

  public static LcDialogVideoCallSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcDialogVideoCallSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding for the given layout id, hence the cast to
    // this type.
    return (LcDialogVideoCallSettingBinding)bind(component, view, R.layout.lc_dialog_video_call_setting);
  }
}
