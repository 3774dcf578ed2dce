/*
 * Holds the views of fragment_open_space_list: a room RecyclerView, a no-data text view, and the
 * child bindings for the included search bar and toolbar layouts. Static factories inflate the
 * layout or attach to an existing view. The overloads without a component supply DataBindingUtil's
 * default component and forward to the component-taking overloads. Those overloads call
 * ViewDataBinding's inflateInternal or bind with R.layout.fragment_open_space_list. A subclass
 * passes the views and child bindings in through the protected constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class FragmentOpenSpaceListBinding extends ViewDataBinding {
  @NonNull
  public final LcSearchBarBinding lySearchBar;

  @NonNull
  public final RecyclerView rvRoomList;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvNoDataLayout;

  /**
   * lySearchBar and toolbar are bindings for included layouts, not plain views; the subclass
   * creates them during mapping and passes them here.
   */
  protected FragmentOpenSpaceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LcSearchBarBinding lySearchBar, RecyclerView rvRoomList,
      ToolbarBinding toolbar, TextView tvNoDataLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lySearchBar = lySearchBar;
    this.rvRoomList = rvRoomList;
    this.toolbar = toolbar;
    this.tvNoDataLayout = tvNoDataLayout;
  }

  @NonNull
  public static FragmentOpenSpaceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so both overloads give the same binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenSpaceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's attachToRoot decides whether the inflated list joins root.
    return ViewDataBinding.<FragmentOpenSpaceListBinding>inflateInternal(inflater, R.layout.fragment_open_space_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOpenSpaceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenSpaceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false return the view detached and without parent layout
    // params.
    return ViewDataBinding.<FragmentOpenSpaceListBinding>inflateInternal(inflater, R.layout.fragment_open_space_list, null, false, component);
  }

  public static FragmentOpenSpaceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpenSpaceListBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from fragment_open_space_list, since the layout id selects
    // the binding class.
    return (FragmentOpenSpaceListBinding)bind(component, view, R.layout.fragment_open_space_list);
  }
}
