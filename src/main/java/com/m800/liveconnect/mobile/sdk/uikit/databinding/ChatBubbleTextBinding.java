/*
 * Exposes the views of the chat_bubble_text layout as final fields. These are a detail row with
 * icon and text, the forward owner and keyword text views, a MentionTextView body, a
 * PreviewMessageView reply preview and a separator. clPreviewInfo is the nested binding of an
 * included layout rather than a view. Static factories inflate the layout or bind an existing
 * view. The overloads without a component supply DataBindingUtil.getDefaultComponent() and forward
 * to deprecated overloads that call inflateInternal or bind with R.layout.chat_bubble_text.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView;

public abstract class ChatBubbleTextBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDetail;

  /**
   * This field is a binding, so the root and views of the included layout are reached through it,
   * and it has its own invalidation and pending state.
   */
  @NonNull
  public final ChatBubblePreviewInfoItemBinding clPreviewInfo;

  @NonNull
  public final PreviewMessageView flReplyPreview;

  @NonNull
  public final AppCompatImageView ivDetail;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvForwardOwner;

  @NonNull
  public final TextView tvKeyword;

  @NonNull
  public final MentionTextView tvMsgBody;

  @NonNull
  public final View vContentSeparator;

  /**
   * The constructor only assigns the views, in the order the subclass passes them, and the fields
   * never change afterwards.
   */
  protected ChatBubbleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDetail, ChatBubblePreviewInfoItemBinding clPreviewInfo,
      PreviewMessageView flReplyPreview, AppCompatImageView ivDetail, TextView tvDetail,
      TextView tvForwardOwner, TextView tvKeyword, MentionTextView tvMsgBody, View vContentSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDetail = clDetail;
    this.clPreviewInfo = clPreviewInfo;
    this.flReplyPreview = flReplyPreview;
    this.ivDetail = ivDetail;
    this.tvDetail = tvDetail;
    this.tvForwardOwner = tvForwardOwner;
    this.tvKeyword = tvKeyword;
    this.tvMsgBody = tvMsgBody;
    this.vContentSeparator = vContentSeparator;
  }

  @NonNull
  public static ChatBubbleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBubbleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated tree takes layout params from the root, and it is attached to the root only
    // when attachToRoot is true.
    return ViewDataBinding.<ChatBubbleTextBinding>inflateInternal(inflater, R.layout.chat_bubble_text, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBubbleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBubbleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give an unattached view without parent layout params.
    return ViewDataBinding.<ChatBubbleTextBinding>inflateInternal(inflater, R.layout.chat_bubble_text, null, false, component);
  }

  public static ChatBubbleTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatBubbleTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the view came from chat_bubble_text.
    return (ChatBubbleTextBinding)bind(component, view, R.layout.chat_bubble_text);
  }
}
