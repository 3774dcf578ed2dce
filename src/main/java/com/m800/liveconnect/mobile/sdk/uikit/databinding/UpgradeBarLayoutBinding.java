/*
 * Exposes upgrade_bar_layout's close icon and two text views as final public fields and provides
 * static ways to obtain a binding for that layout. The inflate overloads end in inflateInternal
 * with R.layout.upgrade_bar_layout. They fill in DataBindingUtil's default component when none is
 * passed, and the short form inflates with no parent. bind returns a binding for a view already
 * inflated from the layout. The fields are assigned once, in the protected constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for upgrade_bar_layout: the upgrade title, description and close icon.
 */
public abstract class UpgradeBarLayoutBinding extends ViewDataBinding {
  /**
   * Set once by the subclass from its mapped view slots and not reassigned.
   */
  @NonNull
  public final AppCompatImageView ivUpgradeClose;

  @NonNull
  public final TextView tvUpgradeDescription;

  @NonNull
  public final TextView tvUpgradeTitle;

  /**
   * _localFieldCount is the number of observed objects the subclass tracks; the view parameters
   * follow field order.
   */
  protected UpgradeBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivUpgradeClose,
      TextView tvUpgradeDescription,
      TextView tvUpgradeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUpgradeClose = ivUpgradeClose;
    this.tvUpgradeDescription = tvUpgradeDescription;
    this.tvUpgradeTitle = tvUpgradeTitle;
  }

  @NonNull
  public static UpgradeBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and the view is left
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpgradeBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UpgradeBarLayoutBinding>inflateInternal(inflater, R.layout.upgrade_bar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UpgradeBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpgradeBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<UpgradeBarLayoutBinding>inflateInternal(inflater, R.layout.upgrade_bar_layout, null, false, component);
  }

  public static UpgradeBarLayoutBinding bind(@NonNull View view) {
    // Reuses the binding already on view, or creates one with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpgradeBarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from upgrade_bar_layout.
    return (UpgradeBarLayoutBinding)bind(component, view, R.layout.upgrade_bar_layout);
  }
}
