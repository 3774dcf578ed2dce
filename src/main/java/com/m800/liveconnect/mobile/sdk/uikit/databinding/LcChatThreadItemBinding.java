/*
 * Declares the binding type for the chat thread item layout, whose one exposed view is a message
 * preview. Every inflate and bind overload ends in the data binding library's inflateInternal or
 * bind with this layout's id. The overloads without a component argument supply DataBindingUtil's
 * default component, and the deprecated ones let callers pass their own.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.lc_chat_thread_item; LcChatThreadItemBindingImpl maps the views onto these fields.
 */
public abstract class LcChatThreadItemBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the mapped view with id fl_thread_message and never
   * reassigned.
   */
  @NonNull
  public final PreviewMessageView flThreadMessage;

  protected LcChatThreadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PreviewMessageView flThreadMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flThreadMessage = flThreadMessage;
  }

  @NonNull
  public static LcChatThreadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true the inflated layout is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcChatThreadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcChatThreadItemBinding>inflateInternal(inflater, R.layout.lc_chat_thread_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcChatThreadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcChatThreadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated detached and its own root is the
    // binding's root.
    return ViewDataBinding.<LcChatThreadItemBinding>inflateInternal(inflater, R.layout.lc_chat_thread_item, null, false, component);
  }

  @NonNull
  public static LcChatThreadItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcChatThreadItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (LcChatThreadItemBinding) bind(component, view, R.layout.lc_chat_thread_item);
  }
}
