/*
 * Holds typed references to the views and nested layout bindings of the
 * lc_schedule_conference_detail layout, and offers static factories that either inflate that
 * layout or attach to an existing view. Each inflate and bind overload without a component
 * argument delegates to its deprecated twin, passing the default component from DataBindingUtil. A
 * concrete subclass supplies the views through the protected constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcScheduleConferenceDetailBinding extends ViewDataBinding {
  /**
   * A constraint barrier; it is held here so code can reach it, even though nothing in this class
   * reads it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView btnAddToCalendar;

  @NonNull
  public final TextView btnCopyInvitation;

  @NonNull
  public final TextView btnCopyLink;

  @NonNull
  public final TextView btnDecline;

  @NonNull
  public final TextView btnRevoke;

  /**
   * This field and nine other fields of the same type are bindings for repeated included item
   * rows, each exposing the views of one detail row.
   */
  @NonNull
  public final LayoutScheduleConferenceDetailItemBinding descriptionLayout;

  @NonNull
  public final LayoutScheduleConferenceDetailItemBinding endDateLayout;

  @NonNull
  public final LayoutScheduleConferenceDetailItemBinding endTimeLayout;

  @NonNull
  public final LayoutScheduleConferenceDetailItemBinding invitationLayout;

  @NonNull
  public final LayoutScheduleConferenceDetailItemBinding isCnLayout;

  @NonNull
  public final LayoutScheduleConferenceDetailItemBinding linkLayout;

  /**
   * This nested binding is a different type from the item rows and covers the time-zone block.
   */
  @NonNull
  public final LcScheduleConferenceTimezoneLayoutBinding llTimeZone;

  @NonNull
  public final LayoutScheduleConferenceDetailItemBinding recipientLayout;

  @NonNull
  public final LayoutScheduleConferenceDetailItemBinding startDateLayout;

  @NonNull
  public final LayoutScheduleConferenceDetailItemBinding startTimeLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LayoutScheduleConferenceDetailItemBinding topicLayout;

  /**
   * The arguments must arrive in this exact order, because each one is assigned to the field of
   * the same position and types alone cannot catch a swap between two item-row bindings.
   */
  protected LcScheduleConferenceDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, TextView btnAddToCalendar, TextView btnCopyInvitation,
      TextView btnCopyLink, TextView btnDecline, TextView btnRevoke,
      LayoutScheduleConferenceDetailItemBinding descriptionLayout,
      LayoutScheduleConferenceDetailItemBinding endDateLayout,
      LayoutScheduleConferenceDetailItemBinding endTimeLayout,
      LayoutScheduleConferenceDetailItemBinding invitationLayout,
      LayoutScheduleConferenceDetailItemBinding isCnLayout,
      LayoutScheduleConferenceDetailItemBinding linkLayout,
      LcScheduleConferenceTimezoneLayoutBinding llTimeZone,
      LayoutScheduleConferenceDetailItemBinding recipientLayout,
      LayoutScheduleConferenceDetailItemBinding startDateLayout,
      LayoutScheduleConferenceDetailItemBinding startTimeLayout, ToolbarBinding toolbar,
      LayoutScheduleConferenceDetailItemBinding topicLayout) {
    // _localFieldCount tells the base class how many observable fields the subclass will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.btnAddToCalendar = btnAddToCalendar;
    this.btnCopyInvitation = btnCopyInvitation;
    this.btnCopyLink = btnCopyLink;
    this.btnDecline = btnDecline;
    this.btnRevoke = btnRevoke;
    this.descriptionLayout = descriptionLayout;
    this.endDateLayout = endDateLayout;
    this.endTimeLayout = endTimeLayout;
    this.invitationLayout = invitationLayout;
    this.isCnLayout = isCnLayout;
    this.linkLayout = linkLayout;
    this.llTimeZone = llTimeZone;
    this.recipientLayout = recipientLayout;
    this.startDateLayout = startDateLayout;
    this.startTimeLayout = startTimeLayout;
    this.toolbar = toolbar;
    this.topicLayout = topicLayout;
  }

  @NonNull
  public static LcScheduleConferenceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component installed through DataBindingUtil, or none if it was never set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcScheduleConferenceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and attaches it only when attachToRoot is
    // true, then returns the matching binding.
    return ViewDataBinding.<LcScheduleConferenceDetailBinding>inflateInternal(inflater, R.layout.lc_schedule_conference_detail, root, attachToRoot, component);
  }

  @NonNull
  public static LcScheduleConferenceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcScheduleConferenceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the root's layout parameters are not
    // resolved against any container.
    return ViewDataBinding.<LcScheduleConferenceDetailBinding>inflateInternal(inflater, R.layout.lc_schedule_conference_detail, null, false, component);
  }

  /**
   * Use this for a view tree that is already inflated from this layout rather than inflating a new
   * one.
   */
  public static LcScheduleConferenceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcScheduleConferenceDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding by layout id, and the cast fixes the result to this type.
    return (LcScheduleConferenceDetailBinding)bind(component, view, R.layout.lc_schedule_conference_detail);
  }
}
