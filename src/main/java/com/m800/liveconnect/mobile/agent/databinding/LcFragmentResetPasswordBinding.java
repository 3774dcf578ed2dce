/*
 * Gives typed access to the views of the lc_fragment_reset_password layout: a connectivity bar, a
 * return-to-login button, the reset message text and an included footer binding. Overloads without
 * a component argument use DataBindingUtil's default component. They forward to deprecated
 * overloads that pass R.layout.lc_fragment_reset_password to ViewDataBinding. Views are handed
 * positionally to the protected constructor and kept in final fields.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.agent.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.ConnectivityBar;

public abstract class LcFragmentResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ConnectivityBar connectivityBar;

  /**
   * A nested binding for the footer layout rather than a plain view.
   */
  @NonNull
  public final LcLoginFooterBinding lcLoginFooter;

  @NonNull
  public final Button liveConnectForgotPasswordReturnToLogin;

  @NonNull
  public final TextView tvResetPassword;

  /**
   * Arguments are assigned by position, so the order here must match what the subclass passes.
   */
  protected LcFragmentResetPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConnectivityBar connectivityBar, LcLoginFooterBinding lcLoginFooter,
      Button liveConnectForgotPasswordReturnToLogin, TextView tvResetPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectivityBar = connectivityBar;
    this.lcLoginFooter = lcLoginFooter;
    this.liveConnectForgotPasswordReturnToLogin = liveConnectForgotPasswordReturnToLogin;
    this.tvResetPassword = tvResetPassword;
  }

  @NonNull
  public static LcFragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false only takes layout parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentResetPasswordBinding>inflateInternal(inflater, R.layout.lc_fragment_reset_password, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and left detached.
    return ViewDataBinding.<LcFragmentResetPasswordBinding>inflateInternal(inflater, R.layout.lc_fragment_reset_password, null, false, component);
  }

  public static LcFragmentResetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentResetPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from this layout; the cast narrows the ViewDataBinding result.
    return (LcFragmentResetPasswordBinding)bind(component, view, R.layout.lc_fragment_reset_password);
  }
}
