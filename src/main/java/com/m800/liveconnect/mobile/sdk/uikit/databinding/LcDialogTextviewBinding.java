/*
 * Binds the lc_dialog_textview layout and exposes its message TextView as tvMsg. Overloads without
 * a component fill in DataBindingUtil.getDefaultComponent, and every path reaches ViewDataBinding
 * with the layout id. LcDialogTextviewBindingImpl supplies tvMsg and, when its single dirty flag
 * is set, applies CustomManager.getColorBodyBlack as the text color. It binds no variables, so the
 * message text must be set on tvMsg directly.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcDialogTextviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMsg;

  protected LcDialogTextviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static LcDialogTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDialogTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcDialogTextviewBinding>inflateInternal(inflater, R.layout.lc_dialog_textview, root, attachToRoot, component);
  }

  @NonNull
  public static LcDialogTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDialogTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcDialogTextviewBinding>inflateInternal(inflater, R.layout.lc_dialog_textview, null, false, component);
  }

  public static LcDialogTextviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcDialogTextviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding keyed by the layout id, so the result is
    // cast to this type.
    return (LcDialogTextviewBinding)bind(component, view, R.layout.lc_dialog_textview);
  }
}
