/*
 * Abstract binding type for the call transfer bottom sheet layout, exposing its attended transfer
 * and blind transfer TextViews. Static factories inflate
 * R.layout.layout_call_transfer_bottom_sheet or bind an existing view; overloads without a
 * component forward DataBindingUtil's default component to their deprecated siblings, which call
 * ViewDataBinding. The drawer binding holds an instance of this type for its included sheet, so
 * changes to these fields are seen through that nested reference too.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.layout_call_transfer_bottom_sheet; LayoutCallTransferBottomSheetBindingImpl maps the views onto these fields.
 */
public abstract class LayoutCallTransferBottomSheetBinding extends ViewDataBinding {
  /**
   * Option to start an attended transfer; filled from slot 1 of the bindings array.
   */
  @NonNull
  public final TextView tvAttendedTransfer;

  /**
   * Option to start a blind transfer; filled from slot 2.
   */
  @NonNull
  public final TextView tvBlindTransfer;

  /**
   * Both views come from the subclass in slot order and are stored as final fields.
   */
  protected LayoutCallTransferBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAttendedTransfer, TextView tvBlindTransfer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAttendedTransfer = tvAttendedTransfer;
    this.tvBlindTransfer = tvBlindTransfer;
  }

  @NonNull
  public static LayoutCallTransferBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCallTransferBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the sheet on its own; inside the drawer it is created through the include instead.
    return ViewDataBinding.<LayoutCallTransferBottomSheetBinding>inflateInternal(inflater, R.layout.layout_call_transfer_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCallTransferBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCallTransferBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCallTransferBottomSheetBinding>inflateInternal(inflater, R.layout.layout_call_transfer_bottom_sheet, null, false, component);
  }

  @NonNull
  public static LayoutCallTransferBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCallTransferBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated sheet view by layout id rather than inflating a new one.
    return (LayoutCallTransferBottomSheetBinding) bind(component, view, R.layout.layout_call_transfer_bottom_sheet);
  }
}
