/*
 * Binds the lc_my_weblink_item layout and gives callers direct references to two image views and
 * one text view. A binding comes either from inflating the layout with an inflate overload or from
 * wrapping an existing view with bind. The short overloads only supply DataBindingUtil's default
 * component before delegating.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcMyWeblinkItemBinding extends ViewDataBinding {
  /**
   * ivIcon and ivType are both AppCompatImageView, so the compiler cannot catch the constructor
   * receiving them in swapped order.
   */
  public final AppCompatImageView ivIcon;

  public final AppCompatImageView ivType;

  public final TextView tvContent;

  protected LcMyWeblinkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon, AppCompatImageView ivType, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivType = ivType;
    this.tvContent = tvContent;
  }

  public static LcMyWeblinkItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcMyWeblinkItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is true, the inflated view is added to root. In either case, a non-null
    // root supplies the layout params for the layout's top element.
    return ViewDataBinding.<LcMyWeblinkItemBinding>inflateInternal(inflater, R.layout.lc_my_weblink_item, root, attachToRoot, component);
  }

  public static LcMyWeblinkItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcMyWeblinkItemBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the returned root belongs to no container
    // until the caller adds it.
    return ViewDataBinding.<LcMyWeblinkItemBinding>inflateInternal(inflater, R.layout.lc_my_weblink_item, null, false, component);
  }

  public static LcMyWeblinkItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcMyWeblinkItemBinding bind(View view, Object component) {
    return (LcMyWeblinkItemBinding)bind(component, view, R.layout.lc_my_weblink_item);
  }
}
