/*
 * Exposes the six views of layout_edit_display_name as final fields, together with a bindable
 * name, and creates or attaches the binding. The constructor receives views the subclass has
 * already located and only stores them. setName is abstract, so the subclass decides how the name
 * reaches the views, while getName reads the protected field. Inflate and bind overloads all
 * resolve to ViewDataBinding.inflateInternal or bind with R.layout.layout_edit_display_name, and
 * DataBindingUtil.getDefaultComponent() is used where no component is given.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutEditDisplayNameBinding extends ViewDataBinding {
  /**
   * Public and final, and assigned once in the constructor. Callers reach the spinner, the text
   * field, the delete image and the dividers directly through these fields, without a view lookup.
   */
  @NonNull
  public final Spinner displayNameSelector;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final FrameLayout flSelector;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final View verticalDivider;

  /**
   * Null until setName runs. The subclass writes this value into etTitle.
   */
  @Bindable
  protected String mName;

  /**
   * The arguments are stored as given, in this order. The subclass passes them in the same order
   * from the slots that mapBindings filled.
   */
  protected LayoutEditDisplayNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner displayNameSelector, View divider, EditText etTitle, FrameLayout flSelector,
      AppCompatImageView ivDelete, View verticalDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.displayNameSelector = displayNameSelector;
    this.divider = divider;
    this.etTitle = etTitle;
    this.flSelector = flSelector;
    this.ivDelete = ivDelete;
    this.verticalDivider = verticalDivider;
  }

  public abstract void setName(@Nullable String Name);

  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static LayoutEditDisplayNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the new tree is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutEditDisplayNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEditDisplayNameBinding>inflateInternal(inflater, R.layout.layout_edit_display_name, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEditDisplayNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutEditDisplayNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutEditDisplayNameBinding>inflateInternal(inflater, R.layout.layout_edit_display_name, null, false, component);
  }

  /**
   * Attaches to a view already inflated from layout_edit_display_name, using the default
   * component.
   */
  public static LayoutEditDisplayNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as type Object.
   *
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutEditDisplayNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutEditDisplayNameBinding)bind(component, view, R.layout.layout_edit_display_name);
  }
}
