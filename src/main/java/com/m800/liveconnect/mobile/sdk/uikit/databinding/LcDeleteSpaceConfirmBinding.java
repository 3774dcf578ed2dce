/*
 * Gives typed access to the four views of the lc_delete_space_confirm layout: two buttons, a
 * checkbox and a text view. The static inflate overloads build the view tree from that layout and
 * return the binding. The bind overloads wrap a view tree that already exists. Each overload
 * without a component argument passes DataBindingUtil's default component to the overload that
 * takes one. The constructor only stores the views a concrete subclass hands it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcDeleteSpaceConfirmBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSpaceCancel;

  @NonNull
  public final Button btnSpaceDelete;

  @NonNull
  public final CheckBox cbTick;

  @NonNull
  public final TextView tvSpaceDeleteConfirm;

  /**
   * A subclass calls this with views it has already located. _localFieldCount goes to the base
   * class unchanged, and because the fields are final the view references stay fixed after
   * construction.
   */
  protected LcDeleteSpaceConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSpaceCancel, Button btnSpaceDelete, CheckBox cbTick,
      TextView tvSpaceDeleteConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSpaceCancel = btnSpaceCancel;
    this.btnSpaceDelete = btnSpaceDelete;
    this.cbTick = cbTick;
    this.tvSpaceDeleteConfirm = tvSpaceDeleteConfirm;
  }

  @NonNull
  public static LcDeleteSpaceConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDeleteSpaceConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and the attach flag pass straight through to the base class together with this
    // layout's id.
    return ViewDataBinding.<LcDeleteSpaceConfirmBinding>inflateInternal(inflater, R.layout.lc_delete_space_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static LcDeleteSpaceConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDeleteSpaceConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must place the returned root view in a
    // container itself.
    return ViewDataBinding.<LcDeleteSpaceConfirmBinding>inflateInternal(inflater, R.layout.lc_delete_space_confirm, null, false, component);
  }

  public static LcDeleteSpaceConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcDeleteSpaceConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base class result to this type; the layout id tells the base class which layout
    // the view belongs to.
    return (LcDeleteSpaceConfirmBinding)bind(component, view, R.layout.lc_delete_space_confirm);
  }
}
