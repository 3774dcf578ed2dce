/*
 * Abstract binding for a block field layout, exposing the description TextView and two bindable
 * string properties. Subclasses implement the setters, which push values into views, while the
 * getters here return the last value set. The static inflate and bind overloads all pass this
 * layout's resource id to the data binding library. They use the default binding component unless
 * a deprecated overload supplies one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutBlockFieldBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDescription;

  /**
   * Last values passed to setDescription and setContent; null until set, and read by the
   * implementing class when it rebinds views.
   */
  @Bindable
  protected String mDescription;

  @Bindable
  protected String mContent;

  protected LayoutBlockFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDescription) {
    // The local field count tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDescription = tvDescription;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  @NonNull
  public static LayoutBlockFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBlockFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBlockFieldBinding>inflateInternal(inflater, R.layout.layout_block_field, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBlockFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, the same as passing a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBlockFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBlockFieldBinding>inflateInternal(inflater, R.layout.layout_block_field, null, false, component);
  }

  @NonNull
  public static LayoutBlockFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBlockFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view against this layout id; the cast assumes the view was inflated from
    // this layout.
    return (LayoutBlockFieldBinding)bind(component, view, R.layout.layout_block_field);
  }
}
