/*
 * Supplies typed inflate and bind entry points for the red inquiry tab layout, and the binding has
 * no view fields. The overloads without a component take DataBindingUtil's default component and
 * forward it to the deprecated overloads. Those overloads pass R.layout.layout_inquiry_tab_red to
 * ViewDataBinding's inflateInternal or bind. The protected constructor is the only way a subclass
 * reaches ViewDataBinding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.layout_inquiry_tab_red; LayoutInquiryTabRedBindingImpl maps the views onto these fields.
 */
public abstract class LayoutInquiryTabRedBinding extends ViewDataBinding {
  protected LayoutInquiryTabRedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutInquiryTabRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read on each call, so a later change to DataBindingUtil's default
    // affects new bindings only.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutInquiryTabRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutInquiryTabRedBinding>inflateInternal(inflater, R.layout.layout_inquiry_tab_red, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInquiryTabRedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutInquiryTabRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated parentless with attachToRoot false; the caller adds the view.
    return ViewDataBinding.<LayoutInquiryTabRedBinding>inflateInternal(inflater, R.layout.layout_inquiry_tab_red, null, false, component);
  }

  @NonNull
  public static LayoutInquiryTabRedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutInquiryTabRedBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from layout_inquiry_tab_red, since this layout id picks the binding that gets
    // cast.
    return (LayoutInquiryTabRedBinding) bind(component, view, R.layout.layout_inquiry_tab_red);
  }
}
