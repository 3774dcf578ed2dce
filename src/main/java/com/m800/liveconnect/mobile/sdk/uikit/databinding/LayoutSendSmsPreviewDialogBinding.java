/*
 * Typed handle for layout_send_sms_preview_dialog, exposing a checkbox as optionNotShow and a
 * linear layout as optionNotShowLayer. It has no bindable variables. The static inflate and bind
 * overloads all resolve through ViewDataBinding with R.layout.layout_send_sms_preview_dialog, and
 * those without a component argument supply DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.layout_send_sms_preview_dialog; LayoutSendSmsPreviewDialogBindingImpl maps the views onto these fields.
 */
public abstract class LayoutSendSmsPreviewDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox optionNotShow;

  @NonNull
  public final android.widget.LinearLayout optionNotShowLayer;

  /**
   * The checkbox comes first in the parameter list, although the subclass finds it at a higher
   * binding index than the layout. Callers must follow this signature, not the index order.
   */
  protected LayoutSendSmsPreviewDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox optionNotShow, android.widget.LinearLayout optionNotShowLayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionNotShow = optionNotShow;
    this.optionNotShowLayer = optionNotShowLayer;
  }

  @NonNull
  public static LayoutSendSmsPreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSendSmsPreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only lends layout parameters to the
    // inflated view.
    return ViewDataBinding.<LayoutSendSmsPreviewDialogBinding>inflateInternal(inflater, R.layout.layout_send_sms_preview_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSendSmsPreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSendSmsPreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSendSmsPreviewDialogBinding>inflateInternal(inflater, R.layout.layout_send_sms_preview_dialog, null, false, component);
  }

  @NonNull
  public static LayoutSendSmsPreviewDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSendSmsPreviewDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Fetches the binding tied to an existing view of this layout and casts it to this type.
    return (LayoutSendSmsPreviewDialogBinding) bind(component, view, R.layout.layout_send_sms_preview_dialog);
  }
}
