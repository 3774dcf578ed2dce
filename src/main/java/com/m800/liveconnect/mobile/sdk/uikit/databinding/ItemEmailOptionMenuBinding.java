/*
 * Typed handle on item_email_option_menu that exposes three text views (delete, title, subtitle)
 * as final fields. Callers either inflate a fresh tree with an inflate overload or attach to an
 * existing one with bind. Each path gives the layout id to the data-binding runtime, which returns
 * the concrete subclass with the fields set. Two-argument overloads use the default binding
 * component.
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
 * Binding for R.layout.item_email_option_menu; ItemEmailOptionMenuBindingImpl maps the views onto these fields.
 */
public abstract class ItemEmailOptionMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * All three views share one type, so the argument order delete, title, subtitle is the only
   * thing keeping the fields correct.
   */
  protected ItemEmailOptionMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDelete,
      TextView tvTitle,
      TextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDelete = tvDelete;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
  }

  @NonNull
  public static ItemEmailOptionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEmailOptionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemEmailOptionMenuBinding>inflateInternal(inflater, R.layout.item_email_option_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmailOptionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEmailOptionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the returned root is unattached.
    return ViewDataBinding.<ItemEmailOptionMenuBinding>inflateInternal(inflater, R.layout.item_email_option_menu, null, false, component);
  }

  @NonNull
  public static ItemEmailOptionMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEmailOptionMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already tagged on the view, or builds a new one. The view must be this
    // layout's root.
    return (ItemEmailOptionMenuBinding) bind(component, view, R.layout.item_email_option_menu);
  }
}
