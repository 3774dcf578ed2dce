/*
 * Gives typed access to the participant list layout, whose only exposed view is the RecyclerView
 * rvParticipantsList. Its static methods either inflate that layout or bind to a view already
 * inflated from it. Every overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.fragment_conference_participant_list. When the caller gives no component,
 * DataBindingUtil's default component is used, and the object returned is the concrete subclass
 * the library picks for that layout.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class FragmentConferenceParticipantListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvParticipantsList;

  /**
   * Subclasses pass in the RecyclerView already found in the inflated hierarchy. It is stored once
   * and never reassigned.
   */
  protected FragmentConferenceParticipantListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvParticipantsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvParticipantsList = rvParticipantsList;
  }

  @NonNull
  public static FragmentConferenceParticipantListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the hierarchy comes back detached and gets no layout params
    // from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentConferenceParticipantListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice, and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConferenceParticipantListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConferenceParticipantListBinding>inflateInternal(inflater, R.layout.fragment_conference_participant_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentConferenceParticipantListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentConferenceParticipantListBinding>inflateInternal(inflater, R.layout.fragment_conference_participant_list, null, false, component);
  }

  public static FragmentConferenceParticipantListBinding bind(@NonNull View view) {
    // Passes the default component. The cast in the two-argument form assumes the view was
    // inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConferenceParticipantListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentConferenceParticipantListBinding)bind(component, view, R.layout.fragment_conference_participant_list);
  }
}
