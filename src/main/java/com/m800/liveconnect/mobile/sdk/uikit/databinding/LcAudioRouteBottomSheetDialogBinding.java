/*
 * Creates the binding for R.layout.lc_audio_route_bottom_sheet_dialog. One path inflates the
 * layout and returns its binding, and the other wraps a view that already shows it. Overloads
 * without a component fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads, which call ViewDataBinding.inflateInternal or bind with the layout id.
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
 * Binding for R.layout.lc_audio_route_bottom_sheet_dialog; LcAudioRouteBottomSheetDialogBindingImpl maps the views onto these fields.
 */
public abstract class LcAudioRouteBottomSheetDialogBinding extends ViewDataBinding {
  protected LcAudioRouteBottomSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LcAudioRouteBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; with false, root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcAudioRouteBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcAudioRouteBottomSheetDialogBinding>inflateInternal(inflater, R.layout.lc_audio_route_bottom_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LcAudioRouteBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcAudioRouteBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the view is built standalone, which suits callers that place it
    // themselves, such as a dialog setting its content.
    return ViewDataBinding.<LcAudioRouteBottomSheetDialogBinding>inflateInternal(inflater, R.layout.lc_audio_route_bottom_sheet_dialog, null, false, component);
  }

  @NonNull
  public static LcAudioRouteBottomSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcAudioRouteBottomSheetDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view coming from this layout, since the layout id passed to the base
    // bind selects which binding class is built.
    return (LcAudioRouteBottomSheetDialogBinding) bind(component, view, R.layout.lc_audio_route_bottom_sheet_dialog);
  }
}
