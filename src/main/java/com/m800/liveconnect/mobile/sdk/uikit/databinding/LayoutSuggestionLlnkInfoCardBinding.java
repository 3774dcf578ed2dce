/*
 * Exposes the five id'd views of one card layout as final fields and gives static ways to inflate
 * or bind it. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.layout_suggestion_llnk_info_card. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The fields are set once by the protected constructor,
 * which the Impl subclass calls with views cast from its mapped array.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.layout_suggestion_llnk_info_card; LayoutSuggestionLlnkInfoCardBindingImpl maps the views onto these fields.
 */
public abstract class LayoutSuggestionLlnkInfoCardBinding extends ViewDataBinding {
  /**
   * Set once in the constructor. The Impl passes bindings[1] to bindings[5] in parameter order, so
   * the order here and its casts must stay aligned.
   */
  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactDescription;

  @NonNull
  public final AppCompatImageView ivContactAvatar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button btnLink;

  protected LayoutSuggestionLlnkInfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContactName,
      TextView tvContactDescription,
      AppCompatImageView ivContactAvatar,
      RecyclerView recyclerView,
      Button btnLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContactName = tvContactName;
    this.tvContactDescription = tvContactDescription;
    this.ivContactAvatar = ivContactAvatar;
    this.recyclerView = recyclerView;
    this.btnLink = btnLink;
  }

  @NonNull
  public static LayoutSuggestionLlnkInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSuggestionLlnkInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated view takes layout params from root but is not added to
    // it.
    return ViewDataBinding.<LayoutSuggestionLlnkInfoCardBinding>inflateInternal(inflater, R.layout.layout_suggestion_llnk_info_card, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSuggestionLlnkInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSuggestionLlnkInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means the root view gets no parent layout params.
    return ViewDataBinding.<LayoutSuggestionLlnkInfoCardBinding>inflateInternal(inflater, R.layout.layout_suggestion_llnk_info_card, null, false, component);
  }

  @NonNull
  public static LayoutSuggestionLlnkInfoCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSuggestionLlnkInfoCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from this layout; a view from another layout maps to
    // another binding type.
    return (LayoutSuggestionLlnkInfoCardBinding) bind(component, view, R.layout.layout_suggestion_llnk_info_card);
  }
}
