/*
 * Gives typed access to the views of the lc_fragment_display_number layout: an add button, a
 * title, a list whose height is capped, and an included toolbar. The static inflate and bind
 * methods build or wrap the view tree through ViewDataBinding and return a concrete subclass. No
 * layout variables are declared, so the views are the only state.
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
import com.m800.liveconnect.mobile.sdk.uikit.ui.note.MaxHeightRecyclerView;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

public abstract class LcFragmentDisplayNumberBinding extends ViewDataBinding {

  @NonNull
  public final M800Button addPersonalNumberBtn;

  @NonNull
  public final MaxHeightRecyclerView displayNumberList;

  @NonNull
  public final TextView displayNumberTitle;

  /**
   * The toolbar comes from an included layout, so this is its own nested binding, which the
   * concrete class rebinds and gives a lifecycle owner together with this one.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The views are passed in by the concrete class after it maps them out of the inflated tree.
   */
  protected LcFragmentDisplayNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, M800Button addPersonalNumberBtn,
      MaxHeightRecyclerView displayNumberList, TextView displayNumberTitle,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPersonalNumberBtn = addPersonalNumberBtn;
    this.displayNumberList = displayNumberList;
    this.displayNumberTitle = displayNumberTitle;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LcFragmentDisplayNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentDisplayNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its resource id; attachToRoot controls whether the tree is added to
    // root.
    return ViewDataBinding.<LcFragmentDisplayNumberBinding>inflateInternal(inflater, R.layout.lc_fragment_display_number, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentDisplayNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentDisplayNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds a detached tree that the caller must attach itself.
    return ViewDataBinding.<LcFragmentDisplayNumberBinding>inflateInternal(inflater, R.layout.lc_fragment_display_number, null, false, component);
  }

  public static LcFragmentDisplayNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentDisplayNumberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires a view inflated from lc_fragment_display_number.
    return (LcFragmentDisplayNumberBinding)bind(component, view, R.layout.lc_fragment_display_number);
  }
}
