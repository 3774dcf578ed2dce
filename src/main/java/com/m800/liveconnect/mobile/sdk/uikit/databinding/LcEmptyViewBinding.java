/*
 * Declares the binding for the lc_empty_view layout, which exposes one AppCompatImageView field,
 * icon. The inflate and bind overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to their component-taking counterparts. Those
 * counterparts call inflateInternal or bind with R.layout.lc_empty_view.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  protected LcEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon) {
    // The base class receives the component, root and field count; only the icon reference is kept
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  @NonNull
  public static LcEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return ViewDataBinding.<LcEmptyViewBinding>inflateInternal(inflater, R.layout.lc_empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static LcEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<LcEmptyViewBinding>inflateInternal(inflater, R.layout.lc_empty_view, null, false, component);
  }

  public static LcEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast presumes the view was inflated from lc_empty_view.
    return (LcEmptyViewBinding)bind(component, view, R.layout.lc_empty_view);
  }
}
