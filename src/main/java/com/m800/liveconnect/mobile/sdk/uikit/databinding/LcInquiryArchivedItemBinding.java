/*
 * Declares the data-binding holder for the lc_inquiry_archived_item layout. It exposes fourteen
 * inflated views, including the custom avatar, middle-ellipsized text and one-line label views,
 * plus one bindable InquiryData input. The setter for that input is abstract, so a generated
 * subclass decides how the data reaches the views, while getData returns the stored field. The
 * inflate overloads create the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view that is already inflated. Each overload without a component argument
 * supplies DataBindingUtil.getDefaultComponent() and delegates to the deprecated overload that
 * takes one.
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

public abstract class LcInquiryArchivedItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView archivedThirdTitle;

  /**
   * Typed as a plain View, so callers get no widget-specific methods on the divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivTagIcon;

  /**
   * This is the custom avatar view, not an ImageView, so image calls must go through that class's
   * own API.
   */
  @NonNull
  public final LiveConnectAvatar ivVisitorAvatar;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLocationLanguage;

  @NonNull
  public final TextView tvQueue;

  @NonNull
  public final TextView tvTagName;

  /**
   * The middle-ellipsized text view is a custom type, so its truncation behaviour comes from that
   * class rather than from TextView settings.
   */
  @NonNull
  public final LiveConnectMiddleEllipsizedTextView tvVendorAccount;

  @NonNull
  public final LiveConnectOneLineLabel viewLabel;

  /**
   * Only the concrete setData assigns this field; the views do not change until that setter runs.
   */
  @Bindable
  protected InquiryData mData;

  /**
   * The subclass passes the views in this parameter order; the constructor only stores them and
   * does not touch their contents.
   */
  protected LcInquiryArchivedItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView archivedThirdTitle, View divider,
      AppCompatImageView ivTagIcon, LiveConnectAvatar ivVisitorAvatar, LinearLayout llTag,
      TextView mainTitle, TextView subTitle, TextView tvDate, TextView tvDuration,
      TextView tvLocationLanguage, TextView tvQueue, TextView tvTagName,
      LiveConnectMiddleEllipsizedTextView tvVendorAccount, LiveConnectOneLineLabel viewLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.archivedThirdTitle = archivedThirdTitle;
    this.divider = divider;
    this.ivTagIcon = ivTagIcon;
    this.ivVisitorAvatar = ivVisitorAvatar;
    this.llTag = llTag;
    this.mainTitle = mainTitle;
    this.subTitle = subTitle;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvLocationLanguage = tvLocationLanguage;
    this.tvQueue = tvQueue;
    this.tvTagName = tvTagName;
    this.tvVendorAccount = tvVendorAccount;
    this.viewLabel = viewLabel;
  }

  /**
   * Accepts null; what null shows in the views depends on the subclass's binding code.
   */
  public abstract void setData(@Nullable InquiryData data);

  @Nullable
  public InquiryData getData() {
    return mData;
  }

  @NonNull
  public static LcInquiryArchivedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root supplies layout parameters, and the view is attached to it only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcInquiryArchivedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcInquiryArchivedItemBinding>inflateInternal(inflater, R.layout.lc_inquiry_archived_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcInquiryArchivedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcInquiryArchivedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the view with no parent and without attaching it, so the caller must add it to a
    // parent.
    return ViewDataBinding.<LcInquiryArchivedItemBinding>inflateInternal(inflater, R.layout.lc_inquiry_archived_item, null, false, component);
  }

  public static LcInquiryArchivedItemBinding bind(@NonNull View view) {
    // Uses the default component, so any custom DataBindingComponent must be supplied through the
    // deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcInquiryArchivedItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding mapper which class to build for this view, and the result is
    // cast to this type.
    return (LcInquiryArchivedItemBinding)bind(component, view, R.layout.lc_inquiry_archived_item);
  }
}
