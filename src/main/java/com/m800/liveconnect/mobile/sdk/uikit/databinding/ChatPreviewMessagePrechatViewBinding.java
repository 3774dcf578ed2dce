/*
 * Exposes the chat_preview_message_prechat_view layout in two parts. previewPrechat is a nested
 * binding for the included chat_bubble_prechat_content layout. type is a bindable
 * PreviewMessageView.PreviewMessageViewType value. The value lives in mType and is read back by
 * getType. Writes go through the abstract setType, which ChatPreviewMessagePrechatViewBindingImpl
 * implements to mark itself dirty, notify observers and request a rebind. The static inflate and
 * bind helpers reach ViewDataBinding with this layout id, the non-deprecated ones after filling in
 * DataBindingUtil's default component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView;

/**
 * Binding for R.layout.chat_preview_message_prechat_view; ChatPreviewMessagePrechatViewBindingImpl maps the views onto these fields.
 */
public abstract class ChatPreviewMessagePrechatViewBinding extends ViewDataBinding {
  /**
   * Binding of the included prechat bubble content. The views inside the include are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final ChatBubblePrechatContentBinding previewPrechat;

  @Bindable
  protected PreviewMessageView.PreviewMessageViewType mType;

  protected ChatPreviewMessagePrechatViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChatBubblePrechatContentBinding previewPrechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewPrechat = previewPrechat;
  }

  /**
   * Implementations store the value in mType, and getType returns whatever was stored, null
   * included.
   */
  public abstract void setType(@Nullable PreviewMessageView.PreviewMessageViewType type);

  @Nullable
  public PreviewMessageView.PreviewMessageViewType getType() {
    return mType;
  }

  @NonNull
  public static ChatPreviewMessagePrechatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. Otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatPreviewMessagePrechatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the prechat layout, including its nested content layout, and returns the binding
    // built for it.
    return ViewDataBinding.<ChatPreviewMessagePrechatViewBinding>inflateInternal(inflater, R.layout.chat_preview_message_prechat_view, root, attachToRoot, component);
  }

  @NonNull
  public static ChatPreviewMessagePrechatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatPreviewMessagePrechatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller has to attach the returned root view.
    return ViewDataBinding.<ChatPreviewMessagePrechatViewBinding>inflateInternal(inflater, R.layout.chat_preview_message_prechat_view, null, false, component);
  }

  @NonNull
  public static ChatPreviewMessagePrechatViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatPreviewMessagePrechatViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from chat_preview_message_prechat_view, the layout
    // id passed to bind.
    return (ChatPreviewMessagePrechatViewBinding) bind(component, view, R.layout.chat_preview_message_prechat_view);
  }
}
