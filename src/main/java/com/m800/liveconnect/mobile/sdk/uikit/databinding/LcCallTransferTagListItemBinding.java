/*
 * Holds the views of the transfer-tag list item: call button, contact avatar, description and
 * name, as final fields set once by a subclass constructor. Every inflate overload leads to
 * inflateInternal with R.layout.lc_call_transfer_tag_list_item, and bind attaches a binding to a
 * view that is already inflated. Overloads that take no component fill in DataBindingUtil's
 * default component.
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

public abstract class LcCallTransferTagListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCallBtn;

  @NonNull
  public final AppCompatImageView ivContactAvatar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  /**
   * The subclass supplies the views taken from its bindings array, and the local field count goes
   * up to ViewDataBinding.
   */
  protected LcCallTransferTagListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivCallBtn, AppCompatImageView ivContactAvatar,
      TextView tvDescription, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCallBtn = ivCallBtn;
    this.ivContactAvatar = ivContactAvatar;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @NonNull
  public static LcCallTransferTagListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that callers without a custom DataBindingComponent can still
    // inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcCallTransferTagListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcCallTransferTagListItemBinding>inflateInternal(inflater, R.layout.lc_call_transfer_tag_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcCallTransferTagListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcCallTransferTagListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned view has no parent and no parent
    // layout parameters.
    return ViewDataBinding.<LcCallTransferTagListItemBinding>inflateInternal(inflater, R.layout.lc_call_transfer_tag_list_item, null, false, component);
  }

  public static LcCallTransferTagListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcCallTransferTagListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for this view.
    return (LcCallTransferTagListItemBinding)bind(component, view, R.layout.lc_call_transfer_tag_list_item);
  }
}
