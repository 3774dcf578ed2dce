/*
 * Abstract data-binding base for the layout_settings_lock layout. It keeps final references to a
 * divider view, two image views and a title text view, plus two bindable values: a title string
 * and an Integer resource id. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.layout_settings_lock. Every bind overload ends in
 * the inherited bind with that same layout id. Overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). The setters are abstract, so a concrete subclass decides
 * how a new value reaches the views.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.agent.R;

public abstract class LayoutSettingsLockBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read back by getTitle; it stays null until a setter stores a value.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected Integer mResId;

  /**
   * The views arrive already located in the inflated tree and are stored as given; the root and
   * the local field count go straight to ViewDataBinding.
   */
  protected LayoutSettingsLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView ivArrow, ImageView ivLock, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivArrow = ivArrow;
    this.ivLock = ivLock;
    this.tvTitle = tvTitle;
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setResId(@Nullable Integer ResId);

  @Nullable
  public Integer getResId() {
    return mResId;
  }

  @NonNull
  public static LayoutSettingsLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_settings_lock, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutSettingsLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSettingsLockBinding>inflateInternal(inflater, R.layout.layout_settings_lock, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSettingsLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_settings_lock, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutSettingsLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSettingsLockBinding>inflateInternal(inflater, R.layout.layout_settings_lock, null, false, component);
  }

  public static LayoutSettingsLockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutSettingsLockBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from layout_settings_lock, since that layout
    // id selects the binding.
    return (LayoutSettingsLockBinding)bind(component, view, R.layout.layout_settings_lock);
  }
}
