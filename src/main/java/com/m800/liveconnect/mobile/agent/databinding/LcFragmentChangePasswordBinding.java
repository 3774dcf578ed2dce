/*
 * Declares the view handles and the bindable reuse limit for the change-password layout. It also
 * provides static factories that create a binding either by inflating lc_fragment_change_password
 * or by attaching to an existing view. The non-deprecated factories fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which call
 * inflateInternal or bind with the layout id. The setter for the limit is abstract; a subclass
 * supplies it together with the bindings pass that reads the field.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.agent.R;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText;

public abstract class LcFragmentChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final M800Button changePasswordConfirmBtn;

  @NonNull
  public final ImageView lengthLimitIndicator;

  @NonNull
  public final M800EditText newPassword;

  @NonNull
  public final M800EditText oldPassword;

  @NonNull
  public final ImageView oneNumberIndicator;

  @NonNull
  public final M800EditText reenterNewPassword;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvPasswordReuseHint;

  @NonNull
  public final ImageView upperLowercaseIndicator;

  /**
   * Holds the last value given to the setter. It may be null, and getPasswordReuseLimit returns it
   * exactly as stored.
   */
  @Bindable
  protected Integer mPasswordReuseLimit;

  /**
   * Only stores the views it is given. The subclass decides which mapped slot fills each
   * parameter, so its super call must follow this parameter order.
   */
  protected LcFragmentChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      M800Button changePasswordConfirmBtn, ImageView lengthLimitIndicator,
      M800EditText newPassword, M800EditText oldPassword, ImageView oneNumberIndicator,
      M800EditText reenterNewPassword, ToolbarBinding toolbar, TextView tvPasswordReuseHint,
      ImageView upperLowercaseIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePasswordConfirmBtn = changePasswordConfirmBtn;
    this.lengthLimitIndicator = lengthLimitIndicator;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.oneNumberIndicator = oneNumberIndicator;
    this.reenterNewPassword = reenterNewPassword;
    this.toolbar = toolbar;
    this.tvPasswordReuseHint = tvPasswordReuseHint;
    this.upperLowercaseIndicator = upperLowercaseIndicator;
  }

  public abstract void setPasswordReuseLimit(@Nullable Integer passwordReuseLimit);

  @Nullable
  public Integer getPasswordReuseLimit() {
    return mPasswordReuseLimit;
  }

  @NonNull
  public static LcFragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root only supplies layout parameters and the inflated view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentChangePasswordBinding>inflateInternal(inflater, R.layout.lc_fragment_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the returned binding's root view has no parent.
    return ViewDataBinding.<LcFragmentChangePasswordBinding>inflateInternal(inflater, R.layout.lc_fragment_change_password, null, false, component);
  }

  @NonNull
  public static LcFragmentChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id on the given view, and the cast
    // expects that view to come from lc_fragment_change_password.
    return (LcFragmentChangePasswordBinding)bind(component, view, R.layout.lc_fragment_change_password);
  }
}
