/*
 * Exposes the TextView tvTitle and the plain View view of the lc_global_search_title_high_item
 * layout, with static inflate and bind entry points. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal, or bind for an existing view, with this layout id. The binding
 * declares no variables, so callers fill tvTitle and style view directly.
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

public abstract class LcGlobalSearchTitleHighItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * The view references are fixed here and never reassigned, since both fields are final.
   */
  protected LcGlobalSearchTitleHighItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitle, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @NonNull
  public static LcGlobalSearchTitleHighItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcGlobalSearchTitleHighItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<LcGlobalSearchTitleHighItemBinding>inflateInternal(inflater, R.layout.lc_global_search_title_high_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcGlobalSearchTitleHighItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcGlobalSearchTitleHighItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false, the returned root is detached and has no layout parameters from a
    // parent.
    return ViewDataBinding.<LcGlobalSearchTitleHighItemBinding>inflateInternal(inflater, R.layout.lc_global_search_title_high_item, null, false, component);
  }

  public static LcGlobalSearchTitleHighItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcGlobalSearchTitleHighItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (LcGlobalSearchTitleHighItemBinding)bind(component, view, R.layout.lc_global_search_title_high_item);
  }
}
