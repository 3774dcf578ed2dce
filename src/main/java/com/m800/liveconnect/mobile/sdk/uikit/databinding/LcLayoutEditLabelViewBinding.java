/*
 * Declares the typed view fields of lc_layout_edit_label_view and the static entry points that
 * produce a binding for it. Each inflate overload ends in inflateInternal, which inflates the
 * layout and has DataBindingUtil create the binding; bind wraps a view already inflated from that
 * layout. Either way the fields are set once, in the constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.editlabel.LabelEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for lc_layout_edit_label_view: the label input, the matching labels and the no-result
 * text.
 */
public abstract class LcLayoutEditLabelViewBinding extends ViewDataBinding {
  /**
   * Final and set only by the constructor, so these references stay fixed for the binding's life.
   */
  @NonNull
  public final LabelEditText etLabel;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final TextView tvNoResult;

  protected LcLayoutEditLabelViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LabelEditText etLabel,
      RecyclerView rvLabel,
      TextView tvNoResult) {
    // _localFieldCount is the number of observed fields the parent reserves; the implementation
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etLabel = etLabel;
    this.rvLabel = rvLabel;
    this.tvNoResult = tvNoResult;
  }

  @NonNull
  public static LcLayoutEditLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component held by DataBindingUtil, which is null unless one
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcLayoutEditLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcLayoutEditLabelViewBinding>inflateInternal(inflater, R.layout.lc_layout_edit_label_view, root, attachToRoot, component);
  }

  @NonNull
  public static LcLayoutEditLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcLayoutEditLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and the caller must add
    // it to a view group.
    return ViewDataBinding.<LcLayoutEditLabelViewBinding>inflateInternal(inflater, R.layout.lc_layout_edit_label_view, null, false, component);
  }

  public static LcLayoutEditLabelViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcLayoutEditLabelViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from lc_layout_edit_label_view.
    return (LcLayoutEditLabelViewBinding)bind(component, view, R.layout.lc_layout_edit_label_view);
  }
}
