/*
 * Defines the typed handle for the visitor profile header layout, which exposes its single
 * TextView as tvHeader, along with the static methods that create one. The inflate and bind
 * overloads without a component argument forward to their deprecated twins with DataBindingUtil's
 * default component. Those twins delegate to ViewDataBinding, which builds the concrete binding
 * for R.layout.lc_visitor_profile_header.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcVisitorProfileHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvHeader;

  /**
   * _localFieldCount is the number of observed fields the concrete subclass tracks; this
   * constructor only stores the view.
   */
  protected LcVisitorProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static LcVisitorProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as Object instead of DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static LcVisitorProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcVisitorProfileHeaderBinding>inflateInternal(inflater, R.layout.lc_visitor_profile_header, root, attachToRoot, component);
  }

  @NonNull
  public static LcVisitorProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as Object instead of DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static LcVisitorProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back unattached and the layout parameters on its XML
    // root are not resolved against a container.
    return ViewDataBinding.<LcVisitorProfileHeaderBinding>inflateInternal(inflater, R.layout.lc_visitor_profile_header, null, false, component);
  }

  @NonNull
  public static LcVisitorProfileHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as Object instead of DataBindingComponent.
   *
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static LcVisitorProfileHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of the header layout; the general bind builds the binding for that
    // layout id and its result is cast to this type.
    return (LcVisitorProfileHeaderBinding)bind(component, view, R.layout.lc_visitor_profile_header);
  }
}
