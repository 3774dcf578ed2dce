/*
 * Binds the lc_dialog_select_caller_id layout and exposes its RecyclerView as rvCallerIdList.
 * Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with that
 * layout id, using DataBindingUtil's default component when none is passed. The
 * LcDialogSelectCallerIdBindingImpl subclass holds the other views. On its first executeBindings
 * pass it colors the text view with CustomManager.getColorBodyBlack and the list's scroll bar
 * through bindScrollBarColor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcDialogSelectCallerIdBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCallerIdList;

  /**
   * Receives the list the subclass located, and the local field count, which
   * LcDialogSelectCallerIdBindingImpl passes as 0 because it observes no fields.
   */
  protected LcDialogSelectCallerIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCallerIdList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCallerIdList = rvCallerIdList;
  }

  @NonNull
  public static LcDialogSelectCallerIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDialogSelectCallerIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcDialogSelectCallerIdBinding>inflateInternal(inflater, R.layout.lc_dialog_select_caller_id, root, attachToRoot, component);
  }

  @NonNull
  public static LcDialogSelectCallerIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDialogSelectCallerIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout parameters are not matched to any container, so use
    // the parent-taking overload when they matter.
    return ViewDataBinding.<LcDialogSelectCallerIdBinding>inflateInternal(inflater, R.layout.lc_dialog_select_caller_id, null, false, component);
  }

  public static LcDialogSelectCallerIdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcDialogSelectCallerIdBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LcDialogSelectCallerIdBinding)bind(component, view, R.layout.lc_dialog_select_caller_id);
  }
}
