/*
 * Exposes the views of the chat_bubble_system_message layout as final fields: the system layout,
 * the handled-by RelativeLayout and the handle, text and time text views. It provides static
 * factories that inflate the layout or bind a view that is already inflated. Each overload without
 * a component fills in DataBindingUtil.getDefaultComponent() and forwards to a deprecated
 * overload. That overload calls ViewDataBinding.inflateInternal or bind with
 * R.layout.chat_bubble_system_message. The returned subclass hands the located views to the
 * protected constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class ChatBubbleSystemMessageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutSystem;

  @NonNull
  public final RelativeLayout rlSystemHandleBy;

  @NonNull
  public final TextView tvSystemHandle;

  @NonNull
  public final TextView tvSystemText;

  @NonNull
  public final TextView tvSystemTime;

  /**
   * The protected constructor only assigns the views, so the fields stay fixed once a subclass has
   * passed them in.
   */
  protected ChatBubbleSystemMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutSystem, RelativeLayout rlSystemHandleBy,
      TextView tvSystemHandle, TextView tvSystemText, TextView tvSystemTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSystem = layoutSystem;
    this.rlSystemHandleBy = rlSystemHandleBy;
    this.tvSystemHandle = tvSystemHandle;
    this.tvSystemText = tvSystemText;
    this.tvSystemTime = tvSystemTime;
  }

  @NonNull
  public static ChatBubbleSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBubbleSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated tree uses the root's layout params, and it is attached to the root only when
    // attachToRoot is true.
    return ViewDataBinding.<ChatBubbleSystemMessageBinding>inflateInternal(inflater, R.layout.chat_bubble_system_message, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBubbleSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBubbleSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give an unattached view without parent layout params.
    return ViewDataBinding.<ChatBubbleSystemMessageBinding>inflateInternal(inflater, R.layout.chat_bubble_system_message, null, false, component);
  }

  public static ChatBubbleSystemMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatBubbleSystemMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from chat_bubble_system_message.
    return (ChatBubbleSystemMessageBinding)bind(component, view, R.layout.chat_bubble_system_message);
  }
}
