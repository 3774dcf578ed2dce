/*
 * Declares the public handles of the display number name screen, a text field for the name and a
 * save button, plus the static factories for R.layout.lc_fragment_display_number_name. inflate
 * creates and maps the layout from a LayoutInflater, optionally against a parent; bind wraps a
 * view already inflated from it. Overloads without a component fall back to DataBindingUtil's
 * default and delegate to the deprecated forms that take one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.lc_fragment_display_number_name; LcFragmentDisplayNumberNameBindingImpl maps the views onto these fields.
 */
public abstract class LcFragmentDisplayNumberNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final Button btnSave;

  protected LcFragmentDisplayNumberNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName,
      Button btnSave) {
    // The view references are final and assigned only here, so they stay fixed for the life of the
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.btnSave = btnSave;
  }

  @NonNull
  public static LcFragmentDisplayNumberNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentDisplayNumberNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and maps in one step; attachToRoot decides whether the new view is added to root or
    // only takes layout params from it.
    return ViewDataBinding.<LcFragmentDisplayNumberNameBinding>inflateInternal(inflater, R.layout.lc_fragment_display_number_name, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentDisplayNumberNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentDisplayNumberNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and must be added to a
    // container by the caller.
    return ViewDataBinding.<LcFragmentDisplayNumberNameBinding>inflateInternal(inflater, R.layout.lc_fragment_display_number_name, null, false, component);
  }

  @NonNull
  public static LcFragmentDisplayNumberNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentDisplayNumberNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The base call builds the binding for this layout id around view, and the result is cast to
    // this type.
    return (LcFragmentDisplayNumberNameBinding) bind(component, view, R.layout.lc_fragment_display_number_name);
  }
}
