/*
 * Declares the binding for the more-options bottom sheet: four text views for denoise, record,
 * share screen and transfer, with no view model or bindable variables. The static inflate and bind
 * methods resolve R.layout.lc_video_call_view_more_bottom_sheet_dialog and return an instance
 * typed as this class. The binding sets no listeners or values, so any behavior is attached by
 * callers through the public fields.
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

public abstract class LcVideoCallViewMoreBottomSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDenoise;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvShareScreen;

  @NonNull
  public final TextView tvTransfer;

  /**
   * Only stores the four text-view references passed in by the subclass, in its chosen order.
   */
  protected LcVideoCallViewMoreBottomSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDenoise, TextView tvRecord, TextView tvShareScreen,
      TextView tvTransfer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDenoise = tvDenoise;
    this.tvRecord = tvRecord;
    this.tvShareScreen = tvShareScreen;
    this.tvTransfer = tvTransfer;
  }

  @NonNull
  public static LcVideoCallViewMoreBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LcVideoCallViewMoreBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcVideoCallViewMoreBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<LcVideoCallViewMoreBottomSheetDialogBinding>inflateInternal(inflater, R.layout.lc_video_call_view_more_bottom_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LcVideoCallViewMoreBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root element's layout attributes take effect only once the view
    // is placed in a container.
    return ViewDataBinding.<LcVideoCallViewMoreBottomSheetDialogBinding>inflateInternal(inflater, R.layout.lc_video_call_view_more_bottom_sheet_dialog, null, false, component);
  }

  public static LcVideoCallViewMoreBottomSheetDialogBinding bind(@NonNull View view) {
    // Binds an existing view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcVideoCallViewMoreBottomSheetDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from the bottom-sheet layout.
    return (LcVideoCallViewMoreBottomSheetDialogBinding)bind(component, view, R.layout.lc_video_call_view_more_bottom_sheet_dialog);
  }
}
