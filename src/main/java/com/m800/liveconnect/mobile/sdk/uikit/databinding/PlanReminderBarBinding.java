/*
 * Defines the plan reminder bar binding with a close icon and title and description text views.
 * Every inflate overload ends in ViewDataBinding.inflateInternal for plan_reminder_bar, and bind
 * wraps an existing view of that layout; the overloads that take no component use
 * DataBindingUtil.getDefaultComponent(). Because the class is abstract, the returned object is
 * whatever implementation ViewDataBinding maps to this layout.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class PlanReminderBarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the views handed in by the implementation; the component and root go to the base
   * constructor.
   */
  protected PlanReminderBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivClose, TextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PlanReminderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlanReminderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is attached to root by the inflater in the same call, not
    // afterwards by hand as the view bindings above do.
    return ViewDataBinding.<PlanReminderBarBinding>inflateInternal(inflater, R.layout.plan_reminder_bar, root, attachToRoot, component);
  }

  @NonNull
  public static PlanReminderBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlanReminderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlanReminderBarBinding>inflateInternal(inflater, R.layout.plan_reminder_bar, null, false, component);
  }

  public static PlanReminderBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlanReminderBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlanReminderBarBinding)bind(component, view, R.layout.plan_reminder_bar);
  }
}
