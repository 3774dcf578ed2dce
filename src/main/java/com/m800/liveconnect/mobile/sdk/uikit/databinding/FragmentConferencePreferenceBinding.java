/*
 * Exposes the views of the conference preference layout as final fields: a LinearLayout bar
 * container, a ConstraintLayout audio row, audio and video Switch widgets and three TextView
 * titles. The inflate overloads create a new hierarchy from
 * R.layout.fragment_conference_preference, while the bind overloads attach to an existing one.
 * Both end in ViewDataBinding's own inflateInternal or bind, with DataBindingUtil's default
 * component filled in when none is given. FragmentConferencePreferenceBindingImpl fills these
 * fields, colours the views and wires the two switches to the conference settings.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class FragmentConferencePreferenceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout barContainer;

  @NonNull
  public final ConstraintLayout clConferencePreferenceAudio;

  @NonNull
  public final Switch switchWidgetConferencePreferenceAudio;

  @NonNull
  public final Switch switchWidgetConferencePreferenceVideo;

  @NonNull
  public final TextView tvConferencePreferenceAudioTitle;

  @NonNull
  public final TextView tvConferencePreferenceTitle;

  @NonNull
  public final TextView tvConferencePreferenceVideoTitle;

  /**
   * Each view argument is assigned to its matching field, so a subclass must find every view
   * before calling. The fields are final and cannot be filled in later.
   */
  protected FragmentConferencePreferenceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout barContainer,
      ConstraintLayout clConferencePreferenceAudio, Switch switchWidgetConferencePreferenceAudio,
      Switch switchWidgetConferencePreferenceVideo, TextView tvConferencePreferenceAudioTitle,
      TextView tvConferencePreferenceTitle, TextView tvConferencePreferenceVideoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barContainer = barContainer;
    this.clConferencePreferenceAudio = clConferencePreferenceAudio;
    this.switchWidgetConferencePreferenceAudio = switchWidgetConferencePreferenceAudio;
    this.switchWidgetConferencePreferenceVideo = switchWidgetConferencePreferenceVideo;
    this.tvConferencePreferenceAudioTitle = tvConferencePreferenceAudioTitle;
    this.tvConferencePreferenceTitle = tvConferencePreferenceTitle;
    this.tvConferencePreferenceVideoTitle = tvConferencePreferenceVideoTitle;
  }

  @NonNull
  public static FragmentConferencePreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentConferencePreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice, and only supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConferencePreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConferencePreferenceBinding>inflateInternal(inflater, R.layout.fragment_conference_preference, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentConferencePreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConferencePreferenceBinding>inflateInternal(inflater, R.layout.fragment_conference_preference, null, false, component);
  }

  public static FragmentConferencePreferenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConferencePreferenceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout, because bind resolves the
    // concrete binding by the layout id given here.
    return (FragmentConferencePreferenceBinding)bind(component, view, R.layout.fragment_conference_preference);
  }
}
