/*
 * Declares the typed binding for the lc_display_number_item layout: two text views for a main
 * title and a subtitle, plus one bindable CinnoxCli value. The static inflate and bind methods all
 * resolve to the same layout resource. Subclasses store the data and schedule the rebind.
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
import com.m800.sdk.core.call.CinnoxCli;

public abstract class LcDisplayNumberItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView subTitle;

  /**
   * The value last passed to setData; it may be null, and the layout then shows empty text.
   */
  @Bindable
  protected CinnoxCli mData;

  protected LcDisplayNumberItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mainTitle, TextView subTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainTitle = mainTitle;
    this.subTitle = subTitle;
  }

  /**
   * Implementations store the value, notify BR.data and request a rebind.
   */
  public abstract void setData(@Nullable CinnoxCli data);

  @Nullable
  public CinnoxCli getData() {
    return mData;
  }

  /**
   * Uses the default binding component; the deprecated overloads take an explicit one.
   */
  @NonNull
  public static LcDisplayNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDisplayNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcDisplayNumberItemBinding>inflateInternal(inflater, R.layout.lc_display_number_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcDisplayNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDisplayNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcDisplayNumberItemBinding>inflateInternal(inflater, R.layout.lc_display_number_item, null, false, component);
  }

  /**
   * Attaches this binding type to a view that was already inflated from lc_display_number_item.
   */
  public static LcDisplayNumberItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcDisplayNumberItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout maps to this binding class.
    return (LcDisplayNumberItemBinding)bind(component, view, R.layout.lc_display_number_item);
  }
}
