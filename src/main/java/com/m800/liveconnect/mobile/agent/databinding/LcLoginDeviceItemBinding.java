/*
 * Abstract binding for one lc_login_device_item row. It exposes the device checkbox and the title
 * view, and it carries a LoginDeviceViewModel as the bindable variable data. The implementing
 * class supplies setData, while getData returns whatever mData currently holds, which is null
 * until a value is stored. The static overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated forms, which inflate or bind
 * R.layout.lc_login_device_item.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.agent.R;
import com.m800.liveconnect.mobile.agent.ui.profile.deviceManagement.LoginDeviceViewModel;

public abstract class LcLoginDeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox deviceCheckbox;

  @NonNull
  public final TextView deviceTitle;

  @Bindable
  protected LoginDeviceViewModel mData;

  protected LcLoginDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox deviceCheckbox, TextView deviceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceCheckbox = deviceCheckbox;
    this.deviceTitle = deviceTitle;
  }

  /**
   * Abstract here, so storing the value and refreshing the row are left to the implementing class;
   * the annotation allows null.
   */
  public abstract void setData(@Nullable LoginDeviceViewModel data);

  @Nullable
  public LoginDeviceViewModel getData() {
    // Returns the field as it is, or null if nothing has been stored yet.
    return mData;
  }

  @NonNull
  public static LcLoginDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcLoginDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the row is added to root or only takes layout parameters from
    // it.
    return ViewDataBinding.<LcLoginDeviceItemBinding>inflateInternal(inflater, R.layout.lc_login_device_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcLoginDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcLoginDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row comes back detached.
    return ViewDataBinding.<LcLoginDeviceItemBinding>inflateInternal(inflater, R.layout.lc_login_device_item, null, false, component);
  }

  public static LcLoginDeviceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcLoginDeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be the root of an inflated lc_login_device_item tree.
    return (LcLoginDeviceItemBinding)bind(component, view, R.layout.lc_login_device_item);
  }
}
