/*
 * Gives typed access to the views of the lc_fragment_login layout. Each view the layout exposes is
 * held in a public final field, and the included footer is held as its own nested binding rather
 * than as a plain view. The static inflate and bind factories pass the layout resource to the data
 * binding library, which builds the concrete subclass and hands every view to the protected
 * constructor, so callers only ever work with this abstract type. The overloads without a
 * component argument delegate to their component-taking counterparts using the library's default
 * component.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.agent.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.ConnectivityBar;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText;

public abstract class LcFragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clOr;

  @NonNull
  public final ConnectivityBar connectivityBar;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final TextView lcContactEmail;

  /**
   * Unlike the other fields, this is a whole binding for the included footer layout, and the
   * footer's own views are reached through it. The concrete subclass invalidates it, gives it the
   * lifecycle owner and rebinds it together with this binding.
   */
  @NonNull
  public final LcLoginFooterBinding lcLoginFooter;

  @NonNull
  public final TextView lcTerms;

  @NonNull
  public final M800Button liveConnectLoginButtonLogin;

  @NonNull
  public final M800Button liveConnectLoginButtonOauth;

  @NonNull
  public final M800Button liveConnectLoginHyperlinkForgotPassword;

  @NonNull
  public final ProgressBar liveConnectLoginProgress;

  @NonNull
  public final TextView liveConnectLoginTextDescription;

  @NonNull
  public final M800EditText liveConnectLoginTextFieldEmailLayout;

  @NonNull
  public final M800EditText liveConnectLoginTextFieldPasswordLayout;

  @NonNull
  public final TextView liveConnectLoginTextLogin;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final View vEndSeparateLing;

  @NonNull
  public final View vProgressDim;

  @NonNull
  public final View vStartSeparateLing;

  /**
   * Only the concrete subclass calls this, after it has located each view. _localFieldCount tells
   * the base class how many observable slots to track, and the views are stored exactly as passed
   * in.
   */
  protected LcFragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clOr, ConnectivityBar connectivityBar, ImageView ivQuestion,
      TextView lcContactEmail, LcLoginFooterBinding lcLoginFooter, TextView lcTerms,
      M800Button liveConnectLoginButtonLogin, M800Button liveConnectLoginButtonOauth,
      M800Button liveConnectLoginHyperlinkForgotPassword, ProgressBar liveConnectLoginProgress,
      TextView liveConnectLoginTextDescription, M800EditText liveConnectLoginTextFieldEmailLayout,
      M800EditText liveConnectLoginTextFieldPasswordLayout, TextView liveConnectLoginTextLogin,
      ProgressBar progressbar, Toolbar toolbar, TextView tvOr, View vEndSeparateLing,
      View vProgressDim, View vStartSeparateLing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clOr = clOr;
    this.connectivityBar = connectivityBar;
    this.ivQuestion = ivQuestion;
    this.lcContactEmail = lcContactEmail;
    this.lcLoginFooter = lcLoginFooter;
    this.lcTerms = lcTerms;
    this.liveConnectLoginButtonLogin = liveConnectLoginButtonLogin;
    this.liveConnectLoginButtonOauth = liveConnectLoginButtonOauth;
    this.liveConnectLoginHyperlinkForgotPassword = liveConnectLoginHyperlinkForgotPassword;
    this.liveConnectLoginProgress = liveConnectLoginProgress;
    this.liveConnectLoginTextDescription = liveConnectLoginTextDescription;
    this.liveConnectLoginTextFieldEmailLayout = liveConnectLoginTextFieldEmailLayout;
    this.liveConnectLoginTextFieldPasswordLayout = liveConnectLoginTextFieldPasswordLayout;
    this.liveConnectLoginTextLogin = liveConnectLoginTextLogin;
    this.progressbar = progressbar;
    this.toolbar = toolbar;
    this.tvOr = tvOr;
    this.vEndSeparateLing = vEndSeparateLing;
    this.vProgressDim = vProgressDim;
    this.vStartSeparateLing = vStartSeparateLing;
  }

  /**
   * Inflates with the default binding component. attachToRoot behaves as in LayoutInflater, so
   * with false the root only supplies layout parameters.
   */
  @NonNull
  public static LcFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid incompatibilities with ViewDataBinding.
   */
  @NonNull
  @Deprecated
  public static LcFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through unchanged. The library inflates R.layout.lc_fragment_login
    // and returns the concrete binding for it.
    return ViewDataBinding.<LcFragmentLoginBinding>inflateInternal(inflater, R.layout.lc_fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for inflating without a parent, again with the default component, so the returned
    // root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid incompatibilities with ViewDataBinding.
   */
  @NonNull
  @Deprecated
  public static LcFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false the inflated view is left detached, and the caller
    // must add binding.getRoot() to a parent itself.
    return ViewDataBinding.<LcFragmentLoginBinding>inflateInternal(inflater, R.layout.lc_fragment_login, null, false, component);
  }

  @NonNull
  public static LcFragmentLoginBinding bind(@NonNull View view) {
    // Wraps a view already inflated from lc_fragment_login, such as a fragment's root, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid incompatibilities with ViewDataBinding.
   */
  @NonNull
  @Deprecated
  public static LcFragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a ViewDataBinding for the given layout id, and the cast narrows it to
    // this type. The view should be the root of this layout for the cast to hold.
    return (LcFragmentLoginBinding)bind(component, view, R.layout.lc_fragment_login);
  }
}
