/*
 * Declares the view references for the conference participant layout, along with factory methods
 * that inflate the layout or bind an existing view of it. The protected constructor fills each
 * field once; the included search bar and toolbar appear as binding objects of their own rather
 * than as plain views. The inflate and bind overloads without a component pass DataBindingUtil's
 * default component. Every overload resolves to the same layout resource,
 * lc_fragment_conference_participant.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentConferenceParticipantBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout btMuteAll;

  @NonNull
  public final AppCompatImageView ivAddParticipant;

  @NonNull
  public final AppCompatImageView ivBlockMic;

  @NonNull
  public final ConstraintLayout lyAddParticipant;

  @NonNull
  public final LcSearchBarBinding lySearchBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvMuteAll;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount tells the base class how many observable local fields a concrete subclass
   * tracks.
   */
  protected LcFragmentConferenceParticipantBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout btMuteAll, AppCompatImageView ivAddParticipant,
      AppCompatImageView ivBlockMic, ConstraintLayout lyAddParticipant,
      LcSearchBarBinding lySearchBar, TabLayout tabLayout, ToolbarBinding toolbar,
      TextView tvMuteAll, TextView tvNoResult, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btMuteAll = btMuteAll;
    this.ivAddParticipant = ivAddParticipant;
    this.ivBlockMic = ivBlockMic;
    this.lyAddParticipant = lyAddParticipant;
    this.lySearchBar = lySearchBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvMuteAll = tvMuteAll;
    this.tvNoResult = tvNoResult;
    this.viewPager = viewPager;
  }

  @NonNull
  public static LcFragmentConferenceParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules: when it is false, root only supplies layout
    // params and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentConferenceParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding created for its root
    // view.
    return ViewDataBinding.<LcFragmentConferenceParticipantBinding>inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_conference_participant, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentConferenceParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentConferenceParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root is unattached and gets no layout params from
    // a parent.
    return ViewDataBinding.<LcFragmentConferenceParticipantBinding>inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_conference_participant, null, false, component);
  }

  public static LcFragmentConferenceParticipantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentConferenceParticipantBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated from this layout, instead of inflating a new one.
    return (LcFragmentConferenceParticipantBinding)bind(component, view, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_conference_participant);
  }
}
