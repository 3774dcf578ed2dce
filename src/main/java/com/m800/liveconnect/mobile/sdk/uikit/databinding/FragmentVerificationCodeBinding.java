/*
 * Exposes the verification-code layout's resend text, done button and code input field as typed
 * fields. The implementation subclass fills them through the protected constructor. Callers obtain
 * bindings through the static inflate or bind methods. The non-deprecated overloads add
 * DataBindingUtil's default component, and the deprecated overloads pass the layout id to
 * ViewDataBinding to get the concrete binding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.fragment_verification_code; FragmentVerificationCodeBindingImpl maps the views onto these fields.
 */
public abstract class FragmentVerificationCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvResend;

  @NonNull
  public final Button btnDone;

  /**
   * Typed as the custom code-input text field, so its own methods are reachable without a cast.
   */
  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.ui.verification.view.CodeInputEditText etCodeInput;

  /**
   * The argument order tvResend, btnDone, etCodeInput matches bindings slots 1, 2 and 3 in the
   * implementation.
   */
  protected FragmentVerificationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvResend,
      Button btnDone,
      com.m800.liveconnect.mobile.sdk.uikit.ui.verification.view.CodeInputEditText etCodeInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvResend = tvResend;
    this.btnDone = btnDone;
    this.etCodeInput = etCodeInput;
  }

  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; either way, root sets its
    // layout parameters.
    return ViewDataBinding.<FragmentVerificationCodeBinding>inflateInternal(inflater, R.layout.fragment_verification_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root view gets no parent layout parameters.
    return ViewDataBinding.<FragmentVerificationCodeBinding>inflateInternal(inflater, R.layout.fragment_verification_code, null, false, component);
  }

  @NonNull
  public static FragmentVerificationCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVerificationCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be this layout's root for the cast to hold.
    return (FragmentVerificationCodeBinding) bind(component, view, R.layout.fragment_verification_code);
  }
}
