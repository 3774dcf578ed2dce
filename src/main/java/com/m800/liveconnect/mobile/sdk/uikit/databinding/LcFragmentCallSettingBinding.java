/*
 * Gives typed access to the views of the lc_fragment_call_setting layout plus one bindable
 * caller-id string. It also supplies static inflate and bind entry points, which pass that layout
 * id to ViewDataBinding and get back the concrete subclass. The overloads without a component
 * argument forward DataBindingUtil.getDefaultComponent() to the ones that take it. The caller id
 * is read through getCallerId and the protected mCallerId field. Writing it is left to the
 * subclass's setCallerId, which also schedules the refresh of the views.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentCallSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionBarContainer;

  /**
   * Held as a nested binding of an included layout rather than as a view, so its text is changed
   * through that binding's own setters such as setTitle; personalNumberContainer below works the
   * same way.
   */
  @NonNull
  public final LayoutMyaccountGeneralBinding callForwardingContainer;

  @NonNull
  public final ConstraintLayout callForwardingLayout;

  @NonNull
  public final ConstraintLayout callerIdLayout;

  @NonNull
  public final LayoutMyaccountGeneralBinding personalNumberContainer;

  @NonNull
  public final ConstraintLayout personalNumberLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvCallSettingTitle;

  @NonNull
  public final TextView tvCallerIdTitle;

  /**
   * Backing store for the caller id; it stays null until setCallerId stores a value.
   */
  @Bindable
  protected String mCallerId;

  /**
   * Only stores views the subclass has already located. _localFieldCount tells ViewDataBinding how
   * many observed child objects the subclass tracks by local field id.
   */
  protected LcFragmentCallSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionBarContainer, LayoutMyaccountGeneralBinding callForwardingContainer,
      ConstraintLayout callForwardingLayout, ConstraintLayout callerIdLayout,
      LayoutMyaccountGeneralBinding personalNumberContainer,
      ConstraintLayout personalNumberLayout, Space space, TextView tvCallSettingTitle,
      TextView tvCallerIdTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarContainer = actionBarContainer;
    this.callForwardingContainer = callForwardingContainer;
    this.callForwardingLayout = callForwardingLayout;
    this.callerIdLayout = callerIdLayout;
    this.personalNumberContainer = personalNumberContainer;
    this.personalNumberLayout = personalNumberLayout;
    this.space = space;
    this.tvCallSettingTitle = tvCallSettingTitle;
    this.tvCallerIdTitle = tvCallerIdTitle;
  }

  /**
   * Implementations must store the value in mCallerId and request a rebind, so the new text
   * reaches the views on the next binding pass rather than during this call.
   */
  public abstract void setCallerId(@Nullable String callerId);

  @Nullable
  public String getCallerId() {
    return mCallerId;
  }

  @NonNull
  public static LcFragmentCallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentCallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentCallSettingBinding>inflateInternal(inflater, R.layout.lc_fragment_call_setting, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentCallSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentCallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is neither attached nor given parent layout
    // parameters, so the caller must add it to a container.
    return ViewDataBinding.<LcFragmentCallSettingBinding>inflateInternal(inflater, R.layout.lc_fragment_call_setting, null, false, component);
  }

  public static LcFragmentCallSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentCallSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of an lc_fragment_call_setting layout.
    return (LcFragmentCallSettingBinding)bind(component, view, R.layout.lc_fragment_call_setting);
  }
}
