/*
 * Holds typed references to the views of the lc_create_instant_conference_dialog layout and offers
 * static ways to get a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that resource, and every bind overload ends in the
 * inherited bind with the same resource. Overloads that take no component pass DataBindingUtil's
 * default component. Both action buttons are typed as the uikit widget button class rather than
 * Button, which lets the subclass color them through that widget's own helper.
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
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

public abstract class LcCreateInstantConferenceDialogBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never reassigned; the subclass must
   * supply a non-null view for every one.
   */
  @NonNull
  public final M800Button btnInstantConferenceCancel;

  @NonNull
  public final M800Button btnInstantConferenceCreate;

  @NonNull
  public final EditText etInstantConferenceTopic;

  @NonNull
  public final AppCompatImageView ivAlert;

  @NonNull
  public final LinearLayout llConferenceTopic;

  @NonNull
  public final TextView tvConferenceTopicEmptyWarning;

  @NonNull
  public final TextView tvTopicCount;

  /**
   * The view arguments are positional and must match the order in which the subclass passes its
   * bindings slots.
   */
  protected LcCreateInstantConferenceDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, M800Button btnInstantConferenceCancel,
      M800Button btnInstantConferenceCreate, EditText etInstantConferenceTopic,
      AppCompatImageView ivAlert, LinearLayout llConferenceTopic,
      TextView tvConferenceTopicEmptyWarning, TextView tvTopicCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInstantConferenceCancel = btnInstantConferenceCancel;
    this.btnInstantConferenceCreate = btnInstantConferenceCreate;
    this.etInstantConferenceTopic = etInstantConferenceTopic;
    this.ivAlert = ivAlert;
    this.llConferenceTopic = llConferenceTopic;
    this.tvConferenceTopicEmptyWarning = tvConferenceTopicEmptyWarning;
    this.tvTopicCount = tvTopicCount;
  }

  @NonNull
  public static LcCreateInstantConferenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root may be null; the inflated view is attached to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_create_instant_conference_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LcCreateInstantConferenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates lc_create_instant_conference_dialog and returns its binding, typed
    // by the explicit type argument; the component may be null.
    return ViewDataBinding.<LcCreateInstantConferenceDialogBinding>inflateInternal(inflater, R.layout.lc_create_instant_conference_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LcCreateInstantConferenceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null root with attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_create_instant_conference_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LcCreateInstantConferenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the returned view is unattached, so the caller places it in a
    // dialog or parent.
    return ViewDataBinding.<LcCreateInstantConferenceDialogBinding>inflateInternal(inflater, R.layout.lc_create_instant_conference_dialog, null, false, component);
  }

  public static LcCreateInstantConferenceDialogBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LcCreateInstantConferenceDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind resolves the binding for view against this layout, and the cast narrows
    // it to this class.
    return (LcCreateInstantConferenceDialogBinding)bind(component, view, R.layout.lc_create_instant_conference_dialog);
  }
}
