/*
 * Gives typed access to the deleted-message layout's text view. It supplies static factories that
 * inflate chat_bubble_deleted_message or bind to a view already inflated from it. The
 * non-deprecated factories add DataBindingUtil's default component and delegate to the deprecated
 * overloads, which pass the layout id to ViewDataBinding to create the concrete binding. Only the
 * text view is public here; the layout's other views stay private to the implementing subclass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class ChatBubbleDeletedMessageBinding extends ViewDataBinding {
  /**
   * Set once by the constructor; the implementation recolors it on each rebind.
   */
  @NonNull
  public final TextView tvDeletedMessage;

  protected ChatBubbleDeletedMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDeletedMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeletedMessage = tvDeletedMessage;
  }

  /**
   * When attachToRoot is false, a non-null root still lends its layout parameters to the inflated
   * view.
   */
  @NonNull
  public static ChatBubbleDeletedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.chat_bubble_deleted_message, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ChatBubbleDeletedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatBubbleDeletedMessageBinding>inflateInternal(inflater, R.layout.chat_bubble_deleted_message, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the root view detached for the caller to add.
   */
  @NonNull
  public static ChatBubbleDeletedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.chat_bubble_deleted_message, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ChatBubbleDeletedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatBubbleDeletedMessageBinding>inflateInternal(inflater, R.layout.chat_bubble_deleted_message, null, false, component);
  }

  /**
   * Reuses an existing inflated view instead of inflating, with the default component.
   */
  public static ChatBubbleDeletedMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ChatBubbleDeletedMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ChatBubbleDeletedMessageBinding)bind(component, view, R.layout.chat_bubble_deleted_message);
  }
}
