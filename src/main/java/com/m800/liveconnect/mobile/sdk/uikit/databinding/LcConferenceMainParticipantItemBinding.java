/*
 * Binds the main conference participant list item to a participant object and a display name. The
 * constructor keeps the already-found avatar, audio and video status icons, item container and
 * role and name text views in public final fields; the subclass implements the abstract setters
 * and derives what the views show. The static inflate and bind overloads all pass the same layout
 * resource to ViewDataBinding, using the default binding component unless one is given.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceParticipant;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;

public abstract class LcConferenceMainParticipantItemBinding extends ViewDataBinding {
  @NonNull
  public final LiveConnectAvatar avatar;

  @NonNull
  public final AppCompatImageView ivAudioStatus;

  @NonNull
  public final AppCompatImageView ivVideoStatus;

  @NonNull
  public final ConstraintLayout participantItem;

  @NonNull
  public final TextView tvParticipantConferenceRole;

  @NonNull
  public final TextView tvParticipantName;

  /**
   * Both variables are null until their setter runs; the getters return the stored reference as
   * is.
   */
  @Bindable
  protected LiveConnectConferenceParticipant mParticipantData;

  @Bindable
  protected String mDisplayName;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the subclass passes 0 because it
   * observes no fields.
   */
  protected LcConferenceMainParticipantItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LiveConnectAvatar avatar, AppCompatImageView ivAudioStatus,
      AppCompatImageView ivVideoStatus, ConstraintLayout participantItem,
      TextView tvParticipantConferenceRole, TextView tvParticipantName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.ivAudioStatus = ivAudioStatus;
    this.ivVideoStatus = ivVideoStatus;
    this.participantItem = participantItem;
    this.tvParticipantConferenceRole = tvParticipantConferenceRole;
    this.tvParticipantName = tvParticipantName;
  }

  /**
   * Implemented by the subclass, which stores the participant and schedules a rebind of the views
   * derived from it.
   */
  public abstract void setParticipantData(LiveConnectConferenceParticipant participantData);

  public LiveConnectConferenceParticipant getParticipantData() {
    return mParticipantData;
  }

  /**
   * Only the name text depends on this value.
   */
  public abstract void setDisplayName(String displayName);

  public String getDisplayName() {
    return mDisplayName;
  }

  /**
   * Passes root and attachToRoot through unchanged, together with the default binding component.
   */
  @NonNull
  public static LcConferenceMainParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcConferenceMainParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcConferenceMainParticipantItemBinding>inflateInternal(inflater, R.layout.lc_conference_main_participant_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching; the caller adds the root view to a hierarchy.
   */
  @NonNull
  public static LcConferenceMainParticipantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcConferenceMainParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcConferenceMainParticipantItemBinding>inflateInternal(inflater, R.layout.lc_conference_main_participant_item, null, false, component);
  }

  /**
   * Creates the binding for a view already inflated from this layout.
   */
  public static LcConferenceMainParticipantItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcConferenceMainParticipantItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LcConferenceMainParticipantItemBinding)bind(component, view, R.layout.lc_conference_main_participant_item);
  }
}
