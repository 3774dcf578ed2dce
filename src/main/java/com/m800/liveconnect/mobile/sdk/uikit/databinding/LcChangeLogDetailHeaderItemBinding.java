/*
 * Gives typed access to the change-log detail header layout, exposing its row container and its
 * header text. The inflate overloads create the layout from lc_change_log_detail_header_item, with
 * or without a parent. bind attaches to an already inflated view. The convenience overloads pass
 * DataBindingUtil's default component to the deprecated overloads, which carry out the inflation
 * or lookup through ViewDataBinding.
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

public abstract class LcChangeLogDetailHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDetailRow;

  @NonNull
  public final TextView tvHeader;

  /**
   * The subclass supplies the row container first and the header text second. Both are stored as
   * final fields for direct access.
   */
  protected LcChangeLogDetailHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llDetailRow, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDetailRow = llDetailRow;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static LcChangeLogDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot false lets root supply layout parameters, while the caller stays
    // responsible for adding the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcChangeLogDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LcChangeLogDetailHeaderItemBinding) ViewDataBinding.<LcChangeLogDetailHeaderItemBinding>inflateInternal(inflater, R.layout.lc_change_log_detail_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcChangeLogDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcChangeLogDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Using a null parent means the header is built standalone and nothing attaches it.
    return (LcChangeLogDetailHeaderItemBinding) ViewDataBinding.<LcChangeLogDetailHeaderItemBinding>inflateInternal(inflater, R.layout.lc_change_log_detail_header_item, null, false, component);
  }

  public static LcChangeLogDetailHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcChangeLogDetailHeaderItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the header binding for the given view by this layout id and narrows the result.
    return (LcChangeLogDetailHeaderItemBinding)bind(component, view, R.layout.lc_change_log_detail_header_item);
  }
}
