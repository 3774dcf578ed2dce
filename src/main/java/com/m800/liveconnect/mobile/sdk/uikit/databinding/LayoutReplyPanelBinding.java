/*
 * Gives typed access to the reply panel's preview view and its cancel icon, and supplies static
 * inflate and bind factories for layout_reply_panel. No bindable variable is declared, so all
 * content reaches the panel through these fields.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView;

public abstract class LayoutReplyPanelBinding extends ViewDataBinding {
  /**
   * The preview is a PreviewMessageView, so its own methods, not binding expressions, control what
   * it displays.
   */
  @NonNull
  public final PreviewMessageView flReplyPreview;

  @NonNull
  public final AppCompatImageView ivCancelReply;

  /**
   * Stores the two views the binding found and passes _localFieldCount on to the base class.
   */
  protected LayoutReplyPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PreviewMessageView flReplyPreview, AppCompatImageView ivCancelReply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flReplyPreview = flReplyPreview;
    this.ivCancelReply = ivCancelReply;
  }

  /**
   * Inflates with the default component, and attachToRoot decides whether the view is added to
   * root.
   */
  @NonNull
  public static LayoutReplyPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit component object, which the data binding library makes
   * available to binding adapters.
   */
  @NonNull
  @Deprecated
  public static LayoutReplyPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutReplyPanelBinding>inflateInternal(inflater, R.layout.layout_reply_panel, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the view.
   */
  @NonNull
  public static LayoutReplyPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReplyPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutReplyPanelBinding>inflateInternal(inflater, R.layout.layout_reply_panel, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from layout_reply_panel, using the default component.
   */
  @NonNull
  public static LayoutReplyPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReplyPanelBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutReplyPanelBinding)bind(component, view, R.layout.layout_reply_panel);
  }
}
