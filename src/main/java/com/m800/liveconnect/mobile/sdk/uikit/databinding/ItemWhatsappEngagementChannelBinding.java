/*
 * Holds typed references to the channel row's three text views and its divider, and provides
 * static factories that inflate R.layout.item_whatsapp_engagement_channel or attach to an existing
 * view. Every inflate overload reaches ViewDataBinding.inflateInternal with that fixed layout id,
 * and every bind overload reaches the parent's bind with the same id, so callers pick only the
 * parent, the attachment and the binding component. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ItemWhatsappEngagementChannelBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvStatus;

  /**
   * Typed as a plain View because the implementation only sets its background.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Stores the views found by the subclass; the fields are final and are never reassigned.
   */
  protected ItemWhatsappEngagementChannelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvChannel, TextView tvPhone, TextView tvStatus,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChannel = tvChannel;
    this.tvPhone = tvPhone;
    this.tvStatus = tvStatus;
    this.viewDivider = viewDivider;
  }

  /**
   * Passing root lets the row take that container's layout parameters even when attachToRoot is
   * false.
   */
  public static ItemWhatsappEngagementChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWhatsappEngagementChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWhatsappEngagementChannelBinding>inflateInternal(inflater, R.layout.item_whatsapp_engagement_channel, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no container layout parameters until it is added
   * to one.
   */
  public static ItemWhatsappEngagementChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWhatsappEngagementChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWhatsappEngagementChannelBinding>inflateInternal(inflater, R.layout.item_whatsapp_engagement_channel, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the binding lookup is keyed by the layout id.
   */
  public static ItemWhatsappEngagementChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWhatsappEngagementChannelBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemWhatsappEngagementChannelBinding)bind(component, view, R.layout.item_whatsapp_engagement_channel);
  }
}
