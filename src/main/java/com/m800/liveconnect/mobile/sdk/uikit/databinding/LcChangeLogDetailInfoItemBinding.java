/*
 * Gives typed access to the single text view of a change-log detail info row. The inflate methods
 * inflate lc_change_log_detail_info_item and return its binding, and bind covers a view that
 * already exists. The overloads without a component argument pass DataBindingUtil's default
 * component on to the deprecated variants, which hand off to ViewDataBinding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcChangeLogDetailInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvInfo;

  /**
   * Only one view is passed in, and it is kept in a final field.
   */
  protected LcChangeLogDetailInfoItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvInfo = tvInfo;
  }

  @NonNull
  public static LcChangeLogDetailInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root serves only for layout parameters, and the caller attaches the
    // row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcChangeLogDetailInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LcChangeLogDetailInfoItemBinding) ViewDataBinding.<LcChangeLogDetailInfoItemBinding>inflateInternal(inflater, R.layout.lc_change_log_detail_info_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcChangeLogDetailInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcChangeLogDetailInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the row stays detached after inflation.
    return (LcChangeLogDetailInfoItemBinding) ViewDataBinding.<LcChangeLogDetailInfoItemBinding>inflateInternal(inflater, R.layout.lc_change_log_detail_info_item, null, false, component);
  }

  public static LcChangeLogDetailInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcChangeLogDetailInfoItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Retrieves the binding for an already inflated view under this layout id, then casts it to
    // the info-item type.
    return (LcChangeLogDetailInfoItemBinding)bind(component, view, R.layout.lc_change_log_detail_info_item);
  }
}
