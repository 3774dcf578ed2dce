/*
 * Binds the views of the conference invite-participant list item layout to four bindable values:
 * whether the entry is already a participant, its join status text, the staff name and a dark-mode
 * flag. The constructor receives each view already looked up and keeps it in a public final field,
 * while the setters are abstract and the subclass turns each call into a scheduled rebind. Every
 * static inflate and bind method ends in ViewDataBinding with the same layout resource, so the
 * binding returned always matches that one layout.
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
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;

public abstract class LcConferenceInviteParticipantItemBinding extends ViewDataBinding {
  @NonNull
  public final LiveConnectAvatar avatar;

  @NonNull
  public final AppCompatImageView ivAvailability;

  @NonNull
  public final AppCompatImageView ivInviteBtn;

  @NonNull
  public final ConstraintLayout lyInviteStatus;

  @NonNull
  public final ConstraintLayout roomItem;

  @NonNull
  public final TextView tvStaffName;

  @NonNull
  public final View vSeparateLine;

  /**
   * Backing fields for the bindable variables; they stay null until a setter runs, and the getters
   * return them unchanged, null included.
   */
  @Bindable
  protected Boolean mIsParticipant;

  @Bindable
  protected String mParticipantJoinStatus;

  @Bindable
  protected String mStaffName;

  @Bindable
  protected Boolean mIsDarkMode;

  /**
   * _localFieldCount is handed straight to ViewDataBinding;
   * LcConferenceInviteParticipantItemBindingImpl passes 0 because it observes no fields.
   */
  protected LcConferenceInviteParticipantItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LiveConnectAvatar avatar, AppCompatImageView ivAvailability,
      AppCompatImageView ivInviteBtn, ConstraintLayout lyInviteStatus,
      ConstraintLayout roomItem, TextView tvStaffName, View vSeparateLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.ivAvailability = ivAvailability;
    this.ivInviteBtn = ivInviteBtn;
    this.lyInviteStatus = lyInviteStatus;
    this.roomItem = roomItem;
    this.tvStaffName = tvStaffName;
    this.vSeparateLine = vSeparateLine;
  }

  /**
   * Implemented by the subclass, which stores the value, marks it dirty and schedules a rebind
   * rather than updating views at once.
   */
  public abstract void setIsParticipant(Boolean isParticipant);

  public Boolean getIsParticipant() {
    return mIsParticipant;
  }

  public abstract void setParticipantJoinStatus(String participantJoinStatus);

  public String getParticipantJoinStatus() {
    return mParticipantJoinStatus;
  }

  public abstract void setStaffName(String staffName);

  public String getStaffName() {
    return mStaffName;
  }

  public abstract void setIsDarkMode(Boolean isDarkMode);

  public Boolean getIsDarkMode() {
    return mIsDarkMode;
  }

  /**
   * Passes root and attachToRoot through unchanged, together with the default binding component.
   */
  @NonNull
  public static LcConferenceInviteParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcConferenceInviteParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcConferenceInviteParticipantItemBinding>inflateInternal(inflater, R.layout.lc_conference_invite_participant_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * hierarchy itself.
   */
  @NonNull
  public static LcConferenceInviteParticipantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcConferenceInviteParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcConferenceInviteParticipantItemBinding>inflateInternal(inflater, R.layout.lc_conference_invite_participant_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static LcConferenceInviteParticipantItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcConferenceInviteParticipantItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LcConferenceInviteParticipantItemBinding)bind(component, view, R.layout.lc_conference_invite_participant_item);
  }
}
