/*
 * Offers inflate and bind factories for the lc_dialog_loading layout; it declares no view fields,
 * so callers reach views only through the root. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and all of them end in a ViewDataBinding call with this
 * layout id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcDialogLoadingBinding extends ViewDataBinding {
  /**
   * Passes only the base arguments and keeps no view references.
   */
  protected LcDialogLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root only supplies layout parameters.
   */
  public static LcDialogLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcDialogLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LcDialogLoadingBinding>inflateInternal(inflater, R.layout.lc_dialog_loading, root, attachToRoot, component);
  }

  public static LcDialogLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcDialogLoadingBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LcDialogLoadingBinding>inflateInternal(inflater, R.layout.lc_dialog_loading, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout rather than inflating one.
   */
  public static LcDialogLoadingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcDialogLoadingBinding bind(View view, Object component) {
    return (LcDialogLoadingBinding)bind(component, view, R.layout.lc_dialog_loading);
  }
}
