/*
 * Holds typed references to the ten views of the lc_contact_edit_phone layout: one EditText, two
 * image views, three LinearLayouts and four TextViews. It declares no bindable variables, so
 * callers read input and set content through these fields. The static inflate methods build the
 * view tree from the layout through ViewDataBinding.inflateInternal, and the bind methods wrap a
 * root that is already inflated. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

@SuppressWarnings("unused")
public abstract class LcContactEditPhoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final AppCompatImageView ivCountryDropdown;

  @NonNull
  public final AppCompatImageView ivVerified;

  @NonNull
  public final LinearLayout llInputPhone;

  @NonNull
  public final LinearLayout llPhoneContainer;

  @NonNull
  public final LinearLayout llVerifiedPhone;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvPhoneError;

  @NonNull
  public final TextView tvPhoneType;

  @NonNull
  public final TextView tvVerifiedPhone;

  /**
   * The concrete subclass supplies every view and passes _localFieldCount up to ViewDataBinding;
   * the fields are final and assigned once, here.
   */
  protected LcContactEditPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPhone, AppCompatImageView ivCountryDropdown, AppCompatImageView ivVerified,
      LinearLayout llInputPhone, LinearLayout llPhoneContainer, LinearLayout llVerifiedPhone,
      TextView tvCountryCode, TextView tvPhoneError, TextView tvPhoneType,
      TextView tvVerifiedPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.ivCountryDropdown = ivCountryDropdown;
    this.ivVerified = ivVerified;
    this.llInputPhone = llInputPhone;
    this.llPhoneContainer = llPhoneContainer;
    this.llVerifiedPhone = llVerifiedPhone;
    this.tvCountryCode = tvCountryCode;
    this.tvPhoneError = tvPhoneError;
    this.tvPhoneType = tvPhoneType;
    this.tvVerifiedPhone = tvVerifiedPhone;
  }

  /**
   * When attachToRoot is false, root only supplies layout params; with true, the inflated views
   * are added to root.
   */
  @NonNull
  public static LcContactEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcContactEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcContactEditPhoneBinding>inflateInternal(inflater, R.layout.lc_contact_edit_phone, root, attachToRoot, component);
  }

  @NonNull
  public static LcContactEditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcContactEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root, which the caller must add to a
    // parent itself.
    return ViewDataBinding.<LcContactEditPhoneBinding>inflateInternal(inflater, R.layout.lc_contact_edit_phone, null, false, component);
  }

  public static LcContactEditPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcContactEditPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding class is looked up by layout id, so view must be the root of
    // lc_contact_edit_phone.
    return (LcContactEditPhoneBinding)bind(component, view, R.layout.lc_contact_edit_phone);
  }
}
