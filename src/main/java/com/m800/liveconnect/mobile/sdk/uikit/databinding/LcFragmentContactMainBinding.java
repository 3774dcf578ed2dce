/*
 * Declares the public handles of the contact main screen, an included toolbar binding, a tab strip
 * and a ViewPager2, and the static factories that produce a binding for
 * R.layout.lc_fragment_contact_main. The inflate methods create the layout from a LayoutInflater
 * and map it, and bind wraps a view that is already inflated from it. The short forms pass
 * DataBindingUtil's default component to the deprecated forms that take one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.lc_fragment_contact_main; LcFragmentContactMainBindingImpl maps the views onto these fields.
 */
public abstract class LcFragmentContactMainBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view: the toolbar's own views are reached through its fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  protected LcFragmentContactMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbar,
      TabLayout tabLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static LcFragmentContactMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentContactMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentContactMainBinding>inflateInternal(inflater, R.layout.lc_fragment_contact_main, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentContactMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentContactMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root gets no layout params from any container and is left
    // unattached.
    return ViewDataBinding.<LcFragmentContactMainBinding>inflateInternal(inflater, R.layout.lc_fragment_contact_main, null, false, component);
  }

  @NonNull
  public static LcFragmentContactMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentContactMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base call builds the binding for this layout id around view, and the result is cast to
    // this type.
    return (LcFragmentContactMainBinding) bind(component, view, R.layout.lc_fragment_contact_main);
  }
}
