/*
 * Declares the two transfer-option text views and the view-model slot for the
 * lc_call_view_transfer_bottom_sheet_dialog layout, plus static helpers that inflate that layout
 * or bind an existing view of it. A concrete subclass supplies setViewModel and passes in the
 * resolved views through the constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel;

public abstract class LcCallViewTransferBottomSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAttendedTransfer;

  @NonNull
  public final TextView tvBlindTransfer;

  /**
   * Holds the value returned by getViewModel; whether setting it updates any view depends on the
   * subclass's setViewModel.
   */
  @Bindable
  protected LiveConnectCallViewModel mViewModel;

  /**
   * _localFieldCount sets how many observable slots the base class tracks for this binding.
   */
  protected LcCallViewTransferBottomSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAttendedTransfer, TextView tvBlindTransfer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAttendedTransfer = tvAttendedTransfer;
    this.tvBlindTransfer = tvBlindTransfer;
  }

  public abstract void setViewModel(@Nullable LiveConnectCallViewModel viewModel);

  @Nullable
  public LiveConnectCallViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component. The parent and attachToParent arguments follow the
   * usual LayoutInflater rules.
   */
  @NonNull
  public static LcCallViewTransferBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LcCallViewTransferBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcCallViewTransferBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LcCallViewTransferBottomSheetDialogBinding>inflateInternal(inflater, R.layout.lc_call_view_transfer_bottom_sheet_dialog, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and without attaching, using the given component.
   */
  @NonNull
  @Deprecated
  public static LcCallViewTransferBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcCallViewTransferBottomSheetDialogBinding>inflateInternal(inflater, R.layout.lc_call_view_transfer_bottom_sheet_dialog, null, false, component);
  }

  public static LcCallViewTransferBottomSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding found for the view, so the view must come from the transfer layout.
   */
  @Deprecated
  public static LcCallViewTransferBottomSheetDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LcCallViewTransferBottomSheetDialogBinding)bind(component, view, R.layout.lc_call_view_transfer_bottom_sheet_dialog);
  }
}
