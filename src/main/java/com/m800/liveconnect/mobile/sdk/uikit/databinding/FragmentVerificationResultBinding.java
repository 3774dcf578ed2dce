/*
 * Exposes the six views of the verification-result layout as typed fields: fail and success
 * buttons, a display-name edit-text layout, a result image, a description text and a result text.
 * The implementation subclass supplies them through the protected constructor. Callers obtain a
 * binding through the static inflate or bind overloads. The plain overloads add DataBindingUtil's
 * default component, and the deprecated ones pass the layout id to ViewDataBinding to create the
 * matching binding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.fragment_verification_result; FragmentVerificationResultBindingImpl maps the views onto these fields.
 */
public abstract class FragmentVerificationResultBinding extends ViewDataBinding {
  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button btnFail;

  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button btnSuccess;

  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectEditTextLayout etDisplayNameLayout;

  @NonNull
  public final android.widget.ImageView ivVerificationResult;

  @NonNull
  public final android.widget.TextView tvDescription;

  @NonNull
  public final android.widget.TextView tvVerificationResult;

  /**
   * The six view arguments must come in the same order as bindings slots 1 to 6 in the
   * implementation, and each is stored once in a final field.
   */
  protected FragmentVerificationResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button btnFail, com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button btnSuccess, com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectEditTextLayout etDisplayNameLayout, android.widget.ImageView ivVerificationResult, android.widget.TextView tvDescription, android.widget.TextView tvVerificationResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFail = btnFail;
    this.btnSuccess = btnSuccess;
    this.etDisplayNameLayout = etDisplayNameLayout;
    this.ivVerificationResult = ivVerificationResult;
    this.tvDescription = tvDescription;
    this.tvVerificationResult = tvVerificationResult;
  }

  @NonNull
  public static FragmentVerificationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload adds DataBindingUtil's default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVerificationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout parameters and receives the view only when attachToRoot is true.
    return ViewDataBinding.<FragmentVerificationResultBinding>inflateInternal(inflater, R.layout.fragment_verification_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVerificationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVerificationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the root view gets no parent layout parameters.
    return ViewDataBinding.<FragmentVerificationResultBinding>inflateInternal(inflater, R.layout.fragment_verification_result, null, false, component);
  }

  @NonNull
  public static FragmentVerificationResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVerificationResultBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_verification_result for the cast to succeed.
    return (FragmentVerificationResultBinding) bind(component, view, R.layout.fragment_verification_result);
  }
}
