/*
 * Declares the binding type for lc_layout_one_line_label and keeps four of its views: the
 * LinearLayout llLabels and the Chip fields chipLabel1, chipLabel2 and chipLabelCount. Callers get
 * a binding through the inflate overloads, which all reach inflateInternal with that layout id, or
 * through bind on an inflated view. The overloads without a component use DataBindingUtil's
 * default.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.chip.Chip;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for lc_layout_one_line_label: up to two label chips and a "+n" chip in one line.
 */
public abstract class LcLayoutOneLineLabelBinding extends ViewDataBinding {
  @NonNull
  public final Chip chipLabel1;

  @NonNull
  public final Chip chipLabel2;

  @NonNull
  public final Chip chipLabelCount;

  @NonNull
  public final LinearLayout llLabels;

  /**
   * Parameter order matters: the implementing class passes slots 2, 3, 4 and then 1 of its
   * bindings array, matching chipLabel1, chipLabel2, chipLabelCount and llLabels.
   */
  protected LcLayoutOneLineLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chipLabel1,
      Chip chipLabel2,
      Chip chipLabelCount,
      LinearLayout llLabels) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipLabel1 = chipLabel1;
    this.chipLabel2 = chipLabel2;
    this.chipLabelCount = chipLabelCount;
    this.llLabels = llLabels;
  }

  @NonNull
  public static LcLayoutOneLineLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcLayoutOneLineLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; in that case attachToRoot has no effect and the views come back detached.
    return ViewDataBinding.<LcLayoutOneLineLabelBinding>inflateInternal(inflater, R.layout.lc_layout_one_line_label, root, attachToRoot, component);
  }

  @NonNull
  public static LcLayoutOneLineLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcLayoutOneLineLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent, leaving attachment to the caller.
    return ViewDataBinding.<LcLayoutOneLineLabelBinding>inflateInternal(inflater, R.layout.lc_layout_one_line_label, null, false, component);
  }

  public static LcLayoutOneLineLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcLayoutOneLineLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from lc_layout_one_line_label.
    return (LcLayoutOneLineLabelBinding)bind(component, view, R.layout.lc_layout_one_line_label);
  }
}
