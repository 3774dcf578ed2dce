/*
 * Typed handle on item_template that exposes three text views for the name, the
 * category-and-language line and the body. The inflate overloads create the tree and the bind
 * overloads attach to an existing one. In both cases the data-binding runtime receives
 * R.layout.item_template and returns the concrete subclass with the fields filled. Overloads
 * without a component use the default binding component.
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
 * Binding for R.layout.item_template; ItemTemplateBindingImpl maps the views onto these fields.
 */
public abstract class ItemTemplateBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvCategoryAndLanguage;

  @NonNull
  public final TextView tvBody;

  /**
   * Subclasses must pass the views in the order name, category-and-language, body. All three are
   * TextViews, so a swap would compile silently.
   */
  protected ItemTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName,
      TextView tvCategoryAndLanguage,
      TextView tvBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvCategoryAndLanguage = tvCategoryAndLanguage;
    this.tvBody = tvBody;
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false root only supplies layout parameters.
    return ViewDataBinding.<ItemTemplateBinding>inflateInternal(inflater, R.layout.item_template, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the caller attaches the returned root.
    return ViewDataBinding.<ItemTemplateBinding>inflateInternal(inflater, R.layout.item_template, null, false, component);
  }

  @NonNull
  public static ItemTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the existing binding for the view if there is one, otherwise builds one. The view
    // must be the root of item_template.
    return (ItemTemplateBinding) bind(component, view, R.layout.item_template);
  }
}
