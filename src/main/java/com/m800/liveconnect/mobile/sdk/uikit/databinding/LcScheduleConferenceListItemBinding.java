/*
 * Declares the views and bindable data of one scheduled-conference row, plus static factories that
 * inflate or bind the lc_schedule_conference_list_item layout. Overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads that take one, and those call
 * into ViewDataBinding. A concrete subclass implements setData and decides how mData drives the
 * views.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference.ScheduleConferenceData;

/**
 * Each view is a public final field set once by the constructor, so callers reach rows' views
 * directly after inflation.
 */
public abstract class LcScheduleConferenceListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clScheduleConferenceItem;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline glVertical;

  @NonNull
  public final AppCompatImageView ivConferenceHostLabel;

  @NonNull
  public final AppCompatImageView ivConferenceInvite;

  @NonNull
  public final TextView tvConferenceState;

  @NonNull
  public final TextView tvConferenceTitle;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected ScheduleConferenceData mData;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the view arguments come
   * from its mapped slot array in this fixed order.
   */
  protected LcScheduleConferenceListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clScheduleConferenceItem, View divider,
      Guideline glVertical, AppCompatImageView ivConferenceHostLabel,
      AppCompatImageView ivConferenceInvite, TextView tvConferenceState,
      TextView tvConferenceTitle, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clScheduleConferenceItem = clScheduleConferenceItem;
    this.divider = divider;
    this.glVertical = glVertical;
    this.ivConferenceHostLabel = ivConferenceHostLabel;
    this.ivConferenceInvite = ivConferenceInvite;
    this.tvConferenceState = tvConferenceState;
    this.tvConferenceTitle = tvConferenceTitle;
    this.tvTime = tvTime;
  }

  /**
   * Implementations store the row data and schedule a rebind; null is accepted.
   */
  public abstract void setData(@Nullable ScheduleConferenceData data);

  @Nullable
  public ScheduleConferenceData getData() {
    return mData;
  }

  @NonNull
  public static LcScheduleConferenceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; same result as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcScheduleConferenceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot false, root
    // only supplies layout params and the view is not added.
    return ViewDataBinding.<LcScheduleConferenceListItemBinding>inflateInternal(inflater, R.layout.lc_schedule_conference_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcScheduleConferenceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcScheduleConferenceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the row is inflated detached and without parent layout params.
    return ViewDataBinding.<LcScheduleConferenceListItemBinding>inflateInternal(inflater, R.layout.lc_schedule_conference_list_item, null, false, component);
  }

  public static LcScheduleConferenceListItemBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcScheduleConferenceListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to be the root of lc_schedule_conference_list_item.
    return (LcScheduleConferenceListItemBinding)bind(component, view, R.layout.lc_schedule_conference_list_item);
  }
}
