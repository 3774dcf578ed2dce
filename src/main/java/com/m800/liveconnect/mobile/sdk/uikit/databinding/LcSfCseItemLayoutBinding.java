/*
 * Holds the four views of the lc_sf_cse_item_layout layout, an item container and three text
 * views, and offers static ways to get one. inflate builds a new view tree from that layout, while
 * bind wraps a view already inflated from it. The overloads without a component argument pass the
 * default binding component and delegate to the deprecated ones that take it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcSfCseItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemLevel;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  /**
   * Only subclasses construct this. They pass the views already found in the root and the count of
   * fields they observe.
   */
  protected LcSfCseItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemLevel, TextView tvDescription, TextView tvName, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLevel = itemLevel;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @NonNull
  public static LcSfCseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcSfCseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcSfCseItemLayoutBinding>inflateInternal(inflater, R.layout.lc_sf_cse_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LcSfCseItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcSfCseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent and false leaves the new tree detached, for the caller to place.
    return ViewDataBinding.<LcSfCseItemLayoutBinding>inflateInternal(inflater, R.layout.lc_sf_cse_item_layout, null, false, component);
  }

  @NonNull
  public static LcSfCseItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcSfCseItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding for the view using this layout id, and the result is cast to this
    // type.
    return (LcSfCseItemLayoutBinding)bind(component, view, R.layout.lc_sf_cse_item_layout);
  }
}
