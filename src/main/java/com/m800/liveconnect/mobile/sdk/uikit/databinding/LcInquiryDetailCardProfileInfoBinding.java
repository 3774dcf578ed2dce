/*
 * Typed holder and factory for the lc_inquiry_detail_card_profile_info layout, which holds a
 * visitor description, an actions row and two nested profile-action bindings. The inflate
 * overloads build the layout through inflateInternal, with or without a parent. bind wraps an
 * existing root view. Overloads lacking a component use DataBindingUtil.getDefaultComponent(), and
 * the constructor stores each part once in a public final field.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcInquiryDetailCardProfileInfoBinding extends ViewDataBinding {
  /**
   * actionIm and actionOnnet are both bindings of the same lc_profile_action layout; they are told
   * apart only by the include slot that fills them.
   */
  @NonNull
  public final LcProfileActionBinding actionIm;

  @NonNull
  public final LcProfileActionBinding actionOnnet;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llCardProfileInfo;

  @NonNull
  public final TextView tvVisitorDescription;

  /**
   * _localFieldCount is passed to the base class as the number of observed local fields; the other
   * arguments are stored unchanged.
   */
  protected LcInquiryDetailCardProfileInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LcProfileActionBinding actionIm, LcProfileActionBinding actionOnnet,
      LinearLayout llActions, LinearLayout llCardProfileInfo, TextView tvVisitorDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIm = actionIm;
    this.actionOnnet = actionOnnet;
    this.llActions = llActions;
    this.llCardProfileInfo = llCardProfileInfo;
    this.tvVisitorDescription = tvVisitorDescription;
  }

  @NonNull
  public static LcInquiryDetailCardProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryDetailCardProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcInquiryDetailCardProfileInfoBinding>inflateInternal(inflater, R.layout.lc_inquiry_detail_card_profile_info, root, attachToRoot, component);
  }

  @NonNull
  public static LcInquiryDetailCardProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryDetailCardProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached root that the caller must attach itself.
    return ViewDataBinding.<LcInquiryDetailCardProfileInfoBinding>inflateInternal(inflater, R.layout.lc_inquiry_detail_card_profile_info, null, false, component);
  }

  public static LcInquiryDetailCardProfileInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcInquiryDetailCardProfileInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, because the lookup is keyed by its layout id and
    // the result is cast to this type.
    return (LcInquiryDetailCardProfileInfoBinding)bind(component, view, R.layout.lc_inquiry_detail_card_profile_info);
  }
}
