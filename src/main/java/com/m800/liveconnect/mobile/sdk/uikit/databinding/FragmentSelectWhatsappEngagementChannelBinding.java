/*
 * Gives typed access to a progress bar, a list and a no-data text in the layout this binding
 * inflates or binds to. The overloads without a component fetch DataBindingUtil's default
 * component and hand it to the overload that takes one, so every path calls ViewDataBinding with
 * the same layout id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.fragment_select_whatsapp_engagement_channel; FragmentSelectWhatsappEngagementChannelBindingImpl maps the views onto these fields.
 */
public abstract class FragmentSelectWhatsappEngagementChannelBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor from a view found by id, and is final for the
   * life of the binding.
   */
  @NonNull
  public final ProgressBar progressbarProcessing;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvNoData;

  /**
   * The subclass passes the three views in field order; _localFieldCount sizes ViewDataBinding's
   * table of observed fields.
   */
  protected FragmentSelectWhatsappEngagementChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressbarProcessing, RecyclerView recycler, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressbarProcessing = progressbarProcessing;
    this.recycler = recycler;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static FragmentSelectWhatsappEngagementChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectWhatsappEngagementChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree joins root; when it is false, it stays detached
    // and a non-null root only provides layout parameters.
    return ViewDataBinding.<FragmentSelectWhatsappEngagementChannelBinding>inflateInternal(inflater, R.layout.fragment_select_whatsapp_engagement_channel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectWhatsappEngagementChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectWhatsappEngagementChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add getRoot() to a container before it is shown.
    return ViewDataBinding.<FragmentSelectWhatsappEngagementChannelBinding>inflateInternal(inflater, R.layout.fragment_select_whatsapp_engagement_channel, null, false, component);
  }

  @NonNull
  public static FragmentSelectWhatsappEngagementChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectWhatsappEngagementChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view under this layout id and narrows it to this type.
    return (FragmentSelectWhatsappEngagementChannelBinding) bind(component, view, R.layout.fragment_select_whatsapp_engagement_channel);
  }
}
