/*
 * Exposes the two TextViews of the lc_global_search_title_action_item layout, tvAction and
 * tvTitle, with static inflate and bind entry points. Each overload without a component passes
 * DataBindingUtil's default component to its deprecated twin. The twin calls
 * ViewDataBinding.inflateInternal or bind with this layout id and returns this type. No variables
 * are declared, so callers set the text and any click handling on the two fields themselves.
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

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcGlobalSearchTitleActionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTitle;

  /**
   * Both view references are fixed at construction, because the fields are final.
   */
  protected LcGlobalSearchTitleActionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAction, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAction = tvAction;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LcGlobalSearchTitleActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcGlobalSearchTitleActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<LcGlobalSearchTitleActionItemBinding>inflateInternal(inflater, R.layout.lc_global_search_title_action_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcGlobalSearchTitleActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcGlobalSearchTitleActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false, the returned root is detached and has no layout parameters from a
    // parent.
    return ViewDataBinding.<LcGlobalSearchTitleActionItemBinding>inflateInternal(inflater, R.layout.lc_global_search_title_action_item, null, false, component);
  }

  public static LcGlobalSearchTitleActionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcGlobalSearchTitleActionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (LcGlobalSearchTitleActionItemBinding)bind(component, view, R.layout.lc_global_search_title_action_item);
  }
}
