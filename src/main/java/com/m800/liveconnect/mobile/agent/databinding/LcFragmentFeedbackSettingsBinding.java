/*
 * Declares view handles for the feedback settings layout: a shake switch, two titled
 * RelativeLayout rows and an included toolbar, with no bindable variables. Static factories either
 * inflate lc_fragment_feedback_settings or bind an existing view. The forms without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated forms, which call
 * inflateInternal or bind with that layout id. The constructor only stores the views a subclass
 * maps for it.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.agent.R;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding;

public abstract class LcFragmentFeedbackSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout feedbackLayout;

  @NonNull
  public final Switch feedbackShakeSwitch;

  @NonNull
  public final RelativeLayout feedbackSwitchSettingsLayout;

  @NonNull
  public final TextView feedbackSwitchSettingsTitle;

  @NonNull
  public final TextView feedbackTitle;

  /**
   * Holds the binding of the included toolbar layout rather than a plain view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  protected LcFragmentFeedbackSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout feedbackLayout, Switch feedbackShakeSwitch,
      RelativeLayout feedbackSwitchSettingsLayout, TextView feedbackSwitchSettingsTitle,
      TextView feedbackTitle, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackLayout = feedbackLayout;
    this.feedbackShakeSwitch = feedbackShakeSwitch;
    this.feedbackSwitchSettingsLayout = feedbackSwitchSettingsLayout;
    this.feedbackSwitchSettingsTitle = feedbackSwitchSettingsTitle;
    this.feedbackTitle = feedbackTitle;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LcFragmentFeedbackSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the parent only supplies layout parameters and does not receive
    // the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentFeedbackSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentFeedbackSettingsBinding>inflateInternal(inflater, R.layout.lc_fragment_feedback_settings, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentFeedbackSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentFeedbackSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no parent layout parameters are applied to the root view.
    return ViewDataBinding.<LcFragmentFeedbackSettingsBinding>inflateInternal(inflater, R.layout.lc_fragment_feedback_settings, null, false, component);
  }

  @NonNull
  public static LcFragmentFeedbackSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentFeedbackSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to belong to lc_fragment_feedback_settings.
    return (LcFragmentFeedbackSettingsBinding)bind(component, view, R.layout.lc_fragment_feedback_settings);
  }
}
