/*
 * Declares the typed view references for the lc_chatroom_info_main_content layout, plus a bindable
 * ChatroomInfoViewModel. The layout mixes plain views with many nested bindings for included rows
 * and action sections. Callers create it through the inflate or bind factories and then call
 * setViewModel, whose body must come from a concrete subclass. getViewModel only reads the
 * protected mViewModel field. Nested bindings are handed to the constructor already created, so
 * their own views are reached through them, for example chatroomSettingMute.getRoot().
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.ChatroomInfoViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText;

public abstract class LcChatroomInfoMainContentBinding extends ViewDataBinding {
  /**
   * A LinearLayout group like this lets a whole section be shown or hidden with one visibility
   * change on the container.
   */
  @NonNull
  public final LinearLayout chatRoomSettingGroup;

  /**
   * Each LcProfileSettingBinding field is the binding of one included row. Set that row's text or
   * listeners through this binding instead of searching the root for its views.
   */
  @NonNull
  public final LcProfileSettingBinding chatroomSettingChatTranslationToggle;

  @NonNull
  public final LcProfileSettingBinding chatroomSettingCopyRoomId;

  @NonNull
  public final LcProfileSettingBinding chatroomSettingMute;

  @NonNull
  public final LcProfileSettingBinding chatroomSettingPinMessage;

  @NonNull
  public final LcProfileSettingBinding chatroomSettingShareMedia;

  @NonNull
  public final LcProfileSettingBinding chatroomSettingStaffList;

  @NonNull
  public final LcProfileSettingBinding chatroomSettingThreadList;

  @NonNull
  public final LcProfileSettingBinding chatroomSettingVisitorLanguage;

  /**
   * A ConstraintLayout at the top of the content, kept as a direct reference.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final LinearLayout contactInformationGroup;

  /**
   * Another included setting row, held as its own binding in the same way as the chatroom setting
   * rows above.
   */
  @NonNull
  public final LcProfileSettingBinding contactSetting;

  @NonNull
  public final LinearLayout descriptionGroup;

  /**
   * A plain View reference, so only generic View operations such as visibility or background apply
   * without a cast.
   */
  @NonNull
  public final View dividerSaveContact;

  @NonNull
  public final FrameLayout flAvatarContainer;

  /**
   * The inquiry transfer section comes from an included layout and is exposed as its own binding
   * type.
   */
  @NonNull
  public final LcInquiryTransferLayoutBinding inquiryAction;

  @NonNull
  public final LinearLayout inquiryActionGroup;

  @NonNull
  public final LcProfileSettingBinding inquiryInfo;

  @NonNull
  public final AppCompatImageView ivAvailability;

  @NonNull
  public final LiveConnectAvatar ivAvatar;

  @NonNull
  public final AppCompatImageView ivOpenMissedAvatar;

  @NonNull
  public final LcProfileSettingBinding journey;

  /**
   * Held as an LcLeaveInquiryBinding, so that section's views live on the nested binding, not on
   * this class.
   */
  @NonNull
  public final LcLeaveInquiryBinding leaveInquiry;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llSpaceDescriptionSeeMore;

  /**
   * otherInfo and profileInfo reuse the LcProfileSettingBinding row type, just like journey and
   * inquiryInfo.
   */
  @NonNull
  public final LcProfileSettingBinding otherInfo;

  @NonNull
  public final LcProfileSettingBinding profileInfo;

  @NonNull
  public final LinearLayout saveContactActionGroup;

  /**
   * The third-party integration content is itself a nested binding of type
   * LcProfile3rdPartyIntegrationBinding.
   */
  @NonNull
  public final LcProfile3rdPartyIntegrationBinding sfThirdPartyIntegration;

  @NonNull
  public final LinearLayout spaceActionGroup;

  /**
   * spaceAddStaff, spaceDelete, spaceJoin and spaceLeave are each a separate binding type, so each
   * exposes its own set of views.
   */
  @NonNull
  public final LcAddStaffBinding spaceAddStaff;

  /**
   * Space views only take up room in the layout and draw nothing. Toggling their visibility
   * changes the gaps between sections.
   */
  @NonNull
  public final Space spaceChatroomInfo;

  @NonNull
  public final LcSpaceDeleteBinding spaceDelete;

  @NonNull
  public final LinearLayout spaceInformationGroup;

  @NonNull
  public final LcSpaceJoinBinding spaceJoin;

  @NonNull
  public final LcSpaceLeaveBinding spaceLeave;

  @NonNull
  public final Space spacePhoneInfo;

  @NonNull
  public final LcProfileSettingBinding spaceSettingMember;

  @NonNull
  public final LcProfileSettingBinding spaceSettingNotification;

  @NonNull
  public final LcProfileSettingBinding spaceSettingType;

  @NonNull
  public final Space spaceThirdParty;

  /**
   * The same binding type is used again for visitorContactTransferOwnership below.
   */
  @NonNull
  public final LcSpaceTransferOwnershipBinding spaceTransferOwnership;

  @NonNull
  public final LinearLayout thirdPartyIntegrationContainer;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvInquiryInfoHeader;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as M800Button even though its name starts with tv.
   */
  @NonNull
  public final M800Button tvSaveContact;

  @NonNull
  public final TextView tvSpaceDescription;

  /**
   * Despite the tv prefix, this field is a RelativeLayout, not a TextView.
   */
  @NonNull
  public final RelativeLayout tvSpaceDescriptionView;

  @NonNull
  public final TextView tvSpaceInfoHeader;

  @NonNull
  public final TextView tvThirdPartyIntegrationHeader;

  @NonNull
  public final LcSpaceTransferOwnershipBinding visitorContactTransferOwnership;

  @NonNull
  public final LinearLayout visitorContactTransferOwnershipActionGroup;

  /**
   * wordCountDescription and wordCountSpace are both typed M800EditText.
   */
  @NonNull
  public final M800EditText wordCountDescription;

  @NonNull
  public final M800EditText wordCountSpace;

  /**
   * Protected, so the subclass that implements setViewModel can store the model here. It stays
   * null until a value is stored.
   */
  @Bindable
  protected ChatroomInfoViewModel mViewModel;

  /**
   * Receives every view and nested binding in one call, in the same order as the field
   * declarations. A caller passing arguments by position must keep that order, because many
   * neighbouring parameters share a type and a swap would still compile.
   */
  protected LcChatroomInfoMainContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout chatRoomSettingGroup,
      LcProfileSettingBinding chatroomSettingChatTranslationToggle,
      LcProfileSettingBinding chatroomSettingCopyRoomId, LcProfileSettingBinding chatroomSettingMute,
      LcProfileSettingBinding chatroomSettingPinMessage,
      LcProfileSettingBinding chatroomSettingShareMedia,
      LcProfileSettingBinding chatroomSettingStaffList,
      LcProfileSettingBinding chatroomSettingThreadList,
      LcProfileSettingBinding chatroomSettingVisitorLanguage, ConstraintLayout clTitle,
      LinearLayout contactInformationGroup, LcProfileSettingBinding contactSetting,
      LinearLayout descriptionGroup, View dividerSaveContact, FrameLayout flAvatarContainer,
      LcInquiryTransferLayoutBinding inquiryAction, LinearLayout inquiryActionGroup,
      LcProfileSettingBinding inquiryInfo, AppCompatImageView ivAvailability,
      LiveConnectAvatar ivAvatar, AppCompatImageView ivOpenMissedAvatar,
      LcProfileSettingBinding journey, LcLeaveInquiryBinding leaveInquiry, LinearLayout llContainer,
      LinearLayout llSpaceDescriptionSeeMore, LcProfileSettingBinding otherInfo,
      LcProfileSettingBinding profileInfo, LinearLayout saveContactActionGroup,
      LcProfile3rdPartyIntegrationBinding sfThirdPartyIntegration, LinearLayout spaceActionGroup,
      LcAddStaffBinding spaceAddStaff, Space spaceChatroomInfo, LcSpaceDeleteBinding spaceDelete,
      LinearLayout spaceInformationGroup, LcSpaceJoinBinding spaceJoin,
      LcSpaceLeaveBinding spaceLeave, Space spacePhoneInfo,
      LcProfileSettingBinding spaceSettingMember,
      LcProfileSettingBinding spaceSettingNotification, LcProfileSettingBinding spaceSettingType,
      Space spaceThirdParty, LcSpaceTransferOwnershipBinding spaceTransferOwnership,
      LinearLayout thirdPartyIntegrationContainer, TextView tvDescription,
      TextView tvInquiryInfoHeader, TextView tvName, M800Button tvSaveContact,
      TextView tvSpaceDescription, RelativeLayout tvSpaceDescriptionView, TextView tvSpaceInfoHeader,
      TextView tvThirdPartyIntegrationHeader,
      LcSpaceTransferOwnershipBinding visitorContactTransferOwnership,
      LinearLayout visitorContactTransferOwnershipActionGroup, M800EditText wordCountDescription,
      M800EditText wordCountSpace) {
    // _localFieldCount tells ViewDataBinding how many observable fields the implementing class
    // watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatRoomSettingGroup = chatRoomSettingGroup;
    this.chatroomSettingChatTranslationToggle = chatroomSettingChatTranslationToggle;
    this.chatroomSettingCopyRoomId = chatroomSettingCopyRoomId;
    this.chatroomSettingMute = chatroomSettingMute;
    this.chatroomSettingPinMessage = chatroomSettingPinMessage;
    this.chatroomSettingShareMedia = chatroomSettingShareMedia;
    this.chatroomSettingStaffList = chatroomSettingStaffList;
    this.chatroomSettingThreadList = chatroomSettingThreadList;
    this.chatroomSettingVisitorLanguage = chatroomSettingVisitorLanguage;
    this.clTitle = clTitle;
    this.contactInformationGroup = contactInformationGroup;
    this.contactSetting = contactSetting;
    this.descriptionGroup = descriptionGroup;
    this.dividerSaveContact = dividerSaveContact;
    this.flAvatarContainer = flAvatarContainer;
    this.inquiryAction = inquiryAction;
    this.inquiryActionGroup = inquiryActionGroup;
    this.inquiryInfo = inquiryInfo;
    this.ivAvailability = ivAvailability;
    this.ivAvatar = ivAvatar;
    this.ivOpenMissedAvatar = ivOpenMissedAvatar;
    this.journey = journey;
    this.leaveInquiry = leaveInquiry;
    this.llContainer = llContainer;
    this.llSpaceDescriptionSeeMore = llSpaceDescriptionSeeMore;
    this.otherInfo = otherInfo;
    this.profileInfo = profileInfo;
    this.saveContactActionGroup = saveContactActionGroup;
    this.sfThirdPartyIntegration = sfThirdPartyIntegration;
    this.spaceActionGroup = spaceActionGroup;
    this.spaceAddStaff = spaceAddStaff;
    this.spaceChatroomInfo = spaceChatroomInfo;
    this.spaceDelete = spaceDelete;
    this.spaceInformationGroup = spaceInformationGroup;
    this.spaceJoin = spaceJoin;
    this.spaceLeave = spaceLeave;
    this.spacePhoneInfo = spacePhoneInfo;
    this.spaceSettingMember = spaceSettingMember;
    this.spaceSettingNotification = spaceSettingNotification;
    this.spaceSettingType = spaceSettingType;
    this.spaceThirdParty = spaceThirdParty;
    this.spaceTransferOwnership = spaceTransferOwnership;
    this.thirdPartyIntegrationContainer = thirdPartyIntegrationContainer;
    this.tvDescription = tvDescription;
    this.tvInquiryInfoHeader = tvInquiryInfoHeader;
    this.tvName = tvName;
    this.tvSaveContact = tvSaveContact;
    this.tvSpaceDescription = tvSpaceDescription;
    this.tvSpaceDescriptionView = tvSpaceDescriptionView;
    this.tvSpaceInfoHeader = tvSpaceInfoHeader;
    this.tvThirdPartyIntegrationHeader = tvThirdPartyIntegrationHeader;
    this.visitorContactTransferOwnership = visitorContactTransferOwnership;
    this.visitorContactTransferOwnershipActionGroup = visitorContactTransferOwnershipActionGroup;
    this.wordCountDescription = wordCountDescription;
    this.wordCountSpace = wordCountSpace;
  }

  public abstract void setViewModel(@Nullable ChatroomInfoViewModel viewModel);

  @Nullable
  public ChatroomInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LcChatroomInfoMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills the component from DataBindingUtil.getDefaultComponent() and forwards to the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcChatroomInfoMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. With false, root is used only for layout
    // parameters.
    return ViewDataBinding.<LcChatroomInfoMainContentBinding>inflateInternal(inflater, R.layout.lc_chatroom_info_main_content, root, attachToRoot, component);
  }

  @NonNull
  public static LcChatroomInfoMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcChatroomInfoMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the result is detached until the
    // caller adds it somewhere.
    return ViewDataBinding.<LcChatroomInfoMainContentBinding>inflateInternal(inflater, R.layout.lc_chatroom_info_main_content, null, false, component);
  }

  public static LcChatroomInfoMainContentBinding bind(@NonNull View view) {
    // The view must already be the root of this layout. This overload only adds the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcChatroomInfoMainContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the library returns the binding type registered for
    // lc_chatroom_info_main_content.
    return (LcChatroomInfoMainContentBinding)bind(component, view, R.layout.lc_chatroom_info_main_content);
  }
}
