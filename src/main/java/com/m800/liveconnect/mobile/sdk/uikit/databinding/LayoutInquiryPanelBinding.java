/*
 * Exposes the inquiry panel layout as a binding with two typed views, the RelativeLayout
 * rlInquiryPanel and the TextView tvInquiry. A subclass passes both through the protected
 * constructor, which stores them in final fields. The static inflate and bind overloads without a
 * component forward DataBindingUtil's default component to the deprecated overloads. Those
 * overloads pass R.layout.layout_inquiry_panel to ViewDataBinding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.layout_inquiry_panel; LayoutInquiryPanelBindingImpl maps the views onto these fields.
 */
public abstract class LayoutInquiryPanelBinding extends ViewDataBinding {
  /**
   * Set once at construction and never reassigned; callers read it directly instead of looking the
   * view up by id.
   */
  @NonNull
  public final RelativeLayout rlInquiryPanel;

  /**
   * Filled from the same mapping pass as rlInquiryPanel and equally final.
   */
  @NonNull
  public final TextView tvInquiry;

  protected LayoutInquiryPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlInquiryPanel,
      TextView tvInquiry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlInquiryPanel = rlInquiryPanel;
    this.tvInquiry = tvInquiry;
  }

  @NonNull
  public static LayoutInquiryPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutInquiryPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through unchanged to the layout inflation.
    return ViewDataBinding.<LayoutInquiryPanelBinding>inflateInternal(inflater, R.layout.layout_inquiry_panel, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInquiryPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutInquiryPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no container layout params apply and the caller must attach the panel.
    return ViewDataBinding.<LayoutInquiryPanelBinding>inflateInternal(inflater, R.layout.layout_inquiry_panel, null, false, component);
  }

  @NonNull
  public static LayoutInquiryPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutInquiryPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of layout_inquiry_panel, since that layout id decides which
    // binding is built.
    return (LayoutInquiryPanelBinding) bind(component, view, R.layout.layout_inquiry_panel);
  }
}
