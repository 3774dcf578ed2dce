/*
 * Declares typed handles for the toast component layout, which holds three buttons, plus static
 * entry points that produce an instance of it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.lc_fragment_component_toast. Both bind overloads
 * go through ViewDataBinding.bind with the same layout, so callers get instances from the data
 * binding library rather than by constructing them. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

public abstract class LcFragmentComponentToastBinding extends ViewDataBinding {
  @NonNull
  public final M800Button btnError;

  @NonNull
  public final M800Button btnSuccess;

  @NonNull
  public final M800Button btnWarning;

  /**
   * Receives the buttons already located in the layout; the base constructor gets the root and the
   * count of observed local fields before the button references are stored.
   */
  protected LcFragmentComponentToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      M800Button btnError, M800Button btnSuccess, M800Button btnWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnError = btnError;
    this.btnSuccess = btnSuccess;
    this.btnWarning = btnWarning;
  }

  @NonNull
  public static LcFragmentComponentToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LcFragmentComponentToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // root view is not added to it; with true it is added.
    return ViewDataBinding.inflateInternal(inflater, R.layout.lc_fragment_component_toast, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentComponentToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LcFragmentComponentToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root comes back detached and without
    // parent-derived layout parameters.
    return ViewDataBinding.<LcFragmentComponentToastBinding>inflateInternal(inflater, R.layout.lc_fragment_component_toast, null, false, component);
  }

  public static LcFragmentComponentToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static LcFragmentComponentToastBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library result is cast to this type, so view must be the root of
    // lc_fragment_component_toast.
    return (LcFragmentComponentToastBinding)bind(component, view, R.layout.lc_fragment_component_toast);
  }
}
