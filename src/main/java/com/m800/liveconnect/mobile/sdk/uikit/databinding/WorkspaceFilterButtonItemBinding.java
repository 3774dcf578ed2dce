/*
 * Abstract data-binding holder for the workspace_filter_button_item layout, whose only exposed
 * view is the rvFilterButton RecyclerView. The static inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or bind with R.layout.workspace_filter_button_item. The
 * overloads without a component pass DataBindingUtil's default component. Filling the RecyclerView
 * with an adapter and items is left to the caller.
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

public abstract class WorkspaceFilterButtonItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFilterButton;

  protected WorkspaceFilterButtonItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvFilterButton) {
    // The local field count sizes the base class's tracking of observable fields for the concrete
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFilterButton = rvFilterButton;
  }

  @NonNull
  public static WorkspaceFilterButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root. A non-null root also provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorkspaceFilterButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WorkspaceFilterButtonItemBinding>inflateInternal(inflater, R.layout.workspace_filter_button_item, root, attachToRoot, component);
  }

  @NonNull
  public static WorkspaceFilterButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorkspaceFilterButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and left detached, so the caller attaches getRoot().
    return ViewDataBinding.<WorkspaceFilterButtonItemBinding>inflateInternal(inflater, R.layout.workspace_filter_button_item, null, false, component);
  }

  public static WorkspaceFilterButtonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WorkspaceFilterButtonItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from workspace_filter_button_item, since the binding is
    // looked up by that layout id.
    return (WorkspaceFilterButtonItemBinding)bind(component, view, R.layout.workspace_filter_button_item);
  }
}
