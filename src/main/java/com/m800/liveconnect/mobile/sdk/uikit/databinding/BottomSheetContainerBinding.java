/*
 * Holds the two views of the bottom_sheet_container layout, a LinearLayout and a title TextView,
 * and provides static inflate and bind factories for it. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.bottom_sheet_container, while the variants without
 * a component fall back to DataBindingUtil.getDefaultComponent().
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

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class BottomSheetContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each view is stored once in a final field; callers pass them already found in the inflated
   * layout.
   */
  protected BottomSheetContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomSheetLayout, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetLayout = bottomSheetLayout;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static BottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters, and the caller
    // must add getRoot() to a hierarchy.
    return ViewDataBinding.<BottomSheetContainerBinding>inflateInternal(inflater, R.layout.bottom_sheet_container, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the inflated root detached.
    return ViewDataBinding.<BottomSheetContainerBinding>inflateInternal(inflater, R.layout.bottom_sheet_container, null, false, component);
  }

  @NonNull
  public static BottomSheetContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a bottom_sheet_container layout, because the
    // library looks the binding up by that layout id.
    return (BottomSheetContainerBinding) bind(component, view, R.layout.bottom_sheet_container);
  }
}
