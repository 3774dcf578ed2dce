/*
 * Declares typed handles for the add-participant conference layout: share-option icons and labels,
 * a staff RecyclerView, a no-result label, and two nested bindings for the search bar and the
 * toolbar. It also holds four bindable inputs: the share settings info, the current participant
 * role and two nullable Booleans. Each is read through a getter and written through an abstract
 * setter that a concrete subclass must provide. Static inflate and bind overloads produce
 * instances through the data binding library with R.layout.lc_fragment_conference_add_participant,
 * and use DataBindingUtil.getDefaultComponent() where no component is given.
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
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.ConferenceShareSettingsInfo;
import com.m800.sdk.core.room.LiveConnectParticipantRole;

public abstract class LcFragmentConferenceAddParticipantBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clShareConference;

  @NonNull
  public final AppCompatImageView ivShareConferenceCallout;

  @NonNull
  public final AppCompatImageView ivShareConferenceEmail;

  @NonNull
  public final AppCompatImageView ivShareConferenceMore;

  @NonNull
  public final AppCompatImageView ivShareConferenceSetting;

  @NonNull
  public final AppCompatImageView ivShareConferenceSms;

  /**
   * This is the binding of an included layout rather than a plain view, so its own views are
   * reached through this object.
   */
  @NonNull
  public final LcSearchBarBinding lySearchBar;

  @NonNull
  public final RecyclerView rvStaffList;

  /**
   * Also an included layout's binding; toolbar views are reached through its fields, not directly
   * from this class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvCallout;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final TextView tvShareConferenceTitle;

  @NonNull
  public final TextView tvSms;

  @NonNull
  public final TextView tvSmsVerifyRequireTitle;

  /**
   * The four bindable fields are protected so subclass setters can store into them; each stays
   * null until assigned, and the getters return it unchanged.
   */
  @Bindable
  protected ConferenceShareSettingsInfo mConferenceSettingsInfo;

  @Bindable
  protected LiveConnectParticipantRole mCurrentRole;

  /**
   * Boxed Boolean, so anyone reading getCanSetting may see null as a third state besides true and
   * false.
   */
  @Bindable
  protected Boolean mCanSetting;

  @Bindable
  protected Boolean mSmsEnable;

  /**
   * Takes views already located in the layout, in the order the parameters list them; the base
   * constructor receives the root and the local field count first.
   */
  protected LcFragmentConferenceAddParticipantBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clShareConference, AppCompatImageView ivShareConferenceCallout,
      AppCompatImageView ivShareConferenceEmail, AppCompatImageView ivShareConferenceMore,
      AppCompatImageView ivShareConferenceSetting, AppCompatImageView ivShareConferenceSms,
      LcSearchBarBinding lySearchBar, RecyclerView rvStaffList, ToolbarBinding toolbar,
      TextView tvCallout, TextView tvEmail, TextView tvMore, TextView tvNoResult,
      TextView tvShareConferenceTitle, TextView tvSms, TextView tvSmsVerifyRequireTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clShareConference = clShareConference;
    this.ivShareConferenceCallout = ivShareConferenceCallout;
    this.ivShareConferenceEmail = ivShareConferenceEmail;
    this.ivShareConferenceMore = ivShareConferenceMore;
    this.ivShareConferenceSetting = ivShareConferenceSetting;
    this.ivShareConferenceSms = ivShareConferenceSms;
    this.lySearchBar = lySearchBar;
    this.rvStaffList = rvStaffList;
    this.toolbar = toolbar;
    this.tvCallout = tvCallout;
    this.tvEmail = tvEmail;
    this.tvMore = tvMore;
    this.tvNoResult = tvNoResult;
    this.tvShareConferenceTitle = tvShareConferenceTitle;
    this.tvSms = tvSms;
    this.tvSmsVerifyRequireTitle = tvSmsVerifyRequireTitle;
  }

  /**
   * Abstract, so the subclass defines how new info is stored and whether a rebind follows;
   * getConferenceSettingsInfo only reads the field.
   */
  public abstract void setConferenceSettingsInfo(
      @Nullable ConferenceShareSettingsInfo conferenceSettingsInfo);

  @Nullable
  public ConferenceShareSettingsInfo getConferenceSettingsInfo() {
    return mConferenceSettingsInfo;
  }

  public abstract void setCurrentRole(@Nullable LiveConnectParticipantRole currentRole);

  @Nullable
  public LiveConnectParticipantRole getCurrentRole() {
    return mCurrentRole;
  }

  /**
   * Null is accepted, as it is for every setter here.
   */
  public abstract void setCanSetting(@Nullable Boolean canSetting);

  @Nullable
  public Boolean getCanSetting() {
    return mCanSetting;
  }

  public abstract void setSmsEnable(@Nullable Boolean smsEnable);

  @Nullable
  public Boolean getSmsEnable() {
    return mSmsEnable;
  }

  /**
   * Default-component shortcut; the deprecated overload below does the inflation.
   */
  @NonNull
  public static LcFragmentConferenceAddParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LcFragmentConferenceAddParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.lc_fragment_conference_add_participant, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentConferenceAddParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LcFragmentConferenceAddParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is returned detached and without parent-derived layout
    // parameters.
    return ViewDataBinding.<LcFragmentConferenceAddParticipantBinding>inflateInternal(inflater, R.layout.lc_fragment_conference_add_participant, null, false, component);
  }

  public static LcFragmentConferenceAddParticipantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static LcFragmentConferenceAddParticipantBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library result is cast, so view must be the root of
    // lc_fragment_conference_add_participant.
    return (LcFragmentConferenceAddParticipantBinding)bind(component, view, R.layout.lc_fragment_conference_add_participant);
  }
}
