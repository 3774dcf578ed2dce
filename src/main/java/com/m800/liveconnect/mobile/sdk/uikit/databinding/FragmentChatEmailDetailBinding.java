/*
 * Declares the binding type for the chat email detail fragment layout, which exposes an included
 * toolbar and a detail area held as a ViewStubProxy. All the static inflate and bind methods
 * resolve to the same layout resource. The overloads that take no component fill in
 * DataBindingUtil's default component and delegate to the deprecated Object-typed variants.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class FragmentChatEmailDetailBinding extends ViewDataBinding {
  /**
   * Wraps a ViewStub. The detail view and its binding exist only after the stub has been inflated,
   * so getBinding can return null before then.
   */
  @NonNull
  public final ViewStubProxy detail;

  /**
   * The nested binding for the included toolbar layout, which is present as soon as this binding
   * is built.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * _localFieldCount is the number of observed fields the concrete class tracks; the
   * implementation passes 1, for the toolbar.
   */
  protected FragmentChatEmailDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy detail, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detail = detail;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentChatEmailDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentChatEmailDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentChatEmailDetailBinding>inflateInternal(inflater, R.layout.fragment_chat_email_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatEmailDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentChatEmailDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached and without layout parameters from a
    // container.
    return ViewDataBinding.<FragmentChatEmailDetailBinding>inflateInternal(inflater, R.layout.fragment_chat_email_detail, null, false, component);
  }

  public static FragmentChatEmailDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentChatEmailDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_chat_email_detail layout for the lookup
    // and the cast to succeed.
    return (FragmentChatEmailDetailBinding)bind(component, view, R.layout.fragment_chat_email_detail);
  }
}
