/*
 * Gives typed access to the chat_bubble_control_message layout's single FrameLayout container. It
 * also offers static factories that either inflate that layout or attach to a view already
 * inflated from it. Each factory without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component, and the twins hand the layout id to ViewDataBinding, which
 * builds the concrete binding object. The constructor is protected, so instances come only through
 * these factories and a subclass that supplies the container view.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class ChatBubbleControlMessageBinding extends ViewDataBinding {
  /**
   * Container view of the layout, set once by the constructor and never reassigned.
   */
  @NonNull
  public final FrameLayout viewgroupMessageContainer;

  protected ChatBubbleControlMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout viewgroupMessageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewgroupMessageContainer = viewgroupMessageContainer;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated view is added to root; with false,
   * root only supplies layout parameters.
   */
  @NonNull
  public static ChatBubbleControlMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.chat_bubble_control_message, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ChatBubbleControlMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatBubbleControlMessageBinding>inflateInternal(inflater, R.layout.chat_bubble_control_message, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached and gets no parent-derived
   * layout parameters.
   */
  @NonNull
  public static ChatBubbleControlMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.chat_bubble_control_message, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ChatBubbleControlMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatBubbleControlMessageBinding>inflateInternal(inflater, R.layout.chat_bubble_control_message, null, false, component);
  }

  /**
   * Binds to a view already inflated from chat_bubble_control_message rather than inflating a new
   * one, using the default component.
   */
  public static ChatBubbleControlMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ChatBubbleControlMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChatBubbleControlMessageBinding)bind(component, view, R.layout.chat_bubble_control_message);
  }
}
