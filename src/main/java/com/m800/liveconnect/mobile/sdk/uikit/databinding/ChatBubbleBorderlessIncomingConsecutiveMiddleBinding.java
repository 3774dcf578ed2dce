/*
 * Holds references to the three named views of the
 * chat_bubble_borderless_incoming_consecutive_middle layout: the tick box, the pin icon and the
 * message container, with no avatar, time or name views. The inflate and bind overloads create or
 * attach the binding. Each overload without a component uses DataBindingUtil.getDefaultComponent()
 * and forwards to the deprecated overload that names the layout id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.InterceptableFrameLayout;

public abstract class ChatBubbleBorderlessIncomingConsecutiveMiddleBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbTick;

  @NonNull
  public final AppCompatImageView ivMessagePin;

  @NonNull
  public final InterceptableFrameLayout viewgroupMessageContainer;

  /**
   * Called by the subclass with views already cast to their types; the fields are final and never
   * reassigned.
   */
  protected ChatBubbleBorderlessIncomingConsecutiveMiddleBinding(Object _bindingComponent,
      View _root, int _localFieldCount, CheckBox cbTick, AppCompatImageView ivMessagePin,
      InterceptableFrameLayout viewgroupMessageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbTick = cbTick;
    this.ivMessagePin = ivMessagePin;
    this.viewgroupMessageContainer = viewgroupMessageContainer;
  }

  @NonNull
  public static ChatBubbleBorderlessIncomingConsecutiveMiddleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only to build layout
    // params for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBubbleBorderlessIncomingConsecutiveMiddleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ChatBubbleBorderlessIncomingConsecutiveMiddleBinding>inflateInternal(inflater, R.layout.chat_bubble_borderless_incoming_consecutive_middle, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBubbleBorderlessIncomingConsecutiveMiddleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBubbleBorderlessIncomingConsecutiveMiddleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with no attaching leaves the root view without parent-derived layout params
    // until it is added somewhere.
    return ViewDataBinding.<ChatBubbleBorderlessIncomingConsecutiveMiddleBinding>inflateInternal(inflater, R.layout.chat_bubble_borderless_incoming_consecutive_middle, null, false, component);
  }

  public static ChatBubbleBorderlessIncomingConsecutiveMiddleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatBubbleBorderlessIncomingConsecutiveMiddleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this same layout for the cast to hold.
    return (ChatBubbleBorderlessIncomingConsecutiveMiddleBinding)bind(component, view, R.layout.chat_bubble_borderless_incoming_consecutive_middle);
  }
}
