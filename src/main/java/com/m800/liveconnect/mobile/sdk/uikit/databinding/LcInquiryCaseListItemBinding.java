/*
 * Declares the binding type for the lc_inquiry_case_list_item layout. It holds final, non-null
 * references to six of the layout's views and offers static inflate and bind factories. Every
 * factory resolves through ViewDataBinding or the layout id, and the overloads without a component
 * pass DataBindingUtil's default one. A concrete subclass supplies the view references through the
 * protected constructor.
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
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectOneLineLabel;

public abstract class LcInquiryCaseListItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LiveConnectOneLineLabel viewLabel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; each view reference
   * is set once here and never reassigned.
   */
  protected LcInquiryCaseListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AppCompatImageView ivSelected, TextView tvStatus, TextView tvSubtitle,
      TextView tvTitle, LiveConnectOneLineLabel viewLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivSelected = ivSelected;
    this.tvStatus = tvStatus;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewLabel = viewLabel;
  }

  @NonNull
  public static LcInquiryCaseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryCaseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root; attachToRoot decides whether the new view is added to root
    // or only takes its layout parameters from it.
    return ViewDataBinding.<LcInquiryCaseListItemBinding>inflateInternal(inflater, R.layout.lc_inquiry_case_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcInquiryCaseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryCaseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned root view is detached and has no parent
    // layout parameters.
    return ViewDataBinding.<LcInquiryCaseListItemBinding>inflateInternal(inflater, R.layout.lc_inquiry_case_list_item, null, false, component);
  }

  public static LcInquiryCaseListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcInquiryCaseListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from lc_inquiry_case_list_item; a view from another
    // layout yields a different binding type.
    return (LcInquiryCaseListItemBinding)bind(component, view, R.layout.lc_inquiry_case_list_item);
  }
}
