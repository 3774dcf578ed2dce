/*
 * Defines the binding for the email panel layout: a nested input-type selector binding, plus a
 * last-reply container and its text view. The inflate and bind overloads all go through
 * ViewDataBinding with layout_email_panel, and the shorter ones supply DataBindingUtil's default
 * component. The reply row's colours are applied by LayoutEmailPanelBindingImpl, not here.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutEmailPanelBinding extends ViewDataBinding {
  @NonNull
  public final LayoutInputTypeSelectorBinding layoutInputTypeSelector;

  @NonNull
  public final LinearLayout llLastEmailReply;

  @NonNull
  public final TextView tvLastEmailReply;

  protected LayoutEmailPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutInputTypeSelectorBinding layoutInputTypeSelector, LinearLayout llLastEmailReply,
      TextView tvLastEmailReply) {
    // _localFieldCount tells the base class how many observed fields to track; the concrete
    // binding passes 1 to watch the nested selector.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutInputTypeSelector = layoutInputTypeSelector;
    this.llLastEmailReply = llLastEmailReply;
    this.tvLastEmailReply = tvLastEmailReply;
  }

  @NonNull
  public static LayoutEmailPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then takes the deprecated path below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmailPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEmailPanelBinding>inflateInternal(inflater, R.layout.layout_email_panel, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEmailPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component route, for inflation without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmailPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and attach false return a detached panel root.
    return ViewDataBinding.<LayoutEmailPanelBinding>inflateInternal(inflater, R.layout.layout_email_panel, null, false, component);
  }

  public static LayoutEmailPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEmailPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from layout_email_panel.
    return (LayoutEmailPanelBinding)bind(component, view, R.layout.layout_email_panel);
  }
}
