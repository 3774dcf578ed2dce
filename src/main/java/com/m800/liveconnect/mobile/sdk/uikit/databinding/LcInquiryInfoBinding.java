package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for lc_inquiry_info, holding just the list. It has no variables and no expressions, so
 * it needs no Impl-side state in this class.
 */
public abstract class LcInquiryInfoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvInquiryInfoList;

  /**
   * The subclass supplies the RecyclerView from its mapped views. The caller must attach an
   * adapter and a layout manager.
   */
  protected LcInquiryInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvInquiryInfoList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvInquiryInfoList = rvInquiryInfoList;
  }

  /**
   * Inflates with the default DataBindingComponent and attaches to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static LcInquiryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static LcInquiryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcInquiryInfoBinding>inflateInternal(inflater, R.layout.lc_inquiry_info, root, attachToRoot, component);
  }

  /**
   * Produces a root with no parent. Its layout params are set when it is added.
   */
  @NonNull
  public static LcInquiryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LcInquiryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcInquiryInfoBinding>inflateInternal(inflater, R.layout.lc_inquiry_info, null, false, component);
  }

  /**
   * The view must be an inflated lc_inquiry_info root, or the cast in the overload fails.
   */
  @NonNull
  public static LcInquiryInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static LcInquiryInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (LcInquiryInfoBinding)bind(component, view, R.layout.lc_inquiry_info);
  }
}
