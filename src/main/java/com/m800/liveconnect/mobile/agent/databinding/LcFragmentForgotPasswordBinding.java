/*
 * Declares the forgot-password screen's binding, which exposes each named view of
 * lc_fragment_forgot_password as a final public field and offers static inflate and bind entry
 * points. The constructor only stores the views it is handed, so the subclass that maps the layout
 * decides which view goes in which field. The overloads without a component pass DataBindingUtil's
 * default component to the ones that take one, and those call the ViewDataBinding helpers with
 * this layout's resource id.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.agent.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.ConnectivityBar;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectEditTextLayout;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

public abstract class LcFragmentForgotPasswordBinding extends ViewDataBinding {

  @NonNull
  public final ConnectivityBar connectivityBar;

  /**
   * The included footer layout, held as its own nested binding rather than as a plain view.
   */
  @NonNull
  public final LcLoginFooterBinding lcLoginFooter;

  @NonNull
  public final M800Button liveConnectForgotPasswordButtonSendMeInstruction;

  @NonNull
  public final LiveConnectEditTextLayout liveConnectForgotPasswordTextFieldEmail;

  @NonNull
  public final TextView liveConnectForgotPasswordTextForgotPasswordDescription;

  @NonNull
  public final TextView liveConnectForgotPasswordTextForgotPasswordTitle;

  @NonNull
  public final ProgressBar liveConnectProgress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailError;

  /**
   * _localFieldCount tells the base class how many observed fields to track; every other argument
   * is stored as given in the field of the same name.
   */
  protected LcFragmentForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConnectivityBar connectivityBar, LcLoginFooterBinding lcLoginFooter,
      M800Button liveConnectForgotPasswordButtonSendMeInstruction,
      LiveConnectEditTextLayout liveConnectForgotPasswordTextFieldEmail,
      TextView liveConnectForgotPasswordTextForgotPasswordDescription,
      TextView liveConnectForgotPasswordTextForgotPasswordTitle, ProgressBar liveConnectProgress,
      Toolbar toolbar, TextView tvEmail, TextView tvEmailError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectivityBar = connectivityBar;
    this.lcLoginFooter = lcLoginFooter;
    this.liveConnectForgotPasswordButtonSendMeInstruction = liveConnectForgotPasswordButtonSendMeInstruction;
    this.liveConnectForgotPasswordTextFieldEmail = liveConnectForgotPasswordTextFieldEmail;
    this.liveConnectForgotPasswordTextForgotPasswordDescription = liveConnectForgotPasswordTextForgotPasswordDescription;
    this.liveConnectForgotPasswordTextForgotPasswordTitle = liveConnectForgotPasswordTextForgotPasswordTitle;
    this.liveConnectProgress = liveConnectProgress;
    this.toolbar = toolbar;
    this.tvEmail = tvEmail;
    this.tvEmailError = tvEmailError;
  }

  /**
   * Same as the four-argument form, using the default component. root supplies layout parameters
   * and, when attachToRoot is true, also becomes the parent of the inflated view.
   */
  @NonNull
  public static LcFragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller pass its own component. It hands the layout id, parent and attach flag to
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static LcFragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.lc_fragment_forgot_password, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static LcFragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcFragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.lc_fragment_forgot_password, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The view must come from lc_fragment_forgot_password,
   * because the base bind is called with that layout id.
   */
  public static LcFragmentForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentForgotPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general binding, which is cast to this type.
    return (LcFragmentForgotPasswordBinding)bind(component, view, R.layout.lc_fragment_forgot_password);
  }
}
