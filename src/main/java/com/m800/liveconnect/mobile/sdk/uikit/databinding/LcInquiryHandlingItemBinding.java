/*
 * Declares the typed view holder for the lc_inquiry_handling_item layout: one final field per view
 * that code may touch, plus the bindable InquiryData that fills the row's text. Each static
 * inflate or bind overload ends in ViewDataBinding.inflateInternal or bind, which build the
 * concrete subclass for this layout and hand its views to the protected constructor. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to their Object-typed
 * twins. Callers then supply data through setData; the subclass stores it in mData and schedules a
 * rebind that writes the text into the views.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectMiddleEllipsizedTextView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectOneLineLabel;

public abstract class LcInquiryHandlingItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivCalling;

  @NonNull
  public final AppCompatImageView ivTagIcon;

  @NonNull
  public final LiveConnectAvatar ivVisitorAvatar;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView thirdTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvIdleTime;

  @NonNull
  public final TextView tvLocationLanguage;

  @NonNull
  public final TextView tvQueue;

  @NonNull
  public final TextView tvTagName;

  @NonNull
  public final LiveConnectMiddleEllipsizedTextView tvVendorAccount;

  @NonNull
  public final LiveConnectOneLineLabel viewLabel;

  /**
   * Last value passed to setData, or null before the first call; the subclass reads it when it
   * rebinds, so changing it directly skips the rebind request.
   */
  @Bindable
  protected InquiryData mData;

  /**
   * Receives views that the subclass has already located in the inflated layout; _localFieldCount
   * is passed straight to ViewDataBinding and counts the observable fields this binding watches.
   */
  protected LcInquiryHandlingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AppCompatImageView ivCalling, AppCompatImageView ivTagIcon,
      LiveConnectAvatar ivVisitorAvatar, LinearLayout llTag, TextView mainTitle, TextView subTitle,
      TextView thirdTitle, TextView tvDate, TextView tvDuration, TextView tvIdleTime,
      TextView tvLocationLanguage, TextView tvQueue, TextView tvTagName,
      LiveConnectMiddleEllipsizedTextView tvVendorAccount, LiveConnectOneLineLabel viewLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivCalling = ivCalling;
    this.ivTagIcon = ivTagIcon;
    this.ivVisitorAvatar = ivVisitorAvatar;
    this.llTag = llTag;
    this.mainTitle = mainTitle;
    this.subTitle = subTitle;
    this.thirdTitle = thirdTitle;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvIdleTime = tvIdleTime;
    this.tvLocationLanguage = tvLocationLanguage;
    this.tvQueue = tvQueue;
    this.tvTagName = tvTagName;
    this.tvVendorAccount = tvVendorAccount;
    this.viewLabel = viewLabel;
  }

  /**
   * Implemented by the subclass, which stores the value, marks the data text as out of date and
   * requests a rebind, so views update on the next binding pass rather than at once.
   */
  public abstract void setData(@Nullable InquiryData data);

  @Nullable
  public InquiryData getData() {
    // Returns the stored reference as is, and null when nothing was set.
    return mData;
  }

  @NonNull
  public static LcInquiryHandlingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument overload, but with the application-wide default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static LcInquiryHandlingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource and wraps it in this binding; root and attachToRoot have the
    // usual LayoutInflater meaning, so passing attachToRoot false with a root parent only borrows
    // the parent's layout parameters.
    return ViewDataBinding.<LcInquiryHandlingItemBinding>inflateInternal(inflater, R.layout.lc_inquiry_handling_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcInquiryHandlingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LcInquiryHandlingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned binding's root view is
    // unattached and the caller must add it to a hierarchy.
    return ViewDataBinding.<LcInquiryHandlingItemBinding>inflateInternal(inflater, R.layout.lc_inquiry_handling_item, null, false, component);
  }

  @NonNull
  public static LcInquiryHandlingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static LcInquiryHandlingItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated lc_inquiry_handling_item layout, since bind looks
    // up the binding by that layout resource before the cast.
    return (LcInquiryHandlingItemBinding)bind(component, view, R.layout.lc_inquiry_handling_item);
  }
}
