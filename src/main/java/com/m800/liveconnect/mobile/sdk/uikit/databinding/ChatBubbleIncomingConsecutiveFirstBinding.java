/*
 * Declares the views of the first bubble in a run of consecutive incoming messages: tick box, pin
 * icon, translation switch, profile name, overlay and message container. Each factory method uses
 * the layout chat_bubble_incoming_consecutive_first and passes the default binding component when
 * none is given. A concrete subclass supplies the views through the constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.InterceptableFrameLayout;

public abstract class ChatBubbleIncomingConsecutiveFirstBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbTick;

  @NonNull
  public final AppCompatImageView ivMessagePin;

  @NonNull
  public final TextView tvInboundTranslationSwitch;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final View viewMessageContainerOverlay;

  @NonNull
  public final InterceptableFrameLayout viewgroupMessageContainer;

  /**
   * The views arrive in alphabetical order of field name. A subclass must pass them in that order,
   * and the local field count goes straight to ViewDataBinding.
   */
  protected ChatBubbleIncomingConsecutiveFirstBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbTick, AppCompatImageView ivMessagePin,
      TextView tvInboundTranslationSwitch, TextView tvProfileName, View viewMessageContainerOverlay,
      InterceptableFrameLayout viewgroupMessageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbTick = cbTick;
    this.ivMessagePin = ivMessagePin;
    this.tvInboundTranslationSwitch = tvInboundTranslationSwitch;
    this.tvProfileName = tvProfileName;
    this.viewMessageContainerOverlay = viewMessageContainerOverlay;
    this.viewgroupMessageContainer = viewgroupMessageContainer;
  }

  @NonNull
  public static ChatBubbleIncomingConsecutiveFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards to the deprecated overload, using the library's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBubbleIncomingConsecutiveFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for it, attached to
    // root only when attachToRoot is true.
    return ViewDataBinding.<ChatBubbleIncomingConsecutiveFirstBinding>inflateInternal(inflater, R.layout.chat_bubble_incoming_consecutive_first, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBubbleIncomingConsecutiveFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params are not taken from any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBubbleIncomingConsecutiveFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and left unattached, so the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<ChatBubbleIncomingConsecutiveFirstBinding>inflateInternal(inflater, R.layout.chat_bubble_incoming_consecutive_first, null, false, component);
  }

  @NonNull
  public static ChatBubbleIncomingConsecutiveFirstBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBubbleIncomingConsecutiveFirstBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to create for the view, and the result
    // is cast to this type.
    return (ChatBubbleIncomingConsecutiveFirstBinding)bind(component, view, R.layout.chat_bubble_incoming_consecutive_first);
  }
}
