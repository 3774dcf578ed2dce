/*
 * Declares the views of the transfer target selection layout and the ways to obtain a binding for
 * it. Four final fields are set once by the constructor: a plain dialpad view, the nested binding
 * of the included search bar, a tab layout and a view pager. The inflate overloads build the views
 * from the layout id, and the bind overloads attach to an existing view. The short overloads add
 * DataBindingUtil's default component and forward to the deprecated ones.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.lc_fragment_transfer_target_select; LcFragmentTransferTargetSelectBindingImpl maps the views onto these fields.
 */
public abstract class LcFragmentTransferTargetSelectBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers must cast it to use anything beyond View's methods.
   */
  @NonNull
  public final View cvDialpad;

  /**
   * A whole binding rather than a view, so the search bar's own views are reached through its
   * fields. The subclass keeps this binding in step with the outer one.
   */
  @NonNull
  public final LcSearchBarBinding lySearchBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount is the number of observed fields. The subclass passes 1 because it observes
   * the search bar binding.
   */
  protected LcFragmentTransferTargetSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cvDialpad, LcSearchBarBinding lySearchBar, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvDialpad = cvDialpad;
    this.lySearchBar = lySearchBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static LcFragmentTransferTargetSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentTransferTargetSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentTransferTargetSelectBinding>inflateInternal(inflater, R.layout.lc_fragment_transfer_target_select, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentTransferTargetSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentTransferTargetSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcFragmentTransferTargetSelectBinding>inflateInternal(inflater, R.layout.lc_fragment_transfer_target_select, null, false, component);
  }

  @NonNull
  public static LcFragmentTransferTargetSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentTransferTargetSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (LcFragmentTransferTargetSelectBinding) bind(component, view, R.layout.lc_fragment_transfer_target_select);
  }
}
