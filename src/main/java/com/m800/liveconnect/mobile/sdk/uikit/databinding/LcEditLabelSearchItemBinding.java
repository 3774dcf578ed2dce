/*
 * Declares the typed binding for the lc_edit_label_search_item layout, which exposes a single
 * label text view and no bindable variables. The inflate and bind overloads all resolve to that
 * layout resource, and the ones without a component argument pass the default binding component.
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

public abstract class LcEditLabelSearchItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLabel;

  /**
   * Subclasses pass the mapped label view here; the field is final and stays fixed after
   * construction.
   */
  protected LcEditLabelSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static LcEditLabelSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcEditLabelSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates lc_edit_label_search_item and, when attachToRoot is true, adds the new view to
    // root.
    return ViewDataBinding.<LcEditLabelSearchItemBinding>inflateInternal(inflater, R.layout.lc_edit_label_search_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcEditLabelSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcEditLabelSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // view.
    return ViewDataBinding.<LcEditLabelSearchItemBinding>inflateInternal(inflater, R.layout.lc_edit_label_search_item, null, false, component);
  }

  public static LcEditLabelSearchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcEditLabelSearchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from lc_edit_label_search_item.
    return (LcEditLabelSearchItemBinding)bind(component, view, R.layout.lc_edit_label_search_item);
  }
}
