/*
 * Gives typed access to four views of the inquiry_case_id_item layout: a ConstraintLayout
 * container, two TextViews and an M800Button. The protected constructor stores the views a
 * subclass supplies, unchanged, in public final fields. The static inflate and bind methods each
 * end in ViewDataBinding.inflateInternal or bind with that layout id, and the shorter overloads
 * only supply DataBindingUtil's default component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

public abstract class InquiryCaseIdItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCaseId;

  @NonNull
  public final TextView tvCaseId;

  @NonNull
  public final M800Button tvEdit;

  @NonNull
  public final TextView tvTitle;

  protected InquiryCaseIdItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCaseId, TextView tvCaseId, M800Button tvEdit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCaseId = clCaseId;
    this.tvCaseId = tvCaseId;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static InquiryCaseIdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, filling in the default binding component and passing
    // root and attachToRoot through untouched.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InquiryCaseIdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InquiryCaseIdItemBinding>inflateInternal(inflater, R.layout.inquiry_case_id_item, root, attachToRoot, component);
  }

  @NonNull
  public static InquiryCaseIdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InquiryCaseIdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root view is not attached to
    // any parent and the caller must add it.
    return ViewDataBinding.<InquiryCaseIdItemBinding>inflateInternal(inflater, R.layout.inquiry_case_id_item, null, false, component);
  }

  @NonNull
  public static InquiryCaseIdItemBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InquiryCaseIdItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the lookup is cast to this binding type for the inquiry_case_id_item layout
    // id.
    return (InquiryCaseIdItemBinding)bind(component, view, R.layout.inquiry_case_id_item);
  }
}
