/*
 * Declares the typed text views and the view-model slot for the
 * lc_call_view_more_bottom_sheet_dialog layout, plus static helpers that inflate that layout or
 * bind an existing view of it. The concrete subclass implements setViewModel and decides how the
 * stored view model affects the views.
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

public abstract class LcCallViewMoreBottomSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAddCall;

  @NonNull
  public final TextView tvDenoise;

  @NonNull
  public final TextView tvKeypad;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvShareScreen;

  @NonNull
  public final TextView tvVideoCall;

  /**
   * Holds the value read by getViewModel; the subclass decides whether setting it triggers a
   * rebind.
   */
  @Bindable
  protected LiveConnectCallViewModel mViewModel;

  /**
   * Receives views the subclass has already resolved from its bindings array. _localFieldCount
   * tells the base class how many observable slots to allocate.
   */
  protected LcCallViewMoreBottomSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAddCall, TextView tvDenoise, TextView tvKeypad,
      TextView tvRecord, TextView tvShareScreen, TextView tvVideoCall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddCall = tvAddCall;
    this.tvDenoise = tvDenoise;
    this.tvKeypad = tvKeypad;
    this.tvRecord = tvRecord;
    this.tvShareScreen = tvShareScreen;
    this.tvVideoCall = tvVideoCall;
  }

  public abstract void setViewModel(@Nullable LiveConnectCallViewModel viewModel);

  @Nullable
  public LiveConnectCallViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The two non-deprecated inflate overloads pass DataBindingUtil's default component. The
   * single-argument overload inflates with no parent and does not attach.
   */
  @NonNull
  public static LcCallViewMoreBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LcCallViewMoreBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcCallViewMoreBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns the binding created for it,
    // cast to this type.
    return ViewDataBinding.<LcCallViewMoreBottomSheetDialogBinding>inflateInternal(inflater, R.layout.lc_call_view_more_bottom_sheet_dialog, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static LcCallViewMoreBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcCallViewMoreBottomSheetDialogBinding>inflateInternal(inflater, R.layout.lc_call_view_more_bottom_sheet_dialog, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The cast assumes the view comes from this layout.
   */
  public static LcCallViewMoreBottomSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcCallViewMoreBottomSheetDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LcCallViewMoreBottomSheetDialogBinding)bind(component, view, R.layout.lc_call_view_more_bottom_sheet_dialog);
  }
}
