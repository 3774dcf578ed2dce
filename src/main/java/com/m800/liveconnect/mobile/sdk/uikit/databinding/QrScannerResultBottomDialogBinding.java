/*
 * Declares the binding for the QR-scanner result bottom dialog, exposing its two action text views
 * (make call and save agent). Static inflate and bind factories build or attach the binding for
 * that one layout. The overloads without a component argument use DataBindingUtil's default
 * component.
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

public abstract class QrScannerResultBottomDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMakeCall;

  @NonNull
  public final TextView tvSaveAgent;

  /**
   * The views are passed in by a subclass constructor, and the local field count tells the base
   * class how many observable fields it tracks.
   */
  protected QrScannerResultBottomDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvMakeCall, TextView tvSaveAgent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMakeCall = tvMakeCall;
    this.tvSaveAgent = tvSaveAgent;
  }

  @NonNull
  public static QrScannerResultBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Whether the inflated root is attached to the parent is controlled by attachToRoot. A null
    // parent with false inflates the view standalone.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QrScannerResultBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QrScannerResultBottomDialogBinding>inflateInternal(inflater, R.layout.qr_scanner_result_bottom_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static QrScannerResultBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QrScannerResultBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller is responsible for adding the
    // root view to a hierarchy.
    return ViewDataBinding.<QrScannerResultBottomDialogBinding>inflateInternal(inflater, R.layout.qr_scanner_result_bottom_dialog, null, false, component);
  }

  public static QrScannerResultBottomDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QrScannerResultBottomDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view using this layout's id, so the view must be the root of an inflated
    // qr_scanner_result_bottom_dialog.
    return (QrScannerResultBottomDialogBinding)bind(component, view, R.layout.qr_scanner_result_bottom_dialog);
  }
}
