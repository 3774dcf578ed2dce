/*
 * Declares the binding type for the lc_inquiry_detail_card_content layout. Two of its fields are
 * bindings for the included profile and detail layouts rather than views, and the other three
 * reference the avatar container, the avatar and the name text. Static inflate and bind factories
 * create an instance; the overloads without a component pass DataBindingUtil's default one. A
 * concrete subclass supplies every reference through the protected constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;

public abstract class LcInquiryDetailCardContentBinding extends ViewDataBinding {
  @NonNull
  public final LcInquiryDetailCardDetailInfoBinding cardDetailInfo;

  @NonNull
  public final LcInquiryDetailCardProfileInfoBinding cardProfileInfo;

  @NonNull
  public final FrameLayout flAvatarContainer;

  @NonNull
  public final LiveConnectAvatar ivVisitorAvatar;

  @NonNull
  public final TextView tvVisitorName;

  /**
   * cardDetailInfo and cardProfileInfo are child bindings; the subclass reports them as its
   * observable local fields through _localFieldCount.
   */
  protected LcInquiryDetailCardContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LcInquiryDetailCardDetailInfoBinding cardDetailInfo,
      LcInquiryDetailCardProfileInfoBinding cardProfileInfo, FrameLayout flAvatarContainer,
      LiveConnectAvatar ivVisitorAvatar, TextView tvVisitorName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardDetailInfo = cardDetailInfo;
    this.cardProfileInfo = cardProfileInfo;
    this.flAvatarContainer = flAvatarContainer;
    this.ivVisitorAvatar = ivVisitorAvatar;
    this.tvVisitorName = tvVisitorName;
  }

  @NonNull
  public static LcInquiryDetailCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryDetailCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only sized against it.
    return ViewDataBinding.<LcInquiryDetailCardContentBinding>inflateInternal(inflater, R.layout.lc_inquiry_detail_card_content, root, attachToRoot, component);
  }

  @NonNull
  public static LcInquiryDetailCardContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent by way of the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryDetailCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is not attached and gets no parent layout parameters.
    return ViewDataBinding.<LcInquiryDetailCardContentBinding>inflateInternal(inflater, R.layout.lc_inquiry_detail_card_content, null, false, component);
  }

  public static LcInquiryDetailCardContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcInquiryDetailCardContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from lc_inquiry_detail_card_content.
    return (LcInquiryDetailCardContentBinding)bind(component, view, R.layout.lc_inquiry_detail_card_content);
  }
}
