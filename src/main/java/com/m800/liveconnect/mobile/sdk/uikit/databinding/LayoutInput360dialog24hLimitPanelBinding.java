/*
 * Defines the binding for layout_input_360dialog_24h_limit_panel: a title, a subtitle and a
 * send-template button. The inflate overloads without a component fill in DataBindingUtil's
 * default one and forward to ViewDataBinding with this layout id. bind maps an existing view the
 * same way. The colours are applied in LayoutInput360dialog24hLimitPanelBindingImpl, not here.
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
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

public abstract class LayoutInput360dialog24hLimitPanelBinding extends ViewDataBinding {
  /**
   * Its colour is set through M800ButtonKt.setButtonColor by the concrete binding.
   */
  @NonNull
  public final M800Button btnSendTemplate;

  @NonNull
  public final TextView tvMonitorPanelSubtitle;

  @NonNull
  public final TextView tvMonitorPanelTitle;

  /**
   * Only stores the references; the concrete binding passes button, subtitle and title from slots
   * 3, 2 and 1 in that order.
   */
  protected LayoutInput360dialog24hLimitPanelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, M800Button btnSendTemplate, TextView tvMonitorPanelSubtitle,
      TextView tvMonitorPanelTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendTemplate = btnSendTemplate;
    this.tvMonitorPanelSubtitle = tvMonitorPanelSubtitle;
    this.tvMonitorPanelTitle = tvMonitorPanelTitle;
  }

  @NonNull
  public static LayoutInput360dialog24hLimitPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInput360dialog24hLimitPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under the given parent and returns the binding registered for this layout id.
    return ViewDataBinding.<LayoutInput360dialog24hLimitPanelBinding>inflateInternal(inflater, R.layout.layout_input_360dialog_24h_limit_panel, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInput360dialog24hLimitPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The default-component route for inflation without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInput360dialog24hLimitPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and attach false leave the panel root detached.
    return ViewDataBinding.<LayoutInput360dialog24hLimitPanelBinding>inflateInternal(inflater, R.layout.layout_input_360dialog_24h_limit_panel, null, false, component);
  }

  public static LayoutInput360dialog24hLimitPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInput360dialog24hLimitPanelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding resolves for this view and layout id.
    return (LayoutInput360dialog24hLimitPanelBinding)bind(component, view, R.layout.layout_input_360dialog_24h_limit_panel);
  }
}
