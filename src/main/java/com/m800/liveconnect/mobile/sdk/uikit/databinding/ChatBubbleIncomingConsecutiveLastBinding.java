/*
 * Declares the views of the last bubble in a run of consecutive incoming messages: tick box,
 * availability and pin icons, profile container and avatar, translation switch, time,
 * private-message info, overlay and message container. Every factory method resolves to
 * chat_bubble_incoming_consecutive_last, using the default binding component when none is given. A
 * concrete subclass provides the views through the constructor.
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

public abstract class ChatBubbleIncomingConsecutiveLastBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbTick;

  @NonNull
  public final AppCompatImageView ivAvailability;

  @NonNull
  public final AppCompatImageView ivMessagePin;

  @NonNull
  public final FrameLayout profileContainer;

  @NonNull
  public final TextView tvInboundTranslationSwitch;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvPrivateMessageInfo;

  @NonNull
  public final LiveConnectAvatar vProfile;

  @NonNull
  public final View viewMessageContainerOverlay;

  @NonNull
  public final InterceptableFrameLayout viewgroupMessageContainer;

  /**
   * The ten views are passed in alphabetical order of field name, so a subclass must match that
   * order exactly or fields receive the wrong views.
   */
  protected ChatBubbleIncomingConsecutiveLastBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbTick, AppCompatImageView ivAvailability,
      AppCompatImageView ivMessagePin, FrameLayout profileContainer,
      TextView tvInboundTranslationSwitch, TextView tvMessageTime, TextView tvPrivateMessageInfo,
      LiveConnectAvatar vProfile, View viewMessageContainerOverlay,
      InterceptableFrameLayout viewgroupMessageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbTick = cbTick;
    this.ivAvailability = ivAvailability;
    this.ivMessagePin = ivMessagePin;
    this.profileContainer = profileContainer;
    this.tvInboundTranslationSwitch = tvInboundTranslationSwitch;
    this.tvMessageTime = tvMessageTime;
    this.tvPrivateMessageInfo = tvPrivateMessageInfo;
    this.vProfile = vProfile;
    this.viewMessageContainerOverlay = viewMessageContainerOverlay;
    this.viewgroupMessageContainer = viewgroupMessageContainer;
  }

  @NonNull
  public static ChatBubbleIncomingConsecutiveLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates to the deprecated overload with the library's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBubbleIncomingConsecutiveLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its registered binding, attaching to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ChatBubbleIncomingConsecutiveLastBinding>inflateInternal(inflater, R.layout.chat_bubble_incoming_consecutive_last, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBubbleIncomingConsecutiveLastBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBubbleIncomingConsecutiveLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated view is left unattached; the caller adds it to a hierarchy.
    return ViewDataBinding.<ChatBubbleIncomingConsecutiveLastBinding>inflateInternal(inflater, R.layout.chat_bubble_incoming_consecutive_last, null, false, component);
  }

  @NonNull
  public static ChatBubbleIncomingConsecutiveLastBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBubbleIncomingConsecutiveLastBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class that the library creates for the view, and the
    // result is cast to this type.
    return (ChatBubbleIncomingConsecutiveLastBinding)bind(component, view, R.layout.chat_bubble_incoming_consecutive_last);
  }
}
