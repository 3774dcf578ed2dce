/*
 * Gives typed access to the two M800Button views and two TextView views of the
 * lc_fragment_component_bottom_sheet_dialog layout through public final fields. The static inflate
 * and bind factories pass that layout resource to ViewDataBinding, which builds
 * LcFragmentComponentBottomSheetDialogBindingImpl and returns it. The overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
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
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

public abstract class LcFragmentComponentBottomSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final M800Button btn1;

  @NonNull
  public final M800Button btn2;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Only subclasses call this. They pass the views already cast and in this parameter order, with
   * _localFieldCount 0 since no observable fields are watched.
   */
  protected LcFragmentComponentBottomSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, M800Button btn1, M800Button btn2, TextView tv1, TextView tv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @NonNull
  public static LcFragmentComponentBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentComponentBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with a null root no parent layout
    // parameters are applied.
    return ViewDataBinding.<LcFragmentComponentBottomSheetDialogBinding>inflateInternal(inflater, R.layout.lc_fragment_component_bottom_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentComponentBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentComponentBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, so the caller attaches binding.getRoot() itself.
    return ViewDataBinding.<LcFragmentComponentBottomSheetDialogBinding>inflateInternal(inflater, R.layout.lc_fragment_component_bottom_sheet_dialog, null, false, component);
  }

  public static LcFragmentComponentBottomSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentComponentBottomSheetDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of an lc_fragment_component_bottom_sheet_dialog
    // tree.
    return (LcFragmentComponentBottomSheetDialogBinding)bind(component, view, R.layout.lc_fragment_component_bottom_sheet_dialog);
  }
}
