/*
 * Declares the typed view fields of the SMS verification dialog layout: an error text, an OTP
 * input, two guidelines, an icon, a message text and a resend text. A subclass fills these through
 * the protected constructor, and the fields are final, so they point at the same views for the
 * life of the binding. Instances come only from the static methods. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind, both with this
 * layout id. Overloads without a component fill it from DataBindingUtil.getDefaultComponent().
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.view.VisitorOtpEditText;

public abstract class LayoutVisitorSmsVerifyDialogBinding extends ViewDataBinding {

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final VisitorOtpEditText etOtpCode;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatImageView lcDialogIcon;

  @NonNull
  public final TextView lcDialogMessage;

  @NonNull
  public final TextView resendButton;

  /**
   * Arguments map one to one onto the fields in declaration order; _localFieldCount, the count of
   * observable fields the subclass watches, is passed on unchanged.
   */
  protected LayoutVisitorSmsVerifyDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView errorMessage, VisitorOtpEditText etOtpCode,
      Guideline guidelineLeft, Guideline guidelineRight, AppCompatImageView lcDialogIcon,
      TextView lcDialogMessage, TextView resendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMessage = errorMessage;
    this.etOtpCode = etOtpCode;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.lcDialogIcon = lcDialogIcon;
    this.lcDialogMessage = lcDialogMessage;
    this.resendButton = resendButton;
  }

  @NonNull
  public static LayoutVisitorSmsVerifyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so the caller only chooses the parent and whether to attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVisitorSmsVerifyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree joins root; with false, root still lends layout
    // params to the new top view.
    return ViewDataBinding.<LayoutVisitorSmsVerifyDialogBinding>inflateInternal(inflater, R.layout.layout_visitor_sms_verify_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVisitorSmsVerifyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVisitorSmsVerifyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root is detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<LayoutVisitorSmsVerifyDialogBinding>inflateInternal(inflater, R.layout.layout_visitor_sms_verify_dialog, null, false, component);
  }

  public static LayoutVisitorSmsVerifyDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVisitorSmsVerifyDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from this layout; the cast turns ViewDataBinding.bind's
    // general result into this type.
    return (LayoutVisitorSmsVerifyDialogBinding)bind(component, view, R.layout.layout_visitor_sms_verify_dialog);
  }
}
