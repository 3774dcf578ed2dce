/*
 * Defines the binding for the email detail layout, which exposes one web view as htmlViewer. The
 * inflate overloads without a component argument fill in DataBindingUtil's default component and
 * forward to the deprecated overloads. Those ask ViewDataBinding.inflateInternal for the binding
 * tied to layout_email_detail. bind does the same for an already inflated view.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutEmailDetailBinding extends ViewDataBinding {
  @NonNull
  public final WebView htmlViewer;

  protected LayoutEmailDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView htmlViewer) {
    super(_bindingComponent, _root, _localFieldCount);
    // This reference is set once, and since no bindable variables are declared it is the only way
    // callers reach the view.
    this.htmlViewer = htmlViewer;
  }

  @NonNull
  public static LayoutEmailDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers don't need one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmailDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEmailDetailBinding>inflateInternal(inflater, R.layout.layout_email_detail, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEmailDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmailDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the view comes back detached and gets no layout params
    // from a parent.
    return ViewDataBinding.<LayoutEmailDetailBinding>inflateInternal(inflater, R.layout.layout_email_detail, null, false, component);
  }

  public static LayoutEmailDetailBinding bind(@NonNull View view) {
    // Resolves against the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEmailDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding of an existing view for layout_email_detail and casts the result to
    // this type.
    return (LayoutEmailDetailBinding)bind(component, view, R.layout.layout_email_detail);
  }
}
