/*
 * Abstract data-binding holder for the alert layout view_m800_alert. It exposes the close and icon
 * images, the container layout, the action text and the message text as final fields. Each static
 * inflate overload passes R.layout.view_m800_alert to ViewDataBinding.inflateInternal, and each
 * bind overload passes it to ViewDataBinding.bind. The overloads without a component use
 * DataBindingUtil's default component. Callers reach the views only through these fields; no data
 * variables are declared here.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class ViewM800AlertBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvMsg;

  protected ViewM800AlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivClose, AppCompatImageView ivIcon, ConstraintLayout layout,
      TextView tvAction, TextView tvMsg) {
    // The local field count comes from the concrete binding and sizes the base class's
    // observable-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.layout = layout;
    this.tvAction = tvAction;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static ViewM800AlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the alert view is added to root; root, when non-null, also
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewM800AlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewM800AlertBinding>inflateInternal(inflater, R.layout.view_m800_alert, root, attachToRoot, component);
  }

  @NonNull
  public static ViewM800AlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewM800AlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the returned binding's root is detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<ViewM800AlertBinding>inflateInternal(inflater, R.layout.view_m800_alert, null, false, component);
  }

  public static ViewM800AlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewM800AlertBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from the alert layout, because the lookup uses that
    // layout id.
    return (ViewM800AlertBinding)bind(component, view, R.layout.view_m800_alert);
  }
}
