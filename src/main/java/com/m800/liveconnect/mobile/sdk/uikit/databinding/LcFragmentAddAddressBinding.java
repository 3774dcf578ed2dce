/*
 * Abstract binding for the add-address form. It exposes a confirm Button, a Toolbar, four text
 * inputs (street, city, state, zipcode), each an included LcBindingInputLayoutBinding, and a
 * country selector from LcBindingSelectVerticalLayoutBinding. Two bindable variables, input and
 * select, hold MutableLiveData<String>. Their setters are abstract, so a subclass decides how a
 * new value is stored and rebound, and the getters return the stored fields. The inflate and bind
 * overloads reach R.layout.lc_fragment_add_address, using DataBindingUtil's default component when
 * none is given.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentAddAddressBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  /**
   * The included input bindings are separate objects, so their own views are reached through these
   * fields.
   */
  @NonNull
  public final LcBindingInputLayoutBinding city;

  @NonNull
  public final LcBindingSelectVerticalLayoutBinding countrySelect;

  @NonNull
  public final LcBindingInputLayoutBinding state;

  @NonNull
  public final LcBindingInputLayoutBinding street;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LcBindingInputLayoutBinding zipcode;

  @Bindable
  protected MutableLiveData<String> mInput;

  /**
   * Like mInput, this is null until setSelect is called.
   */
  @Bindable
  protected MutableLiveData<String> mSelect;

  /**
   * Views and included bindings arrive already mapped by the subclass and are stored once as final
   * fields.
   */
  protected LcFragmentAddAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, LcBindingInputLayoutBinding city,
      LcBindingSelectVerticalLayoutBinding countrySelect, LcBindingInputLayoutBinding state,
      LcBindingInputLayoutBinding street, Toolbar toolbar, LcBindingInputLayoutBinding zipcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.city = city;
    this.countrySelect = countrySelect;
    this.state = state;
    this.street = street;
    this.toolbar = toolbar;
    this.zipcode = zipcode;
  }

  /**
   * The subclass implements this to store the value in mInput and request a rebind. null is an
   * accepted value.
   */
  public abstract void setInput(@Nullable MutableLiveData<String> input);

  @Nullable
  public MutableLiveData<String> getInput() {
    // Returns whatever the last setInput call stored, or null if it was never called.
    return mInput;
  }

  /**
   * The subclass implements this to store the value in mSelect and request a rebind. null is an
   * accepted value.
   */
  public abstract void setSelect(@Nullable MutableLiveData<String> select);

  @Nullable
  public MutableLiveData<String> getSelect() {
    // Returns the last value stored by setSelect, or null if there is none.
    return mSelect;
  }

  @NonNull
  public static LcFragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the parent and attach choice as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the view is added to root. Otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<LcFragmentAddAddressBinding>inflateInternal(inflater, R.layout.lc_fragment_add_address, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false returns a detached view.
    return ViewDataBinding.<LcFragmentAddAddressBinding>inflateInternal(inflater, R.layout.lc_fragment_add_address, null, false, component);
  }

  public static LcFragmentAddAddressBinding bind(@NonNull View view) {
    // Wraps an existing view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentAddAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from lc_fragment_add_address.
    return (LcFragmentAddAddressBinding)bind(component, view, R.layout.lc_fragment_add_address);
  }
}
