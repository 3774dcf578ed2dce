/*
 * Holds the two text views of the call log summary detail layout, along with the static factories
 * that inflate that layout or wrap a view already inflated from it. Every factory passes
 * R.layout.fragment_call_log_summary_detail to ViewDataBinding, which creates the concrete
 * subclass. That subclass fills both fields through the protected constructor.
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
 * Binding for R.layout.fragment_call_log_summary_detail; FragmentCallLogSummaryDetailBindingImpl maps the views onto these fields.
 */
public abstract class FragmentCallLogSummaryDetailBinding extends ViewDataBinding {
  /**
   * A plain TextView, taken from slot 1 by the subclass.
   */
  @NonNull
  public final android.widget.TextView tvGenerating;

  /**
   * Typed as the chatroom MentionTextView rather than a plain TextView, so callers reach that
   * class's API directly; the subclass takes it from slot 2.
   */
  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView tvSummrayResult;

  /**
   * The parameter order, tvGenerating then tvSummrayResult, matches slots 1 and 2 in the subclass,
   * so swapping the parameters would swap the views.
   */
  protected FragmentCallLogSummaryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvGenerating,
      com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView tvSummrayResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGenerating = tvGenerating;
    this.tvSummrayResult = tvSummrayResult;
  }

  /**
   * Delegates using the default DataBindingComponent from DataBindingUtil.
   */
  @NonNull
  public static FragmentCallLogSummaryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is added to root only when attachToRoot is true; either way root supplies the layout
   * params.
   */
  @Deprecated
  @NonNull
  public static FragmentCallLogSummaryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCallLogSummaryDetailBinding>inflateInternal(inflater, R.layout.fragment_call_log_summary_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and returns an unattached root.
   */
  @NonNull
  public static FragmentCallLogSummaryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCallLogSummaryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCallLogSummaryDetailBinding>inflateInternal(inflater, R.layout.fragment_call_log_summary_detail, null, false, component);
  }

  /**
   * Wraps a view that was inflated from fragment_call_log_summary_detail by other means.
   */
  @NonNull
  public static FragmentCallLogSummaryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCallLogSummaryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by this layout id.
    return (FragmentCallLogSummaryDetailBinding) bind(component, view, R.layout.fragment_call_log_summary_detail);
  }
}
