/*
 * Holds typed references to the views of the generic detail row: a divider view, a guideline, the
 * constraint container and two texts. It offers static factories that inflate the row layout or
 * bind to an already inflated one. Each factory resolves to ViewDataBinding's inflateInternal or
 * bind with this layout id. A subclass fills the final fields through the protected constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcDetailRowBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout llDetailRow;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only subclasses call this, passing views located in the inflated tree along with the count of
   * observable fields.
   */
  protected LcDetailRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, Guideline guideline, ConstraintLayout llDetailRow, TextView tvDescription,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.guideline = guideline;
    this.llDetailRow = llDetailRow;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LcDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, the root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the detail row layout and returns its registered binding; the component is passed
    // through.
    return ViewDataBinding.<LcDetailRowBinding>inflateInternal(inflater, R.layout.lc_detail_row, root, attachToRoot, component);
  }

  @NonNull
  public static LcDetailRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root stays unattached and gets no container layout
    // parameters.
    return ViewDataBinding.<LcDetailRowBinding>inflateInternal(inflater, R.layout.lc_detail_row, null, false, component);
  }

  @NonNull
  public static LcDetailRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcDetailRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from this layout, or the cast to this type
    // cannot hold.
    return (LcDetailRowBinding)bind(component, view, R.layout.lc_detail_row);
  }
}
