/*
 * Exposes the SMS-tag layout's included search bar binding, its TabLayout and its ViewPager as
 * final fields, plus static inflate and bind entry points for R.layout.lc_fragment_insert_sms_tag.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent to the deprecated
 * overloads, which make the actual inflateInternal or bind call. The concrete binding is chosen by
 * layout id and fills the fields through the protected constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.EditText;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.lc_fragment_insert_sms_tag; LcFragmentInsertSmsTagBindingImpl maps the views onto these fields.
 */
public abstract class LcFragmentInsertSmsTagBinding extends ViewDataBinding {
  /**
   * The binding of an included layout, not a view; the search bar's views and bindings are reached
   * through this object.
   */
  @NonNull
  public final LcSearchBarBinding searchBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  protected LcFragmentInsertSmsTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LcSearchBarBinding searchBar,
      TabLayout tabLayout,
      ViewPager viewPager) {
    // Superclass setup comes first; the three references are then stored once and never
    // reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchBar = searchBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static LcFragmentInsertSmsTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentInsertSmsTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root when attachToRoot is true; otherwise root only supplies layout params and
    // the view comes back detached.
    return ViewDataBinding.<LcFragmentInsertSmsTagBinding>inflateInternal(inflater, R.layout.lc_fragment_insert_sms_tag, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentInsertSmsTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentInsertSmsTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcFragmentInsertSmsTagBinding>inflateInternal(inflater, R.layout.lc_fragment_insert_sms_tag, null, false, component);
  }

  @NonNull
  public static LcFragmentInsertSmsTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentInsertSmsTagBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree already inflated from this layout, casting to this type.
    return (LcFragmentInsertSmsTagBinding) bind(component, view, R.layout.lc_fragment_insert_sms_tag);
  }
}
