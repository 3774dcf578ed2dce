/*
 * Declares the typed fields for lc_layout_inquiry_filter_duration_view, three ConstraintLayout
 * rows each paired with a TextView plus an apply Button, and the static ways to obtain a binding
 * for that layout. Each inflate overload funnels into inflateInternal with this layout's resource
 * id, while bind attaches to a view already inflated from it. Both routes end in the
 * implementation class the library picks for the layout, whose constructor fills every field once.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for lc_layout_inquiry_filter_duration_view: the day, hour and minute rows and the apply
 * button.
 */
public abstract class LcLayoutInquiryFilterDurationViewBinding extends ViewDataBinding {
  /**
   * All seven fields are final and set once by the constructor below; its arguments are in
   * alphabetical order of field name, which differs from the slot order the implementation uses,
   * for example btnApply comes from slot 7.
   */
  @NonNull
  public final Button btnApply;

  @NonNull
  public final ConstraintLayout clDay;

  @NonNull
  public final ConstraintLayout clHour;

  @NonNull
  public final ConstraintLayout clMinute;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  protected LcLayoutInquiryFilterDurationViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnApply,
      ConstraintLayout clDay,
      ConstraintLayout clHour,
      ConstraintLayout clMinute,
      TextView tvDay,
      TextView tvHour,
      TextView tvMinute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.clDay = clDay;
    this.clHour = clHour;
    this.clMinute = clMinute;
    this.tvDay = tvDay;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
  }

  @NonNull
  public static LcLayoutInquiryFilterDurationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcLayoutInquiryFilterDurationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; the binding is returned in
    // either case.
    return ViewDataBinding.<LcLayoutInquiryFilterDurationViewBinding>inflateInternal(inflater, R.layout.lc_layout_inquiry_filter_duration_view, root, attachToRoot, component);
  }

  @NonNull
  public static LcLayoutInquiryFilterDurationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcLayoutInquiryFilterDurationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcLayoutInquiryFilterDurationViewBinding>inflateInternal(inflater, R.layout.lc_layout_inquiry_filter_duration_view, null, false, component);
  }

  public static LcLayoutInquiryFilterDurationViewBinding bind(@NonNull View view) {
    // Reuses a binding already stored on the view, or otherwise creates one from the view's tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcLayoutInquiryFilterDurationViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from lc_layout_inquiry_filter_duration_view.
    return (LcLayoutInquiryFilterDurationViewBinding)bind(component, view, R.layout.lc_layout_inquiry_filter_duration_view);
  }
}
