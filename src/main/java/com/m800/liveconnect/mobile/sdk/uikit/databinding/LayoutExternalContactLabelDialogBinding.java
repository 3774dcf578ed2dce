/*
 * Defines the binding for the external-contact label dialog layout, which holds a single
 * LiveConnectIntegrityLabel view. The overloads without a component pass DataBindingUtil's default
 * one. The others ask ViewDataBinding for the binding of layout_external_contact_label_dialog,
 * either by inflating the layout or by binding a view that already exists.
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
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectIntegrityLabel;

public abstract class LayoutExternalContactLabelDialogBinding extends ViewDataBinding {
  @NonNull
  public final LiveConnectIntegrityLabel label;

  protected LayoutExternalContactLabelDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LiveConnectIntegrityLabel label) {
    super(_bindingComponent, _root, _localFieldCount);
    // This is the only view reference, and no bindable variables are declared, so callers set up
    // the label directly.
    this.label = label;
  }

  @NonNull
  public static LayoutExternalContactLabelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutExternalContactLabelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under the given parent and returns the binding
    // registered for this layout id.
    return ViewDataBinding.<LayoutExternalContactLabelDialogBinding>inflateInternal(inflater, R.layout.layout_external_contact_label_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutExternalContactLabelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The default-component route for inflation without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutExternalContactLabelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false gives a detached root with no parent layout params applied.
    return ViewDataBinding.<LayoutExternalContactLabelDialogBinding>inflateInternal(inflater, R.layout.layout_external_contact_label_dialog, null, false, component);
  }

  public static LayoutExternalContactLabelDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutExternalContactLabelDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding found or created for the view to this type, using this layout id.
    return (LayoutExternalContactLabelDialogBinding)bind(component, view, R.layout.layout_external_contact_label_dialog);
  }
}
