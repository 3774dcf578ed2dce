/*
 * Base type for the media-preview message layout. It exposes the three views the layout holds by
 * id as final public fields and keeps one bindable value, the preview type. Instances come from
 * the inflate and bind factories, which all end in ViewDataBinding with
 * R.layout.chat_preview_message_media_view. A subclass must supply setType, and getType reads the
 * field that this setter writes.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView;

/**
 * Binding for R.layout.chat_preview_message_media_view; ChatPreviewMessageMediaViewBindingImpl maps the views onto these fields.
 */
public abstract class ChatPreviewMessageMediaViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPreviewMessageContent;

  @NonNull
  public final ImageView ivPreviewImage;

  @NonNull
  public final TextView tvFileCount;

  @Bindable
  protected PreviewMessageView.PreviewMessageViewType mType;

  protected ChatPreviewMessageMediaViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPreviewMessageContent,
      ImageView ivPreviewImage,
      TextView tvFileCount) {
    // The subclass supplies these references from its mapped bindings array, in the order content
    // text, preview image, file count.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPreviewMessageContent = tvPreviewMessageContent;
    this.ivPreviewImage = ivPreviewImage;
    this.tvFileCount = tvFileCount;
  }

  /**
   * Abstract, so the layout's own subclass decides how a new type is stored and announced.
   */
  public abstract void setType(@Nullable PreviewMessageView.PreviewMessageViewType type);

  @Nullable
  public PreviewMessageView.PreviewMessageViewType getType() {
    // Returns null while no type has been set.
    return mType;
  }

  @NonNull
  public static ChatPreviewMessageMediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatPreviewMessageMediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<ChatPreviewMessageMediaViewBinding>inflateInternal(inflater, R.layout.chat_preview_message_media_view, root, attachToRoot, component);
  }

  @NonNull
  public static ChatPreviewMessageMediaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatPreviewMessageMediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatPreviewMessageMediaViewBinding>inflateInternal(inflater, R.layout.chat_preview_message_media_view, null, false, component);
  }

  @NonNull
  public static ChatPreviewMessageMediaViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatPreviewMessageMediaViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view came from chat_preview_message_media_view and the library
    // returns this binding type.
    return (ChatPreviewMessageMediaViewBinding) bind(component, view, R.layout.chat_preview_message_media_view);
  }
}
