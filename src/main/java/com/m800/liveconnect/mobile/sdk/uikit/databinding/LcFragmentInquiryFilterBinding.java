/*
 * Holds typed references to the views of the inquiry-filter screen and offers static factories
 * that build them from the lc_fragment_inquiry_filter layout. The inflate overloads inflate that
 * layout and bind it in one step. The bind overloads wrap a view that was already inflated from
 * it. The shorter overloads only forward DataBindingUtil's default binding component to the
 * deprecated overloads that take a component explicitly, and subclasses hand the located views in
 * through the protected constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentInquiryFilterBinding extends ViewDataBinding {
  /**
   * This is the binding of the included info bar layout, not a plain view, so its own bindings run
   * alongside this one's.
   */
  @NonNull
  public final InfoBarBinding infoBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final RecyclerView rvInquiry;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoDataLayout;

  /**
   * Receives views a subclass has already located in the layout; _localFieldCount tells the base
   * class how many observed fields that subclass tracks.
   */
  protected LcFragmentInquiryFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InfoBarBinding infoBar, ProgressBar progressBar, RecyclerView rvFilter, RecyclerView rvInquiry,
      Toolbar toolbar, TextView tvNoDataLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoBar = infoBar;
    this.progressBar = progressBar;
    this.rvFilter = rvFilter;
    this.rvInquiry = rvInquiry;
    this.toolbar = toolbar;
    this.tvNoDataLayout = tvNoDataLayout;
  }

  @NonNull
  public static LcFragmentInquiryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; when it is false, root only
   * supplies layout parameters.
   */
  @Deprecated
  @NonNull
  public static LcFragmentInquiryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentInquiryFilterBinding>inflateInternal(inflater, R.layout.lc_fragment_inquiry_filter, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentInquiryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentInquiryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the tree comes back detached.
    return ViewDataBinding.<LcFragmentInquiryFilterBinding>inflateInternal(inflater, R.layout.lc_fragment_inquiry_filter, null, false, component);
  }

  public static LcFragmentInquiryFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentInquiryFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by this layout id, so view must be the root of an inflated
    // lc_fragment_inquiry_filter layout.
    return (LcFragmentInquiryFilterBinding)bind(component, view, R.layout.lc_fragment_inquiry_filter);
  }
}
