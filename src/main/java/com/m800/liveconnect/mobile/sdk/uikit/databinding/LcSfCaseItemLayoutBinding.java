/*
 * Holds typed handles to the four views of the case item layout and offers static factories that
 * inflate or attach that layout. Each overload without a component argument forwards to its
 * deprecated sibling with DataBindingUtil.getDefaultComponent(). Those siblings hand
 * R.layout.lc_sf_case_item_layout to ViewDataBinding, which returns the concrete binding for that
 * layout.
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

public abstract class LcSfCaseItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemLevel;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Only subclasses call this, after finding the four views in the inflated tree; the fields are
   * final, so they stay fixed for the life of the binding.
   */
  protected LcSfCaseItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemLevel, TextView tvDescription, TextView tvTitle, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLevel = itemLevel;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the item is not added to it,
   * which is the usual case for list rows.
   */
  @NonNull
  public static LcSfCaseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcSfCaseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcSfCaseItemLayoutBinding>inflateInternal(inflater, R.layout.lc_sf_case_item_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so root-level layout params in the XML are not resolved against any
   * container.
   */
  @NonNull
  public static LcSfCaseItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcSfCaseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcSfCaseItemLayoutBinding>inflateInternal(inflater, R.layout.lc_sf_case_item_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static LcSfCaseItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcSfCaseItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LcSfCaseItemLayoutBinding)bind(component, view, R.layout.lc_sf_case_item_layout);
  }
}
