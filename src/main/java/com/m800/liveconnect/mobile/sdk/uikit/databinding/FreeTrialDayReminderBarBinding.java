/*
 * Binds the free_trial_day_reminder_bar layout to typed references for its clock icon, close icon
 * and title text. It offers static factories that either inflate that layout or attach to a view
 * already inflated from it. The shorter factories pass DataBindingUtil's default component to the
 * deprecated overloads, which hand the layout id to ViewDataBinding for the actual work.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Abstract, so FreeTrialDayReminderBarBindingImpl fills the three view fields. Callers only need
 * these fields and the static factories.
 */
public abstract class FreeTrialDayReminderBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The views arrive
   * already looked up, so this constructor only stores them.
   */
  protected FreeTrialDayReminderBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClock, ImageView ivClose, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClock = ivClock;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container. Use the
   * three-argument form when a parent is known.
   */
  @NonNull
  public static FreeTrialDayReminderBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FreeTrialDayReminderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent true the root is added to parent; with false the parent only supplies
   * layout params. Either way the returned binding wraps a root inflated from
   * free_trial_day_reminder_bar.
   */
  @NonNull
  @Deprecated
  public static FreeTrialDayReminderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FreeTrialDayReminderBarBinding>inflateInternal(inflater, R.layout.free_trial_day_reminder_bar, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FreeTrialDayReminderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FreeTrialDayReminderBarBinding>inflateInternal(inflater, R.layout.free_trial_day_reminder_bar, null, false, component);
  }

  /**
   * Expects a view whose hierarchy came from free_trial_day_reminder_bar. The cast in the overload
   * below relies on that.
   */
  public static FreeTrialDayReminderBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FreeTrialDayReminderBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (FreeTrialDayReminderBarBinding)bind(component, view, R.layout.free_trial_day_reminder_bar);
  }
}
