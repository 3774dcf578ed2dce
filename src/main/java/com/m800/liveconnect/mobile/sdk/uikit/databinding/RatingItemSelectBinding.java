/*
 * Declares the binding for a selectable rating item, exposing its select checkbox, its
 * ConstraintLayout container, a comment field and a title. Static inflate and bind factories tie
 * the binding to the rating_item_select layout. Overloads without a component delegate to
 * DataBindingUtil's default component. Styling of these views happens in the implementation
 * subclass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class RatingItemSelectBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox btnSelect;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final TextView tvTitle;

  /**
   * The four views are handed in by the subclass after it maps the inflated tree, and the order of
   * the arguments fixes which view goes to which field.
   */
  protected RatingItemSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox btnSelect, ConstraintLayout container, EditText etComment, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelect = btnSelect;
    this.container = container;
    this.etComment = etComment;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RatingItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RatingItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the no-parent variant below, both using
    // R.layout.rating_item_select.
    return ViewDataBinding.<RatingItemSelectBinding>inflateInternal(inflater, R.layout.rating_item_select, root, attachToRoot, component);
  }

  @NonNull
  public static RatingItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RatingItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root is detached.
    return ViewDataBinding.<RatingItemSelectBinding>inflateInternal(inflater, R.layout.rating_item_select, null, false, component);
  }

  public static RatingItemSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RatingItemSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a rating_item_select layout for the cast to hold.
    return (RatingItemSelectBinding)bind(component, view, R.layout.rating_item_select);
  }
}
