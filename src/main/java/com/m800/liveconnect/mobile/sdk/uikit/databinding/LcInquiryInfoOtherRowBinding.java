/*
 * Declares the typed handle for the inquiry info row layout, exposing eleven views: an image tag,
 * a constraint container, the root row and eight text views for ids, titles, times, tags and
 * descriptions. Static inflate and bind overloads create or attach to that layout, and the shorter
 * ones pass DataBindingUtil's default component to the deprecated forms. The fields are final and
 * filled once by the constructor, which the concrete subclass calls with the views it finds in the
 * inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Holds views only; there is no bindable data variable, so callers set text and images on the
 * fields directly.
 */
public abstract class LcInquiryInfoOtherRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final ConstraintLayout layoutInquiryInfo;

  /**
   * The row's root view, as the concrete subclass passes the first mapped slot here.
   */
  @NonNull
  public final LinearLayout llDetailRow;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvInquiryId;

  @NonNull
  public final TextView tvLocationLanguage;

  @NonNull
  public final TextView tvMsgDescription;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow field-name order; because eight of them share the TextView type, passing two
   * in the wrong order still compiles but wires the wrong views.
   */
  protected LcInquiryInfoOtherRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivTag, ConstraintLayout layoutInquiryInfo, LinearLayout llDetailRow,
      TextView tvFrom, TextView tvInquiryId, TextView tvLocationLanguage, TextView tvMsgDescription,
      TextView tvMsgTitle, TextView tvTag, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTag = ivTag;
    this.layoutInquiryInfo = layoutInquiryInfo;
    this.llDetailRow = llDetailRow;
    this.tvFrom = tvFrom;
    this.tvInquiryId = tvInquiryId;
    this.tvLocationLanguage = tvLocationLanguage;
    this.tvMsgDescription = tvMsgDescription;
    this.tvMsgTitle = tvMsgTitle;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LcInquiryInfoOtherRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryInfoOtherRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths use this one layout resource, so layout and class stay paired.
    return ViewDataBinding.<LcInquiryInfoOtherRowBinding>inflateInternal(inflater, R.layout.lc_inquiry_info_other_row, root, attachToRoot, component);
  }

  @NonNull
  public static LcInquiryInfoOtherRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryInfoOtherRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout_ attributes are not applied against a container.
    return ViewDataBinding.<LcInquiryInfoOtherRowBinding>inflateInternal(inflater, R.layout.lc_inquiry_info_other_row, null, false, component);
  }

  public static LcInquiryInfoOtherRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcInquiryInfoOtherRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, since the looked-up binding is cast to this type.
    return (LcInquiryInfoOtherRowBinding)bind(component, view, R.layout.lc_inquiry_info_other_row);
  }
}
