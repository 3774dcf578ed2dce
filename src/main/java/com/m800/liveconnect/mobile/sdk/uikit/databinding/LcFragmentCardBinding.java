/*
 * Exposes the views of the lc_fragment_card layout as typed fields and provides static factories
 * that produce a binding for that layout. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, always with R.layout.lc_fragment_card.
 * The overloads that take no component argument pass DataBindingUtil.getDefaultComponent() to
 * their sibling. The class is abstract, so the factories return an instance of a subclass that the
 * data binding library selects for this layout.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.InterceptingFrameLayout;

public abstract class LcFragmentCardBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the inflated hierarchy and never reassigned afterwards.
   */
  @NonNull
  public final CardView cardContentContainer;

  @NonNull
  public final InterceptingFrameLayout mainContentContainer;

  /**
   * Only subclasses call this, passing both views already located in the inflated layout;
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected LcFragmentCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardContentContainer, InterceptingFrameLayout mainContentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContentContainer = cardContentContainer;
    this.mainContentContainer = mainContentContainer;
  }

  /**
   * Delegates to the four-argument overload with the app-wide default component, keeping the
   * caller's parent and attach choice.
   */
  @NonNull
  public static LcFragmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as type Object instead of type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LcFragmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentCardBinding>inflateInternal(inflater, R.layout.lc_fragment_card, root, attachToRoot, component);
  }

  /**
   * The overload it calls passes a null parent and false, so the inflated root is neither attached
   * nor given parent layout parameters.
   */
  @NonNull
  public static LcFragmentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as type Object instead of type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LcFragmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcFragmentCardBinding>inflateInternal(inflater, R.layout.lc_fragment_card, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from lc_fragment_card, using the default component.
   */
  @NonNull
  public static LcFragmentCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as type Object instead of type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LcFragmentCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a general ViewDataBinding for the given layout id, so the result
    // is cast down to this type.
    return (LcFragmentCardBinding)bind(component, view, R.layout.lc_fragment_card);
  }
}
