/*
 * Declares the typed view holder for the lc_inquiry_history_item layout: public final fields for
 * the divider, avatar, selected icon, three text views and the one-line label. It has no bindable
 * variable, so callers fill the texts and the avatar through the fields themselves. Every inflate
 * or bind overload ends in ViewDataBinding.inflateInternal or bind, which build the concrete
 * subclass and pass its views to the protected constructor. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectOneLineLabel;

public abstract class LcInquiryHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final LiveConnectAvatar ivIcon;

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
   * Stores views already found in the inflated layout; _localFieldCount goes to ViewDataBinding
   * unchanged and counts the observable fields this binding watches.
   */
  protected LcInquiryHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, LiveConnectAvatar ivIcon, AppCompatImageView ivSelected, TextView tvStatus,
      TextView tvSubtitle, TextView tvTitle, LiveConnectOneLineLabel viewLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivIcon = ivIcon;
    this.ivSelected = ivSelected;
    this.tvStatus = tvStatus;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewLabel = viewLabel;
  }

  @NonNull
  public static LcInquiryHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default component and forwards to the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static LcInquiryHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the history row layout; root and attachToRoot behave as in LayoutInflater, so
    // attachToRoot false with a parent only uses the parent for layout parameters.
    return ViewDataBinding.<LcInquiryHistoryItemBinding>inflateInternal(inflater, R.layout.lc_inquiry_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcInquiryHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LcInquiryHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the root view
    // goes.
    return ViewDataBinding.<LcInquiryHistoryItemBinding>inflateInternal(inflater, R.layout.lc_inquiry_history_item, null, false, component);
  }

  @NonNull
  public static LcInquiryHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static LcInquiryHistoryItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of an inflated lc_inquiry_history_item layout, because bind finds the
    // binding by that layout resource before the cast.
    return (LcInquiryHistoryItemBinding)bind(component, view, R.layout.lc_inquiry_history_item);
  }
}
