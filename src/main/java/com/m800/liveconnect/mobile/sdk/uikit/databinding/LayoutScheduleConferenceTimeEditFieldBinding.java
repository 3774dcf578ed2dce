/*
 * Declares the binding for a labeled time field in the schedule-conference form: public handles to
 * the description, content, error and required-mark text views, plus bindable description,
 * content, required flag and error message. Getters hand back the last stored value, while the
 * abstract setters are implemented by the subclass, which marks the value dirty and redraws. The
 * static inflate and bind helpers all reach ViewDataBinding's inflateInternal or bind with this
 * field's layout resource, defaulting to DataBindingUtil's default component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutScheduleConferenceTimeEditFieldBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvRequired;

  @Bindable
  protected String mDescription;

  @Bindable
  protected String mContent;

  /**
   * Nullable; the implementation unboxes null as false, so the required mark stays hidden until
   * this is set to true.
   */
  @Bindable
  protected Boolean mIsRequired;

  /**
   * Shown as the text of tvError; the implementation does not change that view's visibility.
   */
  @Bindable
  protected String mErrorMsg;

  /**
   * Receives the views found by the implementation's constructor; the fields are fixed once set.
   */
  protected LayoutScheduleConferenceTimeEditFieldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvContent, TextView tvDescription, TextView tvError,
      TextView tvRequired) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvDescription = tvDescription;
    this.tvError = tvError;
    this.tvRequired = tvRequired;
  }

  public abstract void setDescription(@Nullable String Description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  public abstract void setContent(@Nullable String Content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  public abstract void setIsRequired(@Nullable Boolean IsRequired);

  @Nullable
  public Boolean getIsRequired() {
    return mIsRequired;
  }

  public abstract void setErrorMsg(@Nullable String ErrorMsg);

  @Nullable
  public String getErrorMsg() {
    return mErrorMsg;
  }

  @NonNull
  public static LayoutScheduleConferenceTimeEditFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutScheduleConferenceTimeEditFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root with the given attach choice and returns the binding for the new view
    // tree.
    return ViewDataBinding.<LayoutScheduleConferenceTimeEditFieldBinding>inflateInternal(inflater, R.layout.layout_schedule_conference_time_edit_field, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutScheduleConferenceTimeEditFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutScheduleConferenceTimeEditFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view itself.
    return ViewDataBinding.<LayoutScheduleConferenceTimeEditFieldBinding>inflateInternal(inflater, R.layout.layout_schedule_conference_time_edit_field, null, false, component);
  }

  @NonNull
  public static LayoutScheduleConferenceTimeEditFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutScheduleConferenceTimeEditFieldBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from this layout; the result is cast to this type.
    return (LayoutScheduleConferenceTimeEditFieldBinding)bind(component, view, R.layout.layout_schedule_conference_time_edit_field);
  }
}
