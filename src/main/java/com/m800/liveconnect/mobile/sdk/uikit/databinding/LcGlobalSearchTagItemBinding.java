/*
 * Declares the binding for the lc_global_search_tag_item layout: a TextView tvName plus one
 * bindable variable, a GlobalSearchViewModel. Callers get an instance through the static inflate
 * or bind methods. The overloads without a component forward DataBindingUtil's default component
 * to the deprecated ones, which call inflateInternal or bind with this layout id. setData is left
 * abstract, so storing the model and scheduling the view update belong to the implementing
 * subclass, while getData only reads the stored field.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch.GlobalSearchViewModel;

public abstract class LcGlobalSearchTagItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  /**
   * Written only through setData. It stays null until a model is set, and getData returns null in
   * that case.
   */
  @Bindable
  protected GlobalSearchViewModel mData;

  protected LcGlobalSearchTagItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  /**
   * Implementations store the model and schedule a rebind, which writes the model's header into
   * tvName.
   */
  public abstract void setData(@Nullable GlobalSearchViewModel data);

  @Nullable
  public GlobalSearchViewModel getData() {
    return mData;
  }

  @NonNull
  public static LcGlobalSearchTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcGlobalSearchTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<LcGlobalSearchTagItemBinding>inflateInternal(inflater, R.layout.lc_global_search_tag_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcGlobalSearchTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcGlobalSearchTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false, the returned root is detached and has no layout parameters from a
    // parent.
    return ViewDataBinding.<LcGlobalSearchTagItemBinding>inflateInternal(inflater, R.layout.lc_global_search_tag_item, null, false, component);
  }

  public static LcGlobalSearchTagItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcGlobalSearchTagItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (LcGlobalSearchTagItemBinding)bind(component, view, R.layout.lc_global_search_tag_item);
  }
}
