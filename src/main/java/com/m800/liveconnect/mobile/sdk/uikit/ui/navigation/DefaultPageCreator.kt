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
 * The default PageCreator maps each named page to a concrete fragment. Every getter builds a new
 * instance on each call and keeps no reference to it, so callers own the returned fragment and can
 * attach arguments to it without touching pages created elsewhere. Some overrides declare
 * LiveConnectBaseFragment as the return type, while the ones written as bare expression bodies let
 * Kotlin infer the concrete fragment class. Adding an explicit type to one of those later narrows
 * what callers of DefaultPageCreator see. To swap a page, override the single getter in a subclass
 * or another PageCreator; nothing here caches or pre-builds the fragment.
 */
class DefaultPageCreator : PageCreator {

    override fun getDirectoryFragment(): LiveConnectBaseFragment = LiveConnectDirectoryFragment()

    override fun getTagFragment(): LiveConnectBaseFragment = LiveConnectTagListFragment()

    override fun getConnectionFragment(): LiveConnectBaseFragment = ConnectionFragment()

    override fun getContactFragment(): LiveConnectBaseFragment = LiveConnectContactListFragment()

    override fun getKeypadFragment(): LiveConnectBaseFragment = LiveConnectKeypadFragment()

    /**
     * The caller ID page used for calls. getSmsCallerIdFragment returns a separate page,
     * SelectSmsSenderIdFragment, for SMS.
     */
    override fun getCallerIdFragment(): LiveConnectBaseFragment = LiveConnectCallerIdFragment()

    override fun getChatFragment(): LiveConnectBaseFragment = ChatRoomFragment()

    override fun getInquiryChatFragment(): LiveConnectBaseFragment = InquiryChatRoomFragment()

    override fun getVisitorChatFragment(): LiveConnectBaseFragment = VisitorChatRoomFragment()

    override fun getChatEmailDetailFragment(): LiveConnectBaseFragment = ChatEmailDetailFragment()

    override fun getCallFragment(): LiveConnectBaseFragment = CallFragment()

    override fun getCountryFragment(): LiveConnectBaseFragment = LiveConnectCountryFragment()

    override fun getPermissionFragment(): LiveConnectBaseFragment = LiveConnectPermissionFragment()

    override fun getWebviewFragment(): LiveConnectBaseFragment = LiveConnectWebViewFragment()

    override fun getVerificationNumberFragment(): LiveConnectBaseFragment = LiveConnectVerificationNumberFragment()

    override fun getVerificationCodeFragment(): LiveConnectBaseFragment = LiveConnectVerificationCodeFragment()

    override fun getVerificationResultFragment(): LiveConnectBaseFragment = LiveConnectVerificationResultFragment()

    override fun getStaffProfileFragment(): LiveConnectBaseFragment = LiveConnectStaffProfileFragment()

    override fun getNativeContactProfileFragment(): LiveConnectBaseFragment = LiveConnectNativeContactProfileFragment()

    override fun getVisitorContactFragment(): LiveConnectBaseFragment = LiveConnectVisitorContactFragment()

    override fun getVisitorContactEditFragment(): LiveConnectBaseFragment = LiveConnectVisitorContactEditFragment()

    override fun getVisitorJourneyFragment(): LiveConnectBaseFragment = LiveConnectVisitorJourneyFragment()

    override fun getInquiryDetailFragment(): LiveConnectBaseFragment = InquiryDetailFragment()

    override fun getChangeLogFragment(): LiveConnectBaseFragment = ChangeLogFragment()

    override fun getChangeLogDetailFragment(): LiveConnectBaseFragment = ChangeLogDetailFragment()

    override fun getShareFragment(): LiveConnectBaseFragment = LiveConnectShareFragment()

    override fun getSharePreviewFragment(): LiveConnectBaseFragment = LiveConnectSharePreviewFragment()

    override fun getCallForwardingFragment(): LiveConnectBaseFragment = LiveConnectCallForwardingFragment()

    override fun getCallForwardToFragment(): LiveConnectBaseFragment = LiveConnectCallForwardToFragment()

    /**
     * The return type is inferred as PreviewGalleryFragment. Code that holds a DefaultPageCreator
     * directly sees that concrete class, while code holding a PageCreator sees whatever the
     * interface declares.
     */
    override fun getPreviewGalleryFragment() = PreviewGalleryFragment()

    override fun getSelectListFragment(): LiveConnectBaseFragment = LiveConnectSelectListFragment()

    override fun getSpaceFragment(): LiveConnectBaseFragment = LiveConnectSpaceFragment()

    override fun getMemberListFragment(): LiveConnectBaseFragment = LiveConnectMemberListFragment()

    /**
     * Returns the open space list from the connection search package, not a page from the space
     * package.
     */
    override fun getOpenSpaceFragment(): LiveConnectBaseFragment = OpenSpaceListFragment()

    override fun getCallLogFragment(): LiveConnectBaseFragment = CallLogFragment()

    override fun getSendSmsFragment(): LiveConnectBaseFragment = SendSmsFragment()

    override fun getCameraFragment(): LiveConnectBaseFragment = CameraFragment()

    /**
     * The chat room SMS sender picker, which is distinct from the keypad one returned by
     * getSmsCallerIdFragment.
     */
    override fun getSelectSenderIdFragment(): LiveConnectBaseFragment = SelectSenderIdFragment()

    override fun getSelectReceiverNumberFragment(): LiveConnectBaseFragment = SelectReceiverNumberFragment()

    /**
     * The getter name says "select" while the page class is InsertSmsTagFragment. Callers go by
     * the getter, so renaming either side alone keeps the mapping intact.
     */
    override fun getSelectSMSTagFragment(): LiveConnectBaseFragment = InsertSmsTagFragment()

    override fun getSmsLogFragment(): LiveConnectBaseFragment = SmsLogFragment()

    override fun getConferenceParticipantsFragment(): LiveConnectBaseFragment = LiveConnectConferenceParticipantFragment()

    override fun getConferenceAddParticipantsFragment(): LiveConnectBaseFragment = LiveConnectConferenceAddParticipantFragment()

    /**
     * The return type is inferred from the constructor call, as with the other getters that have
     * no declared type below.
     */
    override fun getNotiPrefSettingFragment() = LiveConnectNotiPrefSettingFragment()

    override fun getMessageForwardFragment() = LiveConnectMessageForwardFragment()

    override fun getMessageDetailFragment() = LiveConnectMessageDetailFragment()

    override fun getGlobalSearchFragment(): LiveConnectBaseFragment = GlobalSearchFragment()

    /**
     * The overview of global search results. getFilterSearchResultFragment returns the filtered
     * list as a different class.
     */
    override fun getGlobalSearchResultFragment(): LiveConnectBaseFragment = OverViewSearchResultFragment()

    /**
     * The filtered search result list, distinct from the overview page above.
     */
    override fun getFilterSearchResultFragment(): LiveConnectBaseFragment = SearchResultFragment()

    override fun getCallHistoryFragment() = LiveConnectCallHistoryFragment()

    override fun getCallSettingFragment() = CallSettingFragment()

    override fun getInquiryTransferFragment() = LiveConnectInquiryTransferFragment()

    override fun getChatRoomMediaPagerFragment() = ChatRoomMediaPagerFragment()

    override fun getCallLogMediaPagerFragment() = CallLogMediaPagerFragment()

    override fun getPassCodePageFragment() = PassCodeFragment()

    /**
     * The inquiry detail sub-pages that follow (chat room info, customer info, inquiry info, other
     * info and contact settings) are separate fragments. Each one is created independently on
     * every call.
     */
    override fun getChatRoomInfoFragment(): LiveConnectBaseFragment = ChatroomInfoFragment()

    override fun getCustomerInfoFragment(): LiveConnectBaseFragment = CustomerInfoFragment()

    override fun getInquiryInfoFragment(): LiveConnectBaseFragment = InquiryInfoFragment()

    override fun getOtherInfoFragment(): LiveConnectBaseFragment = OtherInfoFragment()

    override fun getContactSettingFragment(): LiveConnectBaseFragment = ContactSettingFragment()

    override fun getOAuthSetupPageFragment() = OAuthIdSetupFragment()

    override fun getOAuthSetupSuccessPageFragment() = OAuthIdSuccessFragment()

    override fun getOpenIDLoginWebViewFragment() = OpenIDLoginWebViewFragment()

    override fun getOverOtherAppsPermissionFragment() = OverOtherAppPermissionFragment()

    override fun getBatteryOptimizationPermissionFragment() = BatteryOptimizationPermissionFragment()

    override fun getMergeContactFragment() = MergeContactFragment()

    override fun getVisitorSideStaffProfileFragment() = LiveConnectVisitorSideStaffProfileFragment()

    /**
     * Call transfer target selection is backed by the list fragment from the call view transfer
     * package.
     */
    override fun getCallTransferTargetSelectFragment() = TransferTargetSelectListFragment()

    /**
     * The getter name mentions social media, but the page returned is the general
     * AddVisitorDataFragment.
     */
    override fun getAddVisitorSocialMediaFragment() = AddVisitorDataFragment()

    override fun getPreviewIconFragment(): LiveConnectBaseFragment = PreviewIconFragment()

    override fun getInquiryFilterFragment(): LiveConnectBaseFragment = LiveConnectChatRoomInquiryFilterFragment()

    override fun getPreChatPostChatFragment(): LiveConnectBaseFragment = PreChatPostChatFragment()

    /**
     * The getter name carries "Engineering", but it returns the ordinary RateCallFragment.
     */
    override fun getRateCallEngineeringFragment(): LiveConnectBaseFragment = RateCallFragment()

    override fun getPhoneNumberConfirmFragment(): LiveConnectBaseFragment = LiveConnectPhoneNumberConfirmFragment()

    override fun getFreeTrialDayReminderFragment(): LiveConnectBaseFragment = FreeTrialDayReminderFragment()

    override fun getVerifyEmailFragment(): LiveConnectBaseFragment = VerifyEmailFragment()

    override fun getChangeEmailFragment(): LiveConnectBaseFragment = ChangeEmailFragment()

    override fun getChangeEmailResultFragment(): LiveConnectBaseFragment = ChangeEmailResultFragment()

    /**
     * Returns the link suggestion page from the Salesforce package. getManualLinkContactFragment
     * returns the manual merge-or-link page that sits alongside it.
     */
    override fun getSuggestionFragment(): LiveConnectBaseFragment = LinkSuggestionFragment()

    override fun getServiceSuspendedFragment(): LiveConnectBaseFragment = ServiceSuspendedFragment()

    override fun getAddAddressDataFragment() = AddAddressDataFragment()

    override fun getSalesForceOnBoardingFragment(): LiveConnectBaseFragment = SalesForceOnBoardingFragment()

    override fun getLinkedSalesForceFragment(): LiveConnectBaseFragment = LinkedSalesForceFragment()

    override fun getSalesContactFragment(): LiveConnectBaseFragment = LiveConnectSalesForceContactFragment()

    /**
     * One class serves both manual merge and manual link. Which action it performs depends on how
     * the caller configures it, not on this getter.
     */
    override fun getManualLinkContactFragment(): LiveConnectBaseFragment = ManualMergeOrLinkContactFragment()

    override fun getContactSyncingFragment(): LiveConnectBaseFragment = ContactSyncingFragment()

    override fun getPinMessageFragment(): LiveConnectBaseFragment = PinMessageFragment()

    override fun getSendEmailFragment(): LiveConnectBaseFragment = LiveConnectSendEmailFragment()

    /**
     * The class name spells "Inset" while the getter says "Insert". Use the class name exactly as
     * written when searching for it.
     */
    override fun getInsertEmailWebLinkFragment(): LiveConnectBaseFragment = EmailInsetWebLinkFragment()

    override fun getInquiryLabelEditFragment(): LiveConnectBaseFragment = InquiryLabelEditFragment()

    override fun getInquiryCaseIdEditFragment(): LiveConnectBaseFragment = InquiryCaseIdEditFragment()

    override fun getTextPreviewFragment(): LiveConnectBaseFragment = LiveConnectTextPreviewFragment()

    override fun getInviteParticipantFragment(): LiveConnectBaseFragment = InviteParticipantFragment()

    override fun getCallDebugFragment(): LiveConnectBaseFragment = CallDebugViewFragment()

    /**
     * This getter omits the "Fragment" suffix in its name but still returns a fragment, like every
     * other member here.
     */
    override fun getCallDebugDetailList(): LiveConnectBaseFragment = CallDebugDetailListFragment()

    override fun getThreadListFragment(): LiveConnectBaseFragment = ThreadListFragment()

    override fun getCannedMessageFragment(): LiveConnectBaseFragment = CannedMessageFragment()

    override fun getScheduleConferenceListFragment(): LiveConnectBaseFragment = ScheduleConferenceListFragment()

    override fun getScheduleConferenceSetupFragment(): LiveConnectBaseFragment = ScheduleConferenceSetupFragment()

    override fun getScheduleConferenceDetailFragment(): LiveConnectBaseFragment = ScheduleConferenceDetailFragment()

    /**
     * The recipient picker for a scheduled conference reuses the same member list page as
     * getMemberListFragment, not a page of its own. Any change to LiveConnectMemberListFragment
     * therefore affects both flows, and the screen must tell the two apart only through whatever
     * arguments the caller sets on the instance.
     */
    override fun getScheduleConferenceRecipientFragment(): LiveConnectBaseFragment = LiveConnectMemberListFragment()

    override fun getScheduleConferenceDescriptionFragment(): LiveConnectBaseFragment = ScheduleConferenceDescriptionFragment()

    override fun getScheduleConferenceInvitationFragment(): LiveConnectBaseFragment = ScheduleConferenceInvitationFragment()

    override fun getFeedbackFragment(): LiveConnectBaseFragment = FeedbackFragment()

    override fun getPhotoEditorFragment(): LiveConnectBaseFragment = PhotoEditorFragment()

    override fun getSelectTemplateFragment() = SelectTemplateFragment()

    override fun getTemplateDetailFragment() = TemplateDetailFragment()

    override fun getSelectWhatsappEngagementChannelFragment() = SelectWhatsappEngagementChannelFragment()

    /**
     * This web view is separate from the one returned by getWebviewFragment. Overriding that
     * getter does not change how this preview is shown.
     */
    override fun getYoutubePreviewWebViewFragment() = LiveConnectYoutubePreviewWebViewFragment()

    override fun getExternalContactLabelEditFragment() = ExternalContactLabelEditFragment()

    override fun getCallLogSummaryDetailFragment() = CallLogSummaryDetailFragment()

    override fun getMediaPreviewFragment() = MediaPreviewFragment()

    /**
     * SMS sender selection comes from the keypad package, not from the chat room SMS views that
     * back getSelectSenderIdFragment. The two getters return different classes and should not be
     * merged on the strength of their names.
     */
    override fun getSmsCallerIdFragment() = SelectSmsSenderIdFragment()
}
