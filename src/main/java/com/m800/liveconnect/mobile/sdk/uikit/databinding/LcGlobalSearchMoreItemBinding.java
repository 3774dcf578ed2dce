/*
 * Holds typed references to the ConstraintLayout and the View of the lc_global_search_more_item
 * layout and offers static inflate and bind entry points. Each non-deprecated overload passes
 * DataBindingUtil's default component to its deprecated counterpart. That counterpart calls
 * ViewDataBinding.inflateInternal or bind with this layout id and returns the binding, whose
 * searchItem and view fields callers then use directly. The class declares no bindable variables.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcGlobalSearchMoreItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout searchItem;

  @NonNull
  public final View view;

  /**
   * Stores the views that the subclass picked out of its mapped bindings array; the local field
   * count goes to the superclass unchanged.
   */
  protected LcGlobalSearchMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout searchItem, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchItem = searchItem;
    this.view = view;
  }

  @NonNull
  public static LcGlobalSearchMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcGlobalSearchMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<LcGlobalSearchMoreItemBinding>inflateInternal(inflater, R.layout.lc_global_search_more_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcGlobalSearchMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcGlobalSearchMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root is detached and gets no layout parameters
    // from a parent.
    return ViewDataBinding.<LcGlobalSearchMoreItemBinding>inflateInternal(inflater, R.layout.lc_global_search_more_item, null, false, component);
  }

  public static LcGlobalSearchMoreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcGlobalSearchMoreItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (LcGlobalSearchMoreItemBinding)bind(component, view, R.layout.lc_global_search_more_item);
  }
}
