/*
 * Declares the typed handle for the visitor profile device tab layout. It exposes six
 * LcDetailRowBinding rows, a NestedScrollView, and two LinearLayouts, llContainer and llNoDevice.
 * It declares no bindable variables. The static inflate and bind methods resolve
 * R.layout.lc_visitor_profile_tab_device through ViewDataBinding, and the overloads without a
 * component pass DataBindingUtil's default component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcVisitorProfileTabDeviceBinding extends ViewDataBinding {
  /**
   * Each detail row is the binding of an included layout, not a view, so its views are reached
   * through the row binding's own fields.
   */
  @NonNull
  public final LcDetailRowBinding geoLocation;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llNoDevice;

  @NonNull
  public final LcDetailRowBinding localTimeNow;

  @NonNull
  public final LcDetailRowBinding platform;

  @NonNull
  public final LcDetailRowBinding screenSize;

  @NonNull
  public final NestedScrollView svContainer;

  @NonNull
  public final LcDetailRowBinding timezone;

  @NonNull
  public final LcDetailRowBinding userAgent;

  /**
   * Only stores the views and included bindings handed over by the concrete subclass, which must
   * supply them in this parameter order.
   */
  protected LcVisitorProfileTabDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LcDetailRowBinding geoLocation, LinearLayout llContainer,
      LinearLayout llNoDevice, LcDetailRowBinding localTimeNow, LcDetailRowBinding platform,
      LcDetailRowBinding screenSize, NestedScrollView svContainer, LcDetailRowBinding timezone,
      LcDetailRowBinding userAgent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.geoLocation = geoLocation;
    this.llContainer = llContainer;
    this.llNoDevice = llNoDevice;
    this.localTimeNow = localTimeNow;
    this.platform = platform;
    this.screenSize = screenSize;
    this.svContainer = svContainer;
    this.timezone = timezone;
    this.userAgent = userAgent;
  }

  @NonNull
  public static LcVisitorProfileTabDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so that all inflation goes through the one deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as Object instead of DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static LcVisitorProfileTabDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcVisitorProfileTabDeviceBinding>inflateInternal(inflater, R.layout.lc_visitor_profile_tab_device, root, attachToRoot, component);
  }

  @NonNull
  public static LcVisitorProfileTabDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as Object instead of DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static LcVisitorProfileTabDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view comes back unattached and the layout
    // parameters on its XML root are not applied.
    return ViewDataBinding.<LcVisitorProfileTabDeviceBinding>inflateInternal(inflater, R.layout.lc_visitor_profile_tab_device, null, false, component);
  }

  @NonNull
  public static LcVisitorProfileTabDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as Object instead of DataBindingComponent.
   *
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static LcVisitorProfileTabDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of this layout; ViewDataBinding builds the binding from it, and the
    // result is cast to this type.
    return (LcVisitorProfileTabDeviceBinding)bind(component, view, R.layout.lc_visitor_profile_tab_device);
  }
}
