/*
 * Gives typed access to the lc_fragment_call_history layout. It holds its root LinearLayout, the
 * dialpad card, the tab layout, the view pager and the included toolbar's own binding as public
 * final fields. Static factories inflate the layout or bind an existing view tree, always through
 * R.layout.lc_fragment_call_history. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated Object-typed versions.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentCallHistoryBinding extends ViewDataBinding {
  
  public final LinearLayout callHistoryMain;

  public final CardView cvDialpad;

  public final TabLayout tabLayout;

  /**
   * A nested binding for the included toolbar layout rather than a view; the toolbar's own views
   * are reached through it.
   */
  public final ToolbarBinding toolbar;

  public final ViewPager viewPager;

  /**
   * Only stores what the subclass has already found, including the toolbar child binding;
   * _localFieldCount sizes the base class's tracking of observable fields.
   */
  protected LcFragmentCallHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout callHistoryMain, CardView cvDialpad, TabLayout tabLayout,
      ToolbarBinding toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callHistoryMain = callHistoryMain;
    this.cvDialpad = cvDialpad;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public static LcFragmentCallHistoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static LcFragmentCallHistoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, root is used only to work out layout params for the layout's top
    // view.
    return ViewDataBinding.<LcFragmentCallHistoryBinding>inflateInternal(inflater, R.layout.lc_fragment_call_history, root, attachToRoot, component);
  }

  public static LcFragmentCallHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static LcFragmentCallHistoryBinding inflate(LayoutInflater inflater, Object component) {
    // The inflated tree has no parent, so layout params declared on its top view are not resolved
    // against any container.
    return ViewDataBinding.<LcFragmentCallHistoryBinding>inflateInternal(inflater, R.layout.lc_fragment_call_history, null, false, component);
  }

  public static LcFragmentCallHistoryBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static LcFragmentCallHistoryBinding bind(View view, Object component) {
    // The result is cast to this type, which holds only if the view was inflated from
    // lc_fragment_call_history.
    return (LcFragmentCallHistoryBinding)bind(component, view, R.layout.lc_fragment_call_history);
  }
}
