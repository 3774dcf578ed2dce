/*
 * Exposes the single TextView tvTitle of the lc_global_search_title_item layout, with static
 * inflate and bind entry points. Each overload without a component forwards DataBindingUtil's
 * default component to its deprecated twin. The twin calls ViewDataBinding.inflateInternal, or
 * bind for an existing view, with this layout id. No variables are bound, so callers write the
 * title text into tvTitle themselves.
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

public abstract class LcGlobalSearchTitleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * The one view reference is fixed at construction, because the field is final.
   */
  protected LcGlobalSearchTitleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LcGlobalSearchTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcGlobalSearchTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<LcGlobalSearchTitleItemBinding>inflateInternal(inflater, R.layout.lc_global_search_title_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcGlobalSearchTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcGlobalSearchTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false, the returned root is detached and has no layout parameters from a
    // parent.
    return ViewDataBinding.<LcGlobalSearchTitleItemBinding>inflateInternal(inflater, R.layout.lc_global_search_title_item, null, false, component);
  }

  public static LcGlobalSearchTitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcGlobalSearchTitleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (LcGlobalSearchTitleItemBinding)bind(component, view, R.layout.lc_global_search_title_item);
  }
}
