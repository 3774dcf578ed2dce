/*
 * Holds the views of the recent-transfer list item: avatar, call icon, name and number, as final
 * fields that subclass constructors set once. The static inflate methods all end in
 * inflateInternal with R.layout.lc_call_transfer_recent_list_item, and bind wraps a view that is
 * already inflated. Overloads without a component argument pass DataBindingUtil's default
 * component.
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

public abstract class LcCallTransferRecentListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCall;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  /**
   * The local field count goes to ViewDataBinding, and the four views come from the subclass's
   * mapped bindings array.
   */
  protected LcCallTransferRecentListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivAvatar, AppCompatImageView ivCall, TextView tvName,
      TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivCall = ivCall;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @NonNull
  public static LcCallTransferRecentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true, the new view is added to root; when false,
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcCallTransferRecentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcCallTransferRecentListItemBinding>inflateInternal(inflater, R.layout.lc_call_transfer_recent_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcCallTransferRecentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcCallTransferRecentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, so the root view comes back detached and without
    // parent layout parameters.
    return ViewDataBinding.<LcCallTransferRecentListItemBinding>inflateInternal(inflater, R.layout.lc_call_transfer_recent_list_item, null, false, component);
  }

  public static LcCallTransferRecentListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcCallTransferRecentListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind, which is tied to the view through this layout id.
    return (LcCallTransferRecentListItemBinding)bind(component, view, R.layout.lc_call_transfer_recent_list_item);
  }
}
