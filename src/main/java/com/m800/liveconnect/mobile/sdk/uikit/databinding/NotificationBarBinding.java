/*
 * Declares the notification bar binding type: four public view fields for the alert icon, close
 * icon, action text and message text, plus static factories. The inflate forms without a component
 * fill in DataBindingUtil's default component and delegate to the deprecated forms, which call
 * ViewDataBinding.inflateInternal with the notification_bar layout; bind works the same way over
 * an existing view. NotificationBarBindingImpl supplies the views through the protected
 * constructor.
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

public abstract class NotificationBarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAlert;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvMsg;

  /**
   * _localFieldCount sizes the set of observed local fields; NotificationBarBindingImpl passes 0.
   */
  protected NotificationBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAlert, AppCompatImageView ivClose, TextView tvAction, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlert = ivAlert;
    this.ivClose = ivClose;
    this.tvAction = tvAction;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static NotificationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotificationBarBinding>inflateInternal(inflater, R.layout.notification_bar, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attaching, so the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<NotificationBarBinding>inflateInternal(inflater, R.layout.notification_bar, null, false, component);
  }

  public static NotificationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from notification_bar so the returned binding is of
    // this type.
    return (NotificationBarBinding)bind(component, view, R.layout.notification_bar);
  }
}
