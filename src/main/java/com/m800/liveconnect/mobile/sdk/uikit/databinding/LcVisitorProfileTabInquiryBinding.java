/*
 * Declares the view handles for the visitor profile inquiry tab, along with the static entry
 * points that create them: four inflate overloads that load lc_visitor_profile_tab_inquiry and two
 * bind overloads that attach to an existing tree. The overloads without a component pass
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one
 * explicitly. Every field is final and set once by the protected constructor, which a concrete
 * subclass calls with views it found in the inflated tree.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LcVisitorProfileTabInquiryBinding extends ViewDataBinding {
  @NonNull
  public final View dividerSeeMoreCaseAndTask;

  @NonNull
  public final View dividerSeeMoreEngagement;

  @NonNull
  public final View dividerSeeMoreInquiry;

  /**
   * The three header fields hold the bindings of included layouts, not plain views, so their own
   * views are reached through them.
   */
  @NonNull
  public final LcDetailHeaderExpandableBinding headerCaseAndTask;

  @NonNull
  public final LcDetailHeaderExpandableBinding headerContactActivity;

  @NonNull
  public final LcDetailHeaderExpandableBinding headerInquiryHistory;

  @NonNull
  public final LinearLayout llInquiryActivity;

  @NonNull
  public final LinearLayout llNoActivity;

  @NonNull
  public final RecyclerView rvCaseAndTask;

  @NonNull
  public final RecyclerView rvEngagement;

  @NonNull
  public final RecyclerView rvInquiryCase;

  @NonNull
  public final NestedScrollView svInquiryActivity;

  @NonNull
  public final TextView tvSeeMoreEngagement;

  @NonNull
  public final TextView tvSeeMoreInquiry;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed local fields. Subclasses
   * must pass the views in exactly this parameter order, because the types alone cannot catch a
   * swap between two fields of the same type.
   */
  protected LcVisitorProfileTabInquiryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerSeeMoreCaseAndTask, View dividerSeeMoreEngagement,
      View dividerSeeMoreInquiry, LcDetailHeaderExpandableBinding headerCaseAndTask,
      LcDetailHeaderExpandableBinding headerContactActivity,
      LcDetailHeaderExpandableBinding headerInquiryHistory, LinearLayout llInquiryActivity,
      LinearLayout llNoActivity, RecyclerView rvCaseAndTask, RecyclerView rvEngagement,
      RecyclerView rvInquiryCase, NestedScrollView svInquiryActivity, TextView tvSeeMoreEngagement,
      TextView tvSeeMoreInquiry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerSeeMoreCaseAndTask = dividerSeeMoreCaseAndTask;
    this.dividerSeeMoreEngagement = dividerSeeMoreEngagement;
    this.dividerSeeMoreInquiry = dividerSeeMoreInquiry;
    this.headerCaseAndTask = headerCaseAndTask;
    this.headerContactActivity = headerContactActivity;
    this.headerInquiryHistory = headerInquiryHistory;
    this.llInquiryActivity = llInquiryActivity;
    this.llNoActivity = llNoActivity;
    this.rvCaseAndTask = rvCaseAndTask;
    this.rvEngagement = rvEngagement;
    this.rvInquiryCase = rvInquiryCase;
    this.svInquiryActivity = svInquiryActivity;
    this.tvSeeMoreEngagement = tvSeeMoreEngagement;
    this.tvSeeMoreInquiry = tvSeeMoreInquiry;
  }

  /**
   * Inflates with no parent, so the returned tree is detached and its root layout params are not
   * resolved against any container.
   */
  @NonNull
  public static LcVisitorProfileTabInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcVisitorProfileTabInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root together with attachToRoot false keeps the new tree out of any hierarchy.
    return ViewDataBinding.<LcVisitorProfileTabInquiryBinding>inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_visitor_profile_tab_inquiry, null, false, component);
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout params.
   */
  @NonNull
  public static LcVisitorProfileTabInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcVisitorProfileTabInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcVisitorProfileTabInquiryBinding>inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_visitor_profile_tab_inquiry, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated lc_visitor_profile_tab_inquiry layout. The layout id
   * passed along lets the lookup match the view to this binding type.
   */
  @NonNull
  public static LcVisitorProfileTabInquiryBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcVisitorProfileTabInquiryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of the inherited bind to this type.
    return (LcVisitorProfileTabInquiryBinding)bind(component, view, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_visitor_profile_tab_inquiry);
  }
}
