/*
 * Declares the view handles for the visitor profile journey tab: a layout named for the empty case
 * and a recycler view. It also provides the static entry points that inflate
 * lc_visitor_profile_tab_journey or attach to an existing tree. Overloads without a component fall
 * back to DataBindingUtil's default component and delegate to the deprecated overloads that take
 * one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LcVisitorProfileTabJourneyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llNoVisitorJourney;

  @NonNull
  public final RecyclerView rvVisitorJourney;

  /**
   * Both views are final and assigned once. _localFieldCount is passed to ViewDataBinding
   * unchanged.
   */
  protected LcVisitorProfileTabJourneyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llNoVisitorJourney, RecyclerView rvVisitorJourney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNoVisitorJourney = llNoVisitorJourney;
    this.rvVisitorJourney = rvVisitorJourney;
  }

  /**
   * Produces a detached tree with no parent container.
   */
  @NonNull
  public static LcVisitorProfileTabJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcVisitorProfileTabJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcVisitorProfileTabJourneyBinding>inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_visitor_profile_tab_journey, null, false, component);
  }

  /**
   * With attachToRoot true, the new tree is added to root. With false, root only supplies layout
   * params.
   */
  @NonNull
  public static LcVisitorProfileTabJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcVisitorProfileTabJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcVisitorProfileTabJourneyBinding>inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_visitor_profile_tab_journey, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated lc_visitor_profile_tab_journey layout. The inherited
   * bind's result is cast to this type.
   */
  @NonNull
  public static LcVisitorProfileTabJourneyBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcVisitorProfileTabJourneyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LcVisitorProfileTabJourneyBinding)bind(component, view, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_visitor_profile_tab_journey);
  }
}
