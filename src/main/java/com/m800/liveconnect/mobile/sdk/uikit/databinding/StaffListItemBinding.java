/*
 * Holds typed references to the staff list item layout's views: the avatar, the call and chat
 * icons, and the description and name text views. The constructor sets each field once. Every
 * static inflate and bind factory resolves through ViewDataBinding.inflateInternal or bind with
 * R.layout.staff_list_item, and casts the concrete binding the library creates for that layout to
 * this type. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;

public abstract class StaffListItemBinding extends ViewDataBinding {
  @NonNull
  public final LiveConnectAvatar avatar;

  @NonNull
  public final AppCompatImageView ivCall;

  @NonNull
  public final AppCompatImageView ivChat;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  /**
   * Subclasses pass views already found in the inflated hierarchy. _localFieldCount is how many
   * observable fields the subclass watches.
   */
  protected StaffListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LiveConnectAvatar avatar, AppCompatImageView ivCall, AppCompatImageView ivChat,
      TextView tvDescription, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.ivCall = ivCall;
    this.ivChat = ivChat;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @NonNull
  public static StaffListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. A non-null root also supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StaffListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StaffListItemBinding>inflateInternal(inflater, R.layout.staff_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static StaffListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StaffListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view stays detached and gets no parent layout params.
    return ViewDataBinding.<StaffListItemBinding>inflateInternal(inflater, R.layout.staff_list_item, null, false, component);
  }

  public static StaffListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StaffListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated staff_list_item layout.
    return (StaffListItemBinding)bind(component, view, R.layout.staff_list_item);
  }
}
