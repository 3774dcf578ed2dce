/*
 * Exposes the single icon view of the lc_main_tab_agent_profile layout as a public final field,
 * with static entry points to inflate that layout or bind an already inflated view. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent(), and every inflate path ends in
 * ViewDataBinding.inflateInternal. The concrete subclass finds the icon and hands it to the
 * constructor.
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
 * Binding for the lc_main_tab_agent_profile layout: the profile tab of the main screen, whose icon the tab listener tints.
 */
public abstract class LcMainTabAgentProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  protected LcMainTabAgentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  @NonNull
  public static LcMainTabAgentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_main_tab_agent_profile, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LcMainTabAgentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tab view is added to root; with false, root only
    // supplies layout params.
    return ViewDataBinding.<LcMainTabAgentProfileBinding>inflateInternal(inflater, R.layout.lc_main_tab_agent_profile, root, attachToRoot, component);
  }

  @NonNull
  public static LcMainTabAgentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_main_tab_agent_profile, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LcMainTabAgentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not applied and the caller attaches
    // the view.
    return ViewDataBinding.<LcMainTabAgentProfileBinding>inflateInternal(inflater, R.layout.lc_main_tab_agent_profile, null, false, component);
  }

  public static LcMainTabAgentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LcMainTabAgentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id so ViewDataBinding's static bind can build the matching binding for view,
    // then casts it.
    return (LcMainTabAgentProfileBinding)bind(component, view, R.layout.lc_main_tab_agent_profile);
  }
}
