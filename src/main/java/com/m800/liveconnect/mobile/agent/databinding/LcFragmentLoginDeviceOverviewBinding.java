/*
 * Gives typed access to the views of the lc_fragment_login_device_overview layout, and provides
 * the static entry points that create or attach a binding for it. Each inflate or bind overload
 * without a component argument fills in DataBindingUtil.getDefaultComponent() and delegates to its
 * deprecated counterpart. Only those deprecated overloads pass the layout id to ViewDataBinding.
 * The concrete subclass finds the views and hands them to the protected constructor, which fixes
 * them in final fields for the binding's lifetime.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.agent.R;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

public abstract class LcFragmentLoginDeviceOverviewBinding extends ViewDataBinding {
  @NonNull
  public final M800Button btLogoutDevice;

  @NonNull
  public final TextView currentDeviceName;

  @NonNull
  public final TextView currentDeviceTitle;

  @NonNull
  public final TextView fragmentTitle;

  @NonNull
  public final RecyclerView lcDeviceFragmentDeviceList;

  /**
   * Arguments are assigned by position, so a subclass must pass the views in exactly this order.
   * _localFieldCount goes to ViewDataBinding, which sizes its tracking of observed fields from it.
   */
  protected LcFragmentLoginDeviceOverviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, M800Button btLogoutDevice, TextView currentDeviceName,
      TextView currentDeviceTitle, TextView fragmentTitle, RecyclerView lcDeviceFragmentDeviceList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogoutDevice = btLogoutDevice;
    this.currentDeviceName = currentDeviceName;
    this.currentDeviceTitle = currentDeviceTitle;
    this.fragmentTitle = fragmentTitle;
    this.lcDeviceFragmentDeviceList = lcDeviceFragmentDeviceList;
  }

  @NonNull
  public static LcFragmentLoginDeviceOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters, which is the usual choice inside a fragment's onCreateView.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentLoginDeviceOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentLoginDeviceOverviewBinding>inflateInternal(inflater, R.layout.lc_fragment_login_device_overview, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentLoginDeviceOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentLoginDeviceOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the tree is built without parent layout parameters and left
    // detached.
    return ViewDataBinding.<LcFragmentLoginDeviceOverviewBinding>inflateInternal(inflater, R.layout.lc_fragment_login_device_overview, null, false, component);
  }

  public static LcFragmentLoginDeviceOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentLoginDeviceOverviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the base bind returns a ViewDataBinding,
    // hence the cast.
    return (LcFragmentLoginDeviceOverviewBinding)bind(component, view, R.layout.lc_fragment_login_device_overview);
  }
}
