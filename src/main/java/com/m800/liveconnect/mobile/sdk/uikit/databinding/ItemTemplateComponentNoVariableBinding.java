/*
 * Binding for item_template_component_no_variable that exposes no view fields and no variables. It
 * serves only to inflate that layout, or attach to an existing instance, and to give access to the
 * ViewDataBinding base API such as getRoot. The inflate overloads create a new tree and the bind
 * overloads reuse one. Both paths pass the layout id to the data-binding runtime, which returns
 * the concrete subclass. Overloads without a component use the default binding component.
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
 * Binding for R.layout.item_template_component_no_variable; ItemTemplateComponentNoVariableBindingImpl maps the views onto these fields.
 */
public abstract class ItemTemplateComponentNoVariableBinding extends ViewDataBinding {
  /**
   * No views are passed because the layout exposes none as fields.
   */
  protected ItemTemplateComponentNoVariableBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemTemplateComponentNoVariableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTemplateComponentNoVariableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the tree is returned unattached, and root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemTemplateComponentNoVariableBinding>inflateInternal(inflater, R.layout.item_template_component_no_variable, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTemplateComponentNoVariableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTemplateComponentNoVariableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the caller attaches the returned root itself.
    return ViewDataBinding.<ItemTemplateComponentNoVariableBinding>inflateInternal(inflater, R.layout.item_template_component_no_variable, null, false, component);
  }

  @NonNull
  public static ItemTemplateComponentNoVariableBinding bind(@NonNull View view) {
    // Uses the default component that the app has registered, if any.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTemplateComponentNoVariableBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already tagged on the view, or builds one. The view must be the root of
    // this layout.
    return (ItemTemplateComponentNoVariableBinding) bind(component, view, R.layout.item_template_component_no_variable);
  }
}
