/*
 * Holds references to the nine named views of the chat_bubble_borderless_incoming_integrity
 * layout, which adds a profile name view to the set held for the consecutive-last bubble. The
 * inflate and bind overloads create the binding by inflating the layout or by attaching to an
 * existing view. Overloads without a component argument use DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated overloads, which alone name the layout id. All fields are final
 * and are filled once by the constructor.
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

public abstract class ChatBubbleBorderlessIncomingIntegrityBinding extends ViewDataBinding {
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

  /**
   * Profile name text view; the subclass sets its text color on each full rebind.
   */
  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final LiveConnectAvatar vProfile;

  @NonNull
  public final InterceptableFrameLayout viewgroupMessageContainer;

  /**
   * Parameter order must match the subclass call. Three TextViews sit side by side, so swapping
   * two would compile and silently mix up the fields.
   */
  protected ChatBubbleBorderlessIncomingIntegrityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbTick, AppCompatImageView ivAvailability,
      AppCompatImageView ivMessagePin, FrameLayout profileContainer, TextView tvMessageTime,
      TextView tvPrivateMessageInfo, TextView tvProfileName, LiveConnectAvatar vProfile,
      InterceptableFrameLayout viewgroupMessageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbTick = cbTick;
    this.ivAvailability = ivAvailability;
    this.ivMessagePin = ivMessagePin;
    this.profileContainer = profileContainer;
    this.tvMessageTime = tvMessageTime;
    this.tvPrivateMessageInfo = tvPrivateMessageInfo;
    this.tvProfileName = tvProfileName;
    this.vProfile = vProfile;
    this.viewgroupMessageContainer = viewgroupMessageContainer;
  }

  @NonNull
  public static ChatBubbleBorderlessIncomingIntegrityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is used for layout params either way; attachToRoot decides whether the inflated
    // tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBubbleBorderlessIncomingIntegrityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ChatBubbleBorderlessIncomingIntegrityBinding>inflateInternal(inflater, R.layout.chat_bubble_borderless_incoming_integrity, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBubbleBorderlessIncomingIntegrityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBubbleBorderlessIncomingIntegrityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attaching, the root view is returned detached, and its
    // parent-dependent layout attributes are not applied until the caller adds it.
    return ViewDataBinding.<ChatBubbleBorderlessIncomingIntegrityBinding>inflateInternal(inflater, R.layout.chat_bubble_borderless_incoming_integrity, null, false, component);
  }

  public static ChatBubbleBorderlessIncomingIntegrityBinding bind(@NonNull View view) {
    // Uses the default component; the view must come from the integrity layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatBubbleBorderlessIncomingIntegrityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ChatBubbleBorderlessIncomingIntegrityBinding)bind(component, view, R.layout.chat_bubble_borderless_incoming_integrity);
  }
}
