/*
 * Declares the view references and the bindable InquiryData for an inquiry list-item layout that
 * includes a progress bar, plus static factories that inflate or bind that layout. The view fields
 * are final and set once by the constructor, which a concrete subclass calls with views it found
 * in the inflated hierarchy. setData is abstract so the subclass can record the change and
 * schedule a view refresh. getData returns whatever value was last stored, which may be null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public abstract class LcInquiryOpenItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final LiveConnectAvatar ivAvatar;

  @NonNull
  public final AppCompatImageView ivTagIcon;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final ProgressBar pbTimer;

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
   * _localFieldCount goes to the base class and sizes the table of observable fields that the
   * subclass watches.
   */
  protected LcInquiryOpenItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, LiveConnectAvatar ivAvatar, AppCompatImageView ivTagIcon, LinearLayout llTag,
      TextView mainTitle, ProgressBar pbTimer, TextView tvLocationLanguage, TextView tvQueue,
      TextView tvSourceLink, TextView tvTagName, LiveConnectMiddleEllipsizedTextView tvVendorAccount,
      LiveConnectOneLineLabel viewLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivAvatar = ivAvatar;
    this.ivTagIcon = ivTagIcon;
    this.llTag = llTag;
    this.mainTitle = mainTitle;
    this.pbTimer = pbTimer;
    this.tvLocationLanguage = tvLocationLanguage;
    this.tvQueue = tvQueue;
    this.tvSourceLink = tvSourceLink;
    this.tvTagName = tvTagName;
    this.tvVendorAccount = tvVendorAccount;
    this.viewLabel = viewLabel;
  }

  public abstract void setData(@Nullable InquiryData data);

  @Nullable
  public InquiryData getData() {
    return mData;
  }

  /**
   * Uses the default binding component. root supplies the layout params, and attachToRoot decides
   * whether the new view is added to it.
   */
  @NonNull
  public static LcInquiryOpenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the other deprecated overload, and both pass
   * lc_inquiry_open_item to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static LcInquiryOpenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcInquiryOpenItemBinding>inflateInternal(inflater, R.layout.lc_inquiry_open_item, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the result is detached and its root's layout_ attributes are not
   * resolved against a parent.
   */
  @NonNull
  public static LcInquiryOpenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryOpenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcInquiryOpenItemBinding>inflateInternal(inflater, R.layout.lc_inquiry_open_item, null, false, component);
  }

  @NonNull
  public static LcInquiryOpenItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of an inflated lc_inquiry_open_item layout.
   */
  @NonNull
  @Deprecated
  public static LcInquiryOpenItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LcInquiryOpenItemBinding)bind(component, view, R.layout.lc_inquiry_open_item);
  }
}
