/*
 * Exposes the views of the inquiry overview sort bottom-sheet layout (a close icon, a sort-option
 * container, a reset button and a title) together with static factories that inflate or bind it.
 * There is no bindable variable, so this class only gives typed access to the views. The
 * constructor receives them from a concrete subclass and stores each one once.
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
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

public abstract class LcInquiryOverviewSortBottomSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout sortByGroup;

  @NonNull
  public final M800Button tvReset;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is forwarded to the base class unchanged. The four views arrive already cast
   * from the inflated hierarchy.
   */
  protected LcInquiryOverviewSortBottomSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivClose, LinearLayout sortByGroup, M800Button tvReset,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.sortByGroup = sortByGroup;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default binding component. root supplies the layout params, and attachToRoot decides
   * whether the view is added to it.
   */
  @NonNull
  public static LcInquiryOverviewSortBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both deprecated inflate overloads pass lc_inquiry_overview_sort_bottom_sheet_dialog to
   * inflateInternal, and the other overloads delegate to them.
   */
  @NonNull
  @Deprecated
  public static LcInquiryOverviewSortBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LcInquiryOverviewSortBottomSheetDialogBinding>inflateInternal(inflater, R.layout.lc_inquiry_overview_sort_bottom_sheet_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes are not
   * resolved against a parent.
   */
  @NonNull
  public static LcInquiryOverviewSortBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryOverviewSortBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LcInquiryOverviewSortBottomSheetDialogBinding>inflateInternal(inflater, R.layout.lc_inquiry_overview_sort_bottom_sheet_dialog, null, false, component);
  }

  @NonNull
  public static LcInquiryOverviewSortBottomSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of an inflated lc_inquiry_overview_sort_bottom_sheet_dialog
   * layout.
   */
  @NonNull
  @Deprecated
  public static LcInquiryOverviewSortBottomSheetDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LcInquiryOverviewSortBottomSheetDialogBinding)bind(component, view, R.layout.lc_inquiry_overview_sort_bottom_sheet_dialog);
  }
}
