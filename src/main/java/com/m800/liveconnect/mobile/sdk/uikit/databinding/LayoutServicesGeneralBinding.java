/*
 * Typed handle for layout_services_general that holds two bindable strings, title and content, and
 * no view fields. The setters are abstract; the getters return the stored strings. Static inflate
 * and bind overloads pass R.layout.layout_services_general to ViewDataBinding, and those without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.layout_services_general; LayoutServicesGeneralBindingImpl maps the views onto these fields.
 */
public abstract class LayoutServicesGeneralBinding extends ViewDataBinding {
  /**
   * Null until setTitle or setVariable stores a value; getTitle returns it unchanged.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mContent;

  /**
   * Only the superclass needs the root and field count; there are no views to store here.
   */
  protected LayoutServicesGeneralBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  @NonNull
  public static LayoutServicesGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutServicesGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated views are added to root.
    return ViewDataBinding.<LayoutServicesGeneralBinding>inflateInternal(inflater, R.layout.layout_services_general, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutServicesGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutServicesGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root to a hierarchy itself.
    return ViewDataBinding.<LayoutServicesGeneralBinding>inflateInternal(inflater, R.layout.layout_services_general, null, false, component);
  }

  @NonNull
  public static LayoutServicesGeneralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutServicesGeneralBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding tied to a view of this layout, cast to this type.
    return (LayoutServicesGeneralBinding) bind(component, view, R.layout.layout_services_general);
  }
}
