/*
 * Declares the two-factor login screen's binding, which turns each named view of
 * lc_fragment_login_2fa into a final public field. Those fields are set once by the protected
 * constructor from whatever the subclass passes. The static inflate and bind methods all end in
 * the ViewDataBinding helpers with this layout's id, and the short overloads supply
 * DataBindingUtil's default component.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.agent.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.ConnectivityBar;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectEditTextLayout;

public abstract class LcFragmentLogin2faBinding extends ViewDataBinding {

  @NonNull
  public final Button btnOpenAuthApp;

  @NonNull
  public final ConnectivityBar connectivityBar;

  @NonNull
  public final LiveConnectEditTextLayout edTextFieldOtpCode;

  @NonNull
  public final TextView lcTerms;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tv2faDescription;

  @NonNull
  public final TextView tv2faTitle;

  @NonNull
  public final TextView tvAuthCodeTitle;

  @NonNull
  public final TextView tvMfaOtpIncorrect;

  /**
   * Stores each view as given. _localFieldCount goes to the base class, which tracks that many
   * observed fields.
   */
  protected LcFragmentLogin2faBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOpenAuthApp, ConnectivityBar connectivityBar,
      LiveConnectEditTextLayout edTextFieldOtpCode, TextView lcTerms, Toolbar toolbar,
      TextView tv2faDescription, TextView tv2faTitle, TextView tvAuthCodeTitle,
      TextView tvMfaOtpIncorrect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpenAuthApp = btnOpenAuthApp;
    this.connectivityBar = connectivityBar;
    this.edTextFieldOtpCode = edTextFieldOtpCode;
    this.lcTerms = lcTerms;
    this.toolbar = toolbar;
    this.tv2faDescription = tv2faDescription;
    this.tv2faTitle = tv2faTitle;
    this.tvAuthCodeTitle = tvAuthCodeTitle;
    this.tvMfaOtpIncorrect = tvMfaOtpIncorrect;
  }

  /**
   * root gives layout parameters and, if attachToRoot is true, becomes the parent of the inflated
   * view.
   */
  @NonNull
  public static LcFragmentLogin2faBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes a caller-supplied component and passes it, with the layout id, to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static LcFragmentLogin2faBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentLogin2faBinding>inflateInternal(inflater, R.layout.lc_fragment_login_2fa, root, attachToRoot, component);
  }

  /**
   * Inflates detached and with no parent, using the default component.
   */
  @NonNull
  public static LcFragmentLogin2faBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentLogin2faBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcFragmentLogin2faBinding>inflateInternal(inflater, R.layout.lc_fragment_login_2fa, null, false, component);
  }

  /**
   * The view passed in must be the root of lc_fragment_login_2fa, because the base bind is called
   * with that layout id.
   */
  public static LcFragmentLogin2faBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentLogin2faBinding bind(@NonNull View view, @Nullable Object component) {
    return (LcFragmentLogin2faBinding)bind(component, view, R.layout.lc_fragment_login_2fa);
  }
}
