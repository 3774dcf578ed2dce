/*
 * Gives typed access to the single Button in the bsd_button layout and creates bindings by
 * inflating or binding that layout. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.bsd_button, and each bind overload ends in ViewDataBinding.bind. Callers see the
 * abstract type, while the instance returned is the concrete binding picked for that layout.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class BsdButtonBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; BsdButtonBindingImpl passes slot 0 of its bindings array here.
   */
  @NonNull
  public final Button bsdButton;

  protected BsdButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bsdButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bsdButton = bsdButton;
  }

  @NonNull
  public static BsdButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which passes a null parent and no attachment, so the
    // caller must add the returned root to a view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BsdButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BsdButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BsdButtonBinding>inflateInternal(inflater, R.layout.bsd_button, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BsdButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BsdButtonBinding>inflateInternal(inflater, R.layout.bsd_button, null, false, component);
  }

  public static BsdButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BsdButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from bsd_button, the layout id passed along with it.
    return (BsdButtonBinding)bind(component, view, R.layout.bsd_button);
  }
}
