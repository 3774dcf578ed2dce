/*
 * Abstract binding for the inquiry action panel. It holds four M800Button actions, three separator
 * views, the action row and a nested take-over binding included from lc_inquiry_take_over. It also
 * holds a nullable enable value that subclasses apply to the four buttons. The static inflate and
 * bind methods create or attach an instance for lc_inquiry_transfer_layout.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

public abstract class LcInquiryTransferLayoutBinding extends ViewDataBinding {
  @NonNull
  public final M800Button btInquiryBlindTransfer;

  @NonNull
  public final M800Button btInquiryLoopbackTransfer;

  @NonNull
  public final LcInquiryTakeOverBinding inquiryTakeover;

  @NonNull
  public final android.widget.LinearLayout llInquiryAction;

  @NonNull
  public final M800Button tvEditInquiryLabels;

  @NonNull
  public final M800Button tvInquiryClose;

  @NonNull
  public final View vInquiryBlindTransferLine;

  @NonNull
  public final View vInquiryCloseLine;

  @NonNull
  public final View vInquiryLoopbackTransferLine;

  @Bindable
  protected Boolean mEnable;

  /**
   * localFieldCount tells the base class how many observed fields to track; the implementation
   * passes 1, for the nested binding.
   */
  protected LcInquiryTransferLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, M800Button btInquiryBlindTransfer, M800Button btInquiryLoopbackTransfer,
      LcInquiryTakeOverBinding inquiryTakeover, android.widget.LinearLayout llInquiryAction,
      M800Button tvEditInquiryLabels, M800Button tvInquiryClose, View vInquiryBlindTransferLine,
      View vInquiryCloseLine, View vInquiryLoopbackTransferLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btInquiryBlindTransfer = btInquiryBlindTransfer;
    this.btInquiryLoopbackTransfer = btInquiryLoopbackTransfer;
    this.inquiryTakeover = inquiryTakeover;
    this.llInquiryAction = llInquiryAction;
    this.tvEditInquiryLabels = tvEditInquiryLabels;
    this.tvInquiryClose = tvInquiryClose;
    this.vInquiryBlindTransferLine = vInquiryBlindTransferLine;
    this.vInquiryCloseLine = vInquiryCloseLine;
    this.vInquiryLoopbackTransferLine = vInquiryLoopbackTransferLine;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setEnable(@Nullable Boolean enable);

  @Nullable
  public Boolean getEnable() {
    return mEnable;
  }

  @NonNull
  public static LcInquiryTransferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryTransferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcInquiryTransferLayoutBinding>inflateInternal(inflater, R.layout.lc_inquiry_transfer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LcInquiryTransferLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryTransferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and left detached.
    return ViewDataBinding.<LcInquiryTransferLayoutBinding>inflateInternal(inflater, R.layout.lc_inquiry_transfer_layout, null, false, component);
  }

  public static LcInquiryTransferLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcInquiryTransferLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from lc_inquiry_transfer_layout.
    return (LcInquiryTransferLayoutBinding)bind(component, view, R.layout.lc_inquiry_transfer_layout);
  }
}
