/*
 * Gives typed access to the views of the lc_fragment_caller_id layout: a scroll view, a caller-id
 * container and list, and an engagement-mode row with header, label and switch. It declares no
 * bindable variables, so any content the subclass does not bind has to be set through these
 * fields. The static inflate and bind methods pass the layout id to ViewDataBinding. The overloads
 * without a component argument forward DataBindingUtil.getDefaultComponent().
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentCallerIdBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutEngagement;

  @NonNull
  public final LinearLayout llCallerId;

  @NonNull
  public final RecyclerView rvCallerIdList;

  @NonNull
  public final NestedScrollView svCallerId;

  @NonNull
  public final Switch swEngagementMode;

  @NonNull
  public final TextView tvEngagementMode;

  @NonNull
  public final TextView tvHeaderEngagementMode;

  /**
   * Only stores the views the subclass has already located; no view is created here.
   */
  protected LcFragmentCallerIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutEngagement, LinearLayout llCallerId, RecyclerView rvCallerIdList,
      NestedScrollView svCallerId, Switch swEngagementMode, TextView tvEngagementMode,
      TextView tvHeaderEngagementMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEngagement = layoutEngagement;
    this.llCallerId = llCallerId;
    this.rvCallerIdList = rvCallerIdList;
    this.svCallerId = svCallerId;
    this.swEngagementMode = swEngagementMode;
    this.tvEngagementMode = tvEngagementMode;
    this.tvHeaderEngagementMode = tvHeaderEngagementMode;
  }

  @NonNull
  public static LcFragmentCallerIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentCallerIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root. When root is null, no
    // parent layout parameters are applied.
    return ViewDataBinding.<LcFragmentCallerIdBinding>inflateInternal(inflater, R.layout.lc_fragment_caller_id, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentCallerIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentCallerIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a root that is not attached to any parent, so the caller must add it to a container.
    return ViewDataBinding.<LcFragmentCallerIdBinding>inflateInternal(inflater, R.layout.lc_fragment_caller_id, null, false, component);
  }

  public static LcFragmentCallerIdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentCallerIdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an lc_fragment_caller_id layout.
    return (LcFragmentCallerIdBinding)bind(component, view, R.layout.lc_fragment_caller_id);
  }
}
