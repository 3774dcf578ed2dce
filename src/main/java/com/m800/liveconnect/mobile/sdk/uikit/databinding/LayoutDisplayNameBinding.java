/*
 * Holds the language and name values for the layout_display_name view tree, and offers the ways to
 * create or attach such a binding. The setters are abstract: a subclass such as
 * LayoutDisplayNameBindingImpl stores the value, marks it dirty and schedules a rebind, while the
 * getters here only read the protected fields. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.layout_display_name. The overloads that
 * take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutDisplayNameBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter. It is read back by getLanguage and by the subclass when it
   * applies bindings, and it stays null until setLanguage is called.
   */
  @Bindable
  protected String mLanguage;

  @Bindable
  protected String mName;

  protected LayoutDisplayNameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLanguage(@Nullable String Language);

  @Nullable
  public String getLanguage() {
    return mLanguage;
  }

  public abstract void setName(@Nullable String Name);

  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static LayoutDisplayNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form but with the default component. When attachToRoot is true,
    // the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutDisplayNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDisplayNameBinding>inflateInternal(inflater, R.layout.layout_display_name, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDisplayNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout is inflated detached, with a null root and attachToRoot
    // false, as in the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutDisplayNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDisplayNameBinding>inflateInternal(inflater, R.layout.layout_display_name, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one. The cast in the overload
   * below expects the view to come from layout_display_name.
   */
  public static LayoutDisplayNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as type Object.
   *
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutDisplayNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDisplayNameBinding)bind(component, view, R.layout.layout_display_name);
  }
}
