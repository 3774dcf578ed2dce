/*
 * Abstract data-binding holder for the workspace_item_search layout. It exposes no child views, so
 * callers work only with the root view from the base class. The static inflate overloads pass
 * R.layout.workspace_item_search to ViewDataBinding.inflateInternal, and the bind overloads pass
 * it to ViewDataBinding.bind. The overloads without a component argument use DataBindingUtil's
 * default component.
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

public abstract class WorkspaceItemSearchBinding extends ViewDataBinding {
  protected WorkspaceItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WorkspaceItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root. A non-null root also provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorkspaceItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WorkspaceItemSearchBinding>inflateInternal(inflater, R.layout.workspace_item_search, root, attachToRoot, component);
  }

  @NonNull
  public static WorkspaceItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorkspaceItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root that the caller must add to a container.
    return ViewDataBinding.<WorkspaceItemSearchBinding>inflateInternal(inflater, R.layout.workspace_item_search, null, false, component);
  }

  public static WorkspaceItemSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WorkspaceItemSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from workspace_item_search, because the lookup uses
    // that layout id.
    return (WorkspaceItemSearchBinding)bind(component, view, R.layout.workspace_item_search);
  }
}
