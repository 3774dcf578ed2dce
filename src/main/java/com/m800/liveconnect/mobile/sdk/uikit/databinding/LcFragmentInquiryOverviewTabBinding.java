/*
 * Holds typed references to the views of the inquiry list tab: the list, the swipe-to-refresh
 * container, the empty-state image, text and layout, and bindings for the included toolbar and
 * filter button layouts. The inflate overloads inflate lc_fragment_inquiry_overview_tab and bind
 * it in one step, and the bind overloads wrap a view already inflated from that layout. The short
 * overloads forward DataBindingUtil's default component to the deprecated overloads. The toolbar
 * and rvTypeFilter fields are bindings of included layouts, so callers reach the views inside them
 * through those bindings.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentInquiryOverviewTabBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivNoData;

  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final RecyclerView rvInquiryList;

  /**
   * Typed as the binding of the included filter-button layout; reach its views through this
   * binding.
   */
  @NonNull
  public final WorkspaceFilterButtonItemBinding rvTypeFilter;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Binding of the included toolbar layout, not the Toolbar widget itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvNoData;

  /**
   * Receives views and include bindings a subclass has already located; _localFieldCount sizes the
   * base class's table of observed fields.
   */
  protected LcFragmentInquiryOverviewTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivNoData, LinearLayout layoutNoData,
      RecyclerView rvInquiryList, WorkspaceFilterButtonItemBinding rvTypeFilter,
      SwipeRefreshLayout swipeRefresh, ToolbarBinding toolbar, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoData = ivNoData;
    this.layoutNoData = layoutNoData;
    this.rvInquiryList = rvInquiryList;
    this.rvTypeFilter = rvTypeFilter;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static LcFragmentInquiryOverviewTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentInquiryOverviewTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; when it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LcFragmentInquiryOverviewTabBinding>inflateInternal(inflater, R.layout.lc_fragment_inquiry_overview_tab, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentInquiryOverviewTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentInquiryOverviewTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the tree comes back detached.
    return ViewDataBinding.<LcFragmentInquiryOverviewTabBinding>inflateInternal(inflater, R.layout.lc_fragment_inquiry_overview_tab, null, false, component);
  }

  public static LcFragmentInquiryOverviewTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentInquiryOverviewTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup uses this layout id, so view must be the root of an inflated
    // lc_fragment_inquiry_overview_tab layout.
    return (LcFragmentInquiryOverviewTabBinding)bind(component, view, R.layout.lc_fragment_inquiry_overview_tab);
  }
}
