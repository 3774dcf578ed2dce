/*
 * Abstract data-binding holder for the workspace_item_inquiry layout. It exposes a LinearLayout
 * and TextView for the no-pending-inquiry state, a RecyclerView for pending connections and a
 * simulation TextView. The static inflate and bind overloads all pass
 * R.layout.workspace_item_inquiry to ViewDataBinding.inflateInternal or bind. The component-free
 * overloads use DataBindingUtil's default component. Styling of the two text views happens in the
 * concrete binding; switching between the list and the empty state is left to callers.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class WorkspaceItemInquiryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llNoPendingInquiry;

  @NonNull
  public final RecyclerView rvPendingConnection;

  @NonNull
  public final TextView tvChatInquirySimulation;

  @NonNull
  public final TextView tvNoPendingInquiry;

  protected WorkspaceItemInquiryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llNoPendingInquiry, RecyclerView rvPendingConnection,
      TextView tvChatInquirySimulation, TextView tvNoPendingInquiry) {
    // The local field count is chosen by the concrete binding, which passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.llNoPendingInquiry = llNoPendingInquiry;
    this.rvPendingConnection = rvPendingConnection;
    this.tvChatInquirySimulation = tvChatInquirySimulation;
    this.tvNoPendingInquiry = tvNoPendingInquiry;
  }

  @NonNull
  public static WorkspaceItemInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root, and a non-null root also supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorkspaceItemInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WorkspaceItemInquiryBinding>inflateInternal(inflater, R.layout.workspace_item_inquiry, root, attachToRoot, component);
  }

  @NonNull
  public static WorkspaceItemInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorkspaceItemInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the caller is responsible for adding getRoot() to a
    // container.
    return ViewDataBinding.<WorkspaceItemInquiryBinding>inflateInternal(inflater, R.layout.workspace_item_inquiry, null, false, component);
  }

  public static WorkspaceItemInquiryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WorkspaceItemInquiryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from workspace_item_inquiry, since the lookup is
    // keyed by that layout id.
    return (WorkspaceItemInquiryBinding)bind(component, view, R.layout.workspace_item_inquiry);
  }
}
