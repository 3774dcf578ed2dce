/*
 * Typed handle for layout_sf_merge_contact_item, exposing a title text view and an error-message
 * text view, with no bindable variables. The static inflate and bind overloads resolve the layout
 * through ViewDataBinding. Those without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.layout_sf_merge_contact_item; LayoutSfMergeContactItemBindingImpl maps the views onto these fields.
 */
public abstract class LayoutSfMergeContactItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvErrorMessage;

  /**
   * The subclass supplies both text views after mapping the layout; this constructor only stores
   * them in final fields.
   */
  protected LayoutSfMergeContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle,
      TextView tvErrorMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvErrorMessage = tvErrorMessage;
  }

  @NonNull
  public static LayoutSfMergeContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true, the inflated root is added to
    // the given root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSfMergeContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSfMergeContactItemBinding>inflateInternal(inflater, R.layout.layout_sf_merge_contact_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSfMergeContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSfMergeContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation, so the root view comes back unattached.
    return ViewDataBinding.<LayoutSfMergeContactItemBinding>inflateInternal(inflater, R.layout.layout_sf_merge_contact_item, null, false, component);
  }

  @NonNull
  public static LayoutSfMergeContactItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSfMergeContactItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding associated with a view already inflated from this layout.
    return (LayoutSfMergeContactItemBinding) bind(component, view, R.layout.layout_sf_merge_contact_item);
  }
}
