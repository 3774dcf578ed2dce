/*
 * Declares the receiver-number layout's single list view as a final field, set once by a subclass
 * constructor from the mapped views. All static inflate and bind overloads resolve to the
 * lc_fragment_select_receiver_number layout. The overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentSelectReceiverNumberBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvReceiverNumberList;

  /**
   * _localFieldCount is the number of observed objects the parent tracks for this layout.
   */
  protected LcFragmentSelectReceiverNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvReceiverNumberList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvReceiverNumberList = rvReceiverNumberList;
  }

  @NonNull
  public static LcFragmentSelectReceiverNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the inflated view to root only when attachToRoot is true; otherwise root just supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentSelectReceiverNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentSelectReceiverNumberBinding>inflateInternal(inflater, R.layout.lc_fragment_select_receiver_number, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentSelectReceiverNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentSelectReceiverNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false inflate the layout detached, without parent layout
    // parameters.
    return ViewDataBinding.<LcFragmentSelectReceiverNumberBinding>inflateInternal(inflater, R.layout.lc_fragment_select_receiver_number, null, false, component);
  }

  @NonNull
  public static LcFragmentSelectReceiverNumberBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentSelectReceiverNumberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts it to this type.
    return (LcFragmentSelectReceiverNumberBinding)bind(component, view, R.layout.lc_fragment_select_receiver_number);
  }
}
