/*
 * Declares typed references to the views of the outgoing chat bubble layout, plus static inflate
 * and bind entry points. A concrete subclass locates the views and passes them positionally to the
 * protected constructor, which stores each in a public final field. vMessageStatus holds a nested
 * ChatBubbleStatusWidgetBinding rather than a view. The inflate overloads go through
 * ViewDataBinding.inflateInternal with R.layout.chat_bubble_outgoing, and those without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.InterceptableFrameLayout;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;

public abstract class ChatBubbleOutgoingBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbTick;

  @NonNull
  public final AppCompatImageView ivMessageError;

  @NonNull
  public final AppCompatImageView ivMessagePin;

  @NonNull
  public final LiveConnectAvatar ivOmniType;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvOutboundTranslationSwitch;

  @NonNull
  public final TextView tvPrivateMessageInfo;

  /**
   * The message status widget comes from an included layout, so this is its binding object; reach
   * its views through that binding.
   */
  @NonNull
  public final ChatBubbleStatusWidgetBinding vMessageStatus;

  @NonNull
  public final View viewMessageContainerOverlay;

  @NonNull
  public final FrameLayout viewgroupContainer;

  /**
   * Frame layout of the InterceptableFrameLayout type that holds the message content itself.
   */
  @NonNull
  public final InterceptableFrameLayout viewgroupMessageContainer;

  /**
   * Arguments are assigned by position, so a subclass must pass them in exactly this order.
   * _localFieldCount is the number of observable fields the base class tracks.
   */
  protected ChatBubbleOutgoingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbTick, AppCompatImageView ivMessageError, AppCompatImageView ivMessagePin,
      LiveConnectAvatar ivOmniType, TextView tvMessageTime, TextView tvOutboundTranslationSwitch,
      TextView tvPrivateMessageInfo, ChatBubbleStatusWidgetBinding vMessageStatus,
      View viewMessageContainerOverlay, FrameLayout viewgroupContainer,
      InterceptableFrameLayout viewgroupMessageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbTick = cbTick;
    this.ivMessageError = ivMessageError;
    this.ivMessagePin = ivMessagePin;
    this.ivOmniType = ivOmniType;
    this.tvMessageTime = tvMessageTime;
    this.tvOutboundTranslationSwitch = tvOutboundTranslationSwitch;
    this.tvPrivateMessageInfo = tvPrivateMessageInfo;
    this.vMessageStatus = vMessageStatus;
    this.viewMessageContainerOverlay = viewMessageContainerOverlay;
    this.viewgroupContainer = viewgroupContainer;
    this.viewgroupMessageContainer = viewgroupMessageContainer;
  }

  @NonNull
  public static ChatBubbleOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the bubble is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBubbleOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatBubbleOutgoingBinding>inflateInternal(inflater, R.layout.chat_bubble_outgoing, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBubbleOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBubbleOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatBubbleOutgoingBinding>inflateInternal(inflater, R.layout.chat_bubble_outgoing, null, false, component);
  }

  public static ChatBubbleOutgoingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatBubbleOutgoingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a chat_bubble_outgoing layout, since lookup is by
    // that layout id.
    return (ChatBubbleOutgoingBinding)bind(component, view, R.layout.chat_bubble_outgoing);
  }
}
