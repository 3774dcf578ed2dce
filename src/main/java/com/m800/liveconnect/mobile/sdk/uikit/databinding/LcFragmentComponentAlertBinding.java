/*
 * Gives typed access to the views of the lc_fragment_component_alert layout: an M800Alert, an
 * M800Button, three RadioButtons and two SwitchCompat toggles, each held in a public final field.
 * Callers get an instance only through the static inflate and bind factories. These hand the
 * layout resource to ViewDataBinding and return the binding it builds for that layout.
 * LcFragmentComponentAlertBindingImpl fills the fields through the protected constructor.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated forms.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Alert;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

public abstract class LcFragmentComponentAlertBinding extends ViewDataBinding {
  @NonNull
  public final M800Alert alert;

  @NonNull
  public final M800Button btnShow;

  @NonNull
  public final RadioButton rbtnError;

  @NonNull
  public final RadioButton rbtnSuccess;

  @NonNull
  public final RadioButton rbtnWarning;

  @NonNull
  public final SwitchCompat swAction;

  @NonNull
  public final SwitchCompat swIcon;

  /**
   * Subclasses pass the views already cast and in this parameter order. Swapping two same-typed
   * arguments, such as the RadioButtons, would compile and put the wrong view in a field.
   * _localFieldCount is 0 here because no observable fields are watched.
   */
  protected LcFragmentComponentAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      M800Alert alert, M800Button btnShow, RadioButton rbtnError, RadioButton rbtnSuccess,
      RadioButton rbtnWarning, SwitchCompat swAction, SwitchCompat swIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alert = alert;
    this.btnShow = btnShow;
    this.rbtnError = rbtnError;
    this.rbtnSuccess = rbtnSuccess;
    this.rbtnWarning = rbtnWarning;
    this.swAction = swAction;
    this.swIcon = swIcon;
  }

  @NonNull
  public static LcFragmentComponentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentComponentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep their LayoutInflater meaning: with attachToRoot true the inflated
    // tree is added to root, and with a null root no parent layout parameters are applied.
    return ViewDataBinding.<LcFragmentComponentAlertBinding>inflateInternal(inflater, R.layout.lc_fragment_component_alert, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentComponentAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentComponentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must add binding.getRoot() to a hierarchy itself.
    return ViewDataBinding.<LcFragmentComponentAlertBinding>inflateInternal(inflater, R.layout.lc_fragment_component_alert, null, false, component);
  }

  public static LcFragmentComponentAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentComponentAlertBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of an inflated lc_fragment_component_alert tree,
    // because the binding built depends on that layout id.
    return (LcFragmentComponentAlertBinding)bind(component, view, R.layout.lc_fragment_component_alert);
  }
}
