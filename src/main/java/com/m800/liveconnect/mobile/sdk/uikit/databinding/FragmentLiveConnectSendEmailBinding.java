package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.fragment_live_connect_send_email; FragmentLiveConnectSendEmailBindingImpl maps the views onto these fields.
 */
public abstract class FragmentLiveConnectSendEmailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentLiveConnectSendEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentLiveConnectSendEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveConnectSendEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveConnectSendEmailBinding>inflateInternal(inflater, R.layout.fragment_live_connect_send_email, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveConnectSendEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveConnectSendEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveConnectSendEmailBinding>inflateInternal(inflater, R.layout.fragment_live_connect_send_email, null, false, component);
  }

  @NonNull
  public static FragmentLiveConnectSendEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveConnectSendEmailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLiveConnectSendEmailBinding) bind(component, view, R.layout.fragment_live_connect_send_email);
  }
}
