/*
 * Declares the binding type for lc_layout_integrity_label, holds its ChipGroup as cgLabel, and
 * offers the static ways to get one. Every inflate overload ends in inflateInternal with that
 * layout id, and the shorter ones fill in DataBindingUtil's default component. The bind overloads
 * wrap a view that is already inflated.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.chip.ChipGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for lc_layout_integrity_label: the chip group that holds the labels.
 */
public abstract class LcLayoutIntegrityLabelBinding extends ViewDataBinding {
  @NonNull
  public final ChipGroup cgLabel;

  /**
   * The implementing class passes 0 observed fields here, along with the ChipGroup it found in the
   * view tree.
   */
  protected LcLayoutIntegrityLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup cgLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cgLabel = cgLabel;
  }

  @NonNull
  public static LcLayoutIntegrityLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcLayoutIntegrityLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the returned root view is not
    // added to it.
    return ViewDataBinding.<LcLayoutIntegrityLabelBinding>inflateInternal(inflater, R.layout.lc_layout_integrity_label, root, attachToRoot, component);
  }

  @NonNull
  public static LcLayoutIntegrityLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcLayoutIntegrityLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root view is inflated detached and gets
    // no parent layout params.
    return ViewDataBinding.<LcLayoutIntegrityLabelBinding>inflateInternal(inflater, R.layout.lc_layout_integrity_label, null, false, component);
  }

  public static LcLayoutIntegrityLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcLayoutIntegrityLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from lc_layout_integrity_label.
    return (LcLayoutIntegrityLabelBinding)bind(component, view, R.layout.lc_layout_integrity_label);
  }
}
