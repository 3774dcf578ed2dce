/*
 * Holds typed references to the missed-inquiry container, the tab strip and the view pager of the
 * inquiry-overview screen, and offers static factories for the lc_fragment_inquiry_overview
 * layout. The inflate overloads create the view tree and its binding together. The bind overloads
 * attach a binding to a view already inflated from that layout. The short forms forward
 * DataBindingUtil's default component to the deprecated forms that take one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentInquiryOverviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout missedInquiry;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Receives views a subclass has already located; _localFieldCount sizes the base class's table
   * of observed fields.
   */
  protected LcFragmentInquiryOverviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout missedInquiry, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.missedInquiry = missedInquiry;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static LcFragmentInquiryOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentInquiryOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; when it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LcFragmentInquiryOverviewBinding>inflateInternal(inflater, R.layout.lc_fragment_inquiry_overview, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentInquiryOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentInquiryOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the result is a detached tree.
    return ViewDataBinding.<LcFragmentInquiryOverviewBinding>inflateInternal(inflater, R.layout.lc_fragment_inquiry_overview, null, false, component);
  }

  public static LcFragmentInquiryOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentInquiryOverviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup uses this layout id, so view must be the root of an inflated
    // lc_fragment_inquiry_overview layout.
    return (LcFragmentInquiryOverviewBinding)bind(component, view, R.layout.lc_fragment_inquiry_overview);
  }
}
