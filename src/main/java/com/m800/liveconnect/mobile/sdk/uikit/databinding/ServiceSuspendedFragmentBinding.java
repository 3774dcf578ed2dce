/*
 * Gives typed access to the views of the service_suspended_fragment layout: a confirm button, an
 * image view and two text views. Static inflate and bind helpers return the binding for that
 * layout. The inflate overloads pass R.layout.service_suspended_fragment to
 * ViewDataBinding.inflateInternal, and the bind overloads pass it to ViewDataBinding.bind. The
 * binding declares no bindable variables. Callers set text, images and click handling on the
 * exposed views themselves, for example a listener on btnConfirm.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class ServiceSuspendedFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final AppCompatImageView ivServiceSuspended;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views are assigned in order. tvDescription and tvTitle are both TextViews, so swapping them
   * compiles but mixes up the two labels.
   */
  protected ServiceSuspendedFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnConfirm, AppCompatImageView ivServiceSuspended,
      TextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ivServiceSuspended = ivServiceSuspended;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ServiceSuspendedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component so callers can skip the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceSuspendedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout params. A fragment's onCreateView
    // typically passes its container this way and returns getRoot().
    return ViewDataBinding.<ServiceSuspendedFragmentBinding>inflateInternal(inflater, R.layout.service_suspended_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceSuspendedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceSuspendedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the layout's top-level params are not resolved
    // against a container.
    return ViewDataBinding.<ServiceSuspendedFragmentBinding>inflateInternal(inflater, R.layout.service_suspended_fragment, null, false, component);
  }

  /**
   * Attaches to a view tree that is already inflated, using the default component.
   */
  public static ServiceSuspendedFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceSuspendedFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from service_suspended_fragment, because that layout id
    // selects the binding.
    return (ServiceSuspendedFragmentBinding)bind(component, view, R.layout.service_suspended_fragment);
  }
}
