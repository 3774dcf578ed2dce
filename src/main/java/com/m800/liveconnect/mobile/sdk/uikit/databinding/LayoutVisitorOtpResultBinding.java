/*
 * Declares the typed view fields of the OTP result layout: two guidelines, a success icon, a
 * result image and a message text, all passed in by a subclass constructor. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout id, and both bind overloads end in
 * ViewDataBinding.bind. Overloads without a component argument fill it with
 * DataBindingUtil.getDefaultComponent(). The library creates the instance, and this class only
 * narrows it to its own type.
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

public abstract class LayoutVisitorOtpResultBinding extends ViewDataBinding {

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatImageView ivSuccessIcon;

  @NonNull
  public final AppCompatImageView ivVerificationResult;

  @NonNull
  public final TextView tvResultMessage;

  /**
   * _localFieldCount is how many observable fields the subclass watches; it goes unchanged to
   * ViewDataBinding along with the component and root.
   */
  protected LayoutVisitorOtpResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineLeft, Guideline guidelineRight, AppCompatImageView ivSuccessIcon,
      AppCompatImageView ivVerificationResult, TextView tvResultMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivSuccessIcon = ivSuccessIcon;
    this.ivVerificationResult = ivVerificationResult;
    this.tvResultMessage = tvResultMessage;
  }

  @NonNull
  public static LayoutVisitorOtpResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets the inflater give the new root layout params even when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVisitorOtpResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutVisitorOtpResultBinding>inflateInternal(inflater, R.layout.layout_visitor_otp_result, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVisitorOtpResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVisitorOtpResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() in a
    // container.
    return ViewDataBinding.<LayoutVisitorOtpResultBinding>inflateInternal(inflater, R.layout.layout_visitor_otp_result, null, false, component);
  }

  public static LayoutVisitorOtpResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVisitorOtpResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must belong to this layout; the cast narrows the general result of
    // ViewDataBinding.bind to this type.
    return (LayoutVisitorOtpResultBinding)bind(component, view, R.layout.layout_visitor_otp_result);
  }
}
