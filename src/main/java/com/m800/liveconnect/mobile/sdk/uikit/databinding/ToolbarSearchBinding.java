/*
 * Exposes etInputText, ivClear and the root toolbar as final fields and creates bindings for
 * toolbar_search. The inflate overloads without a component substitute DataBindingUtil's default
 * and end in inflateInternal with R.layout.toolbar_search. Those without a parent inflate
 * unattached. bind returns a binding for a view that already exists rather than inflating a new
 * one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for toolbar_search: a toolbar (the root view) holding a search field and its clear icon.
 */
public abstract class ToolbarSearchBinding extends ViewDataBinding {
  /**
   * Assigned once, from bindings slot 1 in ToolbarSearchBindingImpl.
   */
  @NonNull
  public final EditText etInputText;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order matches the fields etInputText, ivClear, toolbar; ToolbarSearchBindingImpl
   * passes slots 1, 2 and 0 in that order.
   */
  protected ToolbarSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInputText,
      AppCompatImageView ivClear,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInputText = etInputText;
    this.ivClear = ivClear;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root right away; false returns it unattached but with
    // root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarSearchBinding>inflateInternal(inflater, R.layout.toolbar_search, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Here the parent is fixed to null and attachToRoot to false.
    return ViewDataBinding.<ToolbarSearchBinding>inflateInternal(inflater, R.layout.toolbar_search, null, false, component);
  }

  public static ToolbarSearchBinding bind(@NonNull View view) {
    // Reuses the binding already on view if it has one, else creates one with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from toolbar_search.
    return (ToolbarSearchBinding)bind(component, view, R.layout.toolbar_search);
  }
}
