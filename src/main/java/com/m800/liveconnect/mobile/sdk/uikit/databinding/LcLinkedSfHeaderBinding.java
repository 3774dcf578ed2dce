/*
 * Declares the binding type for lc_linked_sf_header and keeps its title TextView as tvTitle. The
 * inflate overloads all end in inflateInternal with that layout id, and those without a component
 * pass DataBindingUtil.getDefaultComponent(). bind casts the binding for a view already inflated
 * from that layout.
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
 * Binding for R.layout.lc_linked_sf_header; LcLinkedSfHeaderBindingImpl maps the views onto these fields.
 */
public abstract class LcLinkedSfHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * tvTitle arrives already found by the implementing class, taken from slot 1 of its bindings
   * array.
   */
  protected LcLinkedSfHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LcLinkedSfHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root may be null, and in that case attachToRoot has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcLinkedSfHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcLinkedSfHeaderBinding>inflateInternal(inflater, R.layout.lc_linked_sf_header, root, attachToRoot, component);
  }

  @NonNull
  public static LcLinkedSfHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcLinkedSfHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is detached and gets no parent layout params.
    return ViewDataBinding.<LcLinkedSfHeaderBinding>inflateInternal(inflater, R.layout.lc_linked_sf_header, null, false, component);
  }

  @NonNull
  public static LcLinkedSfHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcLinkedSfHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from lc_linked_sf_header.
    return (LcLinkedSfHeaderBinding) bind(component, view, R.layout.lc_linked_sf_header);
  }
}
