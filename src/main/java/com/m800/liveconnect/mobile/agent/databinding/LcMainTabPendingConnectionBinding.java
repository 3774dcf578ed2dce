/*
 * Exposes the single icon view of the lc_main_tab_pending_connection layout as a public final
 * field, with static entry points to inflate that layout or bind an already inflated view.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent(), and every inflate path
 * ends in ViewDataBinding.inflateInternal. The concrete subclass finds the icon in the inflated
 * tree and hands it to the constructor.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.agent.R;

/**
 * Binding for the lc_main_tab_pending_connection layout: the chats and spaces tab of the main screen, whose icon the tab listener tints.
 */
public abstract class LcMainTabPendingConnectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  protected LcMainTabPendingConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  @NonNull
  public static LcMainTabPendingConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_main_tab_pending_connection, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LcMainTabPendingConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tab view is added to root; with false, root only
    // supplies layout params.
    return ViewDataBinding.<LcMainTabPendingConnectionBinding>inflateInternal(inflater, R.layout.lc_main_tab_pending_connection, root, attachToRoot, component);
  }

  @NonNull
  public static LcMainTabPendingConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_main_tab_pending_connection, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LcMainTabPendingConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not applied and the caller attaches
    // the view.
    return ViewDataBinding.<LcMainTabPendingConnectionBinding>inflateInternal(inflater, R.layout.lc_main_tab_pending_connection, null, false, component);
  }

  public static LcMainTabPendingConnectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LcMainTabPendingConnectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id so ViewDataBinding's static bind can build the matching binding for view,
    // then casts it.
    return (LcMainTabPendingConnectionBinding)bind(component, view, R.layout.lc_main_tab_pending_connection);
  }
}
