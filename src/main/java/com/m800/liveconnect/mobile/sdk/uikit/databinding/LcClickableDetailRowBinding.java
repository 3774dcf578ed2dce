/*
 * Gives typed access to the row container and the title and description TextViews of the
 * lc_clickable_detail_row layout. Static factories either inflate the layout or bind an existing
 * root. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated versions, which call ViewDataBinding with this layout id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcClickableDetailRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDetailRow;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three views are stored as final fields. Callers change the row's content through them, not
   * by looking views up again.
   */
  protected LcClickableDetailRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDetailRow, TextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDetailRow = llDetailRow;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LcClickableDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates so that every inflate path goes through the overload that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcClickableDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root itself.
    return ViewDataBinding.<LcClickableDetailRowBinding>inflateInternal(inflater, R.layout.lc_clickable_detail_row, root, attachToRoot, component);
  }

  @NonNull
  public static LcClickableDetailRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcClickableDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, root-level layout_ attributes of the row are not resolved until the view
    // is attached.
    return ViewDataBinding.<LcClickableDetailRowBinding>inflateInternal(inflater, R.layout.lc_clickable_detail_row, null, false, component);
  }

  public static LcClickableDetailRowBinding bind(@NonNull View view) {
    // Uses the default component, which may be null when none was registered.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcClickableDetailRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a lc_clickable_detail_row layout for the cast to succeed.
    return (LcClickableDetailRowBinding)bind(component, view, R.layout.lc_clickable_detail_row);
  }
}
