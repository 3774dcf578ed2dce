/*
 * Abstract binding type for the title item layout, with no view fields, plus static factories that
 * inflate or bind it. Each overload without a component passes DataBindingUtil's default component
 * to its deprecated sibling. That sibling asks ViewDataBinding to inflate
 * R.layout.item_template_component_title, or to bind an already inflated view, and returns the
 * result typed as this class.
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
 * Binding for R.layout.item_template_component_title; ItemTemplateComponentTitleBindingImpl maps the views onto these fields.
 */
public abstract class ItemTemplateComponentTitleBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the subclass tracks; the title implementation
   * passes 0.
   */
  protected ItemTemplateComponentTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemTemplateComponentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTemplateComponentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the new view is not added to root, but root still supplies its
    // layout parameters.
    return ViewDataBinding.<ItemTemplateComponentTitleBinding>inflateInternal(inflater, R.layout.item_template_component_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTemplateComponentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTemplateComponentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<ItemTemplateComponentTitleBinding>inflateInternal(inflater, R.layout.item_template_component_title, null, false, component);
  }

  @NonNull
  public static ItemTemplateComponentTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTemplateComponentTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view by this layout's id instead of inflating a new one.
    return (ItemTemplateComponentTitleBinding) bind(component, view, R.layout.item_template_component_title);
  }
}
