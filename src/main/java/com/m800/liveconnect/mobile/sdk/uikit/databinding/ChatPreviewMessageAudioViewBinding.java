/*
 * Typed handle for the audio message preview, exposing the duration, content and sender text views
 * and a bindable mType that subclasses read when binding. Callers create it through inflate or
 * bind on chat_preview_message_audio_view and then call setType. The subclass records the change
 * and schedules a rebind, and getType reads back the stored value.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView;

public abstract class ChatPreviewMessageAudioViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAudioDuration;

  @NonNull
  public final TextView tvPreviewMessageContent;

  @NonNull
  public final TextView tvPreviewMessageSender;

  @Bindable
  protected PreviewMessageView.PreviewMessageViewType mType;

  protected ChatPreviewMessageAudioViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAudioDuration, TextView tvPreviewMessageContent,
      TextView tvPreviewMessageSender) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAudioDuration = tvAudioDuration;
    this.tvPreviewMessageContent = tvPreviewMessageContent;
    this.tvPreviewMessageSender = tvPreviewMessageSender;
  }

  /**
   * Abstract so the concrete binding can mark its dirty bit and request a rebind as it stores the
   * value; null is accepted.
   */
  public abstract void setType(@Nullable PreviewMessageView.PreviewMessageViewType type);

  @Nullable
  public PreviewMessageView.PreviewMessageViewType getType() {
    // Returns the last value stored, or null before setType is called.
    return mType;
  }

  @NonNull
  public static ChatPreviewMessageAudioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPreviewMessageAudioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatPreviewMessageAudioViewBinding>inflateInternal(inflater, R.layout.chat_preview_message_audio_view, root, attachToRoot, component);
  }

  @NonNull
  public static ChatPreviewMessageAudioViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPreviewMessageAudioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attaching, so the caller places the view.
    return ViewDataBinding.<ChatPreviewMessageAudioViewBinding>inflateInternal(inflater, R.layout.chat_preview_message_audio_view, null, false, component);
  }

  public static ChatPreviewMessageAudioViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatPreviewMessageAudioViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from chat_preview_message_audio_view for the cast to hold.
    return (ChatPreviewMessageAudioViewBinding)bind(component, view, R.layout.chat_preview_message_audio_view);
  }
}
