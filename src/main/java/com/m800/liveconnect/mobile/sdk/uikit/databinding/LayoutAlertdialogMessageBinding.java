/*
 * An abstract data-binding class for layout_alertdialog_message that exposes one TextView,
 * customMsg. Every inflate and bind overload ends in a call that names that layout id. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent(). A concrete subclass
 * provides the TextView through the protected constructor.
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

public abstract class LayoutAlertdialogMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView customMsg;

  /**
   * customMsg is stored as the subclass resolved it from the layout. The base class receives the
   * component, the root and the observable field count.
   */
  protected LayoutAlertdialogMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView customMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customMsg = customMsg;
  }

  @NonNull
  public static LayoutAlertdialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards to the deprecated overload with the default component, so the result is the
    // same as calling it with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAlertdialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root becomes the parent of the inflated layout. When root is
    // null, the layout is inflated standalone.
    return ViewDataBinding.<LayoutAlertdialogMessageBinding>inflateInternal(inflater, R.layout.layout_alertdialog_message, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAlertdialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAlertdialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This form always inflates without a parent, so the caller decides where the message view
    // goes.
    return ViewDataBinding.<LayoutAlertdialogMessageBinding>inflateInternal(inflater, R.layout.layout_alertdialog_message, null, false, component);
  }

  @NonNull
  public static LayoutAlertdialogMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAlertdialogMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must belong to layout_alertdialog_message.
    return (LayoutAlertdialogMessageBinding)bind(component, view, R.layout.layout_alertdialog_message);
  }
}
