/*
 * Typed holder for the rows inflated from lc_inquiry_filter_item_multiple_select. It exposes the
 * row's check box, divider and title views, plus one observable flag, mIsSelected, which the
 * implementation turns into view state. The inflate overloads build the row through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view that is already
 * inflated. The shorter overloads only fill in DataBindingUtil's default component. Callers then
 * hand the row a MutableLiveData<Boolean> through setIsSelected, which stores it, observes it and
 * schedules a rebind.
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

public abstract class LcInquiryFilterItemMultipleSelectBinding extends ViewDataBinding {
  @Bindable
  protected MutableLiveData<Boolean> mIsSelected;

  public final CheckBox cbSelected;

  public final View divider;

  public final TextView tvTitle;

  protected LcInquiryFilterItemMultipleSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbSelected, View divider, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelected = cbSelected;
    this.divider = divider;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation keeps the value in mIsSelected, moves its observer to this LiveData and
   * requests a rebind. Null is accepted and binds as not selected.
   */
  public abstract void setIsSelected(@Nullable MutableLiveData<Boolean> isSelected);

  @Nullable
  public MutableLiveData<Boolean> getIsSelected() {
    return mIsSelected;
  }

  @NonNull
  public static LcInquiryFilterItemMultipleSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // DataBindingUtil.getDefaultComponent() supplies the component that the deprecated overload
    // takes explicitly.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryFilterItemMultipleSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false inflates the row detached, so its root layout params
    // are not resolved against any parent.
    return ViewDataBinding.<LcInquiryFilterItemMultipleSelectBinding>inflateInternal(inflater, R.layout.lc_inquiry_filter_item_multiple_select, null, false, component);
  }

  @NonNull
  public static LcInquiryFilterItemMultipleSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryFilterItemMultipleSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The parent is used to build layout params; the row is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<LcInquiryFilterItemMultipleSelectBinding>inflateInternal(inflater, R.layout.lc_inquiry_filter_item_multiple_select, root, attachToRoot, component);
  }

  @NonNull
  public static LcInquiryFilterItemMultipleSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryFilterItemMultipleSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an already inflated root of this layout, looked up by its layout id, and casts the
    // result to this type.
    return (LcInquiryFilterItemMultipleSelectBinding)bind(component, view, R.layout.lc_inquiry_filter_item_multiple_select);
  }
}
