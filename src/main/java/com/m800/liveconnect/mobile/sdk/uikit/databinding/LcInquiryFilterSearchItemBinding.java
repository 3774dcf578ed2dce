/*
 * Typed holder for rows inflated from lc_inquiry_filter_search_item. It exposes the check box,
 * divider and title views, and it declares no bindable variable, so any data reaches the row only
 * by setting those views directly. The inflate overloads create the row through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing root of this layout.
 * Overloads without a component fall back to DataBindingUtil's default one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcInquiryFilterSearchItemBinding extends ViewDataBinding {
  /**
   * This view and the two below are public finals, so callers write state such as title text
   * straight into them.
   */
  public final CheckBox cbSelected;

  public final View divider;

  public final TextView tvTitle;

  protected LcInquiryFilterSearchItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbSelected, View divider, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelected = cbSelected;
    this.divider = divider;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LcInquiryFilterSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryFilterSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row is detached and its root layout params are not taken
    // from a parent.
    return ViewDataBinding.<LcInquiryFilterSearchItemBinding>inflateInternal(inflater, R.layout.lc_inquiry_filter_search_item, null, false, component);
  }

  @NonNull
  public static LcInquiryFilterSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryFilterSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The row is attached to root only when attachToRoot is true; otherwise root only shapes its
    // layout params.
    return ViewDataBinding.<LcInquiryFilterSearchItemBinding>inflateInternal(inflater, R.layout.lc_inquiry_filter_search_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcInquiryFilterSearchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryFilterSearchItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the inflated root of this layout and casts the binding found for it.
    return (LcInquiryFilterSearchItemBinding)bind(component, view, R.layout.lc_inquiry_filter_search_item);
  }
}
