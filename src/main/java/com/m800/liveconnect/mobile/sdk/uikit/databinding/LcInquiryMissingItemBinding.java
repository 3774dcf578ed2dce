/*
 * Declares the typed handle for the inquiry missing item layout, exposing thirteen views such as
 * date, avatar, tag icon, voicemail icon, queue, source link, vendor account and a one-line label,
 * plus one bindable InquiryData value. Callers inflate or bind through the static overloads, which
 * all use the same layout resource and DataBindingUtil's default component when none is given.
 * Data flows in through setData, which the concrete subclass implements to store it and schedule
 * the rebind that updates the views. getData returns whatever was last stored, or null before the
 * first setData.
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

/**
 * Unlike the other item bindings, this one carries bindable data, so its views are filled from an
 * InquiryData rather than set one by one.
 */
public abstract class LcInquiryMissingItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final View divider;

  @NonNull
  public final LiveConnectAvatar ivAvatar;

  @NonNull
  public final AppCompatImageView ivTagIcon;

  @NonNull
  public final AppCompatImageView ivVoiceMail;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView tvLocationLanguage;

  @NonNull
  public final TextView tvQueue;

  @NonNull
  public final TextView tvSourceLink;

  @NonNull
  public final TextView tvTagName;

  @NonNull
  public final LiveConnectMiddleEllipsizedTextView tvVendorAccount;

  @NonNull
  public final LiveConnectOneLineLabel viewLabel;

  @Bindable
  protected InquiryData mData;

  /**
   * Thirteen views are stored in field-name order; several share the TextView or
   * AppCompatImageView type, so a mistaken order compiles but wires the wrong views.
   */
  protected LcInquiryMissingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, View divider, LiveConnectAvatar ivAvatar, AppCompatImageView ivTagIcon,
      AppCompatImageView ivVoiceMail, LinearLayout llTag, TextView mainTitle,
      TextView tvLocationLanguage, TextView tvQueue, TextView tvSourceLink, TextView tvTagName,
      LiveConnectMiddleEllipsizedTextView tvVendorAccount, LiveConnectOneLineLabel viewLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.divider = divider;
    this.ivAvatar = ivAvatar;
    this.ivTagIcon = ivTagIcon;
    this.ivVoiceMail = ivVoiceMail;
    this.llTag = llTag;
    this.mainTitle = mainTitle;
    this.tvLocationLanguage = tvLocationLanguage;
    this.tvQueue = tvQueue;
    this.tvSourceLink = tvSourceLink;
    this.tvTagName = tvTagName;
    this.tvVendorAccount = tvVendorAccount;
    this.viewLabel = viewLabel;
  }

  /**
   * Returns the stored reference as is, which is null until setData has run.
   */
  @Nullable
  public InquiryData getData() {
    return mData;
  }

  /**
   * Null is allowed, and the subclass decides what the views show in that case.
   */
  public abstract void setData(@Nullable InquiryData data);

  @NonNull
  public static LcInquiryMissingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryMissingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes layout
    // parameters from it.
    return ViewDataBinding.<LcInquiryMissingItemBinding>inflateInternal(inflater, R.layout.lc_inquiry_missing_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcInquiryMissingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryMissingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout_ attributes on the XML root are not applied against a container.
    return ViewDataBinding.<LcInquiryMissingItemBinding>inflateInternal(inflater, R.layout.lc_inquiry_missing_item, null, false, component);
  }

  public static LcInquiryMissingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcInquiryMissingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, since the looked-up binding is cast to this type.
    return (LcInquiryMissingItemBinding)bind(component, view, R.layout.lc_inquiry_missing_item);
  }
}
