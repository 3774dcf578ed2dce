/*
 * An abstract data-binding base for the floating widget button. It holds an image view, a loading
 * ProgressBar and a RelativeLayout used as the red dot. Its inflate and bind overloads all go
 * through ViewDataBinding with the floating_button_widget layout id. The non-deprecated overloads
 * fill in DataBindingUtil's default component. The concrete subclass comes from the data binding
 * library.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Public view fields are set once in the constructor and then stay fixed.
 */
public abstract class FloatingButtonWidgetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivWidget;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout redDot;

  /**
   * _localFieldCount is passed through to ViewDataBinding as the number of observable fields the
   * subclass tracks.
   */
  protected FloatingButtonWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivWidget, ProgressBar pbLoading,
      RelativeLayout redDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWidget = ivWidget;
    this.pbLoading = pbLoading;
    this.redDot = redDot;
  }

  @NonNull
  public static FloatingButtonWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatingButtonWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates floating_button_widget, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.floating_button_widget, root, attachToRoot, component);
  }

  @NonNull
  public static FloatingButtonWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the view comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatingButtonWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.floating_button_widget, null, false, component);
  }

  public static FloatingButtonWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloatingButtonWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view by this layout id and casts it to this
    // type.
    return (FloatingButtonWidgetBinding)bind(component, view, R.layout.floating_button_widget);
  }
}
