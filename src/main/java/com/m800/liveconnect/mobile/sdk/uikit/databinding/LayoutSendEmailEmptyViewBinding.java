/*
 * Holds the typed reference to the single text view of the send-email empty-state layout, plus the
 * static factories that create it. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.layout_send_email_empty_view. bind attaches to a tree already built from that
 * layout. Overloads without a component use DataBindingUtil's default.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutSendEmailEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNoResult;

  /**
   * Stores the no-result text view that the subclass located; it must not be null, to honour the
   * annotation.
   */
  protected LayoutSendEmailEmptyViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvNoResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNoResult = tvNoResult;
  }

  /**
   * With attachToRoot false and a non-null root, root only lends layout parameters and the view is
   * not added to it.
   */
  @NonNull
  public static LayoutSendEmailEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSendEmailEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSendEmailEmptyViewBinding>inflateInternal(inflater, R.layout.layout_send_email_empty_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static LayoutSendEmailEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSendEmailEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSendEmailEmptyViewBinding>inflateInternal(inflater, R.layout.layout_send_email_empty_view, null, false, component);
  }

  /**
   * The view must come from layout_send_email_empty_view, because the result is cast to this type.
   */
  public static LayoutSendEmailEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSendEmailEmptyViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutSendEmailEmptyViewBinding)bind(component, view, R.layout.layout_send_email_empty_view);
  }
}
