/*
 * Exposes the invite-participant screen's views as public final fields: two M800Buttons, a
 * dial-pad CardView, a ShareSMSEditText search box, an invite icon, a divider View, a participant
 * panel, a TabLayout with a ViewPager2, two info TextViews, and the toolbar. The toolbar is held
 * as a nested ToolbarBinding rather than a plain view. The protected constructor only stores what
 * a subclass hands it, in the parameter order given. Static inflate and bind methods load or wrap
 * the invite_participant_fragment layout, and the shorter overloads supply DataBindingUtil's
 * default component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.ShareSMSEditText;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

public abstract class InviteParticipantFragmentBinding extends ViewDataBinding {
  @NonNull
  public final M800Button buttonAddEnquiryParticipants;

  @NonNull
  public final M800Button buttonDialOut;

  @NonNull
  public final CardView cvDialpad;

  @NonNull
  public final ShareSMSEditText etSearchInput;

  @NonNull
  public final AppCompatImageView ivInviteBtn;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llAddParticipantPanel;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Because this is a nested binding, the toolbar's own views are reached through this object
   * rather than directly.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvNoResultInfo;

  @NonNull
  public final TextView tvTryOtherInfo;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Each parameter is assigned to the field of the same name. Swapping two of the same type, such
   * as the two M800Buttons or the two TextViews, would still compile but bind the wrong views.
   */
  protected InviteParticipantFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, M800Button buttonAddEnquiryParticipants, M800Button buttonDialOut,
      CardView cvDialpad, ShareSMSEditText etSearchInput, AppCompatImageView ivInviteBtn, View line,
      LinearLayout llAddParticipantPanel, TabLayout tabLayout, ToolbarBinding toolbar,
      TextView tvNoResultInfo, TextView tvTryOtherInfo, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAddEnquiryParticipants = buttonAddEnquiryParticipants;
    this.buttonDialOut = buttonDialOut;
    this.cvDialpad = cvDialpad;
    this.etSearchInput = etSearchInput;
    this.ivInviteBtn = ivInviteBtn;
    this.line = line;
    this.llAddParticipantPanel = llAddParticipantPanel;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvNoResultInfo = tvNoResultInfo;
    this.tvTryOtherInfo = tvTryOtherInfo;
    this.viewPager = viewPager;
  }

  @NonNull
  public static InviteParticipantFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and passes root and attachToRoot through untouched.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InviteParticipantFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InviteParticipantFragmentBinding>inflateInternal(inflater, R.layout.invite_participant_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static InviteParticipantFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InviteParticipantFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root comes back detached and the caller must add it to a
    // view hierarchy.
    return ViewDataBinding.<InviteParticipantFragmentBinding>inflateInternal(inflater, R.layout.invite_participant_fragment, null, false, component);
  }

  @NonNull
  public static InviteParticipantFragmentBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InviteParticipantFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for an existing view of this layout and casts it to this
    // type.
    return (InviteParticipantFragmentBinding)bind(component, view, R.layout.invite_participant_fragment);
  }
}
