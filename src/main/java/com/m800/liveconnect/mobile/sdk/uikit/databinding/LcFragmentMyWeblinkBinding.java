/*
 * Gives typed access to five views of lc_fragment_my_weblink: a ConstraintLayout, a RecyclerView,
 * a SwipeRefreshLayout, a Switch and a LinearLayout top bar. inflate creates the layout through
 * ViewDataBinding.inflateInternal, either under a given parent or detached, and bind wraps a view
 * already inflated from that layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that accept it. Because the
 * constructor is protected, a subclass fills the fields, and callers reach instances through these
 * factories.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentMyWeblinkBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clWeblink;

  @NonNull
  public final RecyclerView rvMyWeblinkList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Switch switchWeblink;

  @NonNull
  public final LinearLayout topBar;

  /**
   * Each view is stored once in a final field, so a binding never swaps a view after it is
   * constructed.
   */
  protected LcFragmentMyWeblinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clWeblink, RecyclerView rvMyWeblinkList, SwipeRefreshLayout swipeRefresh,
      Switch switchWeblink, LinearLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clWeblink = clWeblink;
    this.rvMyWeblinkList = rvMyWeblinkList;
    this.swipeRefresh = swipeRefresh;
    this.switchWeblink = switchWeblink;
    this.topBar = topBar;
  }

  @NonNull
  public static LcFragmentMyWeblinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot adds the inflated layout to root only when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentMyWeblinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentMyWeblinkBinding>inflateInternal(inflater, R.layout.lc_fragment_my_weblink, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentMyWeblinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentMyWeblinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no attachment, so the caller must add the returned
    // root view itself.
    return ViewDataBinding.<LcFragmentMyWeblinkBinding>inflateInternal(inflater, R.layout.lc_fragment_my_weblink, null, false, component);
  }

  public static LcFragmentMyWeblinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentMyWeblinkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of an lc_fragment_my_weblink layout.
    return (LcFragmentMyWeblinkBinding)bind(component, view, R.layout.lc_fragment_my_weblink);
  }
}
