/*
 * Declares the two view handles of the text survey layout, an input EditText and an error
 * TextView, together with static factories. The inflate overloads create the view tree from the
 * layout, and bind adopts a tree that was already inflated from it. The short overloads supply
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass the
 * layout id to ViewDataBinding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.survey_type_text; SurveyTypeTextBindingImpl maps the views onto these fields.
 */
public abstract class SurveyTypeTextBinding extends ViewDataBinding {
  @NonNull
  public final EditText etField;

  @NonNull
  public final TextView tvError;

  /**
   * SurveyTypeTextBindingImpl passes the et_field view first and the tv_error view second, and
   * this constructor stores them in that order.
   */
  protected SurveyTypeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etField,
      TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etField = etField;
    this.tvError = tvError;
  }

  @NonNull
  public static SurveyTypeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SurveyTypeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root. With a null root, the flag has no
    // effect and the view stays detached.
    return ViewDataBinding.<SurveyTypeTextBinding>inflateInternal(inflater, R.layout.survey_type_text, root, attachToRoot, component);
  }

  @NonNull
  public static SurveyTypeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SurveyTypeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SurveyTypeTextBinding>inflateInternal(inflater, R.layout.survey_type_text, null, false, component);
  }

  @NonNull
  public static SurveyTypeTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout's id, so the view is expected to come from survey_type_text.
   */
  @Deprecated
  @NonNull
  public static SurveyTypeTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (SurveyTypeTextBinding) bind(component, view, R.layout.survey_type_text);
  }
}
