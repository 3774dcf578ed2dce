/*
 * Gives code a handle on the inflated chat_preview_message_overflow_view layout through one text
 * view field, tvPreviewMessageContent. The static inflate and bind methods reach ViewDataBinding
 * by one of two routes: inflateInternal, or bind with this layout id. The non-deprecated overloads
 * only fill in DataBindingUtil's default component and pass it to their deprecated twins. A change
 * of layout id therefore has to be made in the two inflateInternal calls and the single bind call.
 * ChatPreviewMessageOverflowViewBindingImpl supplies the constructor arguments by locating the
 * text view in the inflated tree.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.chat_preview_message_overflow_view; ChatPreviewMessageOverflowViewBindingImpl maps the views onto these fields.
 */
public abstract class ChatPreviewMessageOverflowViewBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned. The layout binds no expression to this view,
   * so any text shown here has to be set on the view directly.
   */
  @NonNull
  public final TextView tvPreviewMessageContent;

  /**
   * The local field count tells ViewDataBinding how many observable fields to track. The subclass
   * passes 0.
   */
  protected ChatPreviewMessageOverflowViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPreviewMessageContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPreviewMessageContent = tvPreviewMessageContent;
  }

  /**
   * attachToRoot follows LayoutInflater: when true the inflated tree is added to root, and when
   * false root only supplies layout parameters.
   */
  @NonNull
  public static ChatPreviewMessageOverflowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatPreviewMessageOverflowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id with the given component and returns the binding
    // built for it, typed by the generic argument.
    return ViewDataBinding.<ChatPreviewMessageOverflowViewBinding>inflateInternal(inflater, R.layout.chat_preview_message_overflow_view, root, attachToRoot, component);
  }

  @NonNull
  public static ChatPreviewMessageOverflowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatPreviewMessageOverflowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatPreviewMessageOverflowViewBinding>inflateInternal(inflater, R.layout.chat_preview_message_overflow_view, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static ChatPreviewMessageOverflowViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatPreviewMessageOverflowViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view really came from chat_preview_message_overflow_view, which
    // is the layout id passed to bind.
    return (ChatPreviewMessageOverflowViewBinding) bind(component, view, R.layout.chat_preview_message_overflow_view);
  }
}
