/*
 * Exposes the call-forward layout's confirm button, country dropdown, number field and the nested
 * toolbar binding as typed fields. All the static inflate and bind factories resolve
 * lc_fragment_call_forward_to through the data binding runtime. Unlike the announcement bindings,
 * it declares no bindable variables.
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
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Dropdown;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText;

public abstract class LcFragmentCallForwardToBinding extends ViewDataBinding {
  @NonNull
  public final M800Button btnConfirm;

  @NonNull
  public final M800Dropdown dropdownCountry;

  @NonNull
  public final M800EditText etNumber;

  /**
   * This is a child binding for an included toolbar layout rather than a plain view, so the
   * toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  protected LcFragmentCallForwardToBinding(Object _bindingComponent, View _root,
      int _localFieldCount, M800Button btnConfirm, M800Dropdown dropdownCountry,
      M800EditText etNumber, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.dropdownCountry = dropdownCountry;
    this.etNumber = etNumber;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LcFragmentCallForwardToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component so that app-wide binding adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentCallForwardToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentCallForwardToBinding>inflateInternal(inflater, R.layout.lc_fragment_call_forward_to, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentCallForwardToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentCallForwardToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root comes back detached for the caller to attach.
    return ViewDataBinding.<LcFragmentCallForwardToBinding>inflateInternal(inflater, R.layout.lc_fragment_call_forward_to, null, false, component);
  }

  public static LcFragmentCallForwardToBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentCallForwardToBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout; the cast relies on the runtime returning the binding
    // class for that layout id.
    return (LcFragmentCallForwardToBinding)bind(component, view, R.layout.lc_fragment_call_forward_to);
  }
}
