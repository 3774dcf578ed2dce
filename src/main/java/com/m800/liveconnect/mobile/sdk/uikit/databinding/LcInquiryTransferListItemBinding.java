/*
 * Holds the three views of one transfer list row: a check icon, a contact avatar and a contact
 * name. There are no bound variables, so callers set their contents directly. The static inflate
 * overloads create the row from lc_inquiry_transfer_list_item, with or without a parent, and bind
 * wraps an already inflated row.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcInquiryTransferListItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCheckBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivContactAvatar;

  @NonNull
  public final TextView tvContactName;

  /**
   * Stores the views passed by a subclass, in the order check icon, avatar, name.
   */
  protected LcInquiryTransferListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ivCheckBtn,
      androidx.appcompat.widget.AppCompatImageView ivContactAvatar, TextView tvContactName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheckBtn = ivCheckBtn;
    this.ivContactAvatar = ivContactAvatar;
    this.tvContactName = tvContactName;
  }

  @NonNull
  public static LcInquiryTransferListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryTransferListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated row is added to root.
    return ViewDataBinding.<LcInquiryTransferListItemBinding>inflateInternal(inflater, R.layout.lc_inquiry_transfer_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcInquiryTransferListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryTransferListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so no parent layout params are applied.
    return ViewDataBinding.<LcInquiryTransferListItemBinding>inflateInternal(inflater, R.layout.lc_inquiry_transfer_list_item, null, false, component);
  }

  public static LcInquiryTransferListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcInquiryTransferListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from lc_inquiry_transfer_list_item.
    return (LcInquiryTransferListItemBinding)bind(component, view, R.layout.lc_inquiry_transfer_list_item);
  }
}
