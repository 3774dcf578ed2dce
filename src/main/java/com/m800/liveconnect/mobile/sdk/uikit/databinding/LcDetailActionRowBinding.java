/*
 * Gives typed access to the lc_detail_action_row layout's action icon, its row container and its
 * title and description texts. The inflate overloads build the tree from that layout, and the bind
 * overloads wrap an existing tree. Each overload without a component argument forwards
 * DataBindingUtil's default component to the overload that takes one. A concrete subclass supplies
 * the located views through the constructor.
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

public abstract class LcDetailActionRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAction;

  @NonNull
  public final LinearLayout llDetailActionRow;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views a subclass has already found. _localFieldCount goes to the base class
   * untouched, and the final fields keep each reference fixed after construction.
   */
  protected LcDetailActionRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAction, LinearLayout llDetailActionRow, TextView tvDescription,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAction = ivAction;
    this.llDetailActionRow = llDetailActionRow;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LcDetailActionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDetailActionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and the attach flag pass through unchanged with this layout's id.
    return ViewDataBinding.<LcDetailActionRowBinding>inflateInternal(inflater, R.layout.lc_detail_action_row, root, attachToRoot, component);
  }

  @NonNull
  public static LcDetailActionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDetailActionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the caller must attach the returned root view itself.
    return ViewDataBinding.<LcDetailActionRowBinding>inflateInternal(inflater, R.layout.lc_detail_action_row, null, false, component);
  }

  public static LcDetailActionRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcDetailActionRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class result to this type, keyed by this layout's id.
    return (LcDetailActionRowBinding)bind(component, view, R.layout.lc_detail_action_row);
  }
}
