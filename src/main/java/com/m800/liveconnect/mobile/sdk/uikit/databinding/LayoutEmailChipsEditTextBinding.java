/*
 * Gives typed access to the two views of layout_email_chips_edit_text: a FlexboxLayout named
 * chipContainer and an AppCompatEditText named textInput. It declares no bindable variables, so
 * its constructor only stores the views it is handed. The inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.layout_email_chips_edit_text, and bind wraps a
 * view that already exists. Each uses DataBindingUtil.getDefaultComponent() unless a component is
 * given.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutEmailChipsEditTextBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor and never reassigned, so callers work on the container's
   * children directly through this field.
   */
  @NonNull
  public final FlexboxLayout chipContainer;

  @NonNull
  public final AppCompatEditText textInput;

  /**
   * Only stores the two views. Locating them in the inflated tree is left to the code that calls
   * this constructor.
   */
  protected LayoutEmailChipsEditTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlexboxLayout chipContainer, AppCompatEditText textInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipContainer = chipContainer;
    this.textInput = textInput;
  }

  @NonNull
  public static LayoutEmailChipsEditTextBinding inflate(@NonNull LayoutInflater inflater,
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
  public static LayoutEmailChipsEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEmailChipsEditTextBinding>inflateInternal(inflater, R.layout.layout_email_chips_edit_text, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEmailChipsEditTextBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static LayoutEmailChipsEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutEmailChipsEditTextBinding>inflateInternal(inflater, R.layout.layout_email_chips_edit_text, null, false, component);
  }

  public static LayoutEmailChipsEditTextBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from layout_email_chips_edit_text, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as type Object.
   *
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutEmailChipsEditTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutEmailChipsEditTextBinding)bind(component, view, R.layout.layout_email_chips_edit_text);
  }
}
