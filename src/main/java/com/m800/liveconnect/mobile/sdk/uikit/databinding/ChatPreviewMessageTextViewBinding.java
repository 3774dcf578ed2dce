/*
 * Exposes the chat_preview_message_text_view layout through one text view field,
 * tvPreviewMessageContent, and a bindable type value of PreviewMessageView.PreviewMessageViewType.
 * The value is held in mType, written through the abstract setType and read back by getType. The
 * static inflate and bind helpers reach ViewDataBinding with this layout id, and the
 * non-deprecated overloads first supply DataBindingUtil's default component.
 * ChatPreviewMessageTextViewBindingImpl locates the text view and implements setType.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView;

/**
 * Binding for R.layout.chat_preview_message_text_view; ChatPreviewMessageTextViewBindingImpl maps the views onto these fields.
 */
public abstract class ChatPreviewMessageTextViewBinding extends ViewDataBinding {
  /**
   * Set once in the constructor. No expression writes to it, so content shown here comes from code
   * that sets the view directly.
   */
  @NonNull
  public final TextView tvPreviewMessageContent;

  @Bindable
  protected PreviewMessageView.PreviewMessageViewType mType;

  protected ChatPreviewMessageTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPreviewMessageContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPreviewMessageContent = tvPreviewMessageContent;
  }

  /**
   * Implementations store the value in mType. getType then returns it unchanged, null included.
   */
  public abstract void setType(@Nullable PreviewMessageView.PreviewMessageViewType type);

  @Nullable
  public PreviewMessageView.PreviewMessageViewType getType() {
    return mType;
  }

  /**
   * attachToRoot chooses between adding the inflated tree to root and using root only for layout
   * parameters.
   */
  @NonNull
  public static ChatPreviewMessageTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatPreviewMessageTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the text preview layout and returns its binding, typed by the generic argument.
    return ViewDataBinding.<ChatPreviewMessageTextViewBinding>inflateInternal(inflater, R.layout.chat_preview_message_text_view, root, attachToRoot, component);
  }

  @NonNull
  public static ChatPreviewMessageTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatPreviewMessageTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root view is created without a parent and without layout parameters from one.
    return ViewDataBinding.<ChatPreviewMessageTextViewBinding>inflateInternal(inflater, R.layout.chat_preview_message_text_view, null, false, component);
  }

  @NonNull
  public static ChatPreviewMessageTextViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatPreviewMessageTextViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from chat_preview_message_text_view, the layout
    // id passed to bind.
    return (ChatPreviewMessageTextViewBinding) bind(component, view, R.layout.chat_preview_message_text_view);
  }
}
