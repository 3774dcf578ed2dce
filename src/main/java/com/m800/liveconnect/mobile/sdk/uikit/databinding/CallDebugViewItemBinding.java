/*
 * Exposes the detail ImageButton, the title and content text views and a line view from the
 * call_debug_view_item layout, with static factories to inflate it or bind an existing view. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.call_debug_view_item.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class CallDebugViewItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btDetail;

  @NonNull
  public final TextView content;

  @NonNull
  public final View line;

  @NonNull
  public final TextView title;

  /**
   * Each of the four views is assigned once; callers pass them already located in the inflated
   * hierarchy.
   */
  protected CallDebugViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btDetail, TextView content, View line, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btDetail = btDetail;
    this.content = content;
    this.line = line;
    this.title = title;
  }

  @NonNull
  public static CallDebugViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallDebugViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only supplies layout parameters, so the caller adds
    // getRoot() to a hierarchy.
    return ViewDataBinding.<CallDebugViewItemBinding>inflateInternal(inflater, R.layout.call_debug_view_item, root, attachToRoot, component);
  }

  @NonNull
  public static CallDebugViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallDebugViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the returned root stands alone until the caller places it.
    return ViewDataBinding.<CallDebugViewItemBinding>inflateInternal(inflater, R.layout.call_debug_view_item, null, false, component);
  }

  @NonNull
  public static CallDebugViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallDebugViewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding for call_debug_view_item, so view must be a root of that
    // layout for the cast to hold.
    return (CallDebugViewItemBinding) bind(component, view, R.layout.call_debug_view_item);
  }
}
