/*
 * Declares the binding for the lc_external_contact_integrity_label_list_item layout. It exposes
 * the row ConstraintLayout, a dropdown image, hint and title text views, a divider View and a
 * LiveConnectIntegrityLabel. The constructor assigns each final field once. The inflate and bind
 * overloads without a component supply DataBindingUtil.getDefaultComponent() and forward to the
 * component-taking versions, which pass R.layout.lc_external_contact_integrity_label_list_item.
 * LcExternalContactIntegrityLabelListItemBindingImpl provides the views from its mapped array.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectIntegrityLabel;

public abstract class LcExternalContactIntegrityLabelListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLabel;

  @NonNull
  public final AppCompatImageView ivDropdown;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  @NonNull
  public final LiveConnectIntegrityLabel viewLabel;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged; the subclass shown passes 0.
   */
  protected LcExternalContactIntegrityLabelListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clLabel, AppCompatImageView ivDropdown,
      TextView tvHint, TextView tvTitle, View vDivider, LiveConnectIntegrityLabel viewLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLabel = clLabel;
    this.ivDropdown = ivDropdown;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
    this.viewLabel = viewLabel;
  }

  @NonNull
  public static LcExternalContactIntegrityLabelListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcExternalContactIntegrityLabelListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root supplies layout parameters; with attachToRoot false the result is not yet a child of
    // root.
    return ViewDataBinding.<LcExternalContactIntegrityLabelListItemBinding>inflateInternal(inflater, R.layout.lc_external_contact_integrity_label_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcExternalContactIntegrityLabelListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcExternalContactIntegrityLabelListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and false, so the caller attaches the returned view.
    return ViewDataBinding.<LcExternalContactIntegrityLabelListItemBinding>inflateInternal(inflater, R.layout.lc_external_contact_integrity_label_list_item, null, false, component);
  }

  public static LcExternalContactIntegrityLabelListItemBinding bind(@NonNull View view) {
    // Binds an already-inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcExternalContactIntegrityLabelListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from this row layout.
    return (LcExternalContactIntegrityLabelListItemBinding)bind(component, view, R.layout.lc_external_contact_integrity_label_list_item);
  }
}
