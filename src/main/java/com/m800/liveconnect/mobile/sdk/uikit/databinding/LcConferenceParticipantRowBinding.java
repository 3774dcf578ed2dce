/*
 * Holds typed references to the seven views of the lc_conference_participant_row layout, including
 * a Barrier. It declares no bindable variables, and its subclass writes only colors, so any text
 * in the row has to be set through these view fields. The static inflate methods build the view
 * tree from the layout, and the bind methods wrap a root that is already inflated. The overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;

@SuppressWarnings("unused")
public abstract class LcConferenceParticipantRowBinding extends ViewDataBinding {
  @NonNull
  public final LiveConnectAvatar avatar;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout roomItem;

  @NonNull
  public final TextView tvInviter;

  @NonNull
  public final TextView tvParticipantName;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final View vSeparateLine;

  /**
   * The subclass supplies the views in the order avatar, barrier, root container, inviter text,
   * name text, role text, separator, and passes 0 as _localFieldCount.
   */
  protected LcConferenceParticipantRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LiveConnectAvatar avatar, Barrier barrier,
      ConstraintLayout roomItem, TextView tvInviter, TextView tvParticipantName, TextView tvRole,
      View vSeparateLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.barrier = barrier;
    this.roomItem = roomItem;
    this.tvInviter = tvInviter;
    this.tvParticipantName = tvParticipantName;
    this.tvRole = tvRole;
    this.vSeparateLine = vSeparateLine;
  }

  /**
   * When attachToRoot is false, root only supplies layout params; with true, the inflated row is
   * added to root.
   */
  @NonNull
  public static LcConferenceParticipantRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcConferenceParticipantRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcConferenceParticipantRowBinding>inflateInternal(inflater, R.layout.lc_conference_participant_row, root, attachToRoot, component);
  }

  @NonNull
  public static LcConferenceParticipantRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcConferenceParticipantRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root with no parent layout params.
    return ViewDataBinding.<LcConferenceParticipantRowBinding>inflateInternal(inflater, R.layout.lc_conference_participant_row, null, false, component);
  }

  public static LcConferenceParticipantRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcConferenceParticipantRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding class is looked up by layout id, so view must be the root of
    // lc_conference_participant_row.
    return (LcConferenceParticipantRowBinding)bind(component, view, R.layout.lc_conference_participant_row);
  }
}
