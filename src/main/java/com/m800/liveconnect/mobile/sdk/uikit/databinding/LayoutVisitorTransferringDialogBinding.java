/*
 * Declares the typed view fields of the transferring dialog layout: an icon and a circular
 * progress bar. A subclass hands both views to the protected constructor. Callers reach instances
 * through the static inflate overloads, which end in ViewDataBinding.inflateInternal, or the bind
 * overloads, which end in ViewDataBinding.bind. Both paths use this layout's id. When no component
 * is given, DataBindingUtil.getDefaultComponent() is used.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutVisitorTransferringDialogBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ProgressBar progressbarCircularLoading;

  /**
   * _localFieldCount counts the observable fields the subclass watches and goes unchanged to
   * ViewDataBinding.
   */
  protected LayoutVisitorTransferringDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivIcon, ProgressBar progressbarCircularLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.progressbarCircularLoading = progressbarCircularLoading;
  }

  @NonNull
  public static LayoutVisitorTransferringDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVisitorTransferringDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; with false, root only shapes the new top view's
    // layout params.
    return ViewDataBinding.<LayoutVisitorTransferringDialogBinding>inflateInternal(inflater, R.layout.layout_visitor_transferring_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVisitorTransferringDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVisitorTransferringDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() in a
    // container.
    return ViewDataBinding.<LayoutVisitorTransferringDialogBinding>inflateInternal(inflater, R.layout.layout_visitor_transferring_dialog, null, false, component);
  }

  public static LayoutVisitorTransferringDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVisitorTransferringDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must belong to this layout; the cast narrows ViewDataBinding.bind's general result
    // to this type.
    return (LayoutVisitorTransferringDialogBinding)bind(component, view, R.layout.layout_visitor_transferring_dialog);
  }
}
