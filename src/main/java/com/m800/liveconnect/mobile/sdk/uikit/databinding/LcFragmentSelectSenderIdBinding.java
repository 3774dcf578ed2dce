/*
 * Declares the sender-id layout's single list view as a final field, filled once by a subclass
 * constructor. Each static inflate and bind overload targets the lc_fragment_select_sender_id
 * layout. Overloads without a component pass DataBindingUtil's default component.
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

public abstract class LcFragmentSelectSenderIdBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCallerIdList;

  /**
   * _localFieldCount tells the parent how many observed objects to track for this layout.
   */
  protected LcFragmentSelectSenderIdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvCallerIdList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCallerIdList = rvCallerIdList;
  }

  @NonNull
  public static LcFragmentSelectSenderIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false the view is returned detached and root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentSelectSenderIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentSelectSenderIdBinding>inflateInternal(inflater, R.layout.lc_fragment_select_sender_id, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentSelectSenderIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentSelectSenderIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the layout is inflated standalone, without parent
    // layout parameters.
    return ViewDataBinding.<LcFragmentSelectSenderIdBinding>inflateInternal(inflater, R.layout.lc_fragment_select_sender_id, null, false, component);
  }

  @NonNull
  public static LcFragmentSelectSenderIdBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentSelectSenderIdBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on the view and casts it to this type.
    return (LcFragmentSelectSenderIdBinding)bind(component, view, R.layout.lc_fragment_select_sender_id);
  }
}
