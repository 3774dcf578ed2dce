/*
 * Binds the lc_dialog_upgrade layout and exposes its banner and close images plus the title,
 * message and contact-sales texts. All overloads reach ViewDataBinding with this layout id. On its
 * one bind pass, LcDialogUpgradeBindingImpl loads the upgrade drawable into ivBanner and gives
 * ivClose and tvContactSales a ripple background built from the icon color at 0.4. It also colors
 * the message and contact-sales text and, on SDK 21 and above, tints ivClose. tvTitle is only
 * looked up by id and gets no styling there.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcDialogUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvContactSales;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * ivBanner and ivClose share a type, as do the three TextViews, so swapped arguments compile yet
   * bind the wrong views. The Impl passes its bindings array slots 1, 4, 3, 2 and 5 in this order.
   */
  protected LcDialogUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBanner, AppCompatImageView ivClose, TextView tvContactSales,
      TextView tvMessage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
    this.ivClose = ivClose;
    this.tvContactSales = tvContactSales;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LcDialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcDialogUpgradeBinding>inflateInternal(inflater, R.layout.lc_dialog_upgrade, root, attachToRoot, component);
  }

  @NonNull
  public static LcDialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcDialogUpgradeBinding>inflateInternal(inflater, R.layout.lc_dialog_upgrade, null, false, component);
  }

  public static LcDialogUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcDialogUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LcDialogUpgradeBinding)bind(component, view, R.layout.lc_dialog_upgrade);
  }
}
