/*
 * Holds the icon, action image and title views of the reminder-bar layout as public final fields
 * and offers static factories that inflate layout_reminder_bar or bind an existing view of it. It
 * declares no bindable variable, so callers set content on these fields directly.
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

public abstract class LayoutReminderBarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAction;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views the binding found and passes _localFieldCount to the base class as the number
   * of observed slots.
   */
  protected LayoutReminderBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAction, AppCompatImageView ivIcon, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAction = ivAction;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates with the default component, and attachToRoot decides whether the view is added to
   * root.
   */
  @NonNull
  public static LayoutReminderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit component object, which the data binding library makes
   * available to binding adapters.
   */
  @NonNull
  @Deprecated
  public static LayoutReminderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutReminderBarBinding>inflateInternal(inflater, R.layout.layout_reminder_bar, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the view.
   */
  @NonNull
  public static LayoutReminderBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReminderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutReminderBarBinding>inflateInternal(inflater, R.layout.layout_reminder_bar, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from layout_reminder_bar.
   */
  @NonNull
  public static LayoutReminderBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReminderBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutReminderBarBinding)bind(component, view, R.layout.layout_reminder_bar);
  }
}
