package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for lc_inquiry_info_header, with a single header text that the caller sets directly.
 * Nothing here is bound by expression.
 */
public abstract class LcInquiryInfoHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvHeader;

  /**
   * The header TextView comes from the subclass's mapped views and is never null after
   * construction.
   */
  protected LcInquiryInfoHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHeader = tvHeader;
  }

  /**
   * Inflates with the default component, for use by list adapters that pass the parent and
   * attachToRoot false.
   */
  @NonNull
  public static LcInquiryInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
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
  public static LcInquiryInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcInquiryInfoHeaderBinding>inflateInternal(inflater, R.layout.lc_inquiry_info_header, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so any width or height set on the XML root is not applied until the
   * view is added to a container.
   */
  @NonNull
  public static LcInquiryInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LcInquiryInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcInquiryInfoHeaderBinding>inflateInternal(inflater, R.layout.lc_inquiry_info_header, null, false, component);
  }

  /**
   * Use this only on a view that was inflated from lc_inquiry_info_header. Otherwise the cast
   * fails.
   */
  @NonNull
  public static LcInquiryInfoHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static LcInquiryInfoHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (LcInquiryInfoHeaderBinding)bind(component, view, R.layout.lc_inquiry_info_header);
  }
}
