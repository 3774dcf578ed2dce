/*
 * Gives typed access to two image views and two text views of the lc_sms_number_item layout, plus
 * static factories for the binding. Inflation always passes the lc_sms_number_item id to
 * ViewDataBinding.inflateInternal. Binding an existing view always passes it to
 * ViewDataBinding.bind. Overloads that omit the component fill it in from
 * DataBindingUtil.getDefaultComponent() and forward to the overload that accepts it, so there is a
 * single path for each case. The concrete subclass finds the views and supplies them through the
 * protected constructor.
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

public abstract class LcSmsNumberItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCheckBtn;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNumber;

  /**
   * The four views are kept in the order given. The remaining arguments initialise the base class.
   */
  protected LcSmsNumberItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivCheckBtn, AppCompatImageView ivIcon, TextView tvContent,
      TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheckBtn = ivCheckBtn;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvNumber = tvNumber;
  }

  @NonNull
  public static LcSmsNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; a null component is passed on as is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_sms_number_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LcSmsNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree joins root. With root null, layout_ attributes on the
    // top element have no parent to produce LayoutParams from.
    return ViewDataBinding.<LcSmsNumberItemBinding>inflateInternal(inflater, R.layout.lc_sms_number_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcSmsNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_sms_number_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LcSmsNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so adding getRoot() to a container is left to the caller.
    return ViewDataBinding.<LcSmsNumberItemBinding>inflateInternal(inflater, R.layout.lc_sms_number_item, null, false, component);
  }

  public static LcSmsNumberItemBinding bind(@NonNull View view) {
    // Default-component form of bind for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LcSmsNumberItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id choosing this binding type; view is expected to be the root
    // of lc_sms_number_item.
    return (LcSmsNumberItemBinding)bind(component, view, R.layout.lc_sms_number_item);
  }
}
