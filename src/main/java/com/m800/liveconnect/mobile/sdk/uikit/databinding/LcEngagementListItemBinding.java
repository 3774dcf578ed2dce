/*
 * Declares the binding for the lc_engagement_list_item layout and exposes six non-null views: a
 * type icon and five text views. The constructor stores each view once after the base class
 * records the component, root and field count. Each factory without a component falls back to
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one. That overload
 * inflates or binds using R.layout.lc_engagement_list_item.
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

public abstract class LcEngagementListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivEngagementType;

  @NonNull
  public final TextView tvEngagementCallee;

  @NonNull
  public final TextView tvEngagementCaller;

  @NonNull
  public final TextView tvEngagementCli;

  @NonNull
  public final TextView tvEngagementTime;

  @NonNull
  public final TextView tvEngagementType;

  /**
   * Views arrive already located and cast by a subclass; this constructor only stores them in
   * final fields.
   */
  protected LcEngagementListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivEngagementType, TextView tvEngagementCallee, TextView tvEngagementCaller,
      TextView tvEngagementCli, TextView tvEngagementTime, TextView tvEngagementType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEngagementType = ivEngagementType;
    this.tvEngagementCallee = tvEngagementCallee;
    this.tvEngagementCaller = tvEngagementCaller;
    this.tvEngagementCli = tvEngagementCli;
    this.tvEngagementTime = tvEngagementTime;
    this.tvEngagementType = tvEngagementType;
  }

  @NonNull
  public static LcEngagementListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so everyday callers pass only inflater, parent and
    // attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcEngagementListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false leaves the inflated view unattached while still using root for layout
    // parameters.
    return ViewDataBinding.<LcEngagementListItemBinding>inflateInternal(inflater, R.layout.lc_engagement_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcEngagementListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcEngagementListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false mean no parent layout parameters; the caller adds the view.
    return ViewDataBinding.<LcEngagementListItemBinding>inflateInternal(inflater, R.layout.lc_engagement_list_item, null, false, component);
  }

  public static LcEngagementListItemBinding bind(@NonNull View view) {
    // Wraps an existing view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcEngagementListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from lc_engagement_list_item.
    return (LcEngagementListItemBinding)bind(component, view, R.layout.lc_engagement_list_item);
  }
}
