/*
 * Gives typed inflate and bind entry points for the join panel layout, and the binding carries no
 * view fields. The overloads without a component pass DataBindingUtil's default component on to
 * the deprecated overloads that take one. Those overloads supply R.layout.layout_join_panel to
 * ViewDataBinding's inflateInternal or bind. Subclasses provide the root view and local field
 * count through the protected constructor.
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
 * Binding for R.layout.layout_join_panel; LayoutJoinPanelBindingImpl maps the views onto these fields.
 */
public abstract class LayoutJoinPanelBinding extends ViewDataBinding {
  /**
   * _localFieldCount sizes the observed-field table of ViewDataBinding; a layout with no
   * observable expressions passes 0.
   */
  protected LayoutJoinPanelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutJoinPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutJoinPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach the layout inflation unchanged; a null root means no parent
    // layout params.
    return ViewDataBinding.<LayoutJoinPanelBinding>inflateInternal(inflater, R.layout.layout_join_panel, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutJoinPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutJoinPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutJoinPanelBinding>inflateInternal(inflater, R.layout.layout_join_panel, null, false, component);
  }

  @NonNull
  public static LayoutJoinPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutJoinPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root inflated from layout_join_panel, because this layout id
    // chooses the binding that is built and cast.
    return (LayoutJoinPanelBinding) bind(component, view, R.layout.layout_join_panel);
  }
}
