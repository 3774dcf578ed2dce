/*
 * Abstract binding for the lc_feedback layout, which exposes a ComposeView container and the
 * binding of an included toolbar. Every inflate overload ends in inflateInternal with
 * R.layout.lc_feedback, and the overloads without a component argument pass DataBindingUtil's
 * default component. bind wraps a view that is already inflated instead of inflating a new one.
 * The concrete subclass finds both views and hands them to the protected constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeContainer;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The subclass passes the local field count, which tells the base class how many observed fields
   * it tracks. LcFeedbackBindingImpl passes 1, for the toolbar.
   */
  protected LcFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeContainer, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeContainer = composeContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LcFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the same call is valid with or without one
    // configured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root. Otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<LcFeedbackBinding>inflateInternal(inflater, R.layout.lc_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static LcFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view comes back detached and gets no layout parameters from a container.
    return ViewDataBinding.<LcFeedbackBinding>inflateInternal(inflater, R.layout.lc_feedback, null, false, component);
  }

  public static LcFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from lc_feedback.
    return (LcFeedbackBinding)bind(component, view, R.layout.lc_feedback);
  }
}
