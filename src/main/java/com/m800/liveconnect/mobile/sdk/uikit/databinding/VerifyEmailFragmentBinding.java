/*
 * Holds the five views of the verify email fragment layout as public fields and offers the ways to
 * create a binding for it. The inflate overloads inflate that layout, with or without a parent,
 * and bind attaches to a view already inflated from it. The overloads without a component fill in
 * the default binding component; the deprecated ones let a caller pass its own.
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
 * Binding for R.layout.verify_email_fragment; VerifyEmailFragmentBindingImpl maps the views onto these fields.
 */
public abstract class VerifyEmailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnLogout;

  @NonNull
  public final android.widget.Button btnResentEmail;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVerifyEmail;

  @NonNull
  public final android.widget.TextView tvVerifyEmailDescription;

  @NonNull
  public final android.widget.TextView tvVerifyEmailTitle;

  /**
   * Called by the concrete binding once it has found the views; _localFieldCount tells the base
   * how many observable fields it tracks.
   */
  protected VerifyEmailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnLogout,
      android.widget.Button btnResentEmail,
      androidx.appcompat.widget.AppCompatImageView ivVerifyEmail,
      android.widget.TextView tvVerifyEmailDescription,
      android.widget.TextView tvVerifyEmailTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogout = btnLogout;
    this.btnResentEmail = btnResentEmail;
    this.ivVerifyEmail = ivVerifyEmail;
    this.tvVerifyEmailDescription = tvVerifyEmailDescription;
    this.tvVerifyEmailTitle = tvVerifyEmailTitle;
  }

  @NonNull
  public static VerifyEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VerifyEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VerifyEmailFragmentBinding>inflateInternal(inflater, R.layout.verify_email_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static VerifyEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VerifyEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached and without parent layout parameters.
    return ViewDataBinding.<VerifyEmailFragmentBinding>inflateInternal(inflater, R.layout.verify_email_fragment, null, false, component);
  }

  @NonNull
  public static VerifyEmailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VerifyEmailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of verify_email_fragment; the result is cast to this type.
    return (VerifyEmailFragmentBinding) bind(component, view, R.layout.verify_email_fragment);
  }
}
