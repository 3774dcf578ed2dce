/*
 * Declares typed handles for the inquiry-transfer layout, an included search bar binding, a
 * TabLayout and a ViewPager, and the static entry points that produce them. Each inflate overload
 * without a component supplies DataBindingUtil.getDefaultComponent and falls through to a
 * deprecated overload. That overload asks ViewDataBinding.inflateInternal to inflate
 * R.layout.lc_fragment_inquiry_transfer and build the matching binding. bind does the same for a
 * view tree that is already inflated.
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
 * Binding for R.layout.lc_fragment_inquiry_transfer; LcFragmentInquiryTransferBindingImpl maps the views onto these fields.
 */
public abstract class LcFragmentInquiryTransferBinding extends ViewDataBinding {
  /**
   * Binding of the included search bar rather than a view; the search bar's own views are reached
   * through it.
   */
  @NonNull
  public final LcSearchBarBinding lySearchBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Called only by a concrete subclass after it has located the three children; each field is
   * assigned once here.
   */
  protected LcFragmentInquiryTransferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LcSearchBarBinding lySearchBar,
      TabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lySearchBar = lySearchBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static LcFragmentInquiryTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the caller must add the returned root itself, and root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentInquiryTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentInquiryTransferBinding>inflateInternal(inflater, R.layout.lc_fragment_inquiry_transfer, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentInquiryTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentInquiryTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached and its layout params are not resolved against
    // a container.
    return ViewDataBinding.<LcFragmentInquiryTransferBinding>inflateInternal(inflater, R.layout.lc_fragment_inquiry_transfer, null, false, component);
  }

  @NonNull
  public static LcFragmentInquiryTransferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentInquiryTransferBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built, so view is expected to be the root of this
    // layout.
    return (LcFragmentInquiryTransferBinding) bind(component, view, R.layout.lc_fragment_inquiry_transfer);
  }
}
