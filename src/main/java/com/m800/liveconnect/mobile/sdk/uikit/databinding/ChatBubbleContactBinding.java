/*
 * Gives callers a typed binding for the chat_bubble_contact layout, made either by inflating that
 * layout or by wrapping a view already inflated from it. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() and delegate, so every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.chat_bubble_contact.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.chat_bubble_contact; ChatBubbleContactBindingImpl maps the views onto these fields.
 */
public abstract class ChatBubbleContactBinding extends ViewDataBinding {
  /**
   * This class holds no view fields; _localFieldCount is the number of observable fields the
   * binding may watch, and ChatBubbleContactBindingImpl passes 0.
   */
  protected ChatBubbleContactBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, the view takes root's layout params but is not added to it; root may
   * be null for a detached view.
   */
  @NonNull
  public static ChatBubbleContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBubbleContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatBubbleContactBinding>inflateInternal(inflater, R.layout.chat_bubble_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBubbleContactBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the inflated root has no container layout params until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBubbleContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatBubbleContactBinding>inflateInternal(inflater, R.layout.chat_bubble_contact, null, false, component);
  }

  @NonNull
  public static ChatBubbleContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBubbleContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the library returns a binding made for this layout, so view must come
    // from chat_bubble_contact.
    return (ChatBubbleContactBinding) bind(component, view, R.layout.chat_bubble_contact);
  }
}
