/*
 * Exposes the AI label suggestion row's add button, Material label chip, row container and
 * divider, and creates bindings for R.layout.layout_add_ai_suggest_label_list_item. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and each bind overload
 * ends in the parent's bind with the same id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the deprecated forms take an explicit component. The
 * views arrive through the protected constructor and stay fixed for the life of the binding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

public abstract class LayoutAddAiSuggestLabelListItemBinding extends ViewDataBinding {
  @NonNull
  public final M800Button addButton;

  @NonNull
  public final Chip chipAiLabel;

  /**
   * Row container, typed as a ConstraintLayout even though its name matches the LinearLayout field
   * of the header binding.
   */
  @NonNull
  public final ConstraintLayout llDetailRow;

  /**
   * Typed as a plain View because it is a divider rather than a widget.
   */
  @NonNull
  public final View vDivider;

  /**
   * Stores the views a subclass has already located; the local field count goes to ViewDataBinding
   * unchanged.
   */
  protected LayoutAddAiSuggestLabelListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, M800Button addButton, Chip chipAiLabel, ConstraintLayout llDetailRow,
      View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.chipAiLabel = chipAiLabel;
    this.llDetailRow = llDetailRow;
    this.vDivider = vDivider;
  }

  /**
   * The root supplies layout parameters, and the row is added to it only when attachToRoot is
   * true.
   */
  public static LayoutAddAiSuggestLabelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAddAiSuggestLabelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAddAiSuggestLabelListItemBinding>inflateInternal(inflater, R.layout.layout_add_ai_suggest_label_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view carries no container layout parameters.
   */
  public static LayoutAddAiSuggestLabelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAddAiSuggestLabelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAddAiSuggestLabelListItemBinding>inflateInternal(inflater, R.layout.layout_add_ai_suggest_label_list_item, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the lookup is keyed by the layout id.
   */
  public static LayoutAddAiSuggestLabelListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAddAiSuggestLabelListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutAddAiSuggestLabelListItemBinding)bind(component, view, R.layout.layout_add_ai_suggest_label_list_item);
  }
}
