/*
 * Declares the views and the bindable layout type of the conference setup screen, with static
 * factories that inflate or bind the lc_schedule_conference_setup layout. Several fields are
 * bindings of included layouts, not views: two word-count edit fields, four date and time edit
 * fields and a time-zone layout, whose own views are reached through them. The factories without a
 * component use DataBindingUtil's default and delegate to deprecated overloads that take one. A
 * subclass implements setType and decides how mType affects the views.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LayoutType;

/**
 * Every field is public final and set once by the constructor, so callers use the views and
 * included bindings directly.
 */
public abstract class LcScheduleConferenceSetupBinding extends ViewDataBinding {
  /**
   * Topic and description share one binding type, but each is a separate included instance with
   * its own views.
   */
  @NonNull
  public final LayoutWordCountEditFieldBinding conferenceDescription;

  @NonNull
  public final LayoutWordCountEditFieldBinding conferenceTopic;

  @NonNull
  public final ConstraintLayout editingEndLayout;

  @NonNull
  public final ConstraintLayout editingStartLayout;

  /**
   * Start and end date and time are four separate instances of the same edit-field binding type.
   */
  @NonNull
  public final LayoutScheduleConferenceTimeEditFieldBinding endDateEditField;

  @NonNull
  public final LayoutScheduleConferenceTimeEditFieldBinding endTimeEditField;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Despite the ll prefix, this holds the time-zone include's binding; its view is that binding's
   * root.
   */
  @NonNull
  public final LcScheduleConferenceTimezoneLayoutBinding llTimeZone;

  @NonNull
  public final RecyclerView rvParticipantList;

  @NonNull
  public final LayoutScheduleConferenceTimeEditFieldBinding startDateEditField;

  @NonNull
  public final LayoutScheduleConferenceTimeEditFieldBinding startTimeEditField;

  @NonNull
  public final TextView tvMaxParticipantsHint;

  @NonNull
  public final TextView tvParticipants;

  @Bindable
  protected LayoutType mType;

  /**
   * A subclass passes the mapped views and included bindings in exactly this order;
   * _localFieldCount is how many of them it observes.
   */
  protected LcScheduleConferenceSetupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutWordCountEditFieldBinding conferenceDescription,
      LayoutWordCountEditFieldBinding conferenceTopic, ConstraintLayout editingEndLayout,
      ConstraintLayout editingStartLayout, LayoutScheduleConferenceTimeEditFieldBinding endDateEditField,
      LayoutScheduleConferenceTimeEditFieldBinding endTimeEditField, LinearLayout llContainer,
      LcScheduleConferenceTimezoneLayoutBinding llTimeZone, RecyclerView rvParticipantList,
      LayoutScheduleConferenceTimeEditFieldBinding startDateEditField,
      LayoutScheduleConferenceTimeEditFieldBinding startTimeEditField,
      TextView tvMaxParticipantsHint, TextView tvParticipants) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conferenceDescription = conferenceDescription;
    this.conferenceTopic = conferenceTopic;
    this.editingEndLayout = editingEndLayout;
    this.editingStartLayout = editingStartLayout;
    this.endDateEditField = endDateEditField;
    this.endTimeEditField = endTimeEditField;
    this.llContainer = llContainer;
    this.llTimeZone = llTimeZone;
    this.rvParticipantList = rvParticipantList;
    this.startDateEditField = startDateEditField;
    this.startTimeEditField = startTimeEditField;
    this.tvMaxParticipantsHint = tvMaxParticipantsHint;
    this.tvParticipants = tvParticipants;
  }

  /**
   * Implementations store the type and schedule a rebind; null is accepted.
   */
  public abstract void setType(@Nullable LayoutType type);

  @Nullable
  public LayoutType getType() {
    return mType;
  }

  @NonNull
  public static LcScheduleConferenceSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; same result as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcScheduleConferenceSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot false, root
    // only supplies layout params.
    return ViewDataBinding.<LcScheduleConferenceSetupBinding>inflateInternal(inflater, R.layout.lc_schedule_conference_setup, root, attachToRoot, component);
  }

  @NonNull
  public static LcScheduleConferenceSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcScheduleConferenceSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the view is inflated detached and without parent layout params.
    return ViewDataBinding.<LcScheduleConferenceSetupBinding>inflateInternal(inflater, R.layout.lc_schedule_conference_setup, null, false, component);
  }

  public static LcScheduleConferenceSetupBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcScheduleConferenceSetupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to be the root of lc_schedule_conference_setup.
    return (LcScheduleConferenceSetupBinding)bind(component, view, R.layout.lc_schedule_conference_setup);
  }
}
