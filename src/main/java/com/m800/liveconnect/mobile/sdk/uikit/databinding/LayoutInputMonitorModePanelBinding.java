/*
 * Abstract typed binding for the monitor-mode panel layout. It exposes the panel container, the
 * title, the subtitle and three action text views as final fields, and offers static inflate and
 * bind entry points. Each entry point uses R.layout.layout_input_monitor_mode_panel and
 * DataBindingUtil's default component when none is given, so the data binding runtime picks the
 * concrete class that it maps to that layout.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutInputMonitorModePanelBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnMonitorGoToChatroom;

  @NonNull
  public final TextView btnMonitorJoin;

  @NonNull
  public final TextView btnMonitorTakeOver;

  @NonNull
  public final ConstraintLayout llMonitorPanel;

  @NonNull
  public final TextView tvMonitorPanelSubtitle;

  @NonNull
  public final TextView tvMonitorPanelTitle;

  /**
   * The views arrive already located by the subclass; the local field count is passed through to
   * size the observer slots.
   */
  protected LayoutInputMonitorModePanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnMonitorGoToChatroom, TextView btnMonitorJoin, TextView btnMonitorTakeOver,
      ConstraintLayout llMonitorPanel, TextView tvMonitorPanelSubtitle, TextView tvMonitorPanelTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMonitorGoToChatroom = btnMonitorGoToChatroom;
    this.btnMonitorJoin = btnMonitorJoin;
    this.btnMonitorTakeOver = btnMonitorTakeOver;
    this.llMonitorPanel = llMonitorPanel;
    this.tvMonitorPanelSubtitle = tvMonitorPanelSubtitle;
    this.tvMonitorPanelTitle = tvMonitorPanelTitle;
  }

  @NonNull
  public static LayoutInputMonitorModePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot behaves as in LayoutInflater: when it is true, the inflated panel is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInputMonitorModePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutInputMonitorModePanelBinding>inflateInternal(inflater, R.layout.layout_input_monitor_mode_panel, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInputMonitorModePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied until the
    // caller adds it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInputMonitorModePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutInputMonitorModePanelBinding>inflateInternal(inflater, R.layout.layout_input_monitor_mode_panel, null, false, component);
  }

  public static LayoutInputMonitorModePanelBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInputMonitorModePanelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the runtime mapping this layout id to a subclass of this binding.
    return (LayoutInputMonitorModePanelBinding)bind(component, view, R.layout.layout_input_monitor_mode_panel);
  }
}
