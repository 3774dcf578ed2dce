/*
 * Maps each page role declared by PageCreator to a concrete fragment class, so navigation code can
 * ask for a page by role without naming its class. Every property is a custom getter with no
 * backing field, so each read constructs a new fragment with its no-argument constructor, and
 * nothing is cached or shared between reads. The class keeps no state of its own, so any two
 * instances of it return equivalent pages. Which class backs a role is decided only here, so a
 * caller holding a PageCreator does not change when a mapping changes.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.navigation

import com.m800.liveconnect.mobile.sdk.uikit.ui.activate.email.ChangeEmailFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.activate.email.ChangeEmailResultFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.activate.email.VerifyEmailFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.activate.freeTrailDay.FreeTrialDayReminderFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.CallFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.rating.RateCallFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.debug.CallDebugDetailListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.debug.CallDebugViewFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.invite.InviteParticipantFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.permission.BatteryOptimizationPermissionFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.permission.OverOtherAppPermissionFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferTargetSelectListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.callforward.LiveConnectCallForwardToFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.callforward.LiveConnectCallForwardingFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.callhistory.LiveConnectCallHistoryFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.InquiryChatRoomFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.VisitorChatRoomFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.ChatEmailDetailFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog.CallLogFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog.CallLogSummaryDetailFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.camera.CameraFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.cannedmessage.CannedMessageFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email.EmailInsetWebLinkFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email.LiveConnectSendEmailFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward.LiveConnectMessageForwardFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.mediapreview.CallLogMediaPagerFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.mediapreview.ChatRoomMediaPagerFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.mediapreview.MediaPreviewFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.messagedetail.LiveConnectMessageDetailFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.pin.PinMessageFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.PreviewGalleryFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewicon.PreviewIconFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.InsertSmsTagFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.SelectReceiverNumberFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.SelectSenderIdFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.SendSmsFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.SmsLogFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.threadlist.ThreadListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant.LiveConnectConferenceAddParticipantFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant.LiveConnectConferenceParticipantFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference.ScheduleConferenceDescriptionFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference.ScheduleConferenceDetailFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference.ScheduleConferenceInvitationFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference.ScheduleConferenceListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference.ScheduleConferenceSetupFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.search.OpenSpaceListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.LiveConnectContactListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.MergeContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.country.view.LiveConnectCountryFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.feedback.FeedbackFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.feedback.PhotoEditorFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch.GlobalSearchFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch.OverViewSearchResultFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch.SearchResultFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryHistory.LiveConnectChatRoomInquiryFilterFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirycaseid.InquiryCaseIdEditFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.ChatroomInfoFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.ContactSettingFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.CustomerInfoFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryDetailFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryInfoFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.OtherInfoFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirytransfer.LiveConnectInquiryTransferFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.keypad.CallSettingFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.keypad.LiveConnectCallerIdFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.keypad.LiveConnectKeypadFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.keypad.SelectSmsSenderIdFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.label.externalContact.ExternalContactLabelEditFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.label.inquiry.InquiryLabelEditFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.LiveConnectMemberListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.oauth.OAuthIdSetupFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.oauth.OAuthIdSuccessFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.oauth.OpenIDLoginWebViewFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.passcode.PassCodeFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.permission.view.LiveConnectPermissionFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.ServiceSuspendedFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.AddAddressDataFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.AddVisitorDataFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.ChangeLogDetailFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.ChangeLogFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectNativeContactProfileFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectSalesForceContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectStaffProfileFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectVisitorContactEditFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectVisitorContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectVisitorJourneyFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectVisitorSideStaffProfileFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.ContactSyncingFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion.LinkSuggestionFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion.ManualMergeOrLinkContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceOnBoardingFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.linkedSalesforce.LinkedSalesForceFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.share.LiveConnectShareFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.share.LiveConnectSharePreviewFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.space.LiveConnectNotiPrefSettingFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.space.LiveConnectSpaceFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.template.SelectTemplateFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.template.SelectWhatsappEngagementChannelFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.template.TemplateDetailFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.textpreview.LiveConnectTextPreviewFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.verification.view.LiveConnectPhoneNumberConfirmFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.verification.view.LiveConnectVerificationCodeFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.verification.view.LiveConnectVerificationNumberFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.verification.view.LiveConnectVerificationResultFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.PreChatPostChat.PreChatPostChatFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.directory.view.LiveConnectDirectoryFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.directory.view.LiveConnectTagListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.webview.view.LiveConnectWebViewFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.webview.view.LiveConnectYoutubePreviewWebViewFragment

/**
 * Kotlin classes are final unless marked open, so a different set of pages comes from another
 * PageCreator implementation, not from extending this one. It takes no constructor parameters and
 * holds no fields.
 */
class DefaultPageCreator : PageCreator {

    /**
     * Because this is a get() rather than an initializer, reading directoryFragment twice yields
     * two distinct fragment objects. A caller that must refer to the same page later has to keep
     * the reference it first received.
     */
    override val directoryFragment: LiveConnectBaseFragment get() = LiveConnectDirectoryFragment()

    /**
     * The constructor is called with no parameters, as in every entry here, so any input the tag
     * list needs has to be supplied by the caller after this getter returns.
     */
    override val tagFragment: LiveConnectBaseFragment get() = LiveConnectTagListFragment()

    /**
     * Role names and class names do not always match. connectionFragment and contactFragment map
     * to ConnectionFragment and LiveConnectContactListFragment, so trace a page by its property
     * name rather than by its class name.
     */
    override val connectionFragment: LiveConnectBaseFragment get() = ConnectionFragment()

    override val contactFragment: LiveConnectBaseFragment get() = LiveConnectContactListFragment()

    /**
     * keypadFragment and callerIdFragment both come from the keypad package but are built
     * independently. The caller-id page is not given the keypad instance by this creator.
     */
    override val keypadFragment: LiveConnectBaseFragment get() = LiveConnectKeypadFragment()

    override val callerIdFragment: LiveConnectBaseFragment get() = LiveConnectCallerIdFragment()

    /**
     * Three chat room roles map to three distinct classes: ChatRoomFragment,
     * InquiryChatRoomFragment and VisitorChatRoomFragment. Choosing the role is the caller's job,
     * because these getters inspect no chat data.
     */
    override val chatFragment: LiveConnectBaseFragment get() = ChatRoomFragment()

    override val inquiryChatFragment: LiveConnectBaseFragment get() = InquiryChatRoomFragment()

    override val visitorChatFragment: LiveConnectBaseFragment get() = VisitorChatRoomFragment()

    /**
     * The email detail page is a separate class from the chat room pages, so opening it yields its
     * own instance rather than a mode of an existing chat fragment.
     */
    override val chatEmailDetailFragment: LiveConnectBaseFragment get() = ChatEmailDetailFragment()

    /**
     * A fresh CallFragment is built on each read. If a screen reads callFragment every time it
     * navigates, two navigations produce two separate call page objects.
     */
    override val callFragment: LiveConnectBaseFragment get() = CallFragment()

    /**
     * Any state held inside one country page instance is not visible to the next instance returned
     * here. A selection that must survive has to be carried by the caller.
     */
    override val countryFragment: LiveConnectBaseFragment get() = LiveConnectCountryFragment()

    override val permissionFragment: LiveConnectBaseFragment get() = LiveConnectPermissionFragment()

    /**
     * No URL or other input is passed here. webviewFragment and youtubePreviewWebViewFragment are
     * backed by two different classes, so the plain web view and the video preview never share an
     * instance.
     */
    override val webviewFragment: LiveConnectBaseFragment get() = LiveConnectWebViewFragment()

    /**
     * The number, code and result steps of verification are three independent getters. Nothing
     * here enforces their order, so the flow that reads them decides the sequence.
     */
    override val verificationNumberFragment: LiveConnectBaseFragment get() = LiveConnectVerificationNumberFragment()

    override val verificationCodeFragment: LiveConnectBaseFragment get() = LiveConnectVerificationCodeFragment()

    override val verificationResultFragment: LiveConnectBaseFragment get() = LiveConnectVerificationResultFragment()

    /**
     * Staff, native contact, visitor contact, visitor contact edit and visitor journey are five
     * roles, each backed by its own class from the profile view package. Viewing and editing a
     * visitor contact use different classes.
     */
    override val staffProfileFragment: LiveConnectBaseFragment get() = LiveConnectStaffProfileFragment()

    override val nativeContactProfileFragment: LiveConnectBaseFragment get() = LiveConnectNativeContactProfileFragment()

    override val visitorContactFragment: LiveConnectBaseFragment get() = LiveConnectVisitorContactFragment()

    override val visitorContactEditFragment: LiveConnectBaseFragment get() = LiveConnectVisitorContactEditFragment()

    override val visitorJourneyFragment: LiveConnectBaseFragment get() = LiveConnectVisitorJourneyFragment()

    override val inquiryDetailFragment: LiveConnectBaseFragment get() = InquiryDetailFragment()

    /**
     * The change log list and its detail page are separate classes. The detail fragment is not
     * derived from the list instance, so the caller must pass whatever identifies the entry.
     */
    override val changeLogFragment: LiveConnectBaseFragment get() = ChangeLogFragment()

    override val changeLogDetailFragment: LiveConnectBaseFragment get() = ChangeLogDetailFragment()

    /**
     * Share and share preview are distinct classes built independently. The preview does not
     * receive the share page's state from this creator.
     */
    override val shareFragment: LiveConnectBaseFragment get() = LiveConnectShareFragment()

    override val sharePreviewFragment: LiveConnectBaseFragment get() = LiveConnectSharePreviewFragment()

    /**
     * Call forwarding and its forward-to target page come from two classes in the callforward
     * package. Each read of either property builds a new object.
     */
    override val callForwardingFragment: LiveConnectBaseFragment get() = LiveConnectCallForwardingFragment()

    override val callForwardToFragment: LiveConnectBaseFragment get() = LiveConnectCallForwardToFragment()

    /**
     * No type is written here, so Kotlin infers PreviewGalleryFragment as the type of this
     * override. That type must be a subtype of the one PageCreator declares. Code holding a
     * DefaultPageCreator sees the concrete class, while code holding a PageCreator sees only the
     * interface type.
     */
    override val previewGalleryFragment get() = PreviewGalleryFragment()

    /**
     * The type is declared as LiveConnectBaseFragment. Any other LiveConnectBaseFragment subclass
     * can therefore be returned here without changing the property's type, unlike the untyped
     * entries, whose type follows the constructor.
     */
    override val selectListFragment: LiveConnectBaseFragment get() = LiveConnectSelectListFragment()

    override val spaceFragment: LiveConnectBaseFragment get() = LiveConnectSpaceFragment()

    override val memberListFragment: LiveConnectBaseFragment get() = LiveConnectMemberListFragment()

    /**
     * The open space role is served by OpenSpaceListFragment from the connection search package,
     * not by the space package used for spaceFragment.
     */
    override val openSpaceFragment: LiveConnectBaseFragment get() = OpenSpaceListFragment()

    /**
     * callLogFragment and callLogSummaryDetailFragment are different classes from the same calllog
     * package. Reading one never yields the other.
     */
    override val callLogFragment: LiveConnectBaseFragment get() = CallLogFragment()

    override val sendSmsFragment: LiveConnectBaseFragment get() = SendSmsFragment()

    override val cameraFragment: LiveConnectBaseFragment get() = CameraFragment()

    override val selectSenderIdFragment: LiveConnectBaseFragment get() = SelectSenderIdFragment()

    override val selectReceiverNumberFragment: LiveConnectBaseFragment get() = SelectReceiverNumberFragment()

    /**
     * The SMS tag selection role is served by InsertSmsTagFragment. Its role name and class name
     * differ.
     */
    override val selectSMSTagFragment: LiveConnectBaseFragment get() = InsertSmsTagFragment()

    override val smsLogFragment: LiveConnectBaseFragment get() = SmsLogFragment()

    /**
     * Listing conference participants and adding participants are two classes, each built
     * independently on every read.
     */
    override val conferenceParticipantsFragment: LiveConnectBaseFragment get() = LiveConnectConferenceParticipantFragment()

    override val conferenceAddParticipantsFragment: LiveConnectBaseFragment get() = LiveConnectConferenceAddParticipantFragment()

    /**
     * The type is inferred from the constructor, as for previewGalleryFragment. Returning a
     * different class here would also change this property's static type for code that holds a
     * DefaultPageCreator.
     */
    override val notiPrefSettingFragment get() = LiveConnectNotiPrefSettingFragment()

    override val messageForwardFragment: LiveConnectBaseFragment get() = LiveConnectMessageForwardFragment()

    /**
     * The type is again inferred as the concrete LiveConnectMessageDetailFragment.
     */
    override val messageDetailFragment get() = LiveConnectMessageDetailFragment()

    override val globalSearchFragment: LiveConnectBaseFragment get() = GlobalSearchFragment()

    /**
     * The overview of global search results maps to OverViewSearchResultFragment, while the
     * filtered result list maps to SearchResultFragment. These are two classes for two result
     * roles.
     */
    override val globalSearchResultFragment: LiveConnectBaseFragment get() = OverViewSearchResultFragment()

    override val filterSearchResultFragment: LiveConnectBaseFragment get() = SearchResultFragment()

    override val callHistoryFragment: LiveConnectBaseFragment get() = LiveConnectCallHistoryFragment()

    /**
     * The inferred type is CallSettingFragment, from the keypad package, even though the role
     * concerns calls.
     */
    override val callSettingFragment get() = CallSettingFragment()

    override val inquiryTransferFragment: LiveConnectBaseFragment get() = LiveConnectInquiryTransferFragment()

    /**
     * The chat room and call log media pagers are distinct classes with inferred concrete types,
     * so each role keeps its own pager implementation.
     */
    override val chatRoomMediaPagerFragment get() = ChatRoomMediaPagerFragment()

    override val callLogMediaPagerFragment get() = CallLogMediaPagerFragment()

    override val passCodePageFragment get() = PassCodeFragment()

    /**
     * Chat room info, customer info, inquiry info, other info and contact settings are five roles
     * backed by five classes from the inquirydetail package, each constructed separately.
     */
    override val chatRoomInfoFragment: LiveConnectBaseFragment get() = ChatroomInfoFragment()

    override val customerInfoFragment: LiveConnectBaseFragment get() = CustomerInfoFragment()

    override val inquiryInfoFragment: LiveConnectBaseFragment get() = InquiryInfoFragment()

    override val otherInfoFragment: LiveConnectBaseFragment get() = OtherInfoFragment()

    override val contactSettingFragment: LiveConnectBaseFragment get() = ContactSettingFragment()

    /**
     * The OAuth setup, OAuth success and OpenID login web view pages all have inferred concrete
     * types and are built independently. Their order is left to the caller.
     */
    override val oAuthSetupPageFragment get() = OAuthIdSetupFragment()

    override val oAuthSetupSuccessPageFragment get() = OAuthIdSuccessFragment()

    override val openIDLoginWebViewFragment get() = OpenIDLoginWebViewFragment()

    /**
     * The over-other-apps and battery optimization permission pages have inferred types and are
     * separate from permissionFragment, which uses LiveConnectPermissionFragment.
     */
    override val overOtherAppsPermissionFragment get() = OverOtherAppPermissionFragment()

    override val batteryOptimizationPermissionFragment get() = BatteryOptimizationPermissionFragment()

    override val mergeContactFragment get() = MergeContactFragment()

    override val visitorSideStaffProfileFragment get() = LiveConnectVisitorSideStaffProfileFragment()

    /**
     * The call transfer target role is served by TransferTargetSelectListFragment, and its type is
     * inferred from that class.
     */
    override val callTransferTargetSelectFragment get() = TransferTargetSelectListFragment()

    /**
     * The visitor social media role is served by AddVisitorDataFragment, and the address role
     * further down uses the separate AddAddressDataFragment.
     */
    override val addVisitorSocialMediaFragment get() = AddVisitorDataFragment()

    override val previewIconFragment: LiveConnectBaseFragment get() = PreviewIconFragment()

    override val inquiryFilterFragment: LiveConnectBaseFragment get() = LiveConnectChatRoomInquiryFilterFragment()

    override val preChatPostChatFragment: LiveConnectBaseFragment get() = PreChatPostChatFragment()

    /**
     * The role name says rateCallEngineeringFragment, but the class is RateCallFragment from the
     * call rating package.
     */
    override val rateCallEngineeringFragment: LiveConnectBaseFragment get() = RateCallFragment()

    override val phoneNumberConfirmFragment: LiveConnectBaseFragment get() = LiveConnectPhoneNumberConfirmFragment()

    override val freeTrialDayReminderFragment: LiveConnectBaseFragment get() = FreeTrialDayReminderFragment()

    /**
     * Verifying an email, changing it and showing the change result are three classes from the
     * activate email package. Each read yields a new instance.
     */
    override val verifyEmailFragment: LiveConnectBaseFragment get() = VerifyEmailFragment()

    override val changeEmailFragment: LiveConnectBaseFragment get() = ChangeEmailFragment()

    override val changeEmailResultFragment: LiveConnectBaseFragment get() = ChangeEmailResultFragment()

    /**
     * The suggestion role is served by LinkSuggestionFragment, and manualLinkContactFragment maps
     * to ManualMergeOrLinkContactFragment.
     */
    override val suggestionFragment: LiveConnectBaseFragment get() = LinkSuggestionFragment()

    override val serviceSuspendedFragment: LiveConnectBaseFragment get() = ServiceSuspendedFragment()

    override val addAddressDataFragment get() = AddAddressDataFragment()

    /**
     * The Salesforce onboarding, linked account, contact, manual link and contact syncing roles
     * each map to their own class. No instance is reused between them.
     */
    override val salesForceOnBoardingFragment: LiveConnectBaseFragment get() = SalesForceOnBoardingFragment()

    override val linkedSalesForceFragment: LiveConnectBaseFragment get() = LinkedSalesForceFragment()

    override val salesContactFragment: LiveConnectBaseFragment get() = LiveConnectSalesForceContactFragment()

    override val manualLinkContactFragment: LiveConnectBaseFragment get() = ManualMergeOrLinkContactFragment()

    override val contactSyncingFragment: LiveConnectBaseFragment get() = ContactSyncingFragment()

    override val pinMessageFragment: LiveConnectBaseFragment get() = PinMessageFragment()

    /**
     * Composing an email and inserting a web link into it are separate classes. The link page is
     * not bound to the send page by this creator.
     */
    override val sendEmailFragment: LiveConnectBaseFragment get() = LiveConnectSendEmailFragment()

    override val insertEmailWebLinkFragment: LiveConnectBaseFragment get() = EmailInsetWebLinkFragment()

    /**
     * Inquiry labels and external contact labels are edited by two different classes in the label
     * package.
     */
    override val inquiryLabelEditFragment: LiveConnectBaseFragment get() = InquiryLabelEditFragment()

    override val inquiryCaseIdEditFragment: LiveConnectBaseFragment get() = InquiryCaseIdEditFragment()

    override val textPreviewFragment: LiveConnectBaseFragment get() = LiveConnectTextPreviewFragment()

    override val inviteParticipantFragment: LiveConnectBaseFragment get() = InviteParticipantFragment()

    /**
     * The call debug view and its detail list are separate classes. Each read builds a fresh
     * object.
     */
    override val callDebugFragment: LiveConnectBaseFragment get() = CallDebugViewFragment()

    override val callDebugDetailList: LiveConnectBaseFragment get() = CallDebugDetailListFragment()

    override val threadListFragment: LiveConnectBaseFragment get() = ThreadListFragment()

    override val cannedMessageFragment: LiveConnectBaseFragment get() = CannedMessageFragment()

    /**
     * The six schedule-conference roles are listed from here on. Five of them use classes from the
     * scheduleconference package.
     */
    override val scheduleConferenceListFragment: LiveConnectBaseFragment get() = ScheduleConferenceListFragment()

    override val scheduleConferenceSetupFragment: LiveConnectBaseFragment get() = ScheduleConferenceSetupFragment()

    override val scheduleConferenceDetailFragment: LiveConnectBaseFragment get() = ScheduleConferenceDetailFragment()

    /**
     * This role is backed by LiveConnectMemberListFragment, the same class as memberListFragment.
     * The two roles still receive separate instances, and they differ only in what the caller
     * supplies afterwards.
     */
    override val scheduleConferenceRecipientFragment: LiveConnectBaseFragment get() = LiveConnectMemberListFragment()

    override val scheduleConferenceDescriptionFragment: LiveConnectBaseFragment get() = ScheduleConferenceDescriptionFragment()

    override val scheduleConferenceInvitationFragment: LiveConnectBaseFragment get() = ScheduleConferenceInvitationFragment()

    /**
     * Feedback and photo editor are separate classes from the feedback package, so an edited photo
     * is not handed to the feedback page by this creator.
     */
    override val feedbackFragment: LiveConnectBaseFragment get() = FeedbackFragment()

    override val photoEditorFragment: LiveConnectBaseFragment get() = PhotoEditorFragment()

    override val selectTemplateFragment: LiveConnectBaseFragment get() = SelectTemplateFragment()

    /**
     * The template detail, WhatsApp engagement channel selection and YouTube preview web view
     * roles all have inferred concrete types.
     */
    override val templateDetailFragment get() = TemplateDetailFragment()

    override val selectWhatsappEngagementChannelFragment get() = SelectWhatsappEngagementChannelFragment()

    override val youtubePreviewWebViewFragment get() = LiveConnectYoutubePreviewWebViewFragment()

    override val externalContactLabelEditFragment: LiveConnectBaseFragment get() = ExternalContactLabelEditFragment()

    override val callLogSummaryDetailFragment get() = CallLogSummaryDetailFragment()

    /**
     * The type is inferred as MediaPreviewFragment. This is distinct from the chat room and call
     * log media pagers above.
     */
    override val mediaPreviewFragment get() = MediaPreviewFragment()

    /**
     * This sender-id role uses SelectSmsSenderIdFragment from the keypad package. It is a
     * different class from SelectSenderIdFragment, which backs selectSenderIdFragment.
     */
    override val smsCallerIdFragment get() = SelectSmsSenderIdFragment()
}
