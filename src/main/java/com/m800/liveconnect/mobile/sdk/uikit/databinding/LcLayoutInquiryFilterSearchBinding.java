/*
 * Holds the typed view fields for lc_layout_inquiry_filter_search, among them a nested
 * LcSearchBarBinding for an included search bar, plus the static inflate and bind entry points.
 * Inflation goes through inflateInternal with this layout id, and bind wraps a view already
 * inflated from it; the constructor sets every field once.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.lc_layout_inquiry_filter_search; LcLayoutInquiryFilterSearchBindingImpl maps the views onto these fields.
 */
public abstract class LcLayoutInquiryFilterSearchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final RecyclerView rvSearch;

  /**
   * A binding rather than a view; the implementation takes it from slot 3 and keeps it in step
   * with this binding for invalidation, lifecycle and execution.
   */
  @NonNull
  public final LcSearchBarBinding searchBar;

  @NonNull
  public final TextView tvNoResult;

  /**
   * searchBar arrives already built by the mapping step, so this constructor only stores it.
   */
  protected LcLayoutInquiryFilterSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSearch,
      RecyclerView rvSearch,
      LcSearchBarBinding searchBar,
      TextView tvNoResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSearch = clSearch;
    this.rvSearch = rvSearch;
    this.searchBar = searchBar;
    this.tvNoResult = tvNoResult;
  }

  @NonNull
  public static LcLayoutInquiryFilterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcLayoutInquiryFilterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcLayoutInquiryFilterSearchBinding>inflateInternal(inflater, R.layout.lc_layout_inquiry_filter_search, root, attachToRoot, component);
  }

  @NonNull
  public static LcLayoutInquiryFilterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcLayoutInquiryFilterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root to a view
    // group itself.
    return ViewDataBinding.<LcLayoutInquiryFilterSearchBinding>inflateInternal(inflater, R.layout.lc_layout_inquiry_filter_search, null, false, component);
  }

  @NonNull
  public static LcLayoutInquiryFilterSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcLayoutInquiryFilterSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from lc_layout_inquiry_filter_search.
    return (LcLayoutInquiryFilterSearchBinding) bind(component, view, R.layout.lc_layout_inquiry_filter_search);
  }
}
