/*
 * Declares the binding type for lc_layout_integrity_label_item, whose only exposed view is the
 * chip chipLabel. The two inflate overloads without a component delegate with
 * DataBindingUtil.getDefaultComponent(). The two with a component call inflateInternal on that
 * layout id, and bind wraps a view already inflated from it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.chip.Chip;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for lc_layout_integrity_label_item: one label chip, which is the root view.
 */
public abstract class LcLayoutIntegrityLabelItemBinding extends ViewDataBinding {
  @NonNull
  public final Chip chipLabel;

  /**
   * chipLabel is the layout's root itself, so the implementing class passes the same view as both
   * _root and this field.
   */
  protected LcLayoutIntegrityLabelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chipLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipLabel = chipLabel;
  }

  @NonNull
  public static LcLayoutIntegrityLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Works like the four-argument form with the default component; attachToRoot true adds the
    // inflated chip to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcLayoutIntegrityLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcLayoutIntegrityLabelItemBinding>inflateInternal(inflater, R.layout.lc_layout_integrity_label_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcLayoutIntegrityLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcLayoutIntegrityLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: there is no parent, so no parent layout params are applied to the chip.
    return ViewDataBinding.<LcLayoutIntegrityLabelItemBinding>inflateInternal(inflater, R.layout.lc_layout_integrity_label_item, null, false, component);
  }

  public static LcLayoutIntegrityLabelItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcLayoutIntegrityLabelItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from lc_layout_integrity_label_item.
    return (LcLayoutIntegrityLabelItemBinding)bind(component, view, R.layout.lc_layout_integrity_label_item);
  }
}
