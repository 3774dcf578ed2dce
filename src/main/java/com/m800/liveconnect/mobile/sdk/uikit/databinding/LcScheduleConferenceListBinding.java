/*
 * Declares the typed handle for the conference list layout: a RecyclerView, an included toolbar
 * and an empty-state text view. All three are assigned once in the constructor and never change.
 * The static inflate and bind methods are the entry points. Each short form fills in
 * DataBindingUtil's default component and forwards to a deprecated form, which hands
 * R.layout.lc_schedule_conference_list to ViewDataBinding to create or look up the instance.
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
 * Binding for R.layout.lc_schedule_conference_list; LcScheduleConferenceListBindingImpl maps the views onto these fields.
 */
public abstract class LcScheduleConferenceListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvConferenceList;

  /**
   * Typed as ToolbarBinding, so this is a nested binding for an included layout; its own fields
   * reach the toolbar's views.
   */
  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding toolbar;

  @NonNull
  public final android.widget.TextView tvEmpty;

  protected LcScheduleConferenceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvConferenceList,
      com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding toolbar,
      android.widget.TextView tvEmpty) {
    // _localFieldCount tells the superclass how many observable fields to track; this layout's
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvConferenceList = rvConferenceList;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static LcScheduleConferenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When used for a list row, pass the parent as root and false for attachToRoot. The row then
    // gets the parent's layout params and is attached later by its container.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcScheduleConferenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcScheduleConferenceListBinding>inflateInternal(inflater, R.layout.lc_schedule_conference_list, root, attachToRoot, component);
  }

  @NonNull
  public static LcScheduleConferenceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcScheduleConferenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false. The returned root is detached, and the
    // layout attributes on its root element are ignored until it is added to a container.
    return ViewDataBinding.<LcScheduleConferenceListBinding>inflateInternal(inflater, R.layout.lc_schedule_conference_list, null, false, component);
  }

  @NonNull
  public static LcScheduleConferenceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcScheduleConferenceListBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates or returns the binding for a view that already holds this layout; the cast depends
    // on the layout id selecting this class.
    return (LcScheduleConferenceListBinding) bind(component, view, R.layout.lc_schedule_conference_list);
  }
}
