/*
 * Exposes the ConstraintLayout, ImageView and TextView of the call_back_button layout as final
 * fields and builds bindings from that layout. The inflate and bind overloads without a component
 * add DataBindingUtil.getDefaultComponent and delegate to the deprecated overloads. Those
 * overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.call_back_button.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class CallBackButtonBinding extends ViewDataBinding {
  /**
   * Filled from slot 0 of the bindings array in CallBackButtonBindingImpl; ivCall and tvCall come
   * from slots 1 and 2.
   */
  @NonNull
  public final ConstraintLayout clCallBack;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final TextView tvCall;

  protected CallBackButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCallBack, ImageView ivCall, TextView tvCall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCallBack = clCallBack;
    this.ivCall = ivCall;
    this.tvCall = tvCall;
  }

  @NonNull
  public static CallBackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment through the component overload, so the returned root
    // is not added to any view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CallBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CallBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CallBackButtonBinding>inflateInternal(inflater, R.layout.call_back_button, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CallBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CallBackButtonBinding>inflateInternal(inflater, R.layout.call_back_button, null, false, component);
  }

  public static CallBackButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CallBackButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from call_back_button.
    return (CallBackButtonBinding)bind(component, view, R.layout.call_back_button);
  }
}
