/*
 * Abstract binding type for the call transfer bottom drawer layout, whose only field is the
 * binding of its included bottom sheet layout. Static factories inflate
 * R.layout.layout_call_transfer_bottom_drawer or bind an existing view; overloads without a
 * component pass DataBindingUtil's default component to their deprecated siblings, which go
 * through ViewDataBinding. Callers reach the sheet's views through the nested binding field rather
 * than through views of their own.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.layout_call_transfer_bottom_drawer; LayoutCallTransferBottomDrawerBindingImpl maps the views onto these fields.
 */
public abstract class LayoutCallTransferBottomDrawerBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the include's slot; the transfer options are reached as
   * layoutCallTransferBottomSheet.tvAttendedTransfer and tvBlindTransfer.
   */
  @NonNull
  public final LayoutCallTransferBottomSheetBinding layoutCallTransferBottomSheet;

  /**
   * The subclass passes the nested binding it got from mapBindings; it is stored unchanged.
   */
  protected LayoutCallTransferBottomDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCallTransferBottomSheetBinding layoutCallTransferBottomSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCallTransferBottomSheet = layoutCallTransferBottomSheet;
  }

  @NonNull
  public static LayoutCallTransferBottomDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCallTransferBottomDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the drawer view is added to root; the included sheet is
    // inflated along with it either way.
    return ViewDataBinding.<LayoutCallTransferBottomDrawerBinding>inflateInternal(inflater, R.layout.layout_call_transfer_bottom_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCallTransferBottomDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCallTransferBottomDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the drawer view comes back detached.
    return ViewDataBinding.<LayoutCallTransferBottomDrawerBinding>inflateInternal(inflater, R.layout.layout_call_transfer_bottom_drawer, null, false, component);
  }

  @NonNull
  public static LayoutCallTransferBottomDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCallTransferBottomDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from the drawer layout instead of inflating a new one.
    return (LayoutCallTransferBottomDrawerBinding) bind(component, view, R.layout.layout_call_transfer_bottom_drawer);
  }
}
