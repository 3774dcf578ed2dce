/*
 * Holds typed references to the nine views of the template-variable item layout and offers static
 * entry points that either inflate that layout or attach to a view already inflated from it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with the fixed id
 * R.layout.item_template_component_variable, and every bind overload ends in the parent's bind
 * with that same id. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the views through the protected
 * constructor, so each public field is final and set once per binding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText;

public abstract class ItemTemplateComponentVariableBinding extends ViewDataBinding {
  @NonNull
  public final M800Button btnInsertLink;

  @NonNull
  public final M800Button btnUploadFile;

  @NonNull
  public final M800EditText etInput;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivFileIcon;

  @NonNull
  public final AppCompatImageView ivThumbnail;

  @NonNull
  public final ConstraintLayout layoutFileContainer;

  @NonNull
  public final TextView tvFileError;

  @NonNull
  public final TextView tvFileName;

  /**
   * Receives views the subclass has already located and stores them. _localFieldCount is handed to
   * ViewDataBinding as the number of observed fields; the implementation in this package passes 0.
   */
  protected ItemTemplateComponentVariableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, M800Button btnInsertLink, M800Button btnUploadFile,
      M800EditText etInput, AppCompatImageView ivClear, AppCompatImageView ivFileIcon,
      AppCompatImageView ivThumbnail, ConstraintLayout layoutFileContainer, TextView tvFileError,
      TextView tvFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInsertLink = btnInsertLink;
    this.btnUploadFile = btnUploadFile;
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.ivFileIcon = ivFileIcon;
    this.ivThumbnail = ivThumbnail;
    this.layoutFileContainer = layoutFileContainer;
    this.tvFileError = tvFileError;
    this.tvFileName = tvFileName;
  }

  /**
   * Uses the default binding component. The root supplies layout parameters, and the new view is
   * added to it only when attachToRoot is true.
   */
  public static ItemTemplateComponentVariableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here, so callers choose only the parent, the attachment and the
   * component, never the layout.
   */
  @Deprecated
  public static ItemTemplateComponentVariableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTemplateComponentVariableBinding>inflateInternal(inflater, R.layout.item_template_component_variable, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view carries no container layout parameters until it is
   * added somewhere.
   */
  public static ItemTemplateComponentVariableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTemplateComponentVariableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTemplateComponentVariableBinding>inflateInternal(inflater, R.layout.item_template_component_variable, null, false, component);
  }

  /**
   * Wraps a view inflated elsewhere; the lookup is keyed by this layout id, so the view must come
   * from this layout.
   */
  public static ItemTemplateComponentVariableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTemplateComponentVariableBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemTemplateComponentVariableBinding)bind(component, view, R.layout.item_template_component_variable);
  }
}
