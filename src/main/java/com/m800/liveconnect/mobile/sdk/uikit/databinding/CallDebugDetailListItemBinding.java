/*
 * Exposes the content text, time text and line2 view of the call_debug_detail_list_item layout,
 * with static factories to inflate that layout or bind an existing view. All inflate paths call
 * ViewDataBinding.inflateInternal with R.layout.call_debug_detail_list_item. The overloads without
 * a component use DataBindingUtil.getDefaultComponent().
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

public abstract class CallDebugDetailListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView time;

  /**
   * Assigns each view once; line2 is typed only as View, so nothing beyond View methods is assumed
   * about it.
   */
  protected CallDebugDetailListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView content, View line2, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.line2 = line2;
    this.time = time;
  }

  @NonNull
  public static CallDebugDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallDebugDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only contributes layout parameters, and the
    // caller must attach getRoot().
    return ViewDataBinding.<CallDebugDetailListItemBinding>inflateInternal(inflater, R.layout.call_debug_detail_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CallDebugDetailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallDebugDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached anywhere.
    return ViewDataBinding.<CallDebugDetailListItemBinding>inflateInternal(inflater, R.layout.call_debug_detail_list_item, null, false, component);
  }

  @NonNull
  public static CallDebugDetailListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallDebugDetailListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from call_debug_detail_list_item, because the library
    // resolves the binding by that layout id.
    return (CallDebugDetailListItemBinding) bind(component, view, R.layout.call_debug_detail_list_item);
  }
}
