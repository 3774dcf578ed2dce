/*
 * Gives typed access to the views of the lc_inquiry_detail_card_detail_info layout, plus static
 * ways to create or wrap it. The inflate overloads build that layout through
 * ViewDataBinding.inflateInternal, either under a parent or standalone. bind wraps a view that has
 * already been inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Each view is stored once by the constructor in a public
 * final field, so callers reach the reply button, text views, voicemail row and nested audio
 * player without findViewById.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

public abstract class LcInquiryDetailCardDetailInfoBinding extends ViewDataBinding {
  @NonNull
  public final M800Button btnReply;

  @NonNull
  public final ConstraintLayout clMsg;

  @NonNull
  public final LinearLayout llCardDetailInfo;

  @NonNull
  public final LinearLayout llVoiceMail;

  /**
   * This is a nested binding for an included audio player layout rather than a plain view; the
   * player's own views are reached through it.
   */
  @NonNull
  public final AudioPlayerBinding player;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final TextView tvMsgDescription;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final TextView tvNoFile;

  @NonNull
  public final TextView tvTranscript;

  @NonNull
  public final TextView tvVendorAccount;

  @NonNull
  public final View vDivider;

  /**
   * _localFieldCount tells the base class how many observed local fields it tracks. The remaining
   * arguments are views already located in the inflated hierarchy, and each is stored unchanged.
   */
  protected LcInquiryDetailCardDetailInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, M800Button btnReply, ConstraintLayout clMsg,
      LinearLayout llCardDetailInfo, LinearLayout llVoiceMail, AudioPlayerBinding player,
      TextView tvChannelName, TextView tvCountry, TextView tvLanguage, TextView tvMsgCount,
      TextView tvMsgDescription, TextView tvMsgTitle, TextView tvNoFile, TextView tvTranscript,
      TextView tvVendorAccount, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReply = btnReply;
    this.clMsg = clMsg;
    this.llCardDetailInfo = llCardDetailInfo;
    this.llVoiceMail = llVoiceMail;
    this.player = player;
    this.tvChannelName = tvChannelName;
    this.tvCountry = tvCountry;
    this.tvLanguage = tvLanguage;
    this.tvMsgCount = tvMsgCount;
    this.tvMsgDescription = tvMsgDescription;
    this.tvMsgTitle = tvMsgTitle;
    this.tvNoFile = tvNoFile;
    this.tvTranscript = tvTranscript;
    this.tvVendorAccount = tvVendorAccount;
    this.vDivider = vDivider;
  }

  /**
   * Delegates to the four-argument overload with the default component. As with LayoutInflater,
   * when attachToRoot is false the root only supplies layout parameters and is not given the new
   * view.
   */
  @NonNull
  public static LcInquiryDetailCardDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryDetailCardDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcInquiryDetailCardDetailInfoBinding>inflateInternal(inflater, R.layout.lc_inquiry_detail_card_detail_info, root, attachToRoot, component);
  }

  @NonNull
  public static LcInquiryDetailCardDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryDetailCardDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // to a hierarchy itself.
    return ViewDataBinding.<LcInquiryDetailCardDetailInfoBinding>inflateInternal(inflater, R.layout.lc_inquiry_detail_card_detail_info, null, false, component);
  }

  /**
   * Delegates to the two-argument bind with the default component.
   */
  public static LcInquiryDetailCardDetailInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcInquiryDetailCardDetailInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of an inflated lc_inquiry_detail_card_detail_info
    // layout, because the lookup is keyed by that layout id and the result is cast to this type.
    return (LcInquiryDetailCardDetailInfoBinding)bind(component, view, R.layout.lc_inquiry_detail_card_detail_info);
  }
}
