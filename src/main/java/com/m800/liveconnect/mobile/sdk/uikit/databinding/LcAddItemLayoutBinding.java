/*
 * Creates the binding for R.layout.lc_add_item_layout, either by inflating the layout or by
 * wrapping a view that already holds it. The overloads without a component argument pass
 * DataBindingUtil's default component and delegate to the deprecated ones, which call into
 * ViewDataBinding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.lc_add_item_layout; LcAddItemLayoutBindingImpl maps the views onto these fields.
 */
public abstract class LcAddItemLayoutBinding extends ViewDataBinding {
  protected LcAddItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LcAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters, and the caller must add
    // the returned root to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcAddItemLayoutBinding>inflateInternal(inflater, R.layout.lc_add_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LcAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the root comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<LcAddItemLayoutBinding>inflateInternal(inflater, R.layout.lc_add_item_layout, null, false, component);
  }

  @NonNull
  public static LcAddItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcAddItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build, and the cast holds only when the
    // view was inflated from this layout.
    return (LcAddItemLayoutBinding) bind(component, view, R.layout.lc_add_item_layout);
  }
}
