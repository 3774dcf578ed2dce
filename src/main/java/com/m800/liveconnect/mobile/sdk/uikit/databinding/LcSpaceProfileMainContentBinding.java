/*
 * Declares the typed binding for the lc_space_profile_main_content layout: fields for its views
 * and for the bindings of its included layouts, a bindable view model, and factory methods.
 * inflate and bind go through ViewDataBinding with this layout's id, using the default
 * DataBindingComponent unless one is passed. They return the concrete subclass, which implements
 * setViewModel. The constructor stores each view and registers every included binding as contained
 * in this one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.space.LiveConnectSpaceProfileCardViewModel;

public abstract class LcSpaceProfileMainContentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LcSpaceDeleteBinding spaceDelete;

  @NonNull
  public final LcSpaceJoinBinding spaceJoin;

  @NonNull
  public final LcSpaceLeaveBinding spaceLeave;

  @NonNull
  public final Space spacePhoneInfo;

  @NonNull
  public final LcProfileSettingBinding spaceSettingMember;

  @NonNull
  public final LcProfileSettingBinding spaceSettingMute;

  @NonNull
  public final LcProfileSettingBinding spaceSettingNotification;

  @NonNull
  public final LcProfileSettingBinding spaceSettingShareMedia;

  @NonNull
  public final LcProfileSettingBinding spaceSettingType;

  @NonNull
  public final LcSpaceTransferOwnershipBinding spaceTransferOwnership;

  @NonNull
  public final NestedScrollView svContainer;

  @NonNull
  public final TextView tvSpaceSettingHeader;

  /**
   * Holds the view model last set through setViewModel; getViewModel returns it, and it is null
   * until set.
   */
  @Bindable
  protected LiveConnectSpaceProfileCardViewModel mViewModel;

  /**
   * Called by the concrete subclass with the views already located in the inflated layout;
   * _localFieldCount is the number of observable fields that subclass tracks.
   */
  protected LcSpaceProfileMainContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContainer, LcSpaceDeleteBinding spaceDelete, LcSpaceJoinBinding spaceJoin,
      LcSpaceLeaveBinding spaceLeave, Space spacePhoneInfo, LcProfileSettingBinding spaceSettingMember,
      LcProfileSettingBinding spaceSettingMute, LcProfileSettingBinding spaceSettingNotification,
      LcProfileSettingBinding spaceSettingShareMedia, LcProfileSettingBinding spaceSettingType,
      LcSpaceTransferOwnershipBinding spaceTransferOwnership, NestedScrollView svContainer,
      TextView tvSpaceSettingHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.spaceDelete = spaceDelete;
    // Each included layout's binding is registered as contained so it is linked to this parent
    // binding; plain views such as llContainer and svContainer need no such step.
    setContainedBinding(this.spaceDelete);
    this.spaceJoin = spaceJoin;
    setContainedBinding(this.spaceJoin);
    this.spaceLeave = spaceLeave;
    setContainedBinding(this.spaceLeave);
    this.spacePhoneInfo = spacePhoneInfo;
    this.spaceSettingMember = spaceSettingMember;
    setContainedBinding(this.spaceSettingMember);
    this.spaceSettingMute = spaceSettingMute;
    setContainedBinding(this.spaceSettingMute);
    this.spaceSettingNotification = spaceSettingNotification;
    setContainedBinding(this.spaceSettingNotification);
    this.spaceSettingShareMedia = spaceSettingShareMedia;
    setContainedBinding(this.spaceSettingShareMedia);
    this.spaceSettingType = spaceSettingType;
    setContainedBinding(this.spaceSettingType);
    this.spaceTransferOwnership = spaceTransferOwnership;
    setContainedBinding(this.spaceTransferOwnership);
    this.svContainer = svContainer;
    this.tvSpaceSettingHeader = tvSpaceSettingHeader;
  }

  public abstract void setViewModel(@Nullable LiveConnectSpaceProfileCardViewModel viewModel);

  @Nullable
  public LiveConnectSpaceProfileCardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root, which may be null.
   */
  @NonNull
  public static LcSpaceProfileMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcSpaceProfileMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcSpaceProfileMainContentBinding>inflateInternal(inflater, R.layout.lc_space_profile_main_content, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the view is never attached.
   */
  @NonNull
  public static LcSpaceProfileMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcSpaceProfileMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcSpaceProfileMainContentBinding>inflateInternal(inflater, R.layout.lc_space_profile_main_content, null, false, component);
  }

  /**
   * Binds a view that was already inflated from lc_space_profile_main_content rather than
   * inflating a new one.
   */
  public static LcSpaceProfileMainContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcSpaceProfileMainContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LcSpaceProfileMainContentBinding)bind(component, view, R.layout.lc_space_profile_main_content);
  }
}
