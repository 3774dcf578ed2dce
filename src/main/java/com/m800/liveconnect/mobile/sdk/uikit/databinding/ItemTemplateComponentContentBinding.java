/*
 * Typed handle on item_template_component_content that exposes a single text view as tvText.
 * Instances come either from inflate, which builds the tree, or from bind, which attaches to an
 * existing one. Both pass R.layout.item_template_component_content to the data-binding runtime,
 * which returns the concrete subclass with tvText set. Overloads without a component argument use
 * the default binding component.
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
 * Binding for R.layout.item_template_component_content; ItemTemplateComponentContentBindingImpl maps the views onto these fields.
 */
public abstract class ItemTemplateComponentContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvText;

  /**
   * Called only by the subclass with the text view already found.
   */
  protected ItemTemplateComponentContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }

  @NonNull
  public static ItemTemplateComponentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTemplateComponentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemTemplateComponentContentBinding>inflateInternal(inflater, R.layout.item_template_component_content, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTemplateComponentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTemplateComponentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the returned root is unattached.
    return ViewDataBinding.<ItemTemplateComponentContentBinding>inflateInternal(inflater, R.layout.item_template_component_content, null, false, component);
  }

  @NonNull
  public static ItemTemplateComponentContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTemplateComponentContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already tagged on the view, or builds one. The view must be this
    // layout's root.
    return (ItemTemplateComponentContentBinding) bind(component, view, R.layout.item_template_component_content);
  }
}
