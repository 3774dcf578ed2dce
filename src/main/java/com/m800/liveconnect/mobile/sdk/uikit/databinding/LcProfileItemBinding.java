/*
 * Provides typed handles for the lc_profile_item layout: a media-icon container, a divider, a
 * verified icon, and description and title text views. It declares no bindable variables. The
 * static inflate and bind factories create an instance from the layout resource or from an
 * existing view, using the default binding component when none is given.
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

abstract public class LcProfileItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMediaIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivVerified;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores views already located by the subclass; the local field count is passed straight through
   * to ViewDataBinding.
   */
  protected LcProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMediaIcon, View divider, AppCompatImageView ivVerified,
      TextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMediaIcon = clMediaIcon;
    this.divider = divider;
    this.ivVerified = ivVerified;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LcProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates lc_profile_item under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<LcProfileItemBinding>inflateInternal(inflater, R.layout.lc_profile_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view comes back detached.
    return ViewDataBinding.<LcProfileItemBinding>inflateInternal(inflater, R.layout.lc_profile_item, null, false, component);
  }

  public static LcProfileItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcProfileItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated from lc_profile_item; the cast relies on the view coming from that
    // layout.
    return (LcProfileItemBinding)bind(component, view, R.layout.lc_profile_item);
  }
}
