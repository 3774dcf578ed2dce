/*
 * Abstract data-binding base for the lc_activity_main layout. It exposes a TabLayout, a
 * LinearLayout panel and a ViewPager2 as final fields, and declares no bindable variables. Every
 * inflate overload funnels into ViewDataBinding.inflateInternal with R.layout.lc_activity_main.
 * Each bind overload goes to the inherited bind with the same id, and
 * DataBindingUtil.getDefaultComponent() is supplied when no component is given.
 */
package com.m800.liveconnect.mobile.agent.databinding;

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
import com.m800.liveconnect.mobile.agent.R;

public abstract class LcActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout tabLayoutPanel;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the three views handed over by the subclass, which locates them in the inflated tree.
   */
  protected LcActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, LinearLayout tabLayoutPanel, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.tabLayoutPanel = tabLayoutPanel;
    this.viewPager = viewPager;
  }

  @NonNull
  public static LcActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root only supplies layout parameters unless attachToRoot is true, in which case the
    // inflated tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_activity_main, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LcActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcActivityMainBinding>inflateInternal(inflater, R.layout.lc_activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static LcActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_activity_main, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LcActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<LcActivityMainBinding>inflateInternal(inflater, R.layout.lc_activity_main, null, false, component);
  }

  public static LcActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LcActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from lc_activity_main.
    return (LcActivityMainBinding)bind(component, view, R.layout.lc_activity_main);
  }
}
