/*
 * Declares the SMS-sending layout's views as final fields: two tappable rows for sender id and
 * receiver number, their dropdown icons, prepaid labels under a group, a progress bar and text
 * views. A subclass constructor fills them once from the mapped view tree. Every static inflate
 * and bind overload resolves to the lc_fragment_send_sms layout. The overloads that take no
 * component pass DataBindingUtil's default component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentSendSmsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clReceiverNumber;

  @NonNull
  public final ConstraintLayout clSenderId;

  /**
   * A ConstraintLayout Group applies its visibility to all views it references, so showing or
   * hiding the prepaid views goes through this one field.
   */
  @NonNull
  public final Group groupPrepaid;

  @NonNull
  public final AppCompatImageView ivReceiverNumberDropdown;

  @NonNull
  public final AppCompatImageView ivSenderIdDropdown;

  @NonNull
  public final AppCompatImageView ivSms;

  /**
   * Shown in place of or alongside the prepaid values; its visibility is managed by code outside
   * this class.
   */
  @NonNull
  public final ProgressBar pbPrepaidRate;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNotMobileNumber;

  @NonNull
  public final TextView tvPostpaidCount;

  @NonNull
  public final TextView tvPrepaidAmount;

  @NonNull
  public final TextView tvPrepaidCount;

  @NonNull
  public final TextView tvPrepaidTotal;

  @NonNull
  public final TextView tvReceiverNumber;

  @NonNull
  public final TextView tvReceiverNumberTitle;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSenderId;

  @NonNull
  public final TextView tvSenderIdTitle;

  @NonNull
  public final TextView tvUsNumber;

  /**
   * Typed as a plain View because only its position and visibility matter, not widget behaviour.
   */
  @NonNull
  public final View vSeparator;

  /**
   * The twenty views arrive in a fixed positional order that must match the subclass call; two
   * adjacent parameters of the same type can be swapped without a compile error.
   */
  protected LcFragmentSendSmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clReceiverNumber, ConstraintLayout clSenderId, Group groupPrepaid,
      AppCompatImageView ivReceiverNumberDropdown, AppCompatImageView ivSenderIdDropdown,
      AppCompatImageView ivSms, ProgressBar pbPrepaidRate, TextView tvHint,
      TextView tvNotMobileNumber, TextView tvPostpaidCount, TextView tvPrepaidAmount,
      TextView tvPrepaidCount, TextView tvPrepaidTotal, TextView tvReceiverNumber,
      TextView tvReceiverNumberTitle, TextView tvSend, TextView tvSenderId,
      TextView tvSenderIdTitle, TextView tvUsNumber, View vSeparator) {
    // _localFieldCount is the number of observed objects the parent tracks for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.clReceiverNumber = clReceiverNumber;
    this.clSenderId = clSenderId;
    this.groupPrepaid = groupPrepaid;
    this.ivReceiverNumberDropdown = ivReceiverNumberDropdown;
    this.ivSenderIdDropdown = ivSenderIdDropdown;
    this.ivSms = ivSms;
    this.pbPrepaidRate = pbPrepaidRate;
    this.tvHint = tvHint;
    this.tvNotMobileNumber = tvNotMobileNumber;
    this.tvPostpaidCount = tvPostpaidCount;
    this.tvPrepaidAmount = tvPrepaidAmount;
    this.tvPrepaidCount = tvPrepaidCount;
    this.tvPrepaidTotal = tvPrepaidTotal;
    this.tvReceiverNumber = tvReceiverNumber;
    this.tvReceiverNumberTitle = tvReceiverNumberTitle;
    this.tvSend = tvSend;
    this.tvSenderId = tvSenderId;
    this.tvSenderIdTitle = tvSenderIdTitle;
    this.tvUsNumber = tvUsNumber;
    this.vSeparator = vSeparator;
  }

  @NonNull
  public static LcFragmentSendSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the view is added to root, otherwise root
    // only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentSendSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.lc_fragment_send_sms and returns its binding typed through the explicit
    // type argument.
    return ViewDataBinding.<LcFragmentSendSmsBinding>inflateInternal(inflater, R.layout.lc_fragment_send_sms, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentSendSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentSendSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates a detached layout with no parent layout
    // parameters.
    return ViewDataBinding.<LcFragmentSendSmsBinding>inflateInternal(inflater, R.layout.lc_fragment_send_sms, null, false, component);
  }

  @NonNull
  public static LcFragmentSendSmsBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentSendSmsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts it to this type.
    return (LcFragmentSendSmsBinding)bind(component, view, R.layout.lc_fragment_send_sms);
  }
}
