/*
 * Holds content, total, description and isRequired for layout_edit_field, and exposes the content
 * EditText and the description and required TextViews as final fields. The setters are abstract:
 * the subclass stores each value and schedules a rebind. Each getter returns its stored field,
 * which is null until the matching setter is called. A binding is created through the inflate
 * overloads, which end in ViewDataBinding.inflateInternal with R.layout.layout_edit_field, or
 * through bind for a view already inflated from that layout. DataBindingUtil.getDefaultComponent()
 * is used when no component is passed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutEditFieldBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvRequired;

  /**
   * Text for etContent. A null value is passed on to the text setter as is.
   */
  @Bindable
  protected String mContent;

  @Bindable
  protected String mDescription;

  /**
   * Boxed, so it can be null. The subclass treats null as false when it chooses the visibility of
   * tvRequired.
   */
  @Bindable
  protected Boolean mIsRequired;

  /**
   * Boxed and nullable. The subclass unboxes null to 0 before using it as the maximum length of
   * etContent.
   */
  @Bindable
  protected Integer mTotal;

  /**
   * Only stores the three views passed in. The subclass finds them in its bindings array and
   * passes them here.
   */
  protected LayoutEditFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, TextView tvDescription, TextView tvRequired) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.tvDescription = tvDescription;
    this.tvRequired = tvRequired;
  }

  public abstract void setContent(@Nullable String Content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  public abstract void setTotal(@Nullable Integer Total);

  @Nullable
  public Integer getTotal() {
    return mTotal;
  }

  public abstract void setDescription(@Nullable String Description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  public abstract void setIsRequired(@Nullable Boolean IsRequired);

  @Nullable
  public Boolean getIsRequired() {
    return mIsRequired;
  }

  @NonNull
  public static LayoutEditFieldBinding inflate(@NonNull LayoutInflater inflater,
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
  public static LayoutEditFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEditFieldBinding>inflateInternal(inflater, R.layout.layout_edit_field, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEditFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null root, so no parent layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutEditFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutEditFieldBinding>inflateInternal(inflater, R.layout.layout_edit_field, null, false, component);
  }

  public static LayoutEditFieldBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from layout_edit_field, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as type Object.
   *
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutEditFieldBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutEditFieldBinding)bind(component, view, R.layout.layout_edit_field);
  }
}
