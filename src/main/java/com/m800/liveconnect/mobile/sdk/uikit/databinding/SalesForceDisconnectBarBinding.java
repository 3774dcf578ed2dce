/*
 * Gives typed access to the views of the sales_force_disconnect_bar layout: two image views and a
 * title text view. It also offers static factories that inflate the layout or attach to a view
 * that is already inflated. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and each bind overload ends in ViewDataBinding.bind. The data binding library
 * picks the concrete binding class for the layout and returns an instance of it. The view fields
 * are final and set once, in the constructor, from views the subclass has already looked up.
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

public abstract class SalesForceDisconnectBarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClock;

  @NonNull
  public final AppCompatImageView ivGo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass in the view instances they resolved from the layout. _localFieldCount goes to
   * ViewDataBinding unchanged and sets how many observable fields the binding may track.
   */
  protected SalesForceDisconnectBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivClock, AppCompatImageView ivGo, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClock = ivClock;
    this.ivGo = ivGo;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static SalesForceDisconnectBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's process-wide default component, so callers who have no component
    // of their own never touch the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SalesForceDisconnectBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters for the layout's top view.
    return ViewDataBinding.<SalesForceDisconnectBarBinding>inflateInternal(inflater, R.layout.sales_force_disconnect_bar, root, attachToRoot, component);
  }

  @NonNull
  public static SalesForceDisconnectBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SalesForceDisconnectBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the inflated tree has no parent and its
    // top-level layout params are not resolved against one.
    return ViewDataBinding.<SalesForceDisconnectBarBinding>inflateInternal(inflater, R.layout.sales_force_disconnect_bar, null, false, component);
  }

  public static SalesForceDisconnectBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SalesForceDisconnectBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view came from sales_force_disconnect_bar, because bind looks up the
    // binding for that layout id.
    return (SalesForceDisconnectBarBinding)bind(component, view, R.layout.sales_force_disconnect_bar);
  }
}
