/*
 * Declares the typed view holder for the chat_bubble_borderless_incoming_consecutive_first layout.
 * It holds four views: a CheckBox, an image view, a TextView and an InterceptableFrameLayout
 * container. A subclass maps the inflated layout and passes these views to the protected
 * constructor, which stores them in final fields. The static inflate and bind overloads fill in
 * the default binding component and delegate to the library with this layout id, casting the
 * result to this type.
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

public abstract class ChatBubbleBorderlessIncomingConsecutiveFirstBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbTick;

  @NonNull
  public final AppCompatImageView ivMessagePin;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final InterceptableFrameLayout viewgroupMessageContainer;

  protected ChatBubbleBorderlessIncomingConsecutiveFirstBinding(Object _bindingComponent,
      View _root, int _localFieldCount, CheckBox cbTick, AppCompatImageView ivMessagePin,
      TextView tvProfileName, InterceptableFrameLayout viewgroupMessageContainer) {
    // The subclass passes 0 local fields, so the parent tracks no observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbTick = cbTick;
    this.ivMessagePin = ivMessagePin;
    this.tvProfileName = tvProfileName;
    this.viewgroupMessageContainer = viewgroupMessageContainer;
  }

  @NonNull
  public static ChatBubbleBorderlessIncomingConsecutiveFirstBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead and specify data binding component, e.g. DataBindingUtil.getDefaultComponent()
   */
  @Deprecated
  @NonNull
  public static ChatBubbleBorderlessIncomingConsecutiveFirstBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false root only supplies
    // layout parameters.
    return ViewDataBinding.<ChatBubbleBorderlessIncomingConsecutiveFirstBinding>inflateInternal(inflater, R.layout.chat_bubble_borderless_incoming_consecutive_first, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBubbleBorderlessIncomingConsecutiveFirstBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)} instead and specify data binding component, e.g. DataBindingUtil.getDefaultComponent()
   */
  @Deprecated
  @NonNull
  public static ChatBubbleBorderlessIncomingConsecutiveFirstBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, so the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<ChatBubbleBorderlessIncomingConsecutiveFirstBinding>inflateInternal(inflater, R.layout.chat_bubble_borderless_incoming_consecutive_first, null, false, component);
  }

  public static ChatBubbleBorderlessIncomingConsecutiveFirstBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; returns the binding tied to it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)} instead and specify data binding component, e.g. DataBindingUtil.getDefaultComponent()
   */
  @Deprecated
  public static ChatBubbleBorderlessIncomingConsecutiveFirstBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class the library builds, and the cast relies on it
    // matching this type.
    return (ChatBubbleBorderlessIncomingConsecutiveFirstBinding)bind(component, view, R.layout.chat_bubble_borderless_incoming_consecutive_first);
  }
}
