/*
 * Gives typed access to a change-log list row: its ConstraintLayout container and three text views
 * for name, description and time. The inflate methods create the row from lc_change_log_item, and
 * bind wraps a row that already exists. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads, which perform the work through ViewDataBinding.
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

public abstract class LcChangeLogItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout changeLog;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * The parameter order must be kept by the subclass: container, description, name, time.
   * Otherwise the final fields would refer to the wrong views.
   */
  protected LcChangeLogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout changeLog, TextView tvDescription, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeLog = changeLog;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static LcChangeLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // attachToRoot false means root only shapes the layout parameters, and the adapter adds the
    // row itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcChangeLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LcChangeLogItemBinding) ViewDataBinding.<LcChangeLogItemBinding>inflateInternal(inflater, R.layout.lc_change_log_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcChangeLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcChangeLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent yields a detached row that the caller must place.
    return (LcChangeLogItemBinding) ViewDataBinding.<LcChangeLogItemBinding>inflateInternal(inflater, R.layout.lc_change_log_item, null, false, component);
  }

  public static LcChangeLogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcChangeLogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding of an existing view using the change-log item layout id and casts it.
    return (LcChangeLogItemBinding)bind(component, view, R.layout.lc_change_log_item);
  }
}
