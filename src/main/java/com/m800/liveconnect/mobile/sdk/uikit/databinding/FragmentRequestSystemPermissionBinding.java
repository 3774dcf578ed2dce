/*
 * Gives typed access to the six views of fragment_request_system_permission: two buttons, an
 * image, a RelativeLayout, and the title and description texts. The four-argument inflate and the
 * two-argument inflate and bind overloads take an explicit component. The other overloads fetch
 * DataBindingUtil's default component and delegate to them, so inflating and binding always go
 * through ViewDataBinding with this one layout id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for fragment_request_system_permission; the fields are the views its layout names by id.
 */
public abstract class FragmentRequestSystemPermissionBinding extends ViewDataBinding {
  /**
   * Both buttons are typed as the project's own button widget class, not android.widget.Button, so
   * the subclass cast needs views of that class.
   */
  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button btnGrandPermission;

  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button btnSetupLater;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPermissionImage;

  @NonNull
  public final android.widget.RelativeLayout rlBottomButtonArea;

  @NonNull
  public final android.widget.TextView tvPermissionDescription;

  @NonNull
  public final android.widget.TextView tvPermissionTitle;

  protected FragmentRequestSystemPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button btnGrandPermission,
      com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button btnSetupLater,
      androidx.appcompat.widget.AppCompatImageView ivPermissionImage,
      android.widget.RelativeLayout rlBottomButtonArea,
      android.widget.TextView tvPermissionDescription,
      android.widget.TextView tvPermissionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGrandPermission = btnGrandPermission;
    this.btnSetupLater = btnSetupLater;
    this.ivPermissionImage = ivPermissionImage;
    this.rlBottomButtonArea = rlBottomButtonArea;
    this.tvPermissionDescription = tvPermissionDescription;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @NonNull
  public static FragmentRequestSystemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which stays null unless DataBindingUtil.setDefaultComponent
    // was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRequestSystemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; when it is false, the tree
    // stays detached and a non-null root is used only for layout parameters.
    return ViewDataBinding.<FragmentRequestSystemPermissionBinding>inflateInternal(inflater, R.layout.fragment_request_system_permission, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRequestSystemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRequestSystemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no parent layout parameters and the caller
    // adds it to a container.
    return ViewDataBinding.<FragmentRequestSystemPermissionBinding>inflateInternal(inflater, R.layout.fragment_request_system_permission, null, false, component);
  }

  public static FragmentRequestSystemPermissionBinding bind(@NonNull View view) {
    // Binds with DataBindingUtil's default component through the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRequestSystemPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from fragment_request_system_permission.
    return (FragmentRequestSystemPermissionBinding)bind(component, view, R.layout.fragment_request_system_permission);
  }
}
