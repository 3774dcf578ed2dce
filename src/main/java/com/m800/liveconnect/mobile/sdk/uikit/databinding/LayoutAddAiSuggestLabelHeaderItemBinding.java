/*
 * Exposes the container and header text of the AI label suggestion header row, and creates
 * bindings for R.layout.layout_add_ai_suggest_label_header_item. Inflation goes through
 * ViewDataBinding.inflateInternal and attachment through the parent's bind, both with that fixed
 * layout id. Overloads without a component use the default binding component, while the deprecated
 * ones accept an explicit component.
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

public abstract class LayoutAddAiSuggestLabelHeaderItemBinding extends ViewDataBinding {
  /**
   * In the implementation this container is slot 0, the layout root itself, so it and getRoot()
   * refer to the same view.
   */
  @NonNull
  public final LinearLayout llDetailRow;

  @NonNull
  public final TextView tvHeader;

  /**
   * Stores the two views found by the subclass; the local field count goes to ViewDataBinding
   * unchanged.
   */
  protected LayoutAddAiSuggestLabelHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llDetailRow, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDetailRow = llDetailRow;
    this.tvHeader = tvHeader;
  }

  /**
   * The root supplies layout parameters; the header is added to it only when attachToRoot is true.
   */
  public static LayoutAddAiSuggestLabelHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAddAiSuggestLabelHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAddAiSuggestLabelHeaderItemBinding>inflateInternal(inflater, R.layout.layout_add_ai_suggest_label_header_item, root, attachToRoot, component);
  }

  /**
   * Parentless inflation, so no container layout parameters are applied.
   */
  public static LayoutAddAiSuggestLabelHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAddAiSuggestLabelHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAddAiSuggestLabelHeaderItemBinding>inflateInternal(inflater, R.layout.layout_add_ai_suggest_label_header_item, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the lookup is keyed by the layout id.
   */
  public static LayoutAddAiSuggestLabelHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAddAiSuggestLabelHeaderItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutAddAiSuggestLabelHeaderItemBinding)bind(component, view, R.layout.layout_add_ai_suggest_label_header_item);
  }
}
