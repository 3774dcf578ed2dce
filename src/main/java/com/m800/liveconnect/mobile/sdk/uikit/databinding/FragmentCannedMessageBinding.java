/*
 * Holds typed references to the views of the canned message fragment layout: a RecyclerView, an
 * included search bar binding, an included toolbar binding and a TextView. The static inflate
 * methods create a binding from R.layout.fragment_canned_message, and the bind methods attach one
 * to a view that is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads, and a subclass resolves
 * the views and passes them to the protected constructor.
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
 * Binding for R.layout.fragment_canned_message; FragmentCannedMessageBindingImpl maps the views onto these fields.
 */
public abstract class FragmentCannedMessageBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCannedMessageList;

  /**
   * This is the binding object of an included layout, not a plain view, so the search bar's own
   * views are reached through it.
   */
  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding searchBar;

  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding toolbar;

  @NonNull
  public final android.widget.TextView tvNoData;

  /**
   * Only subclasses can call this, and each argument is stored as given, so the fields hold
   * exactly the views the subclass resolved.
   */
  protected FragmentCannedMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvCannedMessageList,
      com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding searchBar,
      com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding toolbar,
      android.widget.TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCannedMessageList = rvCannedMessageList;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static FragmentCannedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through unchanged; with attachToRoot true the inflated layout is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCannedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCannedMessageBinding>inflateInternal(inflater, R.layout.fragment_canned_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCannedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root view to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCannedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCannedMessageBinding>inflateInternal(inflater, R.layout.fragment_canned_message, null, false, component);
  }

  @NonNull
  public static FragmentCannedMessageBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from this layout instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCannedMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding returned for this layout id is cast to this type.
    return (FragmentCannedMessageBinding) bind(component, view, R.layout.fragment_canned_message);
  }
}
