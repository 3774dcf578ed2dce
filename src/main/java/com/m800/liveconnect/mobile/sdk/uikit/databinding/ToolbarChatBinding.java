/*
 * Declares the binding type for toolbar_chat, whose only exposed view is the root Toolbar, and
 * offers static factories. The inflate overloads go to inflateInternal with R.layout.toolbar_chat.
 * Those without a component pass DataBindingUtil's default, and those without a parent inflate
 * detached. bind wraps an existing view instead of inflating one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for toolbar_chat, the chat room's toolbar (the root view).
 */
public abstract class ToolbarChatBinding extends ViewDataBinding {
  /**
   * The root view, handed over by ToolbarChatBindingImpl from slot 0 and set once.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes only the root toolbar, since the layout exposes no other views.
   */
  protected ToolbarChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated toolbar to root; false only borrows root's layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarChatBinding>inflateInternal(inflater, R.layout.toolbar_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the toolbar unattached.
    return ViewDataBinding.<ToolbarChatBinding>inflateInternal(inflater, R.layout.toolbar_chat, null, false, component);
  }

  public static ToolbarChatBinding bind(@NonNull View view) {
    // Returns the binding already on view, or creates one with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from toolbar_chat.
    return (ToolbarChatBinding)bind(component, view, R.layout.toolbar_chat);
  }
}
