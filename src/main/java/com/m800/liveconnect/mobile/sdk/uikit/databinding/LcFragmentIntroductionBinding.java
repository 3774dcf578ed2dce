/*
 * Abstract binding for the lc_fragment_introduction layout, exposing its six views as final fields
 * that are set once in the constructor. The inflate overloads without a component pass the default
 * component from DataBindingUtil to the overloads that take one. Those overloads call
 * inflateInternal with the layout resource, and bind attaches to a view that has already been
 * inflated. A concrete subclass passes in the views it maps.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

public abstract class LcFragmentIntroductionBinding extends ViewDataBinding {
  @NonNull
  public final M800Button liveConnectIntroductionButtonNext;

  @NonNull
  public final M800Button liveConnectIntroductionButtonSkip;

  @NonNull
  public final TabLayout liveConnectIntroductionPaginationFeatures;

  @NonNull
  public final AppCompatImageView liveConnectLoginLogo;

  @NonNull
  public final RelativeLayout rlIntroductionViewpager;

  @NonNull
  public final ViewPager viewpager;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass watches;
   * LcFragmentIntroductionBindingImpl passes 0.
   */
  protected LcFragmentIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      M800Button liveConnectIntroductionButtonNext, M800Button liveConnectIntroductionButtonSkip,
      TabLayout liveConnectIntroductionPaginationFeatures, AppCompatImageView liveConnectLoginLogo,
      RelativeLayout rlIntroductionViewpager, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveConnectIntroductionButtonNext = liveConnectIntroductionButtonNext;
    this.liveConnectIntroductionButtonSkip = liveConnectIntroductionButtonSkip;
    this.liveConnectIntroductionPaginationFeatures = liveConnectIntroductionPaginationFeatures;
    this.liveConnectLoginLogo = liveConnectLoginLogo;
    this.rlIntroductionViewpager = rlIntroductionViewpager;
    this.viewpager = viewpager;
  }

  @NonNull
  public static LcFragmentIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; when it is false, root only
    // supplies layout parameters, as with LayoutInflater.
    return ViewDataBinding.<LcFragmentIntroductionBinding>inflateInternal(inflater, R.layout.lc_fragment_introduction, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attaching, the view is inflated without a parent, so no parent
    // layout parameters are applied.
    return ViewDataBinding.<LcFragmentIntroductionBinding>inflateInternal(inflater, R.layout.lc_fragment_introduction, null, false, component);
  }

  public static LcFragmentIntroductionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentIntroductionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of lc_fragment_introduction, since the result is cast to
    // this type.
    return (LcFragmentIntroductionBinding)bind(component, view, R.layout.lc_fragment_introduction);
  }
}
