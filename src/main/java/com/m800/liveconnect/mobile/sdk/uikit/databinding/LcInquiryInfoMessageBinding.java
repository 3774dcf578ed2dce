/*
 * Declares the typed handle for the inquiry message layout, exposing its description TextView,
 * with static entry points that inflate the layout or attach to an existing view. Every inflate
 * and bind overload ends in ViewDataBinding using the same layout resource, and the shorter
 * overloads supply DataBindingUtil's default component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcInquiryInfoMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMsgDescription;

  /**
   * The count says how many observable slots the concrete subclass watches; the view field is
   * assigned once here and never changes.
   */
  protected LcInquiryInfoMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMsgDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsgDescription = tvMsgDescription;
  }

  @NonNull
  public static LcInquiryInfoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryInfoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcInquiryInfoMessageBinding>inflateInternal(inflater, R.layout.lc_inquiry_info_message, root, attachToRoot, component);
  }

  @NonNull
  public static LcInquiryInfoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryInfoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes from XML are not resolved against a container
    // and the view is returned unattached.
    return ViewDataBinding.<LcInquiryInfoMessageBinding>inflateInternal(inflater, R.layout.lc_inquiry_info_message, null, false, component);
  }

  public static LcInquiryInfoMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcInquiryInfoMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be the root of this layout, since the looked-up binding is cast to
    // this type.
    return (LcInquiryInfoMessageBinding)bind(component, view, R.layout.lc_inquiry_info_message);
  }
}
