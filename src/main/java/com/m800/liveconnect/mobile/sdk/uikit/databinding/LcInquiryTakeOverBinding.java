/*
 * Abstract binding for the take-over layout. It exposes the transfer-ownership button and a
 * nullable enable value, and its static methods inflate or attach to lc_inquiry_take_over.
 * Subclasses implement setEnable to store the value and schedule a rebind.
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

public abstract class LcInquiryTakeOverBinding extends ViewDataBinding {
  @NonNull
  public final M800Button tvTransferOwnership;

  @Bindable
  protected Boolean mEnable;

  protected LcInquiryTakeOverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      M800Button tvTransferOwnership) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTransferOwnership = tvTransferOwnership;
  }

  public abstract void setEnable(@Nullable Boolean enable);

  @Nullable
  public Boolean getEnable() {
    return mEnable;
  }

  @NonNull
  public static LcInquiryTakeOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryTakeOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the concrete binding by layout id; attachToRoot decides whether the inflated view
    // is added to root.
    return ViewDataBinding.<LcInquiryTakeOverBinding>inflateInternal(inflater, R.layout.lc_inquiry_take_over, root, attachToRoot, component);
  }

  @NonNull
  public static LcInquiryTakeOverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryTakeOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is inflated detached, without layout
    // params from a parent.
    return ViewDataBinding.<LcInquiryTakeOverBinding>inflateInternal(inflater, R.layout.lc_inquiry_take_over, null, false, component);
  }

  public static LcInquiryTakeOverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcInquiryTakeOverBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; the cast relies on that view coming from
    // lc_inquiry_take_over.
    return (LcInquiryTakeOverBinding)bind(component, view, R.layout.lc_inquiry_take_over);
  }
}
