/*
 * Exposes the views of the dialog_copilot layout as final, non-null fields: icons, a progress bar,
 * a list, text labels and a background view. Instances come from an inflate overload, which
 * creates the view tree, or from bind, which wraps a view already inflated from that layout. Each
 * route passes the layout id to ViewDataBinding, which picks the concrete subclass. The overloads
 * that take no component argument use DataBindingUtil's default component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class DialogCopilotBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAlert;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView rvCopilot;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvProcessing;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBackground;

  /**
   * Views must arrive in this exact parameter order. Swapping two arguments of the same type, such
   * as two of the three image views or two of the three text views, would still compile but would
   * wire the wrong views to the fields.
   */
  protected DialogCopilotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAlert, AppCompatImageView ivClose, AppCompatImageView ivRefresh,
      ProgressBar pb, RecyclerView rvCopilot, TextView tvAlert, TextView tvProcessing,
      TextView tvTitle, View viewBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlert = ivAlert;
    this.ivClose = ivClose;
    this.ivRefresh = ivRefresh;
    this.pb = pb;
    this.rvCopilot = rvCopilot;
    this.tvAlert = tvAlert;
    this.tvProcessing = tvProcessing;
    this.tvTitle = tvTitle;
    this.viewBackground = viewBackground;
  }

  @NonNull
  public static DialogCopilotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCopilotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root. With false, root only supplies layout
    // params for the returned view.
    return ViewDataBinding.<DialogCopilotBinding>inflateInternal(inflater, R.layout.dialog_copilot, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCopilotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCopilotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is unattached.
    return ViewDataBinding.<DialogCopilotBinding>inflateInternal(inflater, R.layout.dialog_copilot, null, false, component);
  }

  public static DialogCopilotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCopilotBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from dialog_copilot, because bind looks the
    // binding up by that layout id.
    return (DialogCopilotBinding)bind(component, view, R.layout.dialog_copilot);
  }
}
