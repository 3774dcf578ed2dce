/*
 * Holds typed references to the views of the lc_create_conference_dialog layout and offers static
 * ways to get a binding for it. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout resource, and each bind overload ends in the inherited bind with the same resource.
 * The overloads that take no component fill in DataBindingUtil's default component. A subclass
 * hands the located views to the protected constructor, which stores them in final fields, so
 * callers read the widgets straight off the binding instead of searching the view tree.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcCreateConferenceDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConferenceCancel;

  @NonNull
  public final Button btnConferenceCreate;

  @NonNull
  public final EditText etConferenceTopic;

  @NonNull
  public final AppCompatImageView ivAlert;

  @NonNull
  public final LinearLayout llConferenceTopic;

  @NonNull
  public final SwitchCompat scConferenceCallout;

  @NonNull
  public final TextView tvConferenceCalloutTitle;

  @NonNull
  public final TextView tvConferenceContent;

  @NonNull
  public final TextView tvConferenceTopicEmptyWarning;

  @NonNull
  public final TextView tvTopicCount;

  /**
   * The view arguments are positional, so their order must match the order in which the subclass
   * passes its mapped slots; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected LcCreateConferenceDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnConferenceCancel, Button btnConferenceCreate,
      EditText etConferenceTopic, AppCompatImageView ivAlert, LinearLayout llConferenceTopic,
      SwitchCompat scConferenceCallout, TextView tvConferenceCalloutTitle,
      TextView tvConferenceContent, TextView tvConferenceTopicEmptyWarning, TextView tvTopicCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConferenceCancel = btnConferenceCancel;
    this.btnConferenceCreate = btnConferenceCreate;
    this.etConferenceTopic = etConferenceTopic;
    this.ivAlert = ivAlert;
    this.llConferenceTopic = llConferenceTopic;
    this.scConferenceCallout = scConferenceCallout;
    this.tvConferenceCalloutTitle = tvConferenceCalloutTitle;
    this.tvConferenceContent = tvConferenceContent;
    this.tvConferenceTopicEmptyWarning = tvConferenceTopicEmptyWarning;
    this.tvTopicCount = tvTopicCount;
  }

  /**
   * Root may be null, in which case LayoutInflater gives the inflated root no parent layout
   * params; it is attached to root only when attachToRoot is true.
   */
  @NonNull
  public static LcCreateConferenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_create_conference_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LcCreateConferenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates lc_create_conference_dialog and returns the binding created for it,
    // typed here by the explicit type argument; a null component is allowed.
    return ViewDataBinding.<LcCreateConferenceDialogBinding>inflateInternal(inflater, R.layout.lc_create_conference_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LcCreateConferenceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the four-argument form with a null root and attachToRoot false, using the
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_create_conference_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LcCreateConferenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the view comes back detached, so the caller must add it to a
    // dialog or parent itself.
    return ViewDataBinding.<LcCreateConferenceDialogBinding>inflateInternal(inflater, R.layout.lc_create_conference_dialog, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static LcCreateConferenceDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LcCreateConferenceDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves the binding for view against lc_create_conference_dialog, and
    // the cast narrows that ViewDataBinding to this class.
    return (LcCreateConferenceDialogBinding)bind(component, view, R.layout.lc_create_conference_dialog);
  }
}
