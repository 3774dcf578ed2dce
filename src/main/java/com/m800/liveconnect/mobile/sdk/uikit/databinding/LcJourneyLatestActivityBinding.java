/*
 * Declares the binding type for the lc_journey_latest_activity layout, exposing its single text
 * view, and offers static factories that either inflate the layout or wrap an already inflated
 * view. The overloads without a component argument pass the default binding component to the
 * deprecated ones, which do the actual work.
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

public abstract class LcJourneyLatestActivityBinding extends ViewDataBinding {

  protected LcJourneyLatestActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLatestActivity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLatestActivity = tvLatestActivity;
  }

  @NonNull
  public static LcJourneyLatestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcJourneyLatestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // root view is not added to it.
    return ViewDataBinding.<LcJourneyLatestActivityBinding>inflateInternal(inflater, R.layout.lc_journey_latest_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LcJourneyLatestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcJourneyLatestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view to a hierarchy itself.
    return ViewDataBinding.<LcJourneyLatestActivityBinding>inflateInternal(inflater, R.layout.lc_journey_latest_activity, null, false, component);
  }

  public static LcJourneyLatestActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcJourneyLatestActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an lc_journey_latest_activity layout, since the library picks
    // the binding class by layout id and the cast depends on it.
    return (LcJourneyLatestActivityBinding)bind(component, view, R.layout.lc_journey_latest_activity);
  }

  @NonNull
  public final TextView tvLatestActivity;
}
