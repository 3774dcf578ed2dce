/*
 * Describes the permission row layout as a data binding type with an icon and two text views for
 * the permission name and its description. Callers obtain an instance through inflate or bind; the
 * overloads without a component supply DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads, which pass the permission_item layout to ViewDataBinding. A subclass
 * provides the views via the protected constructor.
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

public abstract class PermissionItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivPermissionIcon;

  @NonNull
  public final TextView tvPermissionDescription;

  @NonNull
  public final TextView tvPermissionName;

  protected PermissionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivPermissionIcon, TextView tvPermissionDescription,
      TextView tvPermissionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPermissionIcon = ivPermissionIcon;
    this.tvPermissionDescription = tvPermissionDescription;
    this.tvPermissionName = tvPermissionName;
  }

  @NonNull
  public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is forwarded unchanged, so the caller decides whether the inflated view joins
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PermissionItemBinding>inflateInternal(inflater, R.layout.permission_item, root, attachToRoot, component);
  }

  @NonNull
  public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and no attaching.
    return ViewDataBinding.<PermissionItemBinding>inflateInternal(inflater, R.layout.permission_item, null, false, component);
  }

  public static PermissionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Rebinds an already inflated view; the cast relies on the view having come from
    // permission_item.
    return (PermissionItemBinding)bind(component, view, R.layout.permission_item);
  }
}
