/*
 * Holds typed references to the views of the chat_bubble_borderless_incoming_consecutive_last
 * layout and offers static ways to create them. The inflate overloads inflate the layout, and the
 * bind overloads attach to a view that already exists. Each overload without a component argument
 * passes DataBindingUtil.getDefaultComponent() to its deprecated twin, which is the only one that
 * names the layout id. The view fields are set once by the constructor, which the concrete
 * subclass calls with views found in the inflated tree.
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

public abstract class ChatBubbleBorderlessIncomingConsecutiveLastBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbTick;

  @NonNull
  public final AppCompatImageView ivAvailability;

  @NonNull
  public final AppCompatImageView ivMessagePin;

  @NonNull
  public final FrameLayout profileContainer;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvPrivateMessageInfo;

  @NonNull
  public final LiveConnectAvatar vProfile;

  @NonNull
  public final InterceptableFrameLayout viewgroupMessageContainer;

  /**
   * The subclass supplies each view already cast to its type. The parameter order must match the
   * order in that call, because several parameters share a type and a swap would still compile.
   */
  protected ChatBubbleBorderlessIncomingConsecutiveLastBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbTick, AppCompatImageView ivAvailability,
      AppCompatImageView ivMessagePin, FrameLayout profileContainer, TextView tvMessageTime,
      TextView tvPrivateMessageInfo, LiveConnectAvatar vProfile,
      InterceptableFrameLayout viewgroupMessageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbTick = cbTick;
    this.ivAvailability = ivAvailability;
    this.ivMessagePin = ivMessagePin;
    this.profileContainer = profileContainer;
    this.tvMessageTime = tvMessageTime;
    this.tvPrivateMessageInfo = tvPrivateMessageInfo;
    this.vProfile = vProfile;
    this.viewgroupMessageContainer = viewgroupMessageContainer;
  }

  /**
   * With attachToRoot false, the parent only supplies layout params for the root view; with true,
   * the inflated tree is also added to it.
   */
  @NonNull
  public static ChatBubbleBorderlessIncomingConsecutiveLastBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBubbleBorderlessIncomingConsecutiveLastBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ChatBubbleBorderlessIncomingConsecutiveLastBinding>inflateInternal(inflater, R.layout.chat_bubble_borderless_incoming_consecutive_last, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBubbleBorderlessIncomingConsecutiveLastBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent means the root's parent-dependent layout attributes are not turned into layout
   * params, so the caller sets them when adding the view.
   */
  @NonNull
  @Deprecated
  public static ChatBubbleBorderlessIncomingConsecutiveLastBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ChatBubbleBorderlessIncomingConsecutiveLastBinding>inflateInternal(inflater, R.layout.chat_bubble_borderless_incoming_consecutive_last, null, false, component);
  }

  /**
   * Expects a view inflated from this same layout, since the result is cast to this type.
   */
  public static ChatBubbleBorderlessIncomingConsecutiveLastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatBubbleBorderlessIncomingConsecutiveLastBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ChatBubbleBorderlessIncomingConsecutiveLastBinding)bind(component, view, R.layout.chat_bubble_borderless_incoming_consecutive_last);
  }
}
