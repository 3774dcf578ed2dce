/*
 * Exposes the views of the preview_message_layout layout as typed final fields and supplies static
 * factories that inflate the layout or wrap an existing view. Seven fields are themselves
 * bindings, typed as ChatPreviewMessage*ViewBinding, so callers reach the views of those nested
 * layouts through them instead of looking views up by id. Alongside them sit a LiveConnectAvatar
 * and a LinearLayout container. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.preview_message_layout, and the concrete subclass passes all
 * nine objects into the protected constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;

public abstract class PreviewMessageLayoutBinding extends ViewDataBinding {
  /**
   * Each ChatPreviewMessage*ViewBinding field is a full binding object rather than a view, so its
   * own fields and factory rules apply to the nested layout.
   */
  @NonNull
  public final ChatPreviewMessageAudioViewBinding chatPreviewMessageAudio;

  @NonNull
  public final ChatPreviewMessageFileViewBinding chatPreviewMessageFile;

  @NonNull
  public final ChatPreviewMessageMediaViewBinding chatPreviewMessageMedia;

  @NonNull
  public final ChatPreviewMessageOverflowViewBinding chatPreviewMessageOverflow;

  @NonNull
  public final ChatPreviewMessagePrechatViewBinding chatPreviewMessagePrechat;

  @NonNull
  public final ChatPreviewMessageTextViewBinding chatPreviewMessageText;

  @NonNull
  public final ChatPreviewMessageUnavailableViewBinding chatPreviewMessageUnavailable;

  /**
   * Custom avatar view held by this binding.
   */
  @NonNull
  public final LiveConnectAvatar ivAvatarIcon;

  /**
   * LinearLayout container held alongside the nested bindings.
   */
  @NonNull
  public final LinearLayout viewPreviewContent;

  /**
   * Only subclasses call this, with the nested bindings and views already created;
   * _localFieldCount sets how many observable fields the base class watches.
   */
  protected PreviewMessageLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ChatPreviewMessageAudioViewBinding chatPreviewMessageAudio,
      ChatPreviewMessageFileViewBinding chatPreviewMessageFile,
      ChatPreviewMessageMediaViewBinding chatPreviewMessageMedia,
      ChatPreviewMessageOverflowViewBinding chatPreviewMessageOverflow,
      ChatPreviewMessagePrechatViewBinding chatPreviewMessagePrechat,
      ChatPreviewMessageTextViewBinding chatPreviewMessageText,
      ChatPreviewMessageUnavailableViewBinding chatPreviewMessageUnavailable,
      LiveConnectAvatar ivAvatarIcon, LinearLayout viewPreviewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatPreviewMessageAudio = chatPreviewMessageAudio;
    this.chatPreviewMessageFile = chatPreviewMessageFile;
    this.chatPreviewMessageMedia = chatPreviewMessageMedia;
    this.chatPreviewMessageOverflow = chatPreviewMessageOverflow;
    this.chatPreviewMessagePrechat = chatPreviewMessagePrechat;
    this.chatPreviewMessageText = chatPreviewMessageText;
    this.chatPreviewMessageUnavailable = chatPreviewMessageUnavailable;
    this.ivAvatarIcon = ivAvatarIcon;
    this.viewPreviewContent = viewPreviewContent;
  }

  /**
   * Uses the default binding component; if attachToRoot is false the new view is not added to
   * root, which then only supplies layout parameters.
   */
  @NonNull
  public static PreviewMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreviewMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PreviewMessageLayoutBinding>inflateInternal(inflater, R.layout.preview_message_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters are applied and nothing is
   * attached.
   */
  @NonNull
  public static PreviewMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreviewMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PreviewMessageLayoutBinding>inflateInternal(inflater, R.layout.preview_message_layout, null, false, component);
  }

  /**
   * Wraps a view inflated from preview_message_layout; the two-argument overload casts the result
   * to this type.
   */
  public static PreviewMessageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreviewMessageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PreviewMessageLayoutBinding)bind(component, view, R.layout.preview_message_layout);
  }
}
