/*
 * Supplies the check image, icon, main text and secondary text views of the lc_sms_weblink_item
 * layout as fields, and creates bindings for that layout. Inflation always ends in
 * ViewDataBinding.inflateInternal with lc_sms_weblink_item. Wrapping an existing view always ends
 * in ViewDataBinding.bind with the same id. Each short overload adds
 * DataBindingUtil.getDefaultComponent() and delegates, so only the component-taking overloads
 * reach the base class. A concrete subclass finds the views and passes them to the protected
 * constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcSmsWeblinkItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCheckBtn;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubContent;

  /**
   * Stores the views as handed over by the subclass; the component, root and field count go to the
   * base class.
   */
  protected LcSmsWeblinkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivCheckBtn, AppCompatImageView ivIcon, TextView tvContent,
      TextView tvSubContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheckBtn = ivCheckBtn;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvSubContent = tvSubContent;
  }

  @NonNull
  public static LcSmsWeblinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component added, parent and attachment passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_sms_weblink_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LcSmsWeblinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Only this overload and the one below reach inflateInternal for lc_sms_weblink_item;
    // attaching to root happens only when attachToRoot is true.
    return ViewDataBinding.<LcSmsWeblinkItemBinding>inflateInternal(inflater, R.layout.lc_sms_weblink_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcSmsWeblinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates detached, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_sms_weblink_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LcSmsWeblinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the root stays detached, the caller is responsible for adding getRoot() to a parent.
    return ViewDataBinding.<LcSmsWeblinkItemBinding>inflateInternal(inflater, R.layout.lc_sms_weblink_item, null, false, component);
  }

  public static LcSmsWeblinkItemBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LcSmsWeblinkItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type relies on view being the root of an inflated lc_sms_weblink_item.
    return (LcSmsWeblinkItemBinding)bind(component, view, R.layout.lc_sms_weblink_item);
  }
}
