/*
 * Declares the typed handle for a second-page layout made of a toolbar and two text views,
 * together with static factories that either inflate the layout or attach to an existing view.
 * Each factory ends in a call into ViewDataBinding with this layout's id, which builds the
 * concrete binding; that binding passes the found views into the protected constructor, filling
 * the three public fields.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.lc_schedule_conference_detail_second_page_layout; LcScheduleConferenceDetailSecondPageLayoutBindingImpl maps the views onto these fields.
 */
public abstract class LcScheduleConferenceDetailSecondPageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEmpty;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
   * from it.
   */
  protected LcScheduleConferenceDetailSecondPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, TextView tvContent, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static LcScheduleConferenceDetailSecondPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default component from DataBindingUtil and defers to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcScheduleConferenceDetailSecondPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout params. Root may also be null.
    return ViewDataBinding.<LcScheduleConferenceDetailSecondPageLayoutBinding>inflateInternal(inflater, R.layout.lc_schedule_conference_detail_second_page_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LcScheduleConferenceDetailSecondPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcScheduleConferenceDetailSecondPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout attributes are not turned into layout params, and
    // the view is left detached for the caller to add.
    return ViewDataBinding.<LcScheduleConferenceDetailSecondPageLayoutBinding>inflateInternal(inflater, R.layout.lc_schedule_conference_detail_second_page_layout, null, false, component);
  }

  @NonNull
  public static LcScheduleConferenceDetailSecondPageLayoutBinding bind(@NonNull View view) {
    // Attaches a binding to a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcScheduleConferenceDetailSecondPageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which binding class to build for view; the result is cast to
    // this type.
    return (LcScheduleConferenceDetailSecondPageLayoutBinding) bind(component, view, R.layout.lc_schedule_conference_detail_second_page_layout);
  }
}
