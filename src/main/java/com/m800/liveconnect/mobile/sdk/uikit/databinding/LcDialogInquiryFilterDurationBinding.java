/*
 * Gives typed access to four views of the lc_dialog_inquiry_filter_duration layout: cancel and
 * confirm buttons, a LiveConnectEditTextLayout for the duration, and an error label. Static
 * inflate and bind overloads all end in a ViewDataBinding call with this layout id, supplying
 * DataBindingUtil.getDefaultComponent() where no component is given. The view lookup and colours
 * are in LcDialogInquiryFilterDurationBindingImpl.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectEditTextLayout;

public abstract class LcDialogInquiryFilterDurationBinding extends ViewDataBinding {
  public final Button btnCancel;

  public final Button btnConfirm;

  /**
   * The duration input; the subclass finds it by view id rather than by a binding tag, and does
   * not style it.
   */
  public final LiveConnectEditTextLayout etDuration;

  /**
   * Error label; the subclass only colours it and leaves its text and visibility to callers.
   */
  public final TextView tvError;

  /**
   * The fields are final and set once from the subclass's view array.
   */
  protected LcDialogInquiryFilterDurationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, Button btnConfirm,
      LiveConnectEditTextLayout etDuration, TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etDuration = etDuration;
    this.tvError = tvError;
  }

  /**
   * With attachToRoot false, root only provides layout parameters.
   */
  public static LcDialogInquiryFilterDurationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcDialogInquiryFilterDurationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LcDialogInquiryFilterDurationBinding>inflateInternal(inflater, R.layout.lc_dialog_inquiry_filter_duration, root, attachToRoot, component);
  }

  public static LcDialogInquiryFilterDurationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcDialogInquiryFilterDurationBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LcDialogInquiryFilterDurationBinding>inflateInternal(inflater, R.layout.lc_dialog_inquiry_filter_duration, null, false, component);
  }

  /**
   * Binds an existing view of this layout instead of inflating a new one.
   */
  public static LcDialogInquiryFilterDurationBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcDialogInquiryFilterDurationBinding bind(View view,
      Object component) {
    return (LcDialogInquiryFilterDurationBinding)bind(component, view, R.layout.lc_dialog_inquiry_filter_duration);
  }
}
