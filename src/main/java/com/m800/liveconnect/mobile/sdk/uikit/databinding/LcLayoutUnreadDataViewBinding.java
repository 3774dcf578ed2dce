/*
 * Declares the binding type for lc_layout_unread_data_view, a layout that exposes no view fields,
 * so the binding serves to inflate the layout or wrap a view of it. The inflate overloads all end
 * in inflateInternal with that layout id, and those without a component use DataBindingUtil's
 * default. bind casts what the library's bind returns for that id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.lc_layout_unread_data_view; LcLayoutUnreadDataViewBindingImpl maps the views onto these fields.
 */
public abstract class LcLayoutUnreadDataViewBinding extends ViewDataBinding {
  /**
   * There are no view fields to set; only the component, the root and the observed-field count (0
   * from the implementing class) reach ViewDataBinding.
   */
  protected LcLayoutUnreadDataViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LcLayoutUnreadDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcLayoutUnreadDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcLayoutUnreadDataViewBinding>inflateInternal(inflater, R.layout.lc_layout_unread_data_view, root, attachToRoot, component);
  }

  @NonNull
  public static LcLayoutUnreadDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcLayoutUnreadDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout params.
    return ViewDataBinding.<LcLayoutUnreadDataViewBinding>inflateInternal(inflater, R.layout.lc_layout_unread_data_view, null, false, component);
  }

  @NonNull
  public static LcLayoutUnreadDataViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcLayoutUnreadDataViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from lc_layout_unread_data_view.
    return (LcLayoutUnreadDataViewBinding) bind(component, view, R.layout.lc_layout_unread_data_view);
  }
}
