/*
 * Declares the binding type for the contact filter bottom dialog layout; it exposes no child views
 * of its own. Each static inflate or bind overload ends in the library's inflateInternal or bind
 * with this layout's id. The overloads without a component forward with DataBindingUtil's default
 * component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.lc_contact_filter_bottom_dialog; LcContactFilterBottomDialogBindingImpl maps the views onto these fields.
 */
public abstract class LcContactFilterBottomDialogBinding extends ViewDataBinding {
  /**
   * No view arguments, since the layout maps no child views to fields.
   */
  protected LcContactFilterBottomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LcContactFilterBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches the inflated view to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcContactFilterBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Supplying a component routes straight to inflateInternal; this overload is deprecated in
    // favour of the one above.
    return ViewDataBinding.<LcContactFilterBottomDialogBinding>inflateInternal(inflater, R.layout.lc_contact_filter_bottom_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LcContactFilterBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcContactFilterBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root with no parent-derived layout parameters.
    return ViewDataBinding.<LcContactFilterBottomDialogBinding>inflateInternal(inflater, R.layout.lc_contact_filter_bottom_dialog, null, false, component);
  }

  @NonNull
  public static LcContactFilterBottomDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcContactFilterBottomDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout.
    return (LcContactFilterBottomDialogBinding) bind(component, view, R.layout.lc_contact_filter_bottom_dialog);
  }
}
