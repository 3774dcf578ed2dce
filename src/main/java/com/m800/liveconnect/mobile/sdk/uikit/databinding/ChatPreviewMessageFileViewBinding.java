/*
 * Typed handle for the file message preview, exposing the file icon, the content and sender text
 * views, and a bindable mType that a subclass uses when binding. inflate builds the view tree from
 * chat_preview_message_file_view, and bind wraps a view that is already inflated. Callers then
 * pass the preview type through setType and read it back with getType.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView;

public abstract class ChatPreviewMessageFileViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivFileIcon;

  @NonNull
  public final TextView tvPreviewMessageContent;

  @NonNull
  public final TextView tvPreviewMessageSender;

  @Bindable
  protected PreviewMessageView.PreviewMessageViewType mType;

  protected ChatPreviewMessageFileViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivFileIcon, TextView tvPreviewMessageContent,
      TextView tvPreviewMessageSender) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFileIcon = ivFileIcon;
    this.tvPreviewMessageContent = tvPreviewMessageContent;
    this.tvPreviewMessageSender = tvPreviewMessageSender;
  }

  /**
   * Left abstract so the implementation can record a dirty bit and request a rebind as it stores
   * the value.
   */
  public abstract void setType(@Nullable PreviewMessageView.PreviewMessageViewType type);

  @Nullable
  public PreviewMessageView.PreviewMessageViewType getType() {
    // Null until setType has been called.
    return mType;
  }

  @NonNull
  public static ChatPreviewMessageFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPreviewMessageFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatPreviewMessageFileViewBinding>inflateInternal(inflater, R.layout.chat_preview_message_file_view, root, attachToRoot, component);
  }

  @NonNull
  public static ChatPreviewMessageFileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPreviewMessageFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller must add the returned root to a container.
    return ViewDataBinding.<ChatPreviewMessageFileViewBinding>inflateInternal(inflater, R.layout.chat_preview_message_file_view, null, false, component);
  }

  public static ChatPreviewMessageFileViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatPreviewMessageFileViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Only views from chat_preview_message_file_view are valid here.
    return (ChatPreviewMessageFileViewBinding)bind(component, view, R.layout.chat_preview_message_file_view);
  }
}
