/*
 * Exposes the RecyclerView of the lc_global_search_tag layout as rvSearchTag, with static inflate
 * and bind entry points. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones. Those call ViewDataBinding.inflateInternal, or bind for an
 * existing view, with this layout id. The binding holds no variables, so whatever fills the list
 * works on rvSearchTag directly.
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

public abstract class LcGlobalSearchTagBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSearchTag;

  /**
   * The single view reference is set once here and never changes, since the field is final.
   */
  protected LcGlobalSearchTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSearchTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSearchTag = rvSearchTag;
  }

  @NonNull
  public static LcGlobalSearchTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcGlobalSearchTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<LcGlobalSearchTagBinding>inflateInternal(inflater, R.layout.lc_global_search_tag, root, attachToRoot, component);
  }

  @NonNull
  public static LcGlobalSearchTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcGlobalSearchTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false, the returned root is detached and has no layout parameters from a
    // parent.
    return ViewDataBinding.<LcGlobalSearchTagBinding>inflateInternal(inflater, R.layout.lc_global_search_tag, null, false, component);
  }

  public static LcGlobalSearchTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcGlobalSearchTagBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (LcGlobalSearchTagBinding)bind(component, view, R.layout.lc_global_search_tag);
  }
}
