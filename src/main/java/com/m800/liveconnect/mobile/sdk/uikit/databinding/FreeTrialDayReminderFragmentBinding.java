/*
 * Typed handle on free_trial_day_reminder_fragment that holds a confirm button, an image and two
 * text views as final fields. Instances come from the inflate overloads, which create the view
 * tree, or from bind, which attaches to a tree that already exists. Both paths give the layout id
 * to the data-binding runtime, which returns the concrete subclass with the fields filled.
 * Overloads without a component argument use the default binding component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.free_trial_day_reminder_fragment; FreeTrialDayReminderFragmentBindingImpl maps the views onto these fields.
 */
public abstract class FreeTrialDayReminderFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivRemainDay;

  @NonNull
  public final TextView tvRemainDayTitle;

  @NonNull
  public final TextView tvRemainDayDescription;

  /**
   * Views must arrive in the order button, image, title, description. Both text views share one
   * type, so swapping them would still compile.
   */
  protected FreeTrialDayReminderFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm,
      ImageView ivRemainDay,
      TextView tvRemainDayTitle,
      TextView tvRemainDayDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ivRemainDay = ivRemainDay;
    this.tvRemainDayTitle = tvRemainDayTitle;
    this.tvRemainDayDescription = tvRemainDayDescription;
  }

  @NonNull
  public static FreeTrialDayReminderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both overloads inflate
    // the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FreeTrialDayReminderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<FreeTrialDayReminderFragmentBinding>inflateInternal(inflater, R.layout.free_trial_day_reminder_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FreeTrialDayReminderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FreeTrialDayReminderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the returned root is unattached and has no container layout parameters
    // yet.
    return ViewDataBinding.<FreeTrialDayReminderFragmentBinding>inflateInternal(inflater, R.layout.free_trial_day_reminder_fragment, null, false, component);
  }

  @NonNull
  public static FreeTrialDayReminderFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FreeTrialDayReminderFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already tagged on the view if there is one, and otherwise builds one.
    // The view must be this layout's root.
    return (FreeTrialDayReminderFragmentBinding) bind(component, view, R.layout.free_trial_day_reminder_fragment);
  }
}
