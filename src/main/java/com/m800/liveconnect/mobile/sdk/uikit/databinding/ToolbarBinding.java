/*
 * Declares the binding type for the toolbar layout: four view fields filled once by a subclass
 * constructor, plus static factories. Both inflate paths end in inflateInternal with
 * R.layout.toolbar, and the overloads without a component pass DataBindingUtil's default one. The
 * overload without a parent inflates with a null parent and attachToRoot false. bind goes the
 * other way, producing a binding for a view that already exists and casting it to this type.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for toolbar, the pages' toolbar (the root view), with its progress bar, CRM sync icon and
 * call forwarding icon.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
  /**
   * Filled from slot 3 of the bindings array by ToolbarBindingImpl; it comes first in the
   * constructor's view parameters.
   */
  @NonNull
  public final AppCompatImageView callForwarding;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final AppCompatImageView syncCrm;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; ToolbarBindingImpl passes
   * 0.
   */
  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView callForwarding,
      ProgressBar progressbar,
      AppCompatImageView syncCrm,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callForwarding = callForwarding;
    this.progressbar = progressbar;
    this.syncCrm = syncCrm;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With root non-null and attachToRoot false, the view takes root's layout params but is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is typed by the generic parameter given here rather than checked in this method.
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes get no container to apply to and the
    // view comes back unattached.
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, null, false, component);
  }

  public static ToolbarBinding bind(@NonNull View view) {
    // The default component is null unless the app has set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from toolbar.
    return (ToolbarBinding)bind(component, view, R.layout.toolbar);
  }
}
