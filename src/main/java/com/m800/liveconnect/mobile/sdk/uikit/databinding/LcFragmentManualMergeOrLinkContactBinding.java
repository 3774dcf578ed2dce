/*
 * Abstract binding for the lc_fragment_manual_merge_or_link_contact layout, which holds a
 * container, a TabLayout, a ViewPager2 and an included toolbar. The static inflate and bind
 * factories all resolve through the layout resource, and the overloads without a component use
 * DataBindingUtil's default component. A subclass supplies the views through the protected
 * constructor, and they are never reassigned.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentManualMergeOrLinkContactBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contactMain;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The toolbar is the binding of an included layout, so its views are reached through its own
   * fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * This is a ViewPager2, not the older ViewPager, so any adapter set on it must be a RecyclerView
   * adapter.
   */
  @NonNull
  public final ViewPager2 viewPager;

  protected LcFragmentManualMergeOrLinkContactBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contactMain, TabLayout tabLayout, ToolbarBinding toolbar,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactMain = contactMain;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static LcFragmentManualMergeOrLinkContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentManualMergeOrLinkContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<LcFragmentManualMergeOrLinkContactBinding>inflateInternal(inflater, R.layout.lc_fragment_manual_merge_or_link_contact, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentManualMergeOrLinkContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentManualMergeOrLinkContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters are applied; the caller attaches the
    // root view later.
    return ViewDataBinding.<LcFragmentManualMergeOrLinkContactBinding>inflateInternal(inflater, R.layout.lc_fragment_manual_merge_or_link_contact, null, false, component);
  }

  public static LcFragmentManualMergeOrLinkContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentManualMergeOrLinkContactBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout for the cast to succeed.
    return (LcFragmentManualMergeOrLinkContactBinding)bind(component, view, R.layout.lc_fragment_manual_merge_or_link_contact);
  }
}
