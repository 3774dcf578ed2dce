/*
 * Gives typed access to the edittext_with_error layout: an input field, a description label, an
 * error label and a required marker, plus six bindable values. Each value sits in a protected
 * field with a public getter. Its setter is abstract, so the concrete subclass that
 * ViewDataBinding selects for R.layout.edittext_with_error decides how a new value reaches the
 * views. Instances come from the inflate overloads or from bind on a view already inflated from
 * this layout.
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

public abstract class EdittextWithErrorBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvRequired;

  @Bindable
  protected String mDescription;

  @Bindable
  protected String mHint;

  @Bindable
  protected int mTotal;

  /**
   * A boxed Boolean has a third state, null, besides true and false, so callers of getIsRequired
   * and getIsError must handle null.
   */
  @Bindable
  protected Boolean mIsRequired;

  @Bindable
  protected Boolean mIsError;

  @Bindable
  protected String mErrorText;

  /**
   * The subclass passes in the four views it located, and the bindable values stay at their
   * defaults until set.
   */
  protected EdittextWithErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, TextView tvDescription, TextView tvError, TextView tvRequired) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.tvDescription = tvDescription;
    this.tvError = tvError;
    this.tvRequired = tvRequired;
  }

  /**
   * Abstract, so the concrete binding supplies how the value is stored, while getDescription only
   * reads mDescription.
   */
  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  public abstract void setHint(@Nullable String hint);

  @Nullable
  public String getHint() {
    return mHint;
  }

  /**
   * Takes a primitive, so unlike the other values total cannot be null, and getTotal returns 0
   * before any call.
   */
  public abstract void setTotal(int total);

  public int getTotal() {
    return mTotal;
  }

  public abstract void setIsRequired(@Nullable Boolean isRequired);

  @Nullable
  public Boolean getIsRequired() {
    return mIsRequired;
  }

  public abstract void setIsError(@Nullable Boolean isError);

  @Nullable
  public Boolean getIsError() {
    return mIsError;
  }

  public abstract void setErrorText(@Nullable String errorText);

  @Nullable
  public String getErrorText() {
    return mErrorText;
  }

  @NonNull
  public static EdittextWithErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EdittextWithErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EdittextWithErrorBinding>inflateInternal(inflater, R.layout.edittext_with_error, root, attachToRoot, component);
  }

  @NonNull
  public static EdittextWithErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EdittextWithErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is unattached and has no parent layout params.
    return ViewDataBinding.<EdittextWithErrorBinding>inflateInternal(inflater, R.layout.edittext_with_error, null, false, component);
  }

  public static EdittextWithErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EdittextWithErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from edittext_with_error, because bind looks
    // the binding up by that layout id.
    return (EdittextWithErrorBinding)bind(component, view, R.layout.edittext_with_error);
  }
}
