/*
 * Typed holder for rows inflated from lc_inquiry_filter_item_select, the single-select variant of
 * the filter row. It exposes the check box, divider and title, plus the observable mIsSelected
 * flag that the implementation maps onto those views. The inflate overloads create the row through
 * ViewDataBinding.inflateInternal and the bind overloads wrap an existing root view. The overloads
 * without a component substitute DataBindingUtil's default. Selection state arrives only through
 * setIsSelected, which the implementation observes and rebinds from.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcInquiryFilterItemSelectBinding extends ViewDataBinding {
  @Bindable
  protected MutableLiveData<Boolean> mIsSelected;

  public final CheckBox cbSelected;

  public final View divider;

  public final TextView tvTitle;

  protected LcInquiryFilterItemSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbSelected, View divider, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelected = cbSelected;
    this.divider = divider;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores this LiveData, observes it in slot 0 and requests a rebind. Null
   * binds as not selected.
   */
  public abstract void setIsSelected(@Nullable MutableLiveData<Boolean> isSelected);

  @Nullable
  public MutableLiveData<Boolean> getIsSelected() {
    return mIsSelected;
  }

  @NonNull
  public static LcInquiryFilterItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryFilterItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the row comes back detached, and its root layout params are
    // not generated from a parent.
    return ViewDataBinding.<LcInquiryFilterItemSelectBinding>inflateInternal(inflater, R.layout.lc_inquiry_filter_item_select, null, false, component);
  }

  @NonNull
  public static LcInquiryFilterItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryFilterItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout params; the row joins it only if attachToRoot is true.
    return ViewDataBinding.<LcInquiryFilterItemSelectBinding>inflateInternal(inflater, R.layout.lc_inquiry_filter_item_select, root, attachToRoot, component);
  }

  @NonNull
  public static LcInquiryFilterItemSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryFilterItemSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that is already the inflated root of this layout, found by its layout id.
    return (LcInquiryFilterItemSelectBinding)bind(component, view, R.layout.lc_inquiry_filter_item_select);
  }
}
