/*
 * Exposes the views of the lc_fragment_change_log layout, a list, a text view and an included
 * toolbar binding, as typed fields. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.lc_fragment_change_log.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The class is
 * abstract, so the factories return a subclass instance chosen by the data binding library.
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
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentChangeLogBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final RecyclerView rvTrailList;

  /**
   * A binding object for the included toolbar layout rather than a view; its own views are reached
   * through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvTrailLeast;

  /**
   * Only subclasses call this, supplying views and the toolbar binding already found in the
   * inflated hierarchy; _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected LcFragmentChangeLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvTrailList, ToolbarBinding toolbar, TextView tvTrailLeast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTrailList = rvTrailList;
    this.toolbar = toolbar;
    this.tvTrailLeast = tvTrailLeast;
  }

  /**
   * Delegates to the four-argument overload using the app-wide default component.
   */
  @NonNull
  public static LcFragmentChangeLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as type Object instead of type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LcFragmentChangeLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentChangeLogBinding>inflateInternal(inflater, R.layout.lc_fragment_change_log, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, via the two-argument overload.
   */
  @NonNull
  public static LcFragmentChangeLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as type Object instead of type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LcFragmentChangeLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcFragmentChangeLogBinding>inflateInternal(inflater, R.layout.lc_fragment_change_log, null, false, component);
  }

  /**
   * Wraps an already inflated lc_fragment_change_log view with the default component.
   */
  @NonNull
  public static LcFragmentChangeLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as type Object instead of type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LcFragmentChangeLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a general ViewDataBinding for the layout id, so the result is
    // cast to this type.
    return (LcFragmentChangeLogBinding)bind(component, view, R.layout.lc_fragment_change_log);
  }
}
