/*
 * Gives typed access to the views of the lc_fragment_login_device_info layout and to the
 * LoginDeviceViewModel bound to it. The static factories pass the layout resource to the data
 * binding library, which creates the concrete subclass and hands every view to the protected
 * constructor. Callers supply the data through setViewModel. The concrete version stores the model
 * in mViewModel and schedules the views to be refreshed from it.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.agent.R;
import com.m800.liveconnect.mobile.agent.ui.profile.deviceManagement.LoginDeviceViewModel;

public abstract class LcFragmentLoginDeviceInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView deviceIdTitle;

  @NonNull
  public final TextView deviceIdView;

  @NonNull
  public final ConstraintLayout deviceLocationLayout;

  @NonNull
  public final TextView deviceLocationTitle;

  @NonNull
  public final TextView deviceLocationView;

  @NonNull
  public final ConstraintLayout deviceNameLayout;

  @NonNull
  public final TextView deviceNameTitle;

  @NonNull
  public final TextView deviceNameView;

  @NonNull
  public final ConstraintLayout deviceTimeLayout;

  @NonNull
  public final TextView deviceTimeTitle;

  @NonNull
  public final TextView deviceTimeView;

  @NonNull
  public final ConstraintLayout idLayout;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected LoginDeviceViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots the base class tracks, and the views are stored
   * exactly as given.
   */
  protected LcFragmentLoginDeviceInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView deviceIdTitle, TextView deviceIdView,
      ConstraintLayout deviceLocationLayout, TextView deviceLocationTitle,
      TextView deviceLocationView, ConstraintLayout deviceNameLayout, TextView deviceNameTitle,
      TextView deviceNameView, ConstraintLayout deviceTimeLayout, TextView deviceTimeTitle,
      TextView deviceTimeView, ConstraintLayout idLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceIdTitle = deviceIdTitle;
    this.deviceIdView = deviceIdView;
    this.deviceLocationLayout = deviceLocationLayout;
    this.deviceLocationTitle = deviceLocationTitle;
    this.deviceLocationView = deviceLocationView;
    this.deviceNameLayout = deviceNameLayout;
    this.deviceNameTitle = deviceNameTitle;
    this.deviceNameView = deviceNameView;
    this.deviceTimeLayout = deviceTimeLayout;
    this.deviceTimeTitle = deviceTimeTitle;
    this.deviceTimeView = deviceTimeView;
    this.idLayout = idLayout;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the subclass, which stores the value and requests a rebind. Null is accepted
   * and hides the id, name and location rows.
   */
  public abstract void setViewModel(@Nullable LoginDeviceViewModel viewModel);

  @Nullable
  public LoginDeviceViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default binding component. attachToRoot follows LayoutInflater, so with
   * false the root only provides layout parameters.
   */
  @NonNull
  public static LcFragmentLoginDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid incompatibilities with ViewDataBinding.
   */
  @NonNull
  @Deprecated
  public static LcFragmentLoginDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through unchanged. The library inflates
    // lc_fragment_login_device_info and returns its binding.
    return ViewDataBinding.<LcFragmentLoginDeviceInfoBinding>inflateInternal(inflater, R.layout.lc_fragment_login_device_info, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentLoginDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid incompatibilities with ViewDataBinding.
   */
  @NonNull
  @Deprecated
  public static LcFragmentLoginDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view unattached, so the caller adds
    // binding.getRoot() to a parent itself.
    return ViewDataBinding.<LcFragmentLoginDeviceInfoBinding>inflateInternal(inflater, R.layout.lc_fragment_login_device_info, null, false, component);
  }

  @NonNull
  public static LcFragmentLoginDeviceInfoBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid incompatibilities with ViewDataBinding.
   */
  @NonNull
  @Deprecated
  public static LcFragmentLoginDeviceInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns a ViewDataBinding, which is narrowed to this type. The view should be
    // the root of this layout.
    return (LcFragmentLoginDeviceInfoBinding)bind(component, view, R.layout.lc_fragment_login_device_info);
  }
}
