/*
 * Typed handle for the pre-chat survey row, exposing the ivVerified image and the survey's title
 * and description text views. The inflate overloads create the view tree from
 * chat_prechat_survey_row, and bind wraps a view inflated from that layout. Every path goes
 * through ViewDataBinding, so the object returned is the subclass that data binding registers for
 * the layout.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class ChatPrechatSurveyRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivVerified;

  @NonNull
  public final TextView tvSurveyDesc;

  @NonNull
  public final TextView tvSurveyTitle;

  /**
   * The three views arrive already resolved from subclasses; nothing here searches the hierarchy.
   */
  protected ChatPrechatSurveyRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivVerified, TextView tvSurveyDesc, TextView tvSurveyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVerified = ivVerified;
    this.tvSurveyDesc = tvSurveyDesc;
    this.tvSurveyTitle = tvSurveyTitle;
  }

  @NonNull
  public static ChatPrechatSurveyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPrechatSurveyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatPrechatSurveyRowBinding>inflateInternal(inflater, R.layout.chat_prechat_survey_row, root, attachToRoot, component);
  }

  @NonNull
  public static ChatPrechatSurveyRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPrechatSurveyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and with attachToRoot false, so the caller must add the row to a
    // container.
    return ViewDataBinding.<ChatPrechatSurveyRowBinding>inflateInternal(inflater, R.layout.chat_prechat_survey_row, null, false, component);
  }

  public static ChatPrechatSurveyRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatPrechatSurveyRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Pass only a view from chat_prechat_survey_row; the returned binding is cast to this type.
    return (ChatPrechatSurveyRowBinding)bind(component, view, R.layout.chat_prechat_survey_row);
  }
}
