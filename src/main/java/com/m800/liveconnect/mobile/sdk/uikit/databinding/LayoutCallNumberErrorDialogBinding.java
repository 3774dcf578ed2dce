/*
 * Gives typed access to the three views of the layout_call_number_error_dialog layout: a banner
 * image view and two text views. Callers get an instance from one of the static inflate or bind
 * overloads and then read the public final view fields. Every overload ends in ViewDataBinding
 * with this one layout resource, and a subclass hands the already located views to the protected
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

public abstract class LayoutCallNumberErrorDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final TextView tvDailogMsg;

  @NonNull
  public final TextView tvDailogTitle;

  /**
   * The views arrive already found in the inflated tree, so the fields are never null once
   * construction finishes; _localFieldCount is passed to ViewDataBinding, which sizes its array of
   * observable-field listeners from it.
   */
  protected LayoutCallNumberErrorDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivBanner, TextView tvDailogMsg, TextView tvDailogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
    this.tvDailogMsg = tvDailogMsg;
    this.tvDailogTitle = tvDailogTitle;
  }

  @NonNull
  public static LayoutCallNumberErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component, so this call and the four-argument overload
    // inflate the same way when no component was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCallNumberErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, and a null root leaves the tree unattached either way.
    return ViewDataBinding.<LayoutCallNumberErrorDialogBinding>inflateInternal(inflater, R.layout.layout_call_number_error_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCallNumberErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCallNumberErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and gets no layout
    // parameters from one; the caller must add it to a container itself.
    return ViewDataBinding.<LayoutCallNumberErrorDialogBinding>inflateInternal(inflater, R.layout.layout_call_number_error_dialog, null, false, component);
  }

  public static LayoutCallNumberErrorDialogBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated layout_call_number_error_dialog tree;
    // binding happens on that existing hierarchy and nothing is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCallNumberErrorDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells data binding which binding class to build; the result is cast to this
    // abstract type.
    return (LayoutCallNumberErrorDialogBinding)bind(component, view, R.layout.layout_call_number_error_dialog);
  }
}
