/*
 * Typed handle for the fragment_sales_froce_case_tab layout, exposing its llNoActivity container
 * and its recyclerView list. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and bind wraps an already inflated root. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass fills the two final fields through
 * the protected constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class FragmentSalesFroceCaseTabBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llNoActivity;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will track.
   */
  protected FragmentSalesFroceCaseTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llNoActivity, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNoActivity = llNoActivity;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentSalesFroceCaseTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSalesFroceCaseTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true the view is added to root, and when false
    // root only supplies layout params.
    return ViewDataBinding.<FragmentSalesFroceCaseTabBinding>inflateInternal(inflater, R.layout.fragment_sales_froce_case_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSalesFroceCaseTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSalesFroceCaseTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes and the view is
    // returned unattached.
    return ViewDataBinding.<FragmentSalesFroceCaseTabBinding>inflateInternal(inflater, R.layout.fragment_sales_froce_case_tab, null, false, component);
  }

  public static FragmentSalesFroceCaseTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSalesFroceCaseTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the binding mapper pick the implementation, so view should be that
    // layout's root.
    return (FragmentSalesFroceCaseTabBinding)bind(component, view, R.layout.fragment_sales_froce_case_tab);
  }
}
