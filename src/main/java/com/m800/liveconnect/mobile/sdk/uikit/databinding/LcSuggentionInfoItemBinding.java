/*
 * Gives typed access to the four views of the lc_suggention_info_item layout, a divider line, a
 * ConstraintLayout row and two TextViews, through the data binding runtime. Callers either inflate
 * the layout through one of the inflate overloads or wrap an already inflated view with bind.
 * Every path passes the same layout id to a ViewDataBinding helper, which builds the concrete
 * binding and returns it cast to this type. Overloads without a component argument fill in
 * DataBindingUtil's default component.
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

public abstract class LcSuggentionInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout llDetailRow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Subclasses pass the views they resolved from the inflated tree; the fields are final, so these
   * references never change after construction.
   */
  protected LcSuggentionInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line, ConstraintLayout llDetailRow, TextView tvTitle, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.llDetailRow = llDetailRow;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @NonNull
  public static LcSuggentionInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates against root and uses the default component; with attachToRoot false the caller
    // must add the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcSuggentionInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcSuggentionInfoItemBinding>inflateInternal(inflater, R.layout.lc_suggention_info_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcSuggentionInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcSuggentionInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is left detached and no parent layout params are
    // applied.
    return ViewDataBinding.<LcSuggentionInfoItemBinding>inflateInternal(inflater, R.layout.lc_suggention_info_item, null, false, component);
  }

  public static LcSuggentionInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcSuggentionInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated lc_suggention_info_item layout; the layout id lets
    // the runtime pick the matching binding before the cast.
    return (LcSuggentionInfoItemBinding)bind(component, view, R.layout.lc_suggention_info_item);
  }
}
