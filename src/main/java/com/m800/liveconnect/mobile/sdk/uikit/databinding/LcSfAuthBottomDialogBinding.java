/*
 * Exposes the close icon, the main LinearLayout and the title TextView of lc_sf_auth_bottom_dialog
 * as final fields, with inflate and bind entry points for that layout. Each non-deprecated factory
 * only adds the default DataBindingUtil component and delegates. Every creation path therefore
 * ends in ViewDataBinding.inflateInternal or bind with the same layout id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcSfAuthBottomDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView  ivClose;

  @NonNull
  public final LinearLayout  mainGroup;

  @NonNull
  public final TextView  tvTitle;

  /**
   * The fields are assigned once here and are final, so callers can hold them for the binding's
   * whole lifetime.
   */
  protected LcSfAuthBottomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivClose, LinearLayout mainGroup, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.mainGroup = mainGroup;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LcSfAuthBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcSfAuthBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns its binding.
    return ViewDataBinding.<LcSfAuthBottomDialogBinding>inflateInternal(inflater, R.layout.lc_sf_auth_bottom_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LcSfAuthBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcSfAuthBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcSfAuthBottomDialogBinding>inflateInternal(inflater, R.layout.lc_sf_auth_bottom_dialog, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from lc_sf_auth_bottom_dialog without inflating it
   * again.
   */
  public static LcSfAuthBottomDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcSfAuthBottomDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout is lc_sf_auth_bottom_dialog.
    return (LcSfAuthBottomDialogBinding)bind(component, view, R.layout.lc_sf_auth_bottom_dialog);
  }
}
