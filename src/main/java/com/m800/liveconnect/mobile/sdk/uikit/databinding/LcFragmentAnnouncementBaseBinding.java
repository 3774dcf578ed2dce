/*
 * Exposes the views of the lc_fragment_announcement_base layout as typed final fields, and holds
 * the AnnouncementBaseFragment that the layout's expressions read. Callers get an instance from
 * the static inflate or bind factories. All of them resolve the same layout resource through the
 * data binding runtime and return the concrete subclass it creates. A subclass must implement
 * setBaseFragment; in the concrete class this stores into mBaseFragment and schedules the views to
 * be refreshed from it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.announcemenet.AnnouncementBaseFragment;

public abstract class LcFragmentAnnouncementBaseBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final AppCompatImageView liveConnectAnnouncementGraphFeature;

  @NonNull
  public final WebView liveConnectAnnouncementTextFeatureDescription;

  @NonNull
  public final TextView liveConnectAnnouncementTextFeatureTitle;

  @NonNull
  public final TextView tvIndex;

  /**
   * Null until setBaseFragment is called; the bound expressions treat a null fragment as an empty
   * title, image URL and agreement text.
   */
  @Bindable
  protected AnnouncementBaseFragment mBaseFragment;

  /**
   * Receives views that the subclass has already located in the inflated tree; _localFieldCount
   * tells the base ViewDataBinding how many observable fields it will track.
   */
  protected LcFragmentAnnouncementBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbAgree, LinearLayout linearLayout1,
      AppCompatImageView liveConnectAnnouncementGraphFeature,
      WebView liveConnectAnnouncementTextFeatureDescription,
      TextView liveConnectAnnouncementTextFeatureTitle, TextView tvIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgree = cbAgree;
    this.linearLayout1 = linearLayout1;
    this.liveConnectAnnouncementGraphFeature = liveConnectAnnouncementGraphFeature;
    this.liveConnectAnnouncementTextFeatureDescription = liveConnectAnnouncementTextFeatureDescription;
    this.liveConnectAnnouncementTextFeatureTitle = liveConnectAnnouncementTextFeatureTitle;
    this.tvIndex = tvIndex;
  }

  public abstract void setBaseFragment(@Nullable AnnouncementBaseFragment baseFragment);

  @Nullable
  public AnnouncementBaseFragment getBaseFragment() {
    return mBaseFragment;
  }

  @NonNull
  public static LcFragmentAnnouncementBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component so that binding adapters set through
    // DataBindingUtil apply. attachToRoot follows LayoutInflater rules: when true, the root view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentAnnouncementBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the announcement base layout id; the returned object is
    // the binding instance the runtime creates for that layout.
    return ViewDataBinding.<LcFragmentAnnouncementBaseBinding>inflateInternal(inflater, R.layout.lc_fragment_announcement_base, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentAnnouncementBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view's layout params are not resolved against a
    // container until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentAnnouncementBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcFragmentAnnouncementBaseBinding>inflateInternal(inflater, R.layout.lc_fragment_announcement_base, null, false, component);
  }

  public static LcFragmentAnnouncementBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentAnnouncementBaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an inflated lc_fragment_announcement_base layout,
    // because the runtime looks up the binding by that layout id.
    return (LcFragmentAnnouncementBaseBinding)bind(component, view, R.layout.lc_fragment_announcement_base);
  }
}
