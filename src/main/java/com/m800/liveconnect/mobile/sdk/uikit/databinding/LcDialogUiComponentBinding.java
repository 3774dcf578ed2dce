/*
 * Binds the lc_dialog_ui_component layout, which pairs a TabLayout with a ViewPager2, and exposes
 * both so callers can supply tabs and pages. Inflation and binding both go through ViewDataBinding
 * with this layout id, falling back to DataBindingUtil's default component when none is given.
 * Nothing in this class links the two views, so any tab-to-page syncing is left to the code that
 * uses the binding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcDialogUiComponentBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * The local field count passed up tells ViewDataBinding how many observable fields the subclass
   * tracks.
   */
  protected LcDialogUiComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tablayout, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  @NonNull
  public static LcDialogUiComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDialogUiComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcDialogUiComponentBinding>inflateInternal(inflater, R.layout.lc_dialog_ui_component, root, attachToRoot, component);
  }

  @NonNull
  public static LcDialogUiComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDialogUiComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the layout is inflated detached, and the caller must add getRoot() to
    // a container itself.
    return ViewDataBinding.<LcDialogUiComponentBinding>inflateInternal(inflater, R.layout.lc_dialog_ui_component, null, false, component);
  }

  public static LcDialogUiComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcDialogUiComponentBinding bind(@NonNull View view, @Nullable Object component) {
    return (LcDialogUiComponentBinding)bind(component, view, R.layout.lc_dialog_ui_component);
  }
}
