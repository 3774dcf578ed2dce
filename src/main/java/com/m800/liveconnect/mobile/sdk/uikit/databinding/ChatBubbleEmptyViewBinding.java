/*
 * Declares the binding type for the empty chat bubble layout. Callers get an instance either by
 * inflating that layout or by attaching to a view already inflated from it. Every entry point ends
 * in the library's inflate or bind call with this one layout resource. No view fields are
 * declared, so the binding holds only the root.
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

public abstract class ChatBubbleEmptyViewBinding extends ViewDataBinding {
  /**
   * Hands the binding component, the root view and the observed-field count straight to
   * ViewDataBinding; the concrete subclass passes a count of zero.
   */
  protected ChatBubbleEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ChatBubbleEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // When no component is given, the process-wide default set through DataBindingUtil is used,
    // and that default may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBubbleEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatBubbleEmptyViewBinding>inflateInternal(inflater, R.layout.chat_bubble_empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBubbleEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBubbleEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<ChatBubbleEmptyViewBinding>inflateInternal(inflater, R.layout.chat_bubble_empty_view, null, false, component);
  }

  public static ChatBubbleEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatBubbleEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChatBubbleEmptyViewBinding)bind(component, view, R.layout.chat_bubble_empty_view);
  }
}
