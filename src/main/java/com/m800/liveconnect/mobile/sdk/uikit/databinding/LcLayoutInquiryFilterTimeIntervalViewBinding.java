/*
 * Declares the typed fields of lc_layout_inquiry_filter_time_interval_view, start and end time
 * rows as ConstraintLayouts with a TextView for each and an apply Button, together with the static
 * inflate and bind entry points. Inflating goes through inflateInternal with this layout id, and
 * bind wraps an already-inflated view. Whichever path is used, the constructor fills all five
 * fields once.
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
 * Binding for R.layout.lc_layout_inquiry_filter_time_interval_view; LcLayoutInquiryFilterTimeIntervalViewBindingImpl maps the views onto these fields.
 */
public abstract class LcLayoutInquiryFilterTimeIntervalViewBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor; the implementation passes slot 1 here.
   */
  @NonNull
  public final Button btnApply;

  @NonNull
  public final ConstraintLayout clEndTime;

  @NonNull
  public final ConstraintLayout clStartTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Parameters come in alphabetical order of field name, which for this layout matches the slot
   * numbers 1 to 5 used by the implementation.
   */
  protected LcLayoutInquiryFilterTimeIntervalViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnApply,
      ConstraintLayout clEndTime,
      ConstraintLayout clStartTime,
      TextView tvEndTime,
      TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.clEndTime = clEndTime;
    this.clStartTime = clStartTime;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @NonNull
  public static LcLayoutInquiryFilterTimeIntervalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcLayoutInquiryFilterTimeIntervalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; the binding is returned either way.
    return ViewDataBinding.<LcLayoutInquiryFilterTimeIntervalViewBinding>inflateInternal(inflater, R.layout.lc_layout_inquiry_filter_time_interval_view, root, attachToRoot, component);
  }

  @NonNull
  public static LcLayoutInquiryFilterTimeIntervalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcLayoutInquiryFilterTimeIntervalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcLayoutInquiryFilterTimeIntervalViewBinding>inflateInternal(inflater, R.layout.lc_layout_inquiry_filter_time_interval_view, null, false, component);
  }

  @NonNull
  public static LcLayoutInquiryFilterTimeIntervalViewBinding bind(@NonNull View view) {
    // Takes the default component from DataBindingUtil; a view that already has a binding gets
    // that binding back.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcLayoutInquiryFilterTimeIntervalViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (LcLayoutInquiryFilterTimeIntervalViewBinding) bind(component, view, R.layout.lc_layout_inquiry_filter_time_interval_view);
  }
}
