/*
 * Holds the views of a caller-id list item as final fields set once by a subclass constructor.
 * Besides the number icon, a selected-state icon, the number and its type text, it holds a list
 * header with its own text and a bottom divider line. The static inflate overloads lead to
 * inflateInternal with R.layout.lc_caller_id_item, and bind wraps an existing view. Overloads
 * without a component use DataBindingUtil's default component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcCallerIdItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivNumber;

  @NonNull
  public final AppCompatImageView ivSelected;

  /**
   * The header container and its text are part of each item's view tree.
   */
  @NonNull
  public final LinearLayout lcListHeader;

  @NonNull
  public final TextView lcListHeaderText;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvNumberType;

  /**
   * Typed as a plain View because only a divider line is bound here.
   */
  @NonNull
  public final View vBottomLine;

  /**
   * The seven views arrive in the order of the parameters, after the local field count is handed
   * to ViewDataBinding.
   */
  protected LcCallerIdItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivNumber, AppCompatImageView ivSelected, LinearLayout lcListHeader,
      TextView lcListHeaderText, TextView tvNumber, TextView tvNumberType, View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNumber = ivNumber;
    this.ivSelected = ivSelected;
    this.lcListHeader = lcListHeader;
    this.lcListHeaderText = lcListHeaderText;
    this.tvNumber = tvNumber;
    this.tvNumberType = tvNumberType;
    this.vBottomLine = vBottomLine;
  }

  @NonNull
  public static LcCallerIdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: true adds the item to root, while false uses root only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcCallerIdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcCallerIdItemBinding>inflateInternal(inflater, R.layout.lc_caller_id_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcCallerIdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcCallerIdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attachment suits callers that attach the item themselves.
    return ViewDataBinding.<LcCallerIdItemBinding>inflateInternal(inflater, R.layout.lc_caller_id_item, null, false, component);
  }

  public static LcCallerIdItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcCallerIdItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to attach to the view, and the result is
    // cast to this type.
    return (LcCallerIdItemBinding)bind(component, view, R.layout.lc_caller_id_item);
  }
}
