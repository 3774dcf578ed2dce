/*
 * Declares the binding for the lc_external_contact_oneline_label_card_item layout. It exposes four
 * non-null views: the card ConstraintLayout, an edit icon, a label TextView and a
 * LiveConnectOneLineLabel. The constructor sets each final field once after passing the component,
 * root and field count to ViewDataBinding. The inflate and bind overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the versions that take one, which work with
 * R.layout.lc_external_contact_oneline_label_card_item.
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
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectOneLineLabel;

public abstract class LcExternalContactOnelineLabelCardItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLabel;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final LiveConnectOneLineLabel viewLabel;

  /**
   * Only stores the views it is given; locating and casting them happens before this constructor
   * runs.
   */
  protected LcExternalContactOnelineLabelCardItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clLabel, AppCompatImageView ivEdit, TextView tvLabel,
      LiveConnectOneLineLabel viewLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLabel = clLabel;
    this.ivEdit = ivEdit;
    this.tvLabel = tvLabel;
    this.viewLabel = viewLabel;
  }

  @NonNull
  public static LcExternalContactOnelineLabelCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, keeping parent and attach flag as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcExternalContactOnelineLabelCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot false means root only contributes layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<LcExternalContactOnelineLabelCardItemBinding>inflateInternal(inflater, R.layout.lc_external_contact_oneline_label_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcExternalContactOnelineLabelCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent by way of the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcExternalContactOnelineLabelCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false leave attaching the card to the caller.
    return ViewDataBinding.<LcExternalContactOnelineLabelCardItemBinding>inflateInternal(inflater, R.layout.lc_external_contact_oneline_label_card_item, null, false, component);
  }

  public static LcExternalContactOnelineLabelCardItemBinding bind(@NonNull View view) {
    // Builds a binding over an existing view tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcExternalContactOnelineLabelCardItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the one-line label card layout.
    return (LcExternalContactOnelineLabelCardItemBinding)bind(component, view, R.layout.lc_external_contact_oneline_label_card_item);
  }
}
