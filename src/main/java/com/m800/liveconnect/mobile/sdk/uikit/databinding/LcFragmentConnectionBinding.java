/*
 * Typed handle for the lc_fragment_connection layout. Each public final field holds one view or
 * included binding and is set once by the constructor. The static inflate and bind factories
 * create or attach the concrete binding through ViewDataBinding. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and the ones taking a component are deprecated.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.banner.SystemReminderBar;

public abstract class LcFragmentConnectionBinding extends ViewDataBinding {
  @NonNull
  public final SystemReminderBar barSystem;

  /**
   * Holds the included info_bar layout's binding, not a view, so its views are reached through it.
   */
  @NonNull
  public final InfoBarBinding infoBar;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout noConnection;

  @NonNull
  public final AppCompatImageView noConnectionIcon;

  @NonNull
  public final TextView noConnectionText;

  @NonNull
  public final RecyclerView rvLiveConnection;

  /**
   * Typed as the WorkspaceFilterButtonItemBinding of an included layout, not as a RecyclerView.
   */
  @NonNull
  public final WorkspaceFilterButtonItemBinding rvRoomFilter;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * A plain Toolbar view here, not an included binding.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topBar;

  /**
   * _localFieldCount is how many observable local fields the subclass watches. The fields below
   * are assigned once and never change.
   */
  protected LcFragmentConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SystemReminderBar barSystem, InfoBarBinding infoBar, AppCompatImageView ivLogo,
      LinearLayout noConnection, AppCompatImageView noConnectionIcon, TextView noConnectionText,
      RecyclerView rvLiveConnection, WorkspaceFilterButtonItemBinding rvRoomFilter,
      SwipeRefreshLayout swipeRefresh, Toolbar toolbar, LinearLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barSystem = barSystem;
    this.infoBar = infoBar;
    this.ivLogo = ivLogo;
    this.noConnection = noConnection;
    this.noConnectionIcon = noConnectionIcon;
    this.noConnectionText = noConnectionText;
    this.rvLiveConnection = rvLiveConnection;
    this.rvRoomFilter = rvRoomFilter;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.topBar = topBar;
  }

  @NonNull
  public static LcFragmentConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.lc_fragment_connection into root, attaching it only when
    // attachToRoot is true, and returns the binding for the inflated tree.
    return ViewDataBinding.<LcFragmentConnectionBinding>inflateInternal(inflater, R.layout.lc_fragment_connection, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the returned root view itself.
    return ViewDataBinding.<LcFragmentConnectionBinding>inflateInternal(inflater, R.layout.lc_fragment_connection, null, false, component);
  }

  public static LcFragmentConnectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentConnectionBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated lc_fragment_connection layout. The result is cast to
    // this type.
    return (LcFragmentConnectionBinding)bind(component, view, R.layout.lc_fragment_connection);
  }
}
