/*
 * Declares the binding for a reminder bar, with title, description and detail text views and one
 * bindable int, the background color. The subclass implements the setter and paints the root
 * background from the stored value. Static inflate and bind factories tie the binding to the
 * reminder_bar layout, using DataBindingUtil's default component when none is given.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class ReminderBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the last value passed to setBackgroundColor. It stays 0 until a color is set.
   */
  @Bindable
  protected int mBackgroundColor;

  protected ReminderBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDescription, TextView tvDetail, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDescription = tvDescription;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the color, mark it dirty and schedule a rebind that repaints the
   * background.
   */
  public abstract void setBackgroundColor(int backgroundColor);

  public int getBackgroundColor() {
    // Returns the stored field and does not read from the view.
    return mBackgroundColor;
  }

  @NonNull
  public static ReminderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReminderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReminderBarBinding>inflateInternal(inflater, R.layout.reminder_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ReminderBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReminderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, leaving the caller to attach the root.
    return ViewDataBinding.<ReminderBarBinding>inflateInternal(inflater, R.layout.reminder_bar, null, false, component);
  }

  public static ReminderBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReminderBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a reminder_bar layout for the cast to hold.
    return (ReminderBarBinding)bind(component, view, R.layout.reminder_bar);
  }
}
