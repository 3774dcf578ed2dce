/*
 * Exposes the views of the R.layout.lc_call_history_item row as final typed fields, and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Each
 * factory without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * deprecated twin. Both routes then end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the same layout id. A subclass constructor must supply every view, and the fields stay
 * fixed once set.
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
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;

public abstract class LcCallHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView availability;

  @NonNull
  public final LiveConnectAvatar avatar;

  @NonNull
  public final ConstraintLayout clHistoryItem;

  @NonNull
  public final ConstraintLayout clMainInfo;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivCallDirection;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters are positional, and three ImageViews and three TextViews sit among them, so
   * swapping two of the same type would compile yet wire the wrong view to a field.
   */
  protected LcCallHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView availability, LiveConnectAvatar avatar, ConstraintLayout clHistoryItem,
      ConstraintLayout clMainInfo, View divider, AppCompatImageView ivCallDirection,
      AppCompatImageView ivInfo, TextView tvName, TextView tvResult, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availability = availability;
    this.avatar = avatar;
    this.clHistoryItem = clHistoryItem;
    this.clMainInfo = clMainInfo;
    this.divider = divider;
    this.ivCallDirection = ivCallDirection;
    this.ivInfo = ivInfo;
    this.tvName = tvName;
    this.tvResult = tvResult;
    this.tvTime = tvTime;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned binding's root
   * view is left unattached, as with LayoutInflater.
   */
  @NonNull
  public static LcCallHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcCallHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcCallHistoryItemBinding>inflateInternal(inflater, R.layout.lc_call_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcCallHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcCallHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcCallHistoryItemBinding>inflateInternal(inflater, R.layout.lc_call_history_item, null, false, component);
  }

  public static LcCallHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result of ViewDataBinding.bind is cast to this type, so view must have come from
   * lc_call_history_item.
   */
  @Deprecated
  public static LcCallHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LcCallHistoryItemBinding)bind(component, view, R.layout.lc_call_history_item);
  }
}
