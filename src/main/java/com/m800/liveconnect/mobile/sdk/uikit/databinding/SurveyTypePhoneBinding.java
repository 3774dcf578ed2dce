/*
 * Holds typed references to the views of the survey phone-question layout: an editable country
 * code, an editable number, a flag text view and an error text view. The constructor sets each
 * field once. The static inflate and bind factories all resolve against R.layout.survey_type_phone
 * and cast the library-created binding to this type. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class SurveyTypePhoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCountryCode;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final TextView tvCountryFlag;

  @NonNull
  public final TextView tvError;

  /**
   * Subclasses pass the four views already found in the inflated hierarchy, in parameter order.
   */
  protected SurveyTypePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCountryCode, EditText etNumber, TextView tvCountryFlag, TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCountryCode = etCountryCode;
    this.etNumber = etNumber;
    this.tvCountryFlag = tvCountryFlag;
    this.tvError = tvError;
  }

  @NonNull
  public static SurveyTypePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. A non-null root also supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SurveyTypePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SurveyTypePhoneBinding>inflateInternal(inflater, R.layout.survey_type_phone, root, attachToRoot, component);
  }

  @NonNull
  public static SurveyTypePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SurveyTypePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view stays detached and gets no parent layout params.
    return ViewDataBinding.<SurveyTypePhoneBinding>inflateInternal(inflater, R.layout.survey_type_phone, null, false, component);
  }

  public static SurveyTypePhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SurveyTypePhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated survey_type_phone layout.
    return (SurveyTypePhoneBinding)bind(component, view, R.layout.survey_type_phone);
  }
}
