/*
 * Declares the intro screen's image view and three text views as final fields, plus one bindable
 * property: the IntroductionBaseFragment the layout can refer to. The protected constructor stores
 * the views located by a concrete binding. setBaseFragment is abstract and getBaseFragment only
 * reads mBaseFragment, so the property's value depends on how the subclass writes it. The static
 * inflate and bind overloads resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.lc_fragment_introduction_base. They supply DataBindingUtil.getDefaultComponent when the
 * caller gives no component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.lc_fragment_introduction_base; LcFragmentIntroductionBaseBindingImpl maps the views onto these fields.
 */
public abstract class LcFragmentIntroductionBaseBinding extends ViewDataBinding {
  /**
   * Image view of the layout, typed as AppCompatImageView; the three text views below are plain
   * TextViews.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView liveConnectIntroductionGraphFeature;

  @NonNull
  public final android.widget.TextView liveConnectIntroductionTextFeatureDescription;

  @NonNull
  public final android.widget.TextView liveConnectIntroductionTextFeatureSubDescription;

  @NonNull
  public final android.widget.TextView liveConnectIntroductionTextFeatureTitle;

  @Bindable
  protected com.m800.liveconnect.mobile.sdk.uikit.ui.introduction.IntroductionBaseFragment mBaseFragment;

  protected LcFragmentIntroductionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView liveConnectIntroductionGraphFeature,
      android.widget.TextView liveConnectIntroductionTextFeatureDescription,
      android.widget.TextView liveConnectIntroductionTextFeatureSubDescription,
      android.widget.TextView liveConnectIntroductionTextFeatureTitle) {
    // Superclass setup comes first; the four views are then stored once and are never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.liveConnectIntroductionGraphFeature = liveConnectIntroductionGraphFeature;
    this.liveConnectIntroductionTextFeatureDescription = liveConnectIntroductionTextFeatureDescription;
    this.liveConnectIntroductionTextFeatureSubDescription = liveConnectIntroductionTextFeatureSubDescription;
    this.liveConnectIntroductionTextFeatureTitle = liveConnectIntroductionTextFeatureTitle;
  }

  /**
   * Abstract here, so what a set does, whether storing into mBaseFragment or requesting a rebind,
   * is decided by the concrete binding; null is allowed.
   */
  public abstract void setBaseFragment(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.introduction.IntroductionBaseFragment baseFragment);

  @Nullable
  public com.m800.liveconnect.mobile.sdk.uikit.ui.introduction.IntroductionBaseFragment getBaseFragment() {
    // Returns null until a subclass stores a value, since this class never writes the field.
    return mBaseFragment;
  }

  @NonNull
  public static LcFragmentIntroductionBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the caller attaches the
    // returned view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentIntroductionBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentIntroductionBaseBinding>inflateInternal(inflater, R.layout.lc_fragment_introduction_base, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentIntroductionBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentIntroductionBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag leave the returned root detached, with unresolved
    // layout params.
    return ViewDataBinding.<LcFragmentIntroductionBaseBinding>inflateInternal(inflater, R.layout.lc_fragment_introduction_base, null, false, component);
  }

  @NonNull
  public static LcFragmentIntroductionBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentIntroductionBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind, which builds the binding chosen by this layout's
    // id.
    return (LcFragmentIntroductionBaseBinding) bind(component, view, R.layout.lc_fragment_introduction_base);
  }
}
