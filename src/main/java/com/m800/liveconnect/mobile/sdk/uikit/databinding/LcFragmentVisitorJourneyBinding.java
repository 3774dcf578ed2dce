/*
 * Exposes typed references to the visitor journey layout: a LinearLayout, a RecyclerView and a
 * nested toolbar binding. The constructor sets each of them once, in parameter order. The static
 * inflate overloads create lc_fragment_visitor_journey standalone or under a parent, and bind
 * wraps a tree already inflated from that layout. The overloads without a component call the
 * deprecated ones with DataBindingUtil.getDefaultComponent().
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentVisitorJourneyBinding extends ViewDataBinding {
  public final LinearLayout llNoVisitorJourney;

  public final RecyclerView rvVisitorJourney;

  public final ToolbarBinding toolbar;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding as the number of observed local
   * fields.
   */
  protected LcFragmentVisitorJourneyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llNoVisitorJourney, RecyclerView rvVisitorJourney,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNoVisitorJourney = llNoVisitorJourney;
    this.rvVisitorJourney = rvVisitorJourney;
    this.toolbar = toolbar;
  }

  public static LcFragmentVisitorJourneyBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentVisitorJourneyBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, root still shapes the layout parameters but does not receive the
    // view.
    return ViewDataBinding.<LcFragmentVisitorJourneyBinding>inflateInternal(inflater, R.layout.lc_fragment_visitor_journey, root, attachToRoot, component);
  }

  public static LcFragmentVisitorJourneyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentVisitorJourneyBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent and false return the view unattached.
    return ViewDataBinding.<LcFragmentVisitorJourneyBinding>inflateInternal(inflater, R.layout.lc_fragment_visitor_journey, null, false, component);
  }

  public static LcFragmentVisitorJourneyBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentVisitorJourneyBinding bind(View view, Object component) {
    // The cast assumes the view tree was inflated from lc_fragment_visitor_journey.
    return (LcFragmentVisitorJourneyBinding)bind(component, view, R.layout.lc_fragment_visitor_journey);
  }
}
