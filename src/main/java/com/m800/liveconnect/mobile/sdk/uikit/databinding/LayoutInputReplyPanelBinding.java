/*
 * Gives typed access to the reply panel layout: a nested input-type-selector binding, a
 * reply-last-email row and that row's text. Static factories inflate layout_input_reply_panel or
 * bind an existing view from it. The selector is itself a binding, registered as a contained
 * binding. The subclass then forwards invalidation, pending checks, the lifecycle owner and
 * execution to it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutInputReplyPanelBinding extends ViewDataBinding {
  /**
   * This is the included selector's binding, not a view; reach the selector's views through that
   * binding's own fields.
   */
  @NonNull
  public final LayoutInputTypeSelectorBinding layoutInputTypeSelector;

  @NonNull
  public final LinearLayout llReplyLastEmail;

  @NonNull
  public final TextView tvReplyLastEmail;

  /**
   * The views and the child binding arrive already built; the child must be registered before it
   * is used.
   */
  protected LayoutInputReplyPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutInputTypeSelectorBinding layoutInputTypeSelector, LinearLayout llReplyLastEmail,
      TextView tvReplyLastEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutInputTypeSelector = layoutInputTypeSelector;
    // Registering the child links it to this binding, so its rebind requests go through this panel
    // instead of being scheduled separately.
    setContainedBinding(this.layoutInputTypeSelector);
    this.llReplyLastEmail = llReplyLastEmail;
    this.tvReplyLastEmail = tvReplyLastEmail;
  }

  @NonNull
  public static LayoutInputReplyPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutInputReplyPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form that the shorter inflate overloads delegate to.
   */
  @NonNull
  @Deprecated
  public static LayoutInputReplyPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutInputReplyPanelBinding>inflateInternal(inflater, R.layout.layout_input_reply_panel, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static LayoutInputReplyPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutInputReplyPanelBinding>inflateInternal(inflater, R.layout.layout_input_reply_panel, null, false, component);
  }

  /**
   * The cast in the overload below assumes the view came from layout_input_reply_panel.
   */
  public static LayoutInputReplyPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInputReplyPanelBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutInputReplyPanelBinding)bind(component, view, R.layout.layout_input_reply_panel);
  }
}
