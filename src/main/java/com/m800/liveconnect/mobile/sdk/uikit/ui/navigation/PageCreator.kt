/*
 * Declares every page a creator must supply, one read-only property per page. LiveConnectUIManager
 * passes an implementation into the Navigator it builds, using DefaultPageCreator when the caller
 * gives none, so a host app changes screens by passing its own implementation to initialize. Most
 * properties return LiveConnectBaseFragment. Some name a specific class, which fixes what an
 * implementation may return for that page.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.navigation

import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.permission.BatteryOptimizationPermissionFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.permission.OverOtherAppPermissionFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferTargetSelectListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.mediapreview.CallLogMediaPagerFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.mediapreview.ChatRoomMediaPagerFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.messagedetail.LiveConnectMessageDetailFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.MergeContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.keypad.CallSettingFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.oauth.OAuthIdSetupFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.oauth.OAuthIdSuccessFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.oauth.OpenIDLoginWebViewFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.passcode.PassCodeFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.AddVisitorDataFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectVisitorSideStaffProfileFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.space.LiveConnectNotiPrefSettingFragment

/**
 * Each member is a val, so an implementation may return a new page on every read or keep one
 * instance. Nothing here requires either, so callers should not count on getting the same object
 * twice.
 */
interface PageCreator {

    /**
     * Members typed as LiveConnectBaseFragment let an implementation return any page of that type,
     * but callers see only the base type's members without a cast.
     */
    val keypadFragment: LiveConnectBaseFragment
    val directoryFragment: LiveConnectBaseFragment
    val tagFragment: LiveConnectBaseFragment
    val connectionFragment: LiveConnectBaseFragment
    val contactFragment: LiveConnectBaseFragment
    val callerIdFragment: LiveConnectBaseFragment
    val chatFragment: LiveConnectBaseFragment
    val inquiryChatFragment: LiveConnectBaseFragment
    val visitorChatFragment: LiveConnectBaseFragment
    val chatEmailDetailFragment: LiveConnectBaseFragment
    val callFragment: LiveConnectBaseFragment
    val countryFragment: LiveConnectBaseFragment
    val permissionFragment: LiveConnectBaseFragment
    val verificationNumberFragment: LiveConnectBaseFragment
    val verificationCodeFragment: LiveConnectBaseFragment
    val verificationResultFragment: LiveConnectBaseFragment
    val staffProfileFragment: LiveConnectBaseFragment
    val visitorContactFragment: LiveConnectBaseFragment
    val visitorContactEditFragment: LiveConnectBaseFragment
    val nativeContactProfileFragment: LiveConnectBaseFragment
    val visitorJourneyFragment: LiveConnectBaseFragment
    val inquiryDetailFragment: LiveConnectBaseFragment
    val changeLogFragment: LiveConnectBaseFragment
    val changeLogDetailFragment: LiveConnectBaseFragment
    val shareFragment: LiveConnectBaseFragment
    val sharePreviewFragment: LiveConnectBaseFragment
    val callForwardingFragment: LiveConnectBaseFragment
    val callForwardToFragment: LiveConnectBaseFragment
    val previewGalleryFragment: LiveConnectBaseFragment
    val selectListFragment: LiveConnectBaseFragment
    val spaceFragment: LiveConnectBaseFragment
    val memberListFragment: LiveConnectBaseFragment
    /**
     * Typed as LiveConnectNotiPrefSettingFragment rather than the base type. An implementation
     * must return that class or a subclass, and callers can use its own members directly.
     */
    val notiPrefSettingFragment: LiveConnectNotiPrefSettingFragment
    val openSpaceFragment: LiveConnectBaseFragment
    val callLogFragment: LiveConnectBaseFragment
    val sendSmsFragment: LiveConnectBaseFragment
    val cameraFragment: LiveConnectBaseFragment
    val selectSenderIdFragment: LiveConnectBaseFragment
    val selectReceiverNumberFragment: LiveConnectBaseFragment
    val selectSMSTagFragment: LiveConnectBaseFragment
    val smsLogFragment: LiveConnectBaseFragment
    val conferenceParticipantsFragment: LiveConnectBaseFragment
    val conferenceAddParticipantsFragment: LiveConnectBaseFragment
    val messageForwardFragment: LiveConnectBaseFragment
    /**
     * Same narrowing as above: the message detail page must be a LiveConnectMessageDetailFragment.
     */
    val messageDetailFragment: LiveConnectMessageDetailFragment
    val globalSearchFragment: LiveConnectBaseFragment
    val filterSearchResultFragment: LiveConnectBaseFragment
    val globalSearchResultFragment: LiveConnectBaseFragment
    val callHistoryFragment: LiveConnectBaseFragment
    /**
     * Narrowed to CallSettingFragment, so a replacement page here must be that class or a
     * subclass.
     */
    val callSettingFragment: CallSettingFragment
    val inquiryTransferFragment: LiveConnectBaseFragment
    /**
     * The chat room and call log media pagers are declared with separate types, so each member is
     * checked against its own class.
     */
    val chatRoomMediaPagerFragment: ChatRoomMediaPagerFragment
    val callLogMediaPagerFragment: CallLogMediaPagerFragment
    /**
     * Unlike the two pagers just above, the media preview page is typed only as the base class.
     */
    val mediaPreviewFragment: LiveConnectBaseFragment
    /**
     * The passcode page is narrowed to PassCodeFragment.
     */
    val passCodePageFragment: PassCodeFragment
    val chatRoomInfoFragment: LiveConnectBaseFragment
    val customerInfoFragment: LiveConnectBaseFragment
    val inquiryInfoFragment: LiveConnectBaseFragment
    val otherInfoFragment: LiveConnectBaseFragment
    val contactSettingFragment: LiveConnectBaseFragment
    val webviewFragment: LiveConnectBaseFragment
    /**
     * The three OAuth and OpenID pages each have their own type, so an implementation must return
     * those classes or subclasses of them.
     */
    val oAuthSetupPageFragment: OAuthIdSetupFragment
    val oAuthSetupSuccessPageFragment: OAuthIdSuccessFragment
    val openIDLoginWebViewFragment: OpenIDLoginWebViewFragment
    /**
     * Both permission pages are narrowed to their own classes.
     */
    val overOtherAppsPermissionFragment: OverOtherAppPermissionFragment
    val batteryOptimizationPermissionFragment: BatteryOptimizationPermissionFragment
    /**
     * From here to addVisitorSocialMediaFragment, each member again names a concrete class rather
     * than the base type.
     */
    val mergeContactFragment: MergeContactFragment
    val callTransferTargetSelectFragment: TransferTargetSelectListFragment
    val visitorSideStaffProfileFragment: LiveConnectVisitorSideStaffProfileFragment
    val addVisitorSocialMediaFragment: AddVisitorDataFragment
    /**
     * Members from here to the end return the base type again.
     */
    val previewIconFragment: LiveConnectBaseFragment
    val inquiryFilterFragment: LiveConnectBaseFragment
    val preChatPostChatFragment: LiveConnectBaseFragment
    val rateCallEngineeringFragment: LiveConnectBaseFragment
    val phoneNumberConfirmFragment: LiveConnectBaseFragment
    val freeTrialDayReminderFragment: LiveConnectBaseFragment
    val verifyEmailFragment: LiveConnectBaseFragment
    val changeEmailFragment: LiveConnectBaseFragment
    val changeEmailResultFragment: LiveConnectBaseFragment
    val suggestionFragment: LiveConnectBaseFragment
    val serviceSuspendedFragment: LiveConnectBaseFragment
    val addAddressDataFragment: LiveConnectBaseFragment
    val salesForceOnBoardingFragment: LiveConnectBaseFragment
    val linkedSalesForceFragment: LiveConnectBaseFragment
    val salesContactFragment: LiveConnectBaseFragment
    val manualLinkContactFragment: LiveConnectBaseFragment
    val contactSyncingFragment: LiveConnectBaseFragment
    val pinMessageFragment: LiveConnectBaseFragment
    val sendEmailFragment: LiveConnectBaseFragment
    val insertEmailWebLinkFragment: LiveConnectBaseFragment
    val inquiryLabelEditFragment: LiveConnectBaseFragment
    val inquiryCaseIdEditFragment: LiveConnectBaseFragment
    val textPreviewFragment: LiveConnectBaseFragment
    val inviteParticipantFragment: LiveConnectBaseFragment
    val callDebugFragment: LiveConnectBaseFragment
    val callDebugDetailList: LiveConnectBaseFragment
    val threadListFragment: LiveConnectBaseFragment
    val cannedMessageFragment: LiveConnectBaseFragment
    val callLogSummaryDetailFragment: LiveConnectBaseFragment
    /**
     * The six schedule conference members are separate properties, so each can be replaced without
     * touching the others.
     */
    val scheduleConferenceListFragment: LiveConnectBaseFragment
    val scheduleConferenceSetupFragment: LiveConnectBaseFragment
    val scheduleConferenceDetailFragment: LiveConnectBaseFragment
    val scheduleConferenceRecipientFragment: LiveConnectBaseFragment
    val scheduleConferenceDescriptionFragment: LiveConnectBaseFragment
    val scheduleConferenceInvitationFragment: LiveConnectBaseFragment
    val feedbackFragment: LiveConnectBaseFragment
    val photoEditorFragment: LiveConnectBaseFragment
    val selectTemplateFragment: LiveConnectBaseFragment
    val templateDetailFragment: LiveConnectBaseFragment
    val selectWhatsappEngagementChannelFragment: LiveConnectBaseFragment
    val youtubePreviewWebViewFragment: LiveConnectBaseFragment
    val externalContactLabelEditFragment:LiveConnectBaseFragment
    /**
     * Adding an abstract member to this interface obliges every concrete implementing class,
     * DefaultPageCreator included, to provide it before the code compiles again.
     */
    val smsCallerIdFragment: LiveConnectBaseFragment
}
