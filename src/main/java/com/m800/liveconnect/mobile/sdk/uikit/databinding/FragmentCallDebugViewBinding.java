/*
 * Exposes the debug view layout's RecyclerView as a public field, along with the static ways to
 * get a binding: inflating the layout with or without a parent, or wrapping a view already
 * inflated from it. Each factory passes R.layout.fragment_call_debug_view to ViewDataBinding,
 * which builds the concrete subclass that fills the field through the constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.fragment_call_debug_view; FragmentCallDebugViewBindingImpl maps the views onto these fields.
 */
public abstract class FragmentCallDebugViewBinding extends ViewDataBinding {
  /**
   * The view with id list, assigned once in the constructor.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Receives the RecyclerView from the subclass, which takes it from slot 1 of its mapped array.
   */
  protected FragmentCallDebugViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  /**
   * Delegates using the default DataBindingComponent from DataBindingUtil.
   */
  @NonNull
  public static FragmentCallDebugViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the inflated view is added to root; even when it is not added,
   * root still provides the layout params.
   */
  @Deprecated
  @NonNull
  public static FragmentCallDebugViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCallDebugViewBinding>inflateInternal(inflater, R.layout.fragment_call_debug_view, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout's root comes back unattached.
   */
  @NonNull
  public static FragmentCallDebugViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCallDebugViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCallDebugViewBinding>inflateInternal(inflater, R.layout.fragment_call_debug_view, null, false, component);
  }

  /**
   * For a view that was inflated from fragment_call_debug_view without this binding.
   */
  @NonNull
  public static FragmentCallDebugViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCallDebugViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCallDebugViewBinding) bind(component, view, R.layout.fragment_call_debug_view);
  }
}
