/*
 * Declares the binding for one access-number list row: it exposes two image views and two
 * TextViews as public final fields and has no bindable variables. Its static factories either
 * inflate lc_call_access_number_list_item or attach to a view already inflated from it; the data
 * binding library creates the concrete instance they return.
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

/**
 * Declares no variables, so callers fill the exposed views directly.
 */
public abstract class LcCallAccessNumberListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAccessNumberIcon;

  @NonNull
  public final AppCompatImageView ivCallBtn;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  /**
   * The subclass passes the views it mapped from the layout; _localFieldCount is the number of
   * observable slots the base class tracks.
   */
  protected LcCallAccessNumberListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivAccessNumberIcon, AppCompatImageView ivCallBtn,
      TextView tvDescription, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAccessNumberIcon = ivAccessNumberIcon;
    this.ivCallBtn = ivCallBtn;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  /**
   * Uses the default binding component; the parent and attachToRoot behave as they do for
   * LayoutInflater.inflate.
   */
  @NonNull
  public static LcCallAccessNumberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcCallAccessNumberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcCallAccessNumberListItemBinding>inflateInternal(inflater, R.layout.lc_call_access_number_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the row to a container,
   * such as a list.
   */
  @NonNull
  public static LcCallAccessNumberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcCallAccessNumberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means the root's XML layout parameters are not resolved against any
    // container at inflation time.
    return ViewDataBinding.<LcCallAccessNumberListItemBinding>inflateInternal(inflater, R.layout.lc_call_access_number_list_item, null, false, component);
  }

  /**
   * The view must be the root of this layout; a view from another layout makes the cast fail.
   */
  public static LcCallAccessNumberListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcCallAccessNumberListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LcCallAccessNumberListItemBinding)bind(component, view, R.layout.lc_call_access_number_list_item);
  }
}
