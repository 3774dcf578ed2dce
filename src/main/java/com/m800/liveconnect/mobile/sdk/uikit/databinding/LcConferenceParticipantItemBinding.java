/*
 * Holds typed references to the views of the lc_conference_participant_item layout, plus three
 * bindable variables: a participant, a display name and a dark-mode flag. The concrete subclass
 * turns these variables into view state. The static inflate methods build the view tree from the
 * layout through ViewDataBinding.inflateInternal, and the bind methods wrap a root that is already
 * inflated. The overloads without a component pass DataBindingUtil.getDefaultComponent(). The
 * getters return whatever the abstract setters last stored.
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

@SuppressWarnings("unused")
public abstract class LcConferenceParticipantItemBinding extends ViewDataBinding {
  @NonNull
  public final LiveConnectAvatar avatar;

  @NonNull
  public final AppCompatImageView ivAudioStatus;

  @NonNull
  public final AppCompatImageView ivVideoStatus;

  @NonNull
  public final ConstraintLayout roomItem;

  @NonNull
  public final TextView tvParticipantConferenceRole;

  @NonNull
  public final TextView tvParticipantName;

  @NonNull
  public final View vSeparateLine;

  /**
   * Last value given to setParticipantData; in the subclass it is the source of the role text and
   * of the visibility of both status icons.
   */
  @Bindable
  protected LiveConnectConferenceParticipant mParticipantData;

  @Bindable
  protected String mDisplayName;

  /**
   * Boxed so it can be null; the subclass unboxes null as false, so a null value shows the
   * separator line exactly as light mode does.
   */
  @Bindable
  protected Boolean mIsDarkMode;

  /**
   * The views arrive already located by the subclass, in the order avatar, audio icon, video icon,
   * root container, role text, name text, separator; the subclass passes 0 as _localFieldCount.
   */
  protected LcConferenceParticipantItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LiveConnectAvatar avatar, AppCompatImageView ivAudioStatus,
      AppCompatImageView ivVideoStatus, ConstraintLayout roomItem,
      TextView tvParticipantConferenceRole, TextView tvParticipantName, View vSeparateLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.ivAudioStatus = ivAudioStatus;
    this.ivVideoStatus = ivVideoStatus;
    this.roomItem = roomItem;
    this.tvParticipantConferenceRole = tvParticipantConferenceRole;
    this.tvParticipantName = tvParticipantName;
    this.vSeparateLine = vSeparateLine;
  }

  public abstract void setParticipantData(@Nullable LiveConnectConferenceParticipant participantData);

  @Nullable
  public LiveConnectConferenceParticipant getParticipantData() {
    return mParticipantData;
  }

  public abstract void setDisplayName(@Nullable String displayName);

  @Nullable
  public String getDisplayName() {
    return mDisplayName;
  }

  public abstract void setIsDarkMode(@Nullable Boolean isDarkMode);

  @Nullable
  public Boolean getIsDarkMode() {
    return mIsDarkMode;
  }

  /**
   * When attachToRoot is false, root only supplies layout params and the returned binding's root
   * is not added to it.
   */
  @NonNull
  public static LcConferenceParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcConferenceParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcConferenceParticipantItemBinding>inflateInternal(inflater, R.layout.lc_conference_participant_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcConferenceParticipantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcConferenceParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and gets no parent
    // layout params.
    return ViewDataBinding.<LcConferenceParticipantItemBinding>inflateInternal(inflater, R.layout.lc_conference_participant_item, null, false, component);
  }

  public static LcConferenceParticipantItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcConferenceParticipantItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding class is looked up by layout id, so view must be the root of
    // lc_conference_participant_item.
    return (LcConferenceParticipantItemBinding)bind(component, view, R.layout.lc_conference_participant_item);
  }
}
