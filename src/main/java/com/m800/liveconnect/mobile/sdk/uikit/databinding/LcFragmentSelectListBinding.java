/*
 * Declares the select-list layout's views as final fields: two lists, the included search bar and
 * toolbar bindings, the selected section and three labels. A subclass constructor fills them once
 * from the mapped view tree. Every static inflate and bind overload resolves to the
 * lc_fragment_select_list layout. The overloads that take no component pass DataBindingUtil's
 * default component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentSelectListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDataList;

  @NonNull
  public final RecyclerView rvSelectedList;

  /**
   * searchBar and toolbar hold bindings of included layouts, not plain views, so callers reach
   * their views through those bindings.
   */
  @NonNull
  public final LcSearchBarBinding searchBar;

  @NonNull
  public final LinearLayout selectedSection;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final TextView tvRemainSize;

  @NonNull
  public final TextView tvSelected;

  /**
   * _localFieldCount tells the parent how many observed objects to track; the subclass passes 2,
   * one each for the toolbar and the search bar.
   */
  protected LcFragmentSelectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDataList, RecyclerView rvSelectedList, LcSearchBarBinding searchBar,
      LinearLayout selectedSection, ToolbarBinding toolbar, TextView tvNoResult,
      TextView tvRemainSize, TextView tvSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDataList = rvDataList;
    this.rvSelectedList = rvSelectedList;
    this.searchBar = searchBar;
    this.selectedSection = selectedSection;
    this.toolbar = toolbar;
    this.tvNoResult = tvNoResult;
    this.tvRemainSize = tvRemainSize;
    this.tvSelected = tvSelected;
  }

  @NonNull
  public static LcFragmentSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the inflated view is added to root, otherwise
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding returned is built for R.layout.lc_fragment_select_list and typed to this class
    // through the explicit type argument.
    return ViewDataBinding.<LcFragmentSelectListBinding>inflateInternal(inflater, R.layout.lc_fragment_select_list, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false inflates the layout detached, with no parent
    // layout parameters applied.
    return ViewDataBinding.<LcFragmentSelectListBinding>inflateInternal(inflater, R.layout.lc_fragment_select_list, null, false, component);
  }

  @NonNull
  public static LcFragmentSelectListBinding bind(@NonNull View view) {
    // Used for a view that was already inflated from this layout, rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentSelectListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the view and casts it to this type.
    return (LcFragmentSelectListBinding)bind(component, view, R.layout.lc_fragment_select_list);
  }
}
