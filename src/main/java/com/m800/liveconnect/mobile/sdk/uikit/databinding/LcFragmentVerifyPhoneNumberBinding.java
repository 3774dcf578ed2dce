/*
 * Exposes typed references to the verify phone number layout: a verify button, a country dropdown,
 * a number input field, a description TextView and a nested toolbar binding, each set once by the
 * constructor. The inflate overloads create the layout standalone or under a parent, and bind
 * wraps a tree that is already inflated. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Dropdown;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText;

public abstract class LcFragmentVerifyPhoneNumberBinding extends ViewDataBinding {
  public final M800Button btnVerify;

  public final M800Dropdown dropdownCountry;

  public final M800EditText etNumber;

  public final ToolbarBinding toolbar;

  public final TextView tvDescription;

  /**
   * The Impl passes 1 as _localFieldCount, covering only the toolbar binding.
   */
  protected LcFragmentVerifyPhoneNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, M800Button btnVerify, M800Dropdown dropdownCountry,
      M800EditText etNumber, ToolbarBinding toolbar, TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerify = btnVerify;
    this.dropdownCountry = dropdownCountry;
    this.etNumber = etNumber;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view is returned
   * unattached.
   */
  public static LcFragmentVerifyPhoneNumberBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentVerifyPhoneNumberBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LcFragmentVerifyPhoneNumberBinding>inflateInternal(inflater, R.layout.lc_fragment_verify_phone_number, root, attachToRoot, component);
  }

  public static LcFragmentVerifyPhoneNumberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentVerifyPhoneNumberBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and false give an unattached view with no layout parameters from a parent.
    return ViewDataBinding.<LcFragmentVerifyPhoneNumberBinding>inflateInternal(inflater, R.layout.lc_fragment_verify_phone_number, null, false, component);
  }

  public static LcFragmentVerifyPhoneNumberBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentVerifyPhoneNumberBinding bind(View view, Object component) {
    // The cast assumes the view tree came from lc_fragment_verify_phone_number.
    return (LcFragmentVerifyPhoneNumberBinding)bind(component, view, R.layout.lc_fragment_verify_phone_number);
  }
}
