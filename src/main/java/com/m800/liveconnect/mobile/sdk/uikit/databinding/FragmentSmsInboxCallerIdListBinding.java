/*
 * Exposes the caller-id list layout through a binding whose only view field is a ComposeView.
 * Static inflate and bind overloads without a component forward to their deprecated twins with
 * DataBindingUtil's default component. Those twins pass the layout id to ViewDataBinding, which
 * returns the matching concrete binding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.fragment_sms_inbox_caller_id_list; FragmentSmsInboxCallerIdListBindingImpl maps the views onto these fields.
 */
public abstract class FragmentSmsInboxCallerIdListBinding extends ViewDataBinding {
  /**
   * Assigned once from the view found by id compose_view_container, which the implementation
   * places in slot 1 of its bindings array.
   */
  @NonNull
  public final androidx.compose.ui.platform.ComposeView composeViewContainer;

  protected FragmentSmsInboxCallerIdListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.compose.ui.platform.ComposeView composeViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeViewContainer = composeViewContainer;
  }

  @NonNull
  public static FragmentSmsInboxCallerIdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSmsInboxCallerIdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters even when attachToRoot is false; the result is the concrete
    // binding chosen for this layout id.
    return ViewDataBinding.<FragmentSmsInboxCallerIdListBinding>inflateInternal(inflater, R.layout.fragment_sms_inbox_caller_id_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSmsInboxCallerIdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSmsInboxCallerIdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view carries no parent layout parameters.
    return ViewDataBinding.<FragmentSmsInboxCallerIdListBinding>inflateInternal(inflater, R.layout.fragment_sms_inbox_caller_id_list, null, false, component);
  }

  @NonNull
  public static FragmentSmsInboxCallerIdListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSmsInboxCallerIdListBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be the root of this layout, because the cast assumes the returned binding is for
    // it.
    return (FragmentSmsInboxCallerIdListBinding) bind(component, view, R.layout.fragment_sms_inbox_caller_id_list);
  }
}
