/*
 * Gives typed access to the two buttons and the list in fragment_permission, either by inflating
 * that layout or by attaching to a view already inflated from it. The overloads without a
 * component argument fetch DataBindingUtil's default component and hand it to the overload that
 * takes one. Every path therefore ends in ViewDataBinding with the same layout id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.fragment_permission; FragmentPermissionBindingImpl maps the views onto these fields.
 */
public abstract class FragmentPermissionBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from a view the subclass found by id, and
   * stays fixed for the life of the binding.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnDeny;

  @NonNull
  public final RecyclerView rvPermission;

  /**
   * The subclass passes the views it found, in field order; _localFieldCount tells ViewDataBinding
   * how many observable fields to track.
   */
  protected FragmentPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext,
      Button btnDeny,
      RecyclerView rvPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnDeny = btnDeny;
    this.rvPermission = rvPermission;
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; when it is false, a non-null
    // root only supplies layout parameters for the top view.
    return ViewDataBinding.<FragmentPermissionBinding>inflateInternal(inflater, R.layout.fragment_permission, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the top view gets no parent layout parameters and stays detached
    // until the caller adds getRoot() to a container.
    return ViewDataBinding.<FragmentPermissionBinding>inflateInternal(inflater, R.layout.fragment_permission, null, false, component);
  }

  @NonNull
  public static FragmentPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the library for the binding of view under this layout id and narrows it to this type.
    return (FragmentPermissionBinding) bind(component, view, R.layout.fragment_permission);
  }
}
