/*
 * Holds the three views of the lc_visitor_side_staff_profile_main_content layout: a linear
 * container inside a nested scroll view, plus a header description text. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with that layout, and the forms without a component
 * supply DataBindingUtil's default one. bind instead wraps a view already inflated from the same
 * layout.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcVisitorSideStaffProfileMainContentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final NestedScrollView svContainer;

  @NonNull
  public final TextView tvHeaderDescription;

  /**
   * A subclass passes in the views it has found; _localFieldCount goes to the superclass
   * unchanged.
   */
  protected LcVisitorSideStaffProfileMainContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llContainer, NestedScrollView svContainer,
      TextView tvHeaderDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.svContainer = svContainer;
    this.tvHeaderDescription = tvHeaderDescription;
  }

  @NonNull
  public static LcVisitorSideStaffProfileMainContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcVisitorSideStaffProfileMainContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root, and the binding for the
    // inflated layout is returned either way.
    return ViewDataBinding.<LcVisitorSideStaffProfileMainContentBinding>inflateInternal(inflater, R.layout.lc_visitor_side_staff_profile_main_content, root, attachToRoot, component);
  }

  @NonNull
  public static LcVisitorSideStaffProfileMainContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcVisitorSideStaffProfileMainContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and no attach, so no parent's layout parameters are applied to the
    // inflated root.
    return ViewDataBinding.<LcVisitorSideStaffProfileMainContentBinding>inflateInternal(inflater, R.layout.lc_visitor_side_staff_profile_main_content, null, false, component);
  }

  public static LcVisitorSideStaffProfileMainContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcVisitorSideStaffProfileMainContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Takes a view already inflated from this layout and returns its binding through the
    // superclass lookup by layout id.
    return (LcVisitorSideStaffProfileMainContentBinding)bind(component, view, R.layout.lc_visitor_side_staff_profile_main_content);
  }
}
