package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Typed holder for R.layout.lc_snackbar, holding the icon and the message view. Both are set once
 * at construction.
 */
public abstract class LcSnackbarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView snackbarIcon;

  @NonNull
  public final TextView snackbarMessage;

  /**
   * Fields are assigned in the order the subclass passes them.
   */
  protected LcSnackbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView snackbarIcon, TextView snackbarMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.snackbarIcon = snackbarIcon;
    this.snackbarMessage = snackbarMessage;
  }

  @NonNull
  public static LcSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent so that configured binding adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_snackbar, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LcSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot set to true requires a non-null root.
    return ViewDataBinding.<LcSnackbarBinding>inflateInternal(inflater, R.layout.lc_snackbar, root, attachToRoot, component);
  }

  @NonNull
  public static LcSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, so the caller must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_snackbar, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LcSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcSnackbarBinding>inflateInternal(inflater, R.layout.lc_snackbar, null, false, component);
  }

  public static LcSnackbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LcSnackbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout.
    return (LcSnackbarBinding)bind(component, view, R.layout.lc_snackbar);
  }
}
