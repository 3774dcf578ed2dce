package com.m800.liveconnect.mobile.sdk.uikit;

import androidx.databinding.DataBinderMapper;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ActivityMediaPagerBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.AiSuggestLabelBottomDialogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.AttachmentPanelListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.AudioPlayerBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.BottomSheetContainerBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.BottomSheetContentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.CallDebugDetailListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.CallDebugViewItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.CameraViewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChangeEmailFragmentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChangeEmailResultFragmentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedButtonItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedButtonsBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedCarouselBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedCarouselItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedQuickReplyBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedUnavailableBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedVideoItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAudioBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleBorderlessIncomingConsecutiveFirstBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleBorderlessIncomingConsecutiveLastBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleBorderlessIncomingConsecutiveMiddleBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleBorderlessIncomingIntegrityBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleCallBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleChannelInfoBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleConferenceBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleContactBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleControlMessageBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleDeletedMessageBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleEmailBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleEmptyViewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleFileBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleImageBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleIncomingConsecutiveFirstBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleIncomingConsecutiveLastBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleIncomingConsecutiveMiddleBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleIncomingIntegrityBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleInviteMessageBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleMediaBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleOutgoingBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubblePrechatBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubblePrechatContentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubblePreviewInfoItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleSaveNativeContactMessageBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleSmsBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleSystemMessageBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleTextBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleUnsupportedBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatFooterWaitingAcceptBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatHeaderPlanUpgradeBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatHeaderRetainedBeforeBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPageBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPrechatAudioPlayerRowBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPrechatSurveyRowBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPreviewMessageAudioViewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPreviewMessageFileViewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPreviewMessageMediaViewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPreviewMessageOverflowViewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPreviewMessagePrechatViewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPreviewMessageTextViewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPreviewMessageUnavailableViewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.CountryItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.CountrySectionHeaderBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.CurrentChatPageBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.DialogCopilotBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.EdittextWithErrorBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FilePreviewItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FloatingButtonWidgetBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentCallBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentCallDebugDetailListViewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentCallDebugViewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentCallLogSummaryDetailBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentCallTransferSelectListBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentCannedMessageBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentChatEmailDetailBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentChatroomBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentConferenceCalloutSettingBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentConferenceParticipantListBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentConferencePreferenceBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentCountryBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentDirectoryBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentDirectoryTabBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentEmailInsetWebLinkBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentGlobalSearchResultBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentInquiryCaseIdEditBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentInquiryTransferSelectListBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentLinkSuggestionBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentLinkedSalesFourceBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentLiveConnectSendEmailBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentMediaPagerBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentOauthResultBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentOauthSetupBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentOpenSpaceListBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentPasscodeBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentPermissionBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentPreChatPostChatBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentRequestSystemPermissionBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentSalesFroceCaseTabBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentSalesforceOnbardingBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentSearchResultBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentSelectTemplateBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentSelectWhatsappEngagementChannelBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentShareBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentSharePreviewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentShareTargetBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentSmsInboxCallerIdListBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentTemplateDetailBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentVerificationCodeBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentVerificationNumberBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentVerificationResultBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentWebviewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FreeTrialDayReminderFragmentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.InquiryCaseIdItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.InviteParticipantFragmentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ItemCopilotBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ItemEmailOptionMenuBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ItemTemplateBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ItemTemplateComponentContentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ItemTemplateComponentNoVariableBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ItemTemplateComponentTitleBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ItemTemplateComponentVariableBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ItemWhatsappEngagementChannelBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.KeypadDialogCalleridNotAvailableBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutAddAiSuggestLabelHeaderItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutAddAiSuggestLabelListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutAiSuggestLabelBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutAlertdialogMessageBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutAttachmentPanelBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutAudioPanelBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutBlockFieldBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutCallActionBottomDrawerBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutCallActionBottomSheetBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutCallControlPanelBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutCallIncomingPanelBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutCallMiddleViewBackgroundBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutCallMiddleViewFpsBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutCallMiddleViewInfoBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutCallMiddleViewJoinBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutCallMiddleViewShareScreenBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutCallNumberErrorDialogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutCallTopViewEngagementBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutCallTopViewInfoBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutCallTopViewMultipleInfoBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutCallTopViewUpgradeBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutCallTransferBottomDrawerBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutCallTransferBottomSheetBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutChatConferenceCallPanelBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutChatThreadOriginalMessagePanelBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutDisplayNameBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEditDisplayNameBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEditFieldBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEmailChipsEditTextBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEmailDetailBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEmailPanelBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutExternalContactLabelDialogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInput360dialog24hLimitPanelBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInputControlPanelBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInputMonitorModePanelBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInputPanelBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInputTypeSelectorBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInquiryPanelBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInquiryTabBlackBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInquiryTabRedBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutJoinPanelBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMentionActionBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMessageSelectBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountSwitchGeneralBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutProfileInformationBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutProgressBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutRecordingDeletedBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutReminderBarBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutReplyPanelBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutScheduleConferenceDetailItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutScheduleConferenceTimeEditFieldBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutSendEmailBottomViewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutSendEmailEmptyViewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutSendEmailTopViewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutSendSmsPreviewDialogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutServicesGeneralBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutSfMergeContactItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutSuggestionLlnkInfoCardBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutUnreadIndicatorBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutUnreadPanelBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutViewThreadBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutVisitorConnectionLostDialogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutVisitorOtpResultBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutVisitorPostChatOffDialogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutVisitorSmsVerifyDialogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutVisitorTransferringDialogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutWhatsappEngagementPanelBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutWordCountBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutWordCountEditFieldBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutWordCountEditTextBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcAddItemLayoutBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcAddStaffBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcAudioRouteBottomSheetDialogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcAvatar2BindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingEdittextLayoutBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingInputLayoutBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingPhoneInputLayoutBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectLayoutBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSwitchLayoutBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallAccessNumberListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallHistoryItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallKeypadBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallLogConferenceBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallLogConferenceCalleeInfoBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallLogDirectBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallLogInfoBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallLogRecordingBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallTransferRecentListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallTransferTagListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallTransferTargetListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallViewNetworkStatusBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallerIdItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCalleridDropdownBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCannedMessageListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChangeLogDetailAvatarItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChangeLogDetailHeaderItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChangeLogDetailInfoItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChangeLogItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatThreadItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatUnreadPanelInquiryItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatUnreadPanelRoomItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatroomActionBarBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatroomInfoBarBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatroomInfoMainContentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcClickableDetailRowBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcConferenceInviteParticipantItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcConferenceMainParticipantItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcConferenceParticipantItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcConferenceParticipantRowBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcContactEditPhoneBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcContactFilterBottomDialogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcContactFilterPhoneBookItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcContactListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcContactSettingBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcContactSuggestionBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCountryDropdownBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCreateConferenceDialogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCreateInstantConferenceDialogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCustomerInfoBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDeleteSpaceConfirmBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailIconRowBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailInquiryRowBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailPhoneRowBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailSocialMediaRowBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailVerifyRowBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDialogImageViewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDialogInquiryFilterDurationBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDialogLoadingBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDialogSelectCallerIdBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDialogTextviewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDialogUiComponentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDialogUpgradeBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDialogVideoCallSettingBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDisplayNumberItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcEditLabelSearchItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcEditTextCheckLayoutBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcEditTextPreChatPostChatLayoutBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcEdittextNoteBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcEmailListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcEmptyViewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcEngagementListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcExternalContactIntegrityLabelListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcExternalContactOnelineLabelCardItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFeedbackBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFloatingCallButtonBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFloatingVideoViewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcForwardSelectRoomHeaderBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentAddAddressBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentAddVisitorSocialMediaBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentAnnouncementBaseBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentAnnouncementBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentCallForwardToBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentCallForwardingBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentCallHistoryBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentCallLogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentCallLogListBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentCallSettingBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentCallerIdBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentCameraBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentCardBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentChangeLogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentChangeLogDetailBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentComponentAlertBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentComponentBottomSheetDialogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentComponentButtonBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentComponentDialogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentComponentDropdownBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentComponentEdittextBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentComponentToastBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentConferenceAddParticipantBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentConferenceParticipantBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentConnectionBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentContactListBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentContactMainBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentContactSyncingBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentDetailProfileBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentDisplayNumberBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentDisplayNumberInfoBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentDisplayNumberNameBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentForwardMessageBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentInquiryFilterBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentInquiryOverviewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentInquiryOverviewTabBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentInquiryTransferBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentInsertSmsListBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentInsertSmsTagBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentIntroductionBaseBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentIntroductionBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentKeypadBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentLabelBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentManualMergeOrLinkContactBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentMemberListBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentMentionActionBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentMergeContactBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentMessageDetailBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentMyWeblinkBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentNewCallLogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentNotificationSettingBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPinnedMessageBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPowerbyBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPreviewGalleryBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPreviewGalleryTabBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPreviewIconBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPrivacySettingsBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentRatingCallBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSelectListBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSelectReceiverNumberBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSelectSenderIdBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSendSmsBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSfVisitorProfileEditBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentShareLinkBySmsBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentShareLinkContactsBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentShareLinkSecuritySettingsBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentShareLinkSettingsBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSmsLogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSpaceBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSpacePrivateBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSpacePublicBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentStaffProfileCardContentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentTextPreviewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentThreadListBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentTransferTargetSelectBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentTransferredCallLogInfoBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentVerifyPhoneNumberBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentVisitorJourneyBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentVisitorProfileEditBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcGlobalSearchItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcGlobalSearchMoreItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcGlobalSearchTagBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcGlobalSearchTagItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcGlobalSearchTitleActionItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcGlobalSearchTitleHighItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcGlobalSearchTitleItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcGroupAvatarBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcHandleNativeContactDialogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryArchivedItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryCaseListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryDetailCardContentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryDetailCardDetailInfoBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryDetailCardProfileInfoBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryDetailMainContentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryFilterBottomDialogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryFilterItemMultipleSelectBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryFilterItemSelectBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryFilterSearchItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryHandlingItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryHistoryItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryInfoBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryInfoHeaderBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryInfoMessageBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryInfoOtherRowBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryIntegrityLabelItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryMissingItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryOpenItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryOverviewSortBottomSheetDialogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryTakeOverBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryTransferLayoutBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryTransferListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcJourneyLatestActivityBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcKeypadBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLayoutEditLabelViewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLayoutInquiryFilterDurationViewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLayoutInquiryFilterSearchBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLayoutInquiryFilterTimeIntervalViewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLayoutInquiryParticipantItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLayoutIntegrityLabelBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLayoutIntegrityLabelItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLayoutOneLineLabelBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLayoutUnreadDataViewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLeaveInquiryBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLinkedSfHeaderBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLinkedSfListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLinkedSfSubmessageBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcListDividerBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcListInitialHeaderBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLiveConnectionConferenceItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLiveConnectionItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLiveConnectionLabelItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLoadingProgressDialogLayoutBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcMemberListHeaderBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcMemberListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcMentionCannedMessageListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcMentionListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcMergeContactItemCheckboxBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcMergeContactItemRadioBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcMessageListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcMyWeblinkDescriptionBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcMyWeblinkHeaderBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcMyWeblinkItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNativeContactProfileCardContentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNativeContactProfileMainContentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNewCallLogRecordingInfoBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNoNetworkViewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNoteItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNotiPrefSettingBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcOtherInfoBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcParticipantListDarkHeaderBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcPassCodeDotsLayoutBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcPassCodeKeypadBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcPendingConnectionItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcPhotoEditorBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfile3rdPartyIntegrationBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileCardContentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcRemovePhonebookDialogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcRemovePhonebookItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcRenamePhonebookBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcRoomFilterButtonItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSalesforceContactMainContentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcScheduleConferenceDetailBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcScheduleConferenceDetailSecondPageLayoutBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcScheduleConferenceListBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcScheduleConferenceListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcScheduleConferenceSetupBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcScheduleConferenceTimezoneLayoutBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSelectListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSelectedListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSettingsPreferenceCategoryBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSettingsPreferenceItemNotificationBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfAddItemLayoutBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfAuthBottomDialogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfCaseAndMaskBottomDialogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfCaseAndTaskBottomDialogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfCaseItemLayoutBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfContactSyncEditLayoutBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfContactTabPersonalBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfCseItemLayoutBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcShareLinkBySmsInviteContactItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcShareSelectionBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSharedFileListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSimulationDialogViewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSmsInsertTagHeaderBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSmsNumberItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSmsWeblinkItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSnackbarBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceDeleteBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceJoinBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceLeaveBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceMemberBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceSettingMuteBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceSettingTypeBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceTransferOwnershipBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcStaffProfileCardContentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcStaffProfileMainContentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSuggentionInfoItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcToastBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcUpgradeViewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVideoCallEnableWarningBubbleLayoutBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcViewM800edittextBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVisitorJourneyBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVisitorJourneyHeaderBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVisitorProfileCardContentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVisitorProfileHeaderBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVisitorProfileMainContentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVisitorProfileTabDeviceBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVisitorProfileTabInquiryBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVisitorProfileTabJourneyBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVisitorProfileTabPersonalBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVisitorSideStaffProfileMainContentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.MediaPagerItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.NotificationBarBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.PermissionItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.PinMessageItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.PlanReminderBarBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.PreviewFileItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.PreviewMediaItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.PreviewMessageLayoutBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.QrScannerResultBottomDialogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.RatingItemSelectBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ReminderBarBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.SalesForceDisconnectBarBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.SendEmailFileListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ServiceSuspendedFragmentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ShareLinkSettingsItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ShareTargetBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.StaffListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.StaffProfileMainContentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.SurveyTypePhoneBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.SurveyTypeTextBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.TagListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarChatBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarMediaPagerBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarSearchBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.UpgradeBarBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.UpgradeBarCallBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.UpgradeBarLayoutBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.VerifyEmailFragmentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.VideoPlayerBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ViewM800AlertBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.WorkspaceFilterButtonItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.WorkspaceItemInquiryBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.WorkspaceItemSearchBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.WorkspacePublicSpaceButtonItemBindingImpl;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import android.util.SparseArray;

/**
 * Maps layouts to data binding classes through private integer keys. Each LAYOUT_ constant is one
 * such key. The keys are distinct and cover 1 through 527 with no gaps and no repeats.
 * Any new key must keep that property, because two layouts sharing a number could not be told
 * apart.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1, not 0. Keep 0 out of the range so it cannot collide with a default int
   * value.
   */
  private static final int LAYOUT_ACTIVITYMEDIAPAGER = 1;

  private static final int LAYOUT_AISUGGESTLABELBOTTOMDIALOG = 2;

  private static final int LAYOUT_ATTACHMENTPANELLISTITEM = 3;

  private static final int LAYOUT_AUDIOPLAYER = 4;

  private static final int LAYOUT_BOTTOMSHEETCONTAINER = 5;

  private static final int LAYOUT_BOTTOMSHEETCONTENT = 6;

  private static final int LAYOUT_CALLDEBUGDETAILLISTITEM = 7;

  private static final int LAYOUT_CALLDEBUGVIEWITEM = 8;

  private static final int LAYOUT_CAMERAVIEW = 9;

  private static final int LAYOUT_CHANGEEMAILFRAGMENT = 10;

  private static final int LAYOUT_CHANGEEMAILRESULTFRAGMENT = 11;

  private static final int LAYOUT_CHATBUBBLEADVANCEDBUTTONITEM = 12;

  private static final int LAYOUT_CHATBUBBLEADVANCEDBUTTONS = 13;

  private static final int LAYOUT_CHATBUBBLEADVANCEDCAROUSEL = 14;

  private static final int LAYOUT_CHATBUBBLEADVANCEDCAROUSELITEM = 15;

  private static final int LAYOUT_CHATBUBBLEADVANCEDQUICKREPLY = 16;

  private static final int LAYOUT_CHATBUBBLEADVANCEDUNAVAILABLE = 17;

  private static final int LAYOUT_CHATBUBBLEADVANCEDVIDEOITEM = 18;

  private static final int LAYOUT_CHATBUBBLEAUDIO = 19;

  private static final int LAYOUT_CHATBUBBLEBORDERLESSINCOMINGCONSECUTIVEFIRST = 20;

  private static final int LAYOUT_CHATBUBBLEBORDERLESSINCOMINGCONSECUTIVELAST = 21;

  private static final int LAYOUT_CHATBUBBLEBORDERLESSINCOMINGCONSECUTIVEMIDDLE = 22;

  private static final int LAYOUT_CHATBUBBLEBORDERLESSINCOMINGINTEGRITY = 23;

  private static final int LAYOUT_CHATBUBBLECALL = 24;

  private static final int LAYOUT_CHATBUBBLECHANNELINFO = 25;

  private static final int LAYOUT_CHATBUBBLECONFERENCE = 26;

  private static final int LAYOUT_CHATBUBBLECONTACT = 27;

  private static final int LAYOUT_CHATBUBBLECONTROLMESSAGE = 28;

  private static final int LAYOUT_CHATBUBBLEDELETEDMESSAGE = 29;

  private static final int LAYOUT_CHATBUBBLEEMAIL = 30;

  private static final int LAYOUT_CHATBUBBLEEMPTYVIEW = 31;

  private static final int LAYOUT_CHATBUBBLEFILE = 32;

  private static final int LAYOUT_CHATBUBBLEIMAGE = 33;

  private static final int LAYOUT_CHATBUBBLEINCOMINGCONSECUTIVEFIRST = 34;

  private static final int LAYOUT_CHATBUBBLEINCOMINGCONSECUTIVELAST = 35;

  private static final int LAYOUT_CHATBUBBLEINCOMINGCONSECUTIVEMIDDLE = 36;

  private static final int LAYOUT_CHATBUBBLEINCOMINGINTEGRITY = 37;

  private static final int LAYOUT_CHATBUBBLEINVITEMESSAGE = 38;

  private static final int LAYOUT_CHATBUBBLEMEDIA = 39;

  private static final int LAYOUT_CHATBUBBLEOUTGOING = 40;

  private static final int LAYOUT_CHATBUBBLEPRECHAT = 41;

  private static final int LAYOUT_CHATBUBBLEPRECHATCONTENT = 42;

  private static final int LAYOUT_CHATBUBBLEPREVIEWINFOITEM = 43;

  private static final int LAYOUT_CHATBUBBLESAVENATIVECONTACTMESSAGE = 44;

  private static final int LAYOUT_CHATBUBBLESMS = 45;

  private static final int LAYOUT_CHATBUBBLESYSTEMMESSAGE = 46;

  private static final int LAYOUT_CHATBUBBLETEXT = 47;

  private static final int LAYOUT_CHATBUBBLEUNSUPPORTED = 48;

  private static final int LAYOUT_CHATFOOTERWAITINGACCEPT = 49;

  private static final int LAYOUT_CHATHEADERPLANUPGRADE = 50;

  private static final int LAYOUT_CHATHEADERRETAINEDBEFORE = 51;

  private static final int LAYOUT_CHATPAGE = 52;

  private static final int LAYOUT_CHATPRECHATAUDIOPLAYERROW = 53;

  private static final int LAYOUT_CHATPRECHATSURVEYROW = 54;

  private static final int LAYOUT_CHATPREVIEWMESSAGEAUDIOVIEW = 55;

  private static final int LAYOUT_CHATPREVIEWMESSAGEFILEVIEW = 56;

  private static final int LAYOUT_CHATPREVIEWMESSAGEMEDIAVIEW = 57;

  private static final int LAYOUT_CHATPREVIEWMESSAGEOVERFLOWVIEW = 58;

  private static final int LAYOUT_CHATPREVIEWMESSAGEPRECHATVIEW = 59;

  private static final int LAYOUT_CHATPREVIEWMESSAGETEXTVIEW = 60;

  private static final int LAYOUT_CHATPREVIEWMESSAGEUNAVAILABLEVIEW = 61;

  private static final int LAYOUT_COUNTRYITEM = 62;

  private static final int LAYOUT_COUNTRYSECTIONHEADER = 63;

  private static final int LAYOUT_CURRENTCHATPAGE = 64;

  private static final int LAYOUT_DIALOGCOPILOT = 65;

  private static final int LAYOUT_EDITTEXTWITHERROR = 66;

  private static final int LAYOUT_FILEPREVIEWITEM = 67;

  private static final int LAYOUT_FLOATINGBUTTONWIDGET = 68;

  private static final int LAYOUT_FRAGMENTCALL = 69;

  private static final int LAYOUT_FRAGMENTCALLDEBUGDETAILLISTVIEW = 70;

  private static final int LAYOUT_FRAGMENTCALLDEBUGVIEW = 71;

  private static final int LAYOUT_FRAGMENTCALLLOGSUMMARYDETAIL = 72;

  private static final int LAYOUT_FRAGMENTCALLTRANSFERSELECTLIST = 73;

  private static final int LAYOUT_FRAGMENTCANNEDMESSAGE = 74;

  private static final int LAYOUT_FRAGMENTCHATEMAILDETAIL = 75;

  private static final int LAYOUT_FRAGMENTCHATROOM = 76;

  private static final int LAYOUT_FRAGMENTCONFERENCECALLOUTSETTING = 77;

  private static final int LAYOUT_FRAGMENTCONFERENCEPARTICIPANTLIST = 78;

  private static final int LAYOUT_FRAGMENTCONFERENCEPREFERENCE = 79;

  private static final int LAYOUT_FRAGMENTCOUNTRY = 80;

  private static final int LAYOUT_FRAGMENTDIRECTORY = 81;

  private static final int LAYOUT_FRAGMENTDIRECTORYTAB = 82;

  private static final int LAYOUT_FRAGMENTEMAILINSETWEBLINK = 83;

  private static final int LAYOUT_FRAGMENTGLOBALSEARCHRESULT = 84;

  private static final int LAYOUT_FRAGMENTINQUIRYCASEIDEDIT = 85;

  private static final int LAYOUT_FRAGMENTINQUIRYTRANSFERSELECTLIST = 86;

  /**
   * This key is 88 but is declared before the key numbered 87. Declaration order and numeric order
   * differ here, so the order of these lines is not a guide to the number to use. If one of these
   * two values changes, check the other so the pair still covers 87 and 88 exactly once.
   */
  private static final int LAYOUT_FRAGMENTLINKEDSALESFOURCE = 88;

  /**
   * This key is 87, one lower than the line above. Keep it distinct from 88, so that each of the
   * two layouts resolves to its own entry.
   */
  private static final int LAYOUT_FRAGMENTLINKSUGGESTION = 87;

  private static final int LAYOUT_FRAGMENTLIVECONNECTSENDEMAIL = 89;

  private static final int LAYOUT_FRAGMENTMEDIAPAGER = 90;

  private static final int LAYOUT_FRAGMENTOAUTHRESULT = 91;

  private static final int LAYOUT_FRAGMENTOAUTHSETUP = 92;

  private static final int LAYOUT_FRAGMENTOPENSPACELIST = 93;

  private static final int LAYOUT_FRAGMENTPASSCODE = 94;

  private static final int LAYOUT_FRAGMENTPERMISSION = 95;

  private static final int LAYOUT_FRAGMENTPRECHATPOSTCHAT = 96;

  private static final int LAYOUT_FRAGMENTREQUESTSYSTEMPERMISSION = 97;

  /**
   * This key is 99 but is declared before the key numbered 98, another place where declaration
   * order does not match numeric order. Renumbering either line must keep 98 and 99 each used
   * exactly once.
   */
  private static final int LAYOUT_FRAGMENTSALESFORCEONBARDING = 99;

  /**
   * This key is 98, one lower than the line above. Keep the spelling of the name exactly as it
   * stands, since the key is matched by this constant name within the class.
   */
  private static final int LAYOUT_FRAGMENTSALESFROCECASETAB = 98;

  /**
   * From here the numbers again rise in declaration order, one per line, starting at 100.
   */
  private static final int LAYOUT_FRAGMENTSEARCHRESULT = 100;

  private static final int LAYOUT_FRAGMENTSELECTTEMPLATE = 101;

  private static final int LAYOUT_FRAGMENTSELECTWHATSAPPENGAGEMENTCHANNEL = 102;

  private static final int LAYOUT_FRAGMENTSHARE = 103;

  private static final int LAYOUT_FRAGMENTSHAREPREVIEW = 104;

  private static final int LAYOUT_FRAGMENTSHARETARGET = 105;

  private static final int LAYOUT_FRAGMENTSMSINBOXCALLERIDLIST = 106;

  private static final int LAYOUT_FRAGMENTTEMPLATEDETAIL = 107;

  private static final int LAYOUT_FRAGMENTVERIFICATIONCODE = 108;

  private static final int LAYOUT_FRAGMENTVERIFICATIONNUMBER = 109;

  private static final int LAYOUT_FRAGMENTVERIFICATIONRESULT = 110;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 111;

  private static final int LAYOUT_FREETRIALDAYREMINDERFRAGMENT = 112;

  private static final int LAYOUT_INFOBAR = 113;

  private static final int LAYOUT_INQUIRYCASEIDITEM = 114;

  private static final int LAYOUT_INVITEPARTICIPANTFRAGMENT = 115;

  private static final int LAYOUT_ITEMCOPILOT = 116;

  private static final int LAYOUT_ITEMEMAILOPTIONMENU = 117;

  private static final int LAYOUT_ITEMTEMPLATE = 118;

  private static final int LAYOUT_ITEMTEMPLATECOMPONENTCONTENT = 119;

  private static final int LAYOUT_ITEMTEMPLATECOMPONENTNOVARIABLE = 120;

  private static final int LAYOUT_ITEMTEMPLATECOMPONENTTITLE = 121;

  private static final int LAYOUT_ITEMTEMPLATECOMPONENTVARIABLE = 122;

  private static final int LAYOUT_ITEMWHATSAPPENGAGEMENTCHANNEL = 123;

  private static final int LAYOUT_KEYPADDIALOGCALLERIDNOTAVAILABLE = 124;

  private static final int LAYOUT_LAYOUTADDAISUGGESTLABELHEADERITEM = 125;

  private static final int LAYOUT_LAYOUTADDAISUGGESTLABELLISTITEM = 126;

  private static final int LAYOUT_LAYOUTAISUGGESTLABEL = 127;

  private static final int LAYOUT_LAYOUTALERTDIALOGMESSAGE = 128;

  private static final int LAYOUT_LAYOUTATTACHMENTPANEL = 129;

  private static final int LAYOUT_LAYOUTAUDIOPANEL = 130;

  private static final int LAYOUT_LAYOUTBLOCKFIELD = 131;

  private static final int LAYOUT_LAYOUTCALLACTIONBOTTOMDRAWER = 132;

  private static final int LAYOUT_LAYOUTCALLACTIONBOTTOMSHEET = 133;

  private static final int LAYOUT_LAYOUTCALLCONTROLPANEL = 134;

  private static final int LAYOUT_LAYOUTCALLINCOMINGPANEL = 135;

  private static final int LAYOUT_LAYOUTCALLMIDDLEVIEWBACKGROUND = 136;

  private static final int LAYOUT_LAYOUTCALLMIDDLEVIEWFPS = 137;

  private static final int LAYOUT_LAYOUTCALLMIDDLEVIEWINFO = 138;

  private static final int LAYOUT_LAYOUTCALLMIDDLEVIEWJOIN = 139;

  private static final int LAYOUT_LAYOUTCALLMIDDLEVIEWSHARESCREEN = 140;

  private static final int LAYOUT_LAYOUTCALLNUMBERERRORDIALOG = 141;

  private static final int LAYOUT_LAYOUTCALLTOPVIEWENGAGEMENT = 142;

  private static final int LAYOUT_LAYOUTCALLTOPVIEWINFO = 143;

  private static final int LAYOUT_LAYOUTCALLTOPVIEWMULTIPLEINFO = 144;

  private static final int LAYOUT_LAYOUTCALLTOPVIEWUPGRADE = 145;

  private static final int LAYOUT_LAYOUTCALLTRANSFERBOTTOMDRAWER = 146;

  private static final int LAYOUT_LAYOUTCALLTRANSFERBOTTOMSHEET = 147;

  private static final int LAYOUT_LAYOUTCHATCONFERENCECALLPANEL = 148;

  private static final int LAYOUT_LAYOUTCHATTHREADORIGINALMESSAGEPANEL = 149;

  private static final int LAYOUT_LAYOUTDISPLAYNAME = 150;

  private static final int LAYOUT_LAYOUTEDITDISPLAYNAME = 151;

  private static final int LAYOUT_LAYOUTEDITFIELD = 152;

  private static final int LAYOUT_LAYOUTEMAILCHIPSEDITTEXT = 153;

  private static final int LAYOUT_LAYOUTEMAILDETAIL = 154;

  private static final int LAYOUT_LAYOUTEMAILPANEL = 155;

  private static final int LAYOUT_LAYOUTEXTERNALCONTACTLABELDIALOG = 156;

  private static final int LAYOUT_LAYOUTINPUT360DIALOG24HLIMITPANEL = 157;

  private static final int LAYOUT_LAYOUTINPUTCONTROLPANEL = 158;

  private static final int LAYOUT_LAYOUTINPUTMONITORMODEPANEL = 159;

  private static final int LAYOUT_LAYOUTINPUTPANEL = 160;

  private static final int LAYOUT_LAYOUTINPUTTYPESELECTOR = 161;

  private static final int LAYOUT_LAYOUTINQUIRYPANEL = 162;

  private static final int LAYOUT_LAYOUTINQUIRYTABBLACK = 163;

  private static final int LAYOUT_LAYOUTINQUIRYTABRED = 164;

  private static final int LAYOUT_LAYOUTJOINPANEL = 165;

  private static final int LAYOUT_LAYOUTMENTIONACTION = 166;

  private static final int LAYOUT_LAYOUTMESSAGESELECT = 167;

  private static final int LAYOUT_LAYOUTMYACCOUNTGENERAL = 168;

  private static final int LAYOUT_LAYOUTMYACCOUNTSWITCHGENERAL = 169;

  private static final int LAYOUT_LAYOUTPROFILEINFORMATION = 170;

  private static final int LAYOUT_LAYOUTPROGRESS = 171;

  private static final int LAYOUT_LAYOUTRECORDINGDELETED = 172;

  private static final int LAYOUT_LAYOUTREMINDERBAR = 173;

  private static final int LAYOUT_LAYOUTREPLYPANEL = 174;

  private static final int LAYOUT_LAYOUTSCHEDULECONFERENCEDETAILITEM = 175;

  private static final int LAYOUT_LAYOUTSCHEDULECONFERENCETIMEEDITFIELD = 176;

  private static final int LAYOUT_LAYOUTSENDEMAILBOTTOMVIEW = 177;

  private static final int LAYOUT_LAYOUTSENDEMAILEMPTYVIEW = 178;

  private static final int LAYOUT_LAYOUTSENDEMAILTOPVIEW = 179;

  private static final int LAYOUT_LAYOUTSENDSMSPREVIEWDIALOG = 180;

  private static final int LAYOUT_LAYOUTSERVICESGENERAL = 181;

  private static final int LAYOUT_LAYOUTSFMERGECONTACTITEM = 182;

  private static final int LAYOUT_LAYOUTSUGGESTIONLLNKINFOCARD = 183;

  private static final int LAYOUT_LAYOUTUNREADINDICATOR = 184;

  private static final int LAYOUT_LAYOUTUNREADPANEL = 185;

  private static final int LAYOUT_LAYOUTVIEWTHREAD = 186;

  private static final int LAYOUT_LAYOUTVISITORCONNECTIONLOSTDIALOG = 187;

  private static final int LAYOUT_LAYOUTVISITOROTPRESULT = 188;

  private static final int LAYOUT_LAYOUTVISITORPOSTCHATOFFDIALOG = 189;

  private static final int LAYOUT_LAYOUTVISITORSMSVERIFYDIALOG = 190;

  private static final int LAYOUT_LAYOUTVISITORTRANSFERRINGDIALOG = 191;

  private static final int LAYOUT_LAYOUTWHATSAPPENGAGEMENTPANEL = 192;

  private static final int LAYOUT_LAYOUTWORDCOUNT = 193;

  private static final int LAYOUT_LAYOUTWORDCOUNTEDITFIELD = 194;

  private static final int LAYOUT_LAYOUTWORDCOUNTEDITTEXT = 195;

  private static final int LAYOUT_LCADDITEMLAYOUT = 196;

  private static final int LAYOUT_LCADDSTAFF = 197;

  private static final int LAYOUT_LCAUDIOROUTEBOTTOMSHEETDIALOG = 198;

  private static final int LAYOUT_LCAVATAR2 = 199;

  private static final int LAYOUT_LCBINDINGEDITTEXTLAYOUT = 200;

  private static final int LAYOUT_LCBINDINGINPUTLAYOUT = 201;

  private static final int LAYOUT_LCBINDINGPHONEINPUTLAYOUT = 202;

  private static final int LAYOUT_LCBINDINGSELECTLAYOUT = 203;

  private static final int LAYOUT_LCBINDINGSELECTVERTICALLAYOUT = 204;

  private static final int LAYOUT_LCBINDINGSWITCHLAYOUT = 205;

  private static final int LAYOUT_LCCALLACCESSNUMBERLISTITEM = 206;

  private static final int LAYOUT_LCCALLHISTORYITEM = 207;

  private static final int LAYOUT_LCCALLKEYPAD = 208;

  private static final int LAYOUT_LCCALLLOGCONFERENCE = 209;

  private static final int LAYOUT_LCCALLLOGCONFERENCECALLEEINFO = 210;

  private static final int LAYOUT_LCCALLLOGDIRECT = 211;

  private static final int LAYOUT_LCCALLLOGINFO = 212;

  private static final int LAYOUT_LCCALLLOGRECORDING = 213;

  private static final int LAYOUT_LCCALLTRANSFERRECENTLISTITEM = 214;

  private static final int LAYOUT_LCCALLTRANSFERTAGLISTITEM = 215;

  private static final int LAYOUT_LCCALLTRANSFERTARGETLISTITEM = 216;

  private static final int LAYOUT_LCCALLVIEWNETWORKSTATUS = 217;

  private static final int LAYOUT_LCCALLERIDITEM = 218;

  private static final int LAYOUT_LCCALLERIDDROPDOWN = 219;

  private static final int LAYOUT_LCCANNEDMESSAGELISTITEM = 220;

  private static final int LAYOUT_LCCHANGELOGDETAILAVATARITEM = 221;

  private static final int LAYOUT_LCCHANGELOGDETAILHEADERITEM = 222;

  private static final int LAYOUT_LCCHANGELOGDETAILINFOITEM = 223;

  private static final int LAYOUT_LCCHANGELOGITEM = 224;

  private static final int LAYOUT_LCCHATTHREADITEM = 225;

  private static final int LAYOUT_LCCHATUNREADPANELINQUIRYITEM = 226;

  private static final int LAYOUT_LCCHATUNREADPANELROOMITEM = 227;

  private static final int LAYOUT_LCCHATROOMACTIONBAR = 228;

  private static final int LAYOUT_LCCHATROOMINFOBAR = 229;

  private static final int LAYOUT_LCCHATROOMINFOMAINCONTENT = 230;

  private static final int LAYOUT_LCCLICKABLEDETAILROW = 231;

  private static final int LAYOUT_LCCONFERENCEINVITEPARTICIPANTITEM = 232;

  private static final int LAYOUT_LCCONFERENCEMAINPARTICIPANTITEM = 233;

  private static final int LAYOUT_LCCONFERENCEPARTICIPANTITEM = 234;

  private static final int LAYOUT_LCCONFERENCEPARTICIPANTROW = 235;

  private static final int LAYOUT_LCCONTACTEDITPHONE = 236;

  private static final int LAYOUT_LCCONTACTFILTERBOTTOMDIALOG = 237;

  private static final int LAYOUT_LCCONTACTFILTERPHONEBOOKITEM = 238;

  private static final int LAYOUT_LCCONTACTLISTITEM = 239;

  private static final int LAYOUT_LCCONTACTSETTING = 240;

  private static final int LAYOUT_LCCONTACTSUGGESTION = 241;

  private static final int LAYOUT_LCCOUNTRYDROPDOWN = 242;

  private static final int LAYOUT_LCCREATECONFERENCEDIALOG = 243;

  private static final int LAYOUT_LCCREATEINSTANTCONFERENCEDIALOG = 244;

  private static final int LAYOUT_LCCUSTOMERINFO = 245;

  private static final int LAYOUT_LCDELETESPACECONFIRM = 246;

  private static final int LAYOUT_LCDETAILACTIONROW = 247;

  private static final int LAYOUT_LCDETAILHEADEREXPANDABLE = 248;

  private static final int LAYOUT_LCDETAILICONROW = 249;

  private static final int LAYOUT_LCDETAILINQUIRYROW = 250;

  private static final int LAYOUT_LCDETAILPHONEROW = 251;

  private static final int LAYOUT_LCDETAILROW = 252;

  private static final int LAYOUT_LCDETAILSOCIALMEDIAROW = 253;

  private static final int LAYOUT_LCDETAILVERIFYROW = 254;

  private static final int LAYOUT_LCDIALOGIMAGEVIEW = 255;

  private static final int LAYOUT_LCDIALOGINQUIRYFILTERDURATION = 256;

  private static final int LAYOUT_LCDIALOGLOADING = 257;

  private static final int LAYOUT_LCDIALOGSELECTCALLERID = 258;

  private static final int LAYOUT_LCDIALOGTEXTVIEW = 259;

  private static final int LAYOUT_LCDIALOGUICOMPONENT = 260;

  private static final int LAYOUT_LCDIALOGUPGRADE = 261;

  private static final int LAYOUT_LCDIALOGVIDEOCALLSETTING = 262;

  private static final int LAYOUT_LCDISPLAYNUMBERITEM = 263;

  private static final int LAYOUT_LCEDITLABELSEARCHITEM = 264;

  private static final int LAYOUT_LCEDITTEXTCHECKLAYOUT = 265;

  private static final int LAYOUT_LCEDITTEXTPRECHATPOSTCHATLAYOUT = 266;

  private static final int LAYOUT_LCEDITTEXTNOTE = 267;

  private static final int LAYOUT_LCEMAILLISTITEM = 268;

  private static final int LAYOUT_LCEMPTYVIEW = 269;

  private static final int LAYOUT_LCENGAGEMENTLISTITEM = 270;

  private static final int LAYOUT_LCEXTERNALCONTACTINTEGRITYLABELLISTITEM = 271;

  private static final int LAYOUT_LCEXTERNALCONTACTONELINELABELCARDITEM = 272;

  private static final int LAYOUT_LCFEEDBACK = 273;

  private static final int LAYOUT_LCFLOATINGCALLBUTTON = 274;

  private static final int LAYOUT_LCFLOATINGVIDEOVIEW = 275;

  private static final int LAYOUT_LCFORWARDSELECTROOMHEADER = 276;

  private static final int LAYOUT_LCFRAGMENTADDADDRESS = 277;

  private static final int LAYOUT_LCFRAGMENTADDVISITORSOCIALMEDIA = 278;

  private static final int LAYOUT_LCFRAGMENTANNOUNCEMENT = 279;

  private static final int LAYOUT_LCFRAGMENTANNOUNCEMENTBASE = 280;

  private static final int LAYOUT_LCFRAGMENTCALLFORWARDTO = 281;

  private static final int LAYOUT_LCFRAGMENTCALLFORWARDING = 282;

  private static final int LAYOUT_LCFRAGMENTCALLHISTORY = 283;

  private static final int LAYOUT_LCFRAGMENTCALLLOG = 284;

  private static final int LAYOUT_LCFRAGMENTCALLLOGLIST = 285;

  private static final int LAYOUT_LCFRAGMENTCALLSETTING = 286;

  private static final int LAYOUT_LCFRAGMENTCALLERID = 287;

  private static final int LAYOUT_LCFRAGMENTCAMERA = 288;

  private static final int LAYOUT_LCFRAGMENTCARD = 289;

  private static final int LAYOUT_LCFRAGMENTCHANGELOG = 290;

  private static final int LAYOUT_LCFRAGMENTCHANGELOGDETAIL = 291;

  private static final int LAYOUT_LCFRAGMENTCOMPONENTALERT = 292;

  private static final int LAYOUT_LCFRAGMENTCOMPONENTBOTTOMSHEETDIALOG = 293;

  private static final int LAYOUT_LCFRAGMENTCOMPONENTBUTTON = 294;

  private static final int LAYOUT_LCFRAGMENTCOMPONENTDIALOG = 295;

  private static final int LAYOUT_LCFRAGMENTCOMPONENTDROPDOWN = 296;

  private static final int LAYOUT_LCFRAGMENTCOMPONENTEDITTEXT = 297;

  private static final int LAYOUT_LCFRAGMENTCOMPONENTTOAST = 298;

  private static final int LAYOUT_LCFRAGMENTCONFERENCEADDPARTICIPANT = 299;

  private static final int LAYOUT_LCFRAGMENTCONFERENCEPARTICIPANT = 300;

  private static final int LAYOUT_LCFRAGMENTCONNECTION = 301;

  private static final int LAYOUT_LCFRAGMENTCONTACTLIST = 302;

  private static final int LAYOUT_LCFRAGMENTCONTACTMAIN = 303;

  private static final int LAYOUT_LCFRAGMENTCONTACTSYNCING = 304;

  private static final int LAYOUT_LCFRAGMENTDETAILPROFILE = 305;

  private static final int LAYOUT_LCFRAGMENTDISPLAYNUMBER = 306;

  private static final int LAYOUT_LCFRAGMENTDISPLAYNUMBERINFO = 307;

  private static final int LAYOUT_LCFRAGMENTDISPLAYNUMBERNAME = 308;

  private static final int LAYOUT_LCFRAGMENTFORWARDMESSAGE = 309;

  private static final int LAYOUT_LCFRAGMENTINQUIRYFILTER = 310;

  private static final int LAYOUT_LCFRAGMENTINQUIRYOVERVIEW = 311;

  private static final int LAYOUT_LCFRAGMENTINQUIRYOVERVIEWTAB = 312;

  private static final int LAYOUT_LCFRAGMENTINQUIRYTRANSFER = 313;

  private static final int LAYOUT_LCFRAGMENTINSERTSMSLIST = 314;

  private static final int LAYOUT_LCFRAGMENTINSERTSMSTAG = 315;

  private static final int LAYOUT_LCFRAGMENTINTRODUCTION = 316;

  private static final int LAYOUT_LCFRAGMENTINTRODUCTIONBASE = 317;

  private static final int LAYOUT_LCFRAGMENTKEYPAD = 318;

  private static final int LAYOUT_LCFRAGMENTLABEL = 319;

  private static final int LAYOUT_LCFRAGMENTMANUALMERGEORLINKCONTACT = 320;

  private static final int LAYOUT_LCFRAGMENTMEMBERLIST = 321;

  private static final int LAYOUT_LCFRAGMENTMENTIONACTION = 322;

  private static final int LAYOUT_LCFRAGMENTMERGECONTACT = 323;

  private static final int LAYOUT_LCFRAGMENTMESSAGEDETAIL = 324;

  private static final int LAYOUT_LCFRAGMENTMYWEBLINK = 325;

  private static final int LAYOUT_LCFRAGMENTNEWCALLLOG = 326;

  private static final int LAYOUT_LCFRAGMENTNOTIFICATIONSETTING = 327;

  private static final int LAYOUT_LCFRAGMENTPINNEDMESSAGE = 328;

  private static final int LAYOUT_LCFRAGMENTPOWERBY = 329;

  private static final int LAYOUT_LCFRAGMENTPREVIEWGALLERY = 330;

  private static final int LAYOUT_LCFRAGMENTPREVIEWGALLERYTAB = 331;

  private static final int LAYOUT_LCFRAGMENTPREVIEWICON = 332;

  private static final int LAYOUT_LCFRAGMENTPRIVACYSETTINGS = 333;

  private static final int LAYOUT_LCFRAGMENTRATINGCALL = 334;

  private static final int LAYOUT_LCFRAGMENTSELECTLIST = 335;

  private static final int LAYOUT_LCFRAGMENTSELECTRECEIVERNUMBER = 336;

  private static final int LAYOUT_LCFRAGMENTSELECTSENDERID = 337;

  private static final int LAYOUT_LCFRAGMENTSENDSMS = 338;

  private static final int LAYOUT_LCFRAGMENTSFVISITORPROFILEEDIT = 339;

  private static final int LAYOUT_LCFRAGMENTSHARELINKBYSMS = 340;

  private static final int LAYOUT_LCFRAGMENTSHARELINKCONTACTS = 341;

  private static final int LAYOUT_LCFRAGMENTSHARELINKSECURITYSETTINGS = 342;

  private static final int LAYOUT_LCFRAGMENTSHARELINKSETTINGS = 343;

  private static final int LAYOUT_LCFRAGMENTSMSLOG = 344;

  private static final int LAYOUT_LCFRAGMENTSPACE = 345;

  private static final int LAYOUT_LCFRAGMENTSPACEPRIVATE = 346;

  private static final int LAYOUT_LCFRAGMENTSPACEPUBLIC = 347;

  private static final int LAYOUT_LCFRAGMENTSTAFFPROFILECARDCONTENT = 348;

  private static final int LAYOUT_LCFRAGMENTTEXTPREVIEW = 349;

  private static final int LAYOUT_LCFRAGMENTTHREADLIST = 350;

  private static final int LAYOUT_LCFRAGMENTTRANSFERTARGETSELECT = 351;

  private static final int LAYOUT_LCFRAGMENTTRANSFERREDCALLLOGINFO = 352;

  private static final int LAYOUT_LCFRAGMENTVERIFYPHONENUMBER = 353;

  private static final int LAYOUT_LCFRAGMENTVISITORJOURNEY = 354;

  private static final int LAYOUT_LCFRAGMENTVISITORPROFILEEDIT = 355;

  private static final int LAYOUT_LCGLOBALSEARCHITEM = 356;

  private static final int LAYOUT_LCGLOBALSEARCHMOREITEM = 357;

  private static final int LAYOUT_LCGLOBALSEARCHTAG = 358;

  private static final int LAYOUT_LCGLOBALSEARCHTAGITEM = 359;

  private static final int LAYOUT_LCGLOBALSEARCHTITLEACTIONITEM = 360;

  private static final int LAYOUT_LCGLOBALSEARCHTITLEHIGHITEM = 361;

  private static final int LAYOUT_LCGLOBALSEARCHTITLEITEM = 362;

  private static final int LAYOUT_LCGROUPAVATAR = 363;

  private static final int LAYOUT_LCHANDLENATIVECONTACTDIALOG = 364;

  private static final int LAYOUT_LCINQUIRYARCHIVEDITEM = 365;

  private static final int LAYOUT_LCINQUIRYCASELISTITEM = 366;

  private static final int LAYOUT_LCINQUIRYDETAILCARDCONTENT = 367;

  private static final int LAYOUT_LCINQUIRYDETAILCARDDETAILINFO = 368;

  private static final int LAYOUT_LCINQUIRYDETAILCARDPROFILEINFO = 369;

  private static final int LAYOUT_LCINQUIRYDETAILMAINCONTENT = 370;

  private static final int LAYOUT_LCINQUIRYFILTERBOTTOMDIALOG = 371;

  private static final int LAYOUT_LCINQUIRYFILTERITEMMULTIPLESELECT = 372;

  private static final int LAYOUT_LCINQUIRYFILTERITEMSELECT = 373;

  private static final int LAYOUT_LCINQUIRYFILTERSEARCHITEM = 374;

  private static final int LAYOUT_LCINQUIRYHANDLINGITEM = 375;

  private static final int LAYOUT_LCINQUIRYHISTORYITEM = 376;

  private static final int LAYOUT_LCINQUIRYINFO = 377;

  private static final int LAYOUT_LCINQUIRYINFOHEADER = 378;

  private static final int LAYOUT_LCINQUIRYINFOMESSAGE = 379;

  private static final int LAYOUT_LCINQUIRYINFOOTHERROW = 380;

  private static final int LAYOUT_LCINQUIRYINTEGRITYLABELITEM = 381;

  private static final int LAYOUT_LCINQUIRYMISSINGITEM = 382;

  private static final int LAYOUT_LCINQUIRYOPENITEM = 383;

  private static final int LAYOUT_LCINQUIRYOVERVIEWSORTBOTTOMSHEETDIALOG = 384;

  private static final int LAYOUT_LCINQUIRYTAKEOVER = 385;

  private static final int LAYOUT_LCINQUIRYTRANSFERLAYOUT = 386;

  private static final int LAYOUT_LCINQUIRYTRANSFERLISTITEM = 387;

  private static final int LAYOUT_LCJOURNEYLATESTACTIVITY = 388;

  private static final int LAYOUT_LCKEYPAD = 389;

  private static final int LAYOUT_LCLAYOUTEDITLABELVIEW = 390;

  private static final int LAYOUT_LCLAYOUTINQUIRYFILTERDURATIONVIEW = 391;

  private static final int LAYOUT_LCLAYOUTINQUIRYFILTERSEARCH = 392;

  private static final int LAYOUT_LCLAYOUTINQUIRYFILTERTIMEINTERVALVIEW = 393;

  private static final int LAYOUT_LCLAYOUTINQUIRYPARTICIPANTITEM = 394;

  private static final int LAYOUT_LCLAYOUTINTEGRITYLABEL = 395;

  private static final int LAYOUT_LCLAYOUTINTEGRITYLABELITEM = 396;

  private static final int LAYOUT_LCLAYOUTONELINELABEL = 397;

  private static final int LAYOUT_LCLAYOUTUNREADDATAVIEW = 398;

  private static final int LAYOUT_LCLEAVEINQUIRY = 399;

  private static final int LAYOUT_LCLINKEDSFHEADER = 400;

  private static final int LAYOUT_LCLINKEDSFLISTITEM = 401;

  private static final int LAYOUT_LCLINKEDSFSUBMESSAGE = 402;

  private static final int LAYOUT_LCLISTDIVIDER = 403;

  private static final int LAYOUT_LCLISTINITIALHEADER = 404;

  private static final int LAYOUT_LCLIVECONNECTIONCONFERENCEITEM = 405;

  private static final int LAYOUT_LCLIVECONNECTIONITEM = 406;

  private static final int LAYOUT_LCLIVECONNECTIONLABELITEM = 407;

  private static final int LAYOUT_LCLOADINGPROGRESSDIALOGLAYOUT = 408;

  private static final int LAYOUT_LCMEMBERLISTHEADER = 409;

  private static final int LAYOUT_LCMEMBERLISTITEM = 410;

  private static final int LAYOUT_LCMENTIONCANNEDMESSAGELISTITEM = 411;

  private static final int LAYOUT_LCMENTIONLISTITEM = 412;

  private static final int LAYOUT_LCMERGECONTACTITEMCHECKBOX = 413;

  private static final int LAYOUT_LCMERGECONTACTITEMRADIO = 414;

  private static final int LAYOUT_LCMESSAGELISTITEM = 415;

  private static final int LAYOUT_LCMYWEBLINKDESCRIPTION = 416;

  private static final int LAYOUT_LCMYWEBLINKHEADER = 417;

  private static final int LAYOUT_LCMYWEBLINKITEM = 418;

  private static final int LAYOUT_LCNATIVECONTACTPROFILECARDCONTENT = 419;

  private static final int LAYOUT_LCNATIVECONTACTPROFILEMAINCONTENT = 420;

  private static final int LAYOUT_LCNEWCALLLOGRECORDINGINFO = 421;

  private static final int LAYOUT_LCNONETWORKVIEW = 422;

  private static final int LAYOUT_LCNOTEITEM = 423;

  private static final int LAYOUT_LCNOTIPREFSETTING = 424;

  private static final int LAYOUT_LCOTHERINFO = 425;

  private static final int LAYOUT_LCPARTICIPANTLISTDARKHEADER = 426;

  private static final int LAYOUT_LCPASSCODEDOTSLAYOUT = 427;

  private static final int LAYOUT_LCPASSCODEKEYPAD = 428;

  private static final int LAYOUT_LCPENDINGCONNECTIONITEM = 429;

  private static final int LAYOUT_LCPHOTOEDITOR = 430;

  private static final int LAYOUT_LCPROFILE3RDPARTYINTEGRATION = 431;

  private static final int LAYOUT_LCPROFILEACTION = 432;

  private static final int LAYOUT_LCPROFILECARDCONTENT = 433;

  private static final int LAYOUT_LCPROFILEITEM = 434;

  private static final int LAYOUT_LCPROFILESETTING = 435;

  private static final int LAYOUT_LCREMOVEPHONEBOOKDIALOG = 436;

  private static final int LAYOUT_LCREMOVEPHONEBOOKITEM = 437;

  private static final int LAYOUT_LCRENAMEPHONEBOOK = 438;

  private static final int LAYOUT_LCROOMFILTERBUTTONITEM = 439;

  private static final int LAYOUT_LCSALESFORCECONTACTMAINCONTENT = 440;

  private static final int LAYOUT_LCSCHEDULECONFERENCEDETAIL = 441;

  private static final int LAYOUT_LCSCHEDULECONFERENCEDETAILSECONDPAGELAYOUT = 442;

  private static final int LAYOUT_LCSCHEDULECONFERENCELIST = 443;

  private static final int LAYOUT_LCSCHEDULECONFERENCELISTITEM = 444;

  private static final int LAYOUT_LCSCHEDULECONFERENCESETUP = 445;

  private static final int LAYOUT_LCSCHEDULECONFERENCETIMEZONELAYOUT = 446;

  private static final int LAYOUT_LCSEARCHBAR = 447;

  private static final int LAYOUT_LCSELECTLISTITEM = 448;

  private static final int LAYOUT_LCSELECTEDLISTITEM = 449;

  private static final int LAYOUT_LCSETTINGSPREFERENCECATEGORY = 450;

  private static final int LAYOUT_LCSETTINGSPREFERENCEITEMNOTIFICATION = 451;

  private static final int LAYOUT_LCSFADDITEMLAYOUT = 452;

  private static final int LAYOUT_LCSFAUTHBOTTOMDIALOG = 453;

  private static final int LAYOUT_LCSFCASEANDMASKBOTTOMDIALOG = 454;

  private static final int LAYOUT_LCSFCASEANDTASKBOTTOMDIALOG = 455;

  private static final int LAYOUT_LCSFCASEITEMLAYOUT = 456;

  private static final int LAYOUT_LCSFCONTACTSYNCEDITLAYOUT = 457;

  private static final int LAYOUT_LCSFCONTACTTABPERSONAL = 458;

  private static final int LAYOUT_LCSFCSEITEMLAYOUT = 459;

  private static final int LAYOUT_LCSHARELINKBYSMSINVITECONTACTITEM = 460;

  private static final int LAYOUT_LCSHARESELECTION = 461;

  private static final int LAYOUT_LCSHAREDFILELISTITEM = 462;

  private static final int LAYOUT_LCSIMULATIONDIALOGVIEW = 463;

  private static final int LAYOUT_LCSMSINSERTTAGHEADER = 464;

  private static final int LAYOUT_LCSMSNUMBERITEM = 465;

  private static final int LAYOUT_LCSMSWEBLINKITEM = 466;

  private static final int LAYOUT_LCSNACKBAR = 467;

  private static final int LAYOUT_LCSPACEDELETE = 468;

  private static final int LAYOUT_LCSPACEJOIN = 469;

  private static final int LAYOUT_LCSPACELEAVE = 470;

  private static final int LAYOUT_LCSPACELISTITEM = 471;

  private static final int LAYOUT_LCSPACEMEMBER = 472;

  private static final int LAYOUT_LCSPACESETTINGMUTE = 473;

  private static final int LAYOUT_LCSPACESETTINGTYPE = 474;

  private static final int LAYOUT_LCSPACETRANSFEROWNERSHIP = 475;

  private static final int LAYOUT_LCSTAFFPROFILECARDCONTENT = 476;

  private static final int LAYOUT_LCSTAFFPROFILEMAINCONTENT = 477;

  private static final int LAYOUT_LCSUGGENTIONINFOITEM = 478;

  private static final int LAYOUT_LCTOAST = 479;

  private static final int LAYOUT_LCUPGRADEVIEW = 480;

  private static final int LAYOUT_LCVIDEOCALLENABLEWARNINGBUBBLELAYOUT = 481;

  private static final int LAYOUT_LCVIEWM800EDITTEXT = 482;

  private static final int LAYOUT_LCVISITORJOURNEY = 483;

  private static final int LAYOUT_LCVISITORJOURNEYHEADER = 484;

  private static final int LAYOUT_LCVISITORPROFILECARDCONTENT = 485;

  private static final int LAYOUT_LCVISITORPROFILEHEADER = 486;

  private static final int LAYOUT_LCVISITORPROFILEMAINCONTENT = 487;

  private static final int LAYOUT_LCVISITORPROFILETABDEVICE = 488;

  private static final int LAYOUT_LCVISITORPROFILETABINQUIRY = 489;

  private static final int LAYOUT_LCVISITORPROFILETABJOURNEY = 490;

  private static final int LAYOUT_LCVISITORPROFILETABPERSONAL = 491;

  private static final int LAYOUT_LCVISITORSIDESTAFFPROFILEMAINCONTENT = 492;

  private static final int LAYOUT_MEDIAPAGERITEM = 493;

  private static final int LAYOUT_NOTIFICATIONBAR = 494;

  private static final int LAYOUT_PERMISSIONITEM = 495;

  private static final int LAYOUT_PINMESSAGEITEM = 496;

  private static final int LAYOUT_PLANREMINDERBAR = 497;

  private static final int LAYOUT_PREVIEWFILEITEM = 498;

  private static final int LAYOUT_PREVIEWMEDIAITEM = 499;

  private static final int LAYOUT_PREVIEWMESSAGELAYOUT = 500;

  private static final int LAYOUT_QRSCANNERRESULTBOTTOMDIALOG = 501;

  private static final int LAYOUT_RATINGITEMSELECT = 502;

  private static final int LAYOUT_REMINDERBAR = 503;

  private static final int LAYOUT_SALESFORCEDISCONNECTBAR = 504;

  private static final int LAYOUT_SENDEMAILFILELISTITEM = 505;

  private static final int LAYOUT_SERVICESUSPENDEDFRAGMENT = 506;

  private static final int LAYOUT_SHARELINKSETTINGSITEM = 507;

  private static final int LAYOUT_SHARETARGET = 508;

  private static final int LAYOUT_STAFFLISTITEM = 509;

  private static final int LAYOUT_STAFFPROFILEMAINCONTENT = 510;

  private static final int LAYOUT_SURVEYTYPEPHONE = 511;

  /**
   * Internal layout ids are dense, consecutive integers, one per layout, starting from 1. This
   * constant and the ones after it end the sequence at 527. Each id must be unique and must match
   * the case number used in the binding switch for that layout.
   */
  private static final int LAYOUT_SURVEYTYPETEXT = 512;

  private static final int LAYOUT_TAGLISTITEM = 513;

  private static final int LAYOUT_TOOLBAR = 514;

  private static final int LAYOUT_TOOLBARCHAT = 515;

  private static final int LAYOUT_TOOLBARMEDIAPAGER = 516;

  private static final int LAYOUT_TOOLBARSEARCH = 517;

  private static final int LAYOUT_UPGRADEBAR = 518;

  private static final int LAYOUT_UPGRADEBARCALL = 519;

  private static final int LAYOUT_UPGRADEBARLAYOUT = 520;

  private static final int LAYOUT_VERIFYEMAILFRAGMENT = 521;

  private static final int LAYOUT_VIDEOPLAYER = 522;

  private static final int LAYOUT_VIEWM800ALERT = 523;

  private static final int LAYOUT_WORKSPACEFILTERBUTTONITEM = 524;

  private static final int LAYOUT_WORKSPACEITEMINQUIRY = 525;

  private static final int LAYOUT_WORKSPACEITEMSEARCH = 526;

  private static final int LAYOUT_WORKSPACEPUBLICSPACEBUTTONITEM = 527;

  /**
   * Initial capacity equals the largest internal id, 527, so the table can hold one entry per
   * layout without growing. A SparseIntArray lookup of an unregistered key gives 0, which matches
   * no case in the switch below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(527);

  static {
    // Both populate calls run once, when the class is initialised, so the lookup table is filled
    // before any binding can be requested. Splitting the filling into numbered methods keeps each
    // method body within the JVM's method size limit.
    internalPopulateLayoutIdLookup0();
    internalPopulateLayoutIdLookup1();
  }

  private static void internalPopulateLayoutIdLookup0() {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.activity_media_pager, LAYOUT_ACTIVITYMEDIAPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.ai_suggest_label_bottom_dialog, LAYOUT_AISUGGESTLABELBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.attachment_panel_list_item, LAYOUT_ATTACHMENTPANELLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.audio_player, LAYOUT_AUDIOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.bottom_sheet_container, LAYOUT_BOTTOMSHEETCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.bottom_sheet_content, LAYOUT_BOTTOMSHEETCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.call_debug_detail_list_item, LAYOUT_CALLDEBUGDETAILLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.call_debug_view_item, LAYOUT_CALLDEBUGVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.camera_view, LAYOUT_CAMERAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.change_email_fragment, LAYOUT_CHANGEEMAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.change_email_result_fragment, LAYOUT_CHANGEEMAILRESULTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_advanced_button_item, LAYOUT_CHATBUBBLEADVANCEDBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_advanced_buttons, LAYOUT_CHATBUBBLEADVANCEDBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_advanced_carousel, LAYOUT_CHATBUBBLEADVANCEDCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_advanced_carousel_item, LAYOUT_CHATBUBBLEADVANCEDCAROUSELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_advanced_quick_reply, LAYOUT_CHATBUBBLEADVANCEDQUICKREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_advanced_unavailable, LAYOUT_CHATBUBBLEADVANCEDUNAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_advanced_video_item, LAYOUT_CHATBUBBLEADVANCEDVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_audio, LAYOUT_CHATBUBBLEAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_borderless_incoming_consecutive_first, LAYOUT_CHATBUBBLEBORDERLESSINCOMINGCONSECUTIVEFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_borderless_incoming_consecutive_last, LAYOUT_CHATBUBBLEBORDERLESSINCOMINGCONSECUTIVELAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_borderless_incoming_consecutive_middle, LAYOUT_CHATBUBBLEBORDERLESSINCOMINGCONSECUTIVEMIDDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_borderless_incoming_integrity, LAYOUT_CHATBUBBLEBORDERLESSINCOMINGINTEGRITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_call, LAYOUT_CHATBUBBLECALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_channel_info, LAYOUT_CHATBUBBLECHANNELINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_conference, LAYOUT_CHATBUBBLECONFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_contact, LAYOUT_CHATBUBBLECONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_control_message, LAYOUT_CHATBUBBLECONTROLMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_deleted_message, LAYOUT_CHATBUBBLEDELETEDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_email, LAYOUT_CHATBUBBLEEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_empty_view, LAYOUT_CHATBUBBLEEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_file, LAYOUT_CHATBUBBLEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_image, LAYOUT_CHATBUBBLEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_incoming_consecutive_first, LAYOUT_CHATBUBBLEINCOMINGCONSECUTIVEFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_incoming_consecutive_last, LAYOUT_CHATBUBBLEINCOMINGCONSECUTIVELAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_incoming_consecutive_middle, LAYOUT_CHATBUBBLEINCOMINGCONSECUTIVEMIDDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_incoming_integrity, LAYOUT_CHATBUBBLEINCOMINGINTEGRITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_invite_message, LAYOUT_CHATBUBBLEINVITEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_media, LAYOUT_CHATBUBBLEMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_outgoing, LAYOUT_CHATBUBBLEOUTGOING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_prechat, LAYOUT_CHATBUBBLEPRECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_prechat_content, LAYOUT_CHATBUBBLEPRECHATCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_preview_info_item, LAYOUT_CHATBUBBLEPREVIEWINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_save_native_contact_message, LAYOUT_CHATBUBBLESAVENATIVECONTACTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_sms, LAYOUT_CHATBUBBLESMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_system_message, LAYOUT_CHATBUBBLESYSTEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_text, LAYOUT_CHATBUBBLETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_unsupported, LAYOUT_CHATBUBBLEUNSUPPORTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_footer_waiting_accept, LAYOUT_CHATFOOTERWAITINGACCEPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_header_plan_upgrade, LAYOUT_CHATHEADERPLANUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_header_retained_before, LAYOUT_CHATHEADERRETAINEDBEFORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_page, LAYOUT_CHATPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_prechat_audio_player_row, LAYOUT_CHATPRECHATAUDIOPLAYERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_prechat_survey_row, LAYOUT_CHATPRECHATSURVEYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_preview_message_audio_view, LAYOUT_CHATPREVIEWMESSAGEAUDIOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_preview_message_file_view, LAYOUT_CHATPREVIEWMESSAGEFILEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_preview_message_media_view, LAYOUT_CHATPREVIEWMESSAGEMEDIAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_preview_message_overflow_view, LAYOUT_CHATPREVIEWMESSAGEOVERFLOWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_preview_message_prechat_view, LAYOUT_CHATPREVIEWMESSAGEPRECHATVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_preview_message_text_view, LAYOUT_CHATPREVIEWMESSAGETEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_preview_message_unavailable_view, LAYOUT_CHATPREVIEWMESSAGEUNAVAILABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.country_item, LAYOUT_COUNTRYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.country_section_header, LAYOUT_COUNTRYSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.current_chat_page, LAYOUT_CURRENTCHATPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.dialog_copilot, LAYOUT_DIALOGCOPILOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.edittext_with_error, LAYOUT_EDITTEXTWITHERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.file_preview_item, LAYOUT_FILEPREVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.floating_button_widget, LAYOUT_FLOATINGBUTTONWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_call, LAYOUT_FRAGMENTCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_call_debug_detail_list_view, LAYOUT_FRAGMENTCALLDEBUGDETAILLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_call_debug_view, LAYOUT_FRAGMENTCALLDEBUGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_call_log_summary_detail, LAYOUT_FRAGMENTCALLLOGSUMMARYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_call_transfer_select_list, LAYOUT_FRAGMENTCALLTRANSFERSELECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_canned_message, LAYOUT_FRAGMENTCANNEDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_chat_email_detail, LAYOUT_FRAGMENTCHATEMAILDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_chatroom, LAYOUT_FRAGMENTCHATROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_conference_callout_setting, LAYOUT_FRAGMENTCONFERENCECALLOUTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_conference_participant_list, LAYOUT_FRAGMENTCONFERENCEPARTICIPANTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_conference_preference, LAYOUT_FRAGMENTCONFERENCEPREFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_country, LAYOUT_FRAGMENTCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_directory, LAYOUT_FRAGMENTDIRECTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_directory_tab, LAYOUT_FRAGMENTDIRECTORYTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_email_inset_web_link, LAYOUT_FRAGMENTEMAILINSETWEBLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_global_search_result, LAYOUT_FRAGMENTGLOBALSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_inquiry_case_id_edit, LAYOUT_FRAGMENTINQUIRYCASEIDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_inquiry_transfer_select_list, LAYOUT_FRAGMENTINQUIRYTRANSFERSELECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_link_suggestion, LAYOUT_FRAGMENTLINKSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_linked_sales_fource, LAYOUT_FRAGMENTLINKEDSALESFOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_live_connect_send_email, LAYOUT_FRAGMENTLIVECONNECTSENDEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_media_pager, LAYOUT_FRAGMENTMEDIAPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_oauth_result, LAYOUT_FRAGMENTOAUTHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_oauth_setup, LAYOUT_FRAGMENTOAUTHSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_open_space_list, LAYOUT_FRAGMENTOPENSPACELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_passcode, LAYOUT_FRAGMENTPASSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_permission, LAYOUT_FRAGMENTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_pre_chat_post_chat, LAYOUT_FRAGMENTPRECHATPOSTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_request_system_permission, LAYOUT_FRAGMENTREQUESTSYSTEMPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_sales_froce_case_tab, LAYOUT_FRAGMENTSALESFROCECASETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_salesforce_onbarding, LAYOUT_FRAGMENTSALESFORCEONBARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_search_result, LAYOUT_FRAGMENTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_select_template, LAYOUT_FRAGMENTSELECTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_select_whatsapp_engagement_channel, LAYOUT_FRAGMENTSELECTWHATSAPPENGAGEMENTCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_share, LAYOUT_FRAGMENTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_share_preview, LAYOUT_FRAGMENTSHAREPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_share_target, LAYOUT_FRAGMENTSHARETARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_sms_inbox_caller_id_list, LAYOUT_FRAGMENTSMSINBOXCALLERIDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_template_detail, LAYOUT_FRAGMENTTEMPLATEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_verification_code, LAYOUT_FRAGMENTVERIFICATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_verification_number, LAYOUT_FRAGMENTVERIFICATIONNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_verification_result, LAYOUT_FRAGMENTVERIFICATIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.free_trial_day_reminder_fragment, LAYOUT_FREETRIALDAYREMINDERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.info_bar, LAYOUT_INFOBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.inquiry_case_id_item, LAYOUT_INQUIRYCASEIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.invite_participant_fragment, LAYOUT_INVITEPARTICIPANTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.item_copilot, LAYOUT_ITEMCOPILOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.item_email_option_menu, LAYOUT_ITEMEMAILOPTIONMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.item_template, LAYOUT_ITEMTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.item_template_component_content, LAYOUT_ITEMTEMPLATECOMPONENTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.item_template_component_no_variable, LAYOUT_ITEMTEMPLATECOMPONENTNOVARIABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.item_template_component_title, LAYOUT_ITEMTEMPLATECOMPONENTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.item_template_component_variable, LAYOUT_ITEMTEMPLATECOMPONENTVARIABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.item_whatsapp_engagement_channel, LAYOUT_ITEMWHATSAPPENGAGEMENTCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.keypad_dialog_callerid_not_available, LAYOUT_KEYPADDIALOGCALLERIDNOTAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_add_ai_suggest_label_header_item, LAYOUT_LAYOUTADDAISUGGESTLABELHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_add_ai_suggest_label_list_item, LAYOUT_LAYOUTADDAISUGGESTLABELLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_ai_suggest_label, LAYOUT_LAYOUTAISUGGESTLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_alertdialog_message, LAYOUT_LAYOUTALERTDIALOGMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_attachment_panel, LAYOUT_LAYOUTATTACHMENTPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_audio_panel, LAYOUT_LAYOUTAUDIOPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_block_field, LAYOUT_LAYOUTBLOCKFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_action_bottom_drawer, LAYOUT_LAYOUTCALLACTIONBOTTOMDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_action_bottom_sheet, LAYOUT_LAYOUTCALLACTIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_control_panel, LAYOUT_LAYOUTCALLCONTROLPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_incoming_panel, LAYOUT_LAYOUTCALLINCOMINGPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_middle_view_background, LAYOUT_LAYOUTCALLMIDDLEVIEWBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_middle_view_fps, LAYOUT_LAYOUTCALLMIDDLEVIEWFPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_middle_view_info, LAYOUT_LAYOUTCALLMIDDLEVIEWINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_middle_view_join, LAYOUT_LAYOUTCALLMIDDLEVIEWJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_middle_view_share_screen, LAYOUT_LAYOUTCALLMIDDLEVIEWSHARESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_number_error_dialog, LAYOUT_LAYOUTCALLNUMBERERRORDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_top_view_engagement, LAYOUT_LAYOUTCALLTOPVIEWENGAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_top_view_info, LAYOUT_LAYOUTCALLTOPVIEWINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_top_view_multiple_info, LAYOUT_LAYOUTCALLTOPVIEWMULTIPLEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_top_view_upgrade, LAYOUT_LAYOUTCALLTOPVIEWUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_transfer_bottom_drawer, LAYOUT_LAYOUTCALLTRANSFERBOTTOMDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_transfer_bottom_sheet, LAYOUT_LAYOUTCALLTRANSFERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_chat_conference_call_panel, LAYOUT_LAYOUTCHATCONFERENCECALLPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_chat_thread_original_message_panel, LAYOUT_LAYOUTCHATTHREADORIGINALMESSAGEPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_display_name, LAYOUT_LAYOUTDISPLAYNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_edit_display_name, LAYOUT_LAYOUTEDITDISPLAYNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_edit_field, LAYOUT_LAYOUTEDITFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_email_chips_edit_text, LAYOUT_LAYOUTEMAILCHIPSEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_email_detail, LAYOUT_LAYOUTEMAILDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_email_panel, LAYOUT_LAYOUTEMAILPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_external_contact_label_dialog, LAYOUT_LAYOUTEXTERNALCONTACTLABELDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_input_360dialog_24h_limit_panel, LAYOUT_LAYOUTINPUT360DIALOG24HLIMITPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_input_control_panel, LAYOUT_LAYOUTINPUTCONTROLPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_input_monitor_mode_panel, LAYOUT_LAYOUTINPUTMONITORMODEPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_input_panel, LAYOUT_LAYOUTINPUTPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_input_type_selector, LAYOUT_LAYOUTINPUTTYPESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_inquiry_panel, LAYOUT_LAYOUTINQUIRYPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_inquiry_tab_black, LAYOUT_LAYOUTINQUIRYTABBLACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_inquiry_tab_red, LAYOUT_LAYOUTINQUIRYTABRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_join_panel, LAYOUT_LAYOUTJOINPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_mention_action, LAYOUT_LAYOUTMENTIONACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_message_select, LAYOUT_LAYOUTMESSAGESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_myaccount_general, LAYOUT_LAYOUTMYACCOUNTGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_myaccount_switch_general, LAYOUT_LAYOUTMYACCOUNTSWITCHGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_profile_information, LAYOUT_LAYOUTPROFILEINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_progress, LAYOUT_LAYOUTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_recording_deleted, LAYOUT_LAYOUTRECORDINGDELETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_reminder_bar, LAYOUT_LAYOUTREMINDERBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_reply_panel, LAYOUT_LAYOUTREPLYPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_schedule_conference_detail_item, LAYOUT_LAYOUTSCHEDULECONFERENCEDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_schedule_conference_time_edit_field, LAYOUT_LAYOUTSCHEDULECONFERENCETIMEEDITFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_send_email_bottom_view, LAYOUT_LAYOUTSENDEMAILBOTTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_send_email_empty_view, LAYOUT_LAYOUTSENDEMAILEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_send_email_top_view, LAYOUT_LAYOUTSENDEMAILTOPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_send_sms_preview_dialog, LAYOUT_LAYOUTSENDSMSPREVIEWDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_services_general, LAYOUT_LAYOUTSERVICESGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_sf_merge_contact_item, LAYOUT_LAYOUTSFMERGECONTACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_suggestion_llnk_info_card, LAYOUT_LAYOUTSUGGESTIONLLNKINFOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_unread_indicator, LAYOUT_LAYOUTUNREADINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_unread_panel, LAYOUT_LAYOUTUNREADPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_view_thread, LAYOUT_LAYOUTVIEWTHREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_visitor_connection_lost_dialog, LAYOUT_LAYOUTVISITORCONNECTIONLOSTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_visitor_otp_result, LAYOUT_LAYOUTVISITOROTPRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_visitor_post_chat_off_dialog, LAYOUT_LAYOUTVISITORPOSTCHATOFFDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_visitor_sms_verify_dialog, LAYOUT_LAYOUTVISITORSMSVERIFYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_visitor_transferring_dialog, LAYOUT_LAYOUTVISITORTRANSFERRINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_whatsapp_engagement_panel, LAYOUT_LAYOUTWHATSAPPENGAGEMENTPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_word_count, LAYOUT_LAYOUTWORDCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_word_count_edit_field, LAYOUT_LAYOUTWORDCOUNTEDITFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_word_count_edit_text, LAYOUT_LAYOUTWORDCOUNTEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_add_item_layout, LAYOUT_LCADDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_add_staff, LAYOUT_LCADDSTAFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_audio_route_bottom_sheet_dialog, LAYOUT_LCAUDIOROUTEBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_avatar2, LAYOUT_LCAVATAR2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_edittext_layout, LAYOUT_LCBINDINGEDITTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_input_layout, LAYOUT_LCBINDINGINPUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_phone_input_layout, LAYOUT_LCBINDINGPHONEINPUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_select_layout, LAYOUT_LCBINDINGSELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_select_vertical_layout, LAYOUT_LCBINDINGSELECTVERTICALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_switch_layout, LAYOUT_LCBINDINGSWITCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_access_number_list_item, LAYOUT_LCCALLACCESSNUMBERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_history_item, LAYOUT_LCCALLHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_keypad, LAYOUT_LCCALLKEYPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_log_conference, LAYOUT_LCCALLLOGCONFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_log_conference_callee_info, LAYOUT_LCCALLLOGCONFERENCECALLEEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_log_direct, LAYOUT_LCCALLLOGDIRECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_log_info, LAYOUT_LCCALLLOGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_log_recording, LAYOUT_LCCALLLOGRECORDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_transfer_recent_list_item, LAYOUT_LCCALLTRANSFERRECENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_transfer_tag_list_item, LAYOUT_LCCALLTRANSFERTAGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_transfer_target_list_item, LAYOUT_LCCALLTRANSFERTARGETLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_view_network_status, LAYOUT_LCCALLVIEWNETWORKSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_caller_id_item, LAYOUT_LCCALLERIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_callerid_dropdown, LAYOUT_LCCALLERIDDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_canned_message_list_item, LAYOUT_LCCANNEDMESSAGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_change_log_detail_avatar_item, LAYOUT_LCCHANGELOGDETAILAVATARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_change_log_detail_header_item, LAYOUT_LCCHANGELOGDETAILHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_change_log_detail_info_item, LAYOUT_LCCHANGELOGDETAILINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_change_log_item, LAYOUT_LCCHANGELOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_chat_thread_item, LAYOUT_LCCHATTHREADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_chat_unread_panel_inquiry_item, LAYOUT_LCCHATUNREADPANELINQUIRYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_chat_unread_panel_room_item, LAYOUT_LCCHATUNREADPANELROOMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_chatroom_action_bar, LAYOUT_LCCHATROOMACTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_chatroom_info_bar, LAYOUT_LCCHATROOMINFOBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_chatroom_info_main_content, LAYOUT_LCCHATROOMINFOMAINCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_clickable_detail_row, LAYOUT_LCCLICKABLEDETAILROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_conference_invite_participant_item, LAYOUT_LCCONFERENCEINVITEPARTICIPANTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_conference_main_participant_item, LAYOUT_LCCONFERENCEMAINPARTICIPANTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_conference_participant_item, LAYOUT_LCCONFERENCEPARTICIPANTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_conference_participant_row, LAYOUT_LCCONFERENCEPARTICIPANTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_contact_edit_phone, LAYOUT_LCCONTACTEDITPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_contact_filter_bottom_dialog, LAYOUT_LCCONTACTFILTERBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_contact_filter_phone_book_item, LAYOUT_LCCONTACTFILTERPHONEBOOKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_contact_list_item, LAYOUT_LCCONTACTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_contact_setting, LAYOUT_LCCONTACTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_contact_suggestion, LAYOUT_LCCONTACTSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_country_dropdown, LAYOUT_LCCOUNTRYDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_create_conference_dialog, LAYOUT_LCCREATECONFERENCEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_create_instant_conference_dialog, LAYOUT_LCCREATEINSTANTCONFERENCEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_customer_info, LAYOUT_LCCUSTOMERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_delete_space_confirm, LAYOUT_LCDELETESPACECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_action_row, LAYOUT_LCDETAILACTIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_header_expandable, LAYOUT_LCDETAILHEADEREXPANDABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_icon_row, LAYOUT_LCDETAILICONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_inquiry_row, LAYOUT_LCDETAILINQUIRYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_phone_row, LAYOUT_LCDETAILPHONEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row, LAYOUT_LCDETAILROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_social_media_row, LAYOUT_LCDETAILSOCIALMEDIAROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_verify_row, LAYOUT_LCDETAILVERIFYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_dialog_image_view, LAYOUT_LCDIALOGIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_dialog_inquiry_filter_duration, LAYOUT_LCDIALOGINQUIRYFILTERDURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_dialog_loading, LAYOUT_LCDIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_dialog_select_caller_id, LAYOUT_LCDIALOGSELECTCALLERID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_dialog_textview, LAYOUT_LCDIALOGTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_dialog_ui_component, LAYOUT_LCDIALOGUICOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_dialog_upgrade, LAYOUT_LCDIALOGUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_dialog_video_call_setting, LAYOUT_LCDIALOGVIDEOCALLSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_display_number_item, LAYOUT_LCDISPLAYNUMBERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_edit_label_search_item, LAYOUT_LCEDITLABELSEARCHITEM);
  }

  private static void internalPopulateLayoutIdLookup1() {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_edit_text_check_layout, LAYOUT_LCEDITTEXTCHECKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_edit_text_pre_chat_post_chat_layout, LAYOUT_LCEDITTEXTPRECHATPOSTCHATLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_edittext_note, LAYOUT_LCEDITTEXTNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_email_list_item, LAYOUT_LCEMAILLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_empty_view, LAYOUT_LCEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_engagement_list_item, LAYOUT_LCENGAGEMENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_external_contact_integrity_label_list_item, LAYOUT_LCEXTERNALCONTACTINTEGRITYLABELLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_external_contact_oneline_label_card_item, LAYOUT_LCEXTERNALCONTACTONELINELABELCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_feedback, LAYOUT_LCFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_floating_call_button, LAYOUT_LCFLOATINGCALLBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_floating_video_view, LAYOUT_LCFLOATINGVIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_forward_select_room_header, LAYOUT_LCFORWARDSELECTROOMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_add_address, LAYOUT_LCFRAGMENTADDADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_add_visitor_social_media, LAYOUT_LCFRAGMENTADDVISITORSOCIALMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_announcement, LAYOUT_LCFRAGMENTANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_announcement_base, LAYOUT_LCFRAGMENTANNOUNCEMENTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_call_forward_to, LAYOUT_LCFRAGMENTCALLFORWARDTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_call_forwarding, LAYOUT_LCFRAGMENTCALLFORWARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_call_history, LAYOUT_LCFRAGMENTCALLHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_call_log, LAYOUT_LCFRAGMENTCALLLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_call_log_list, LAYOUT_LCFRAGMENTCALLLOGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_call_setting, LAYOUT_LCFRAGMENTCALLSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_caller_id, LAYOUT_LCFRAGMENTCALLERID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_camera, LAYOUT_LCFRAGMENTCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_card, LAYOUT_LCFRAGMENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_change_log, LAYOUT_LCFRAGMENTCHANGELOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_change_log_detail, LAYOUT_LCFRAGMENTCHANGELOGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_component_alert, LAYOUT_LCFRAGMENTCOMPONENTALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_component_bottom_sheet_dialog, LAYOUT_LCFRAGMENTCOMPONENTBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_component_button, LAYOUT_LCFRAGMENTCOMPONENTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_component_dialog, LAYOUT_LCFRAGMENTCOMPONENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_component_dropdown, LAYOUT_LCFRAGMENTCOMPONENTDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_component_edittext, LAYOUT_LCFRAGMENTCOMPONENTEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_component_toast, LAYOUT_LCFRAGMENTCOMPONENTTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_conference_add_participant, LAYOUT_LCFRAGMENTCONFERENCEADDPARTICIPANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_conference_participant, LAYOUT_LCFRAGMENTCONFERENCEPARTICIPANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_connection, LAYOUT_LCFRAGMENTCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_contact_list, LAYOUT_LCFRAGMENTCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_contact_main, LAYOUT_LCFRAGMENTCONTACTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_contact_syncing, LAYOUT_LCFRAGMENTCONTACTSYNCING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_detail_profile, LAYOUT_LCFRAGMENTDETAILPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_display_number, LAYOUT_LCFRAGMENTDISPLAYNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_display_number_info, LAYOUT_LCFRAGMENTDISPLAYNUMBERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_display_number_name, LAYOUT_LCFRAGMENTDISPLAYNUMBERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_forward_message, LAYOUT_LCFRAGMENTFORWARDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_inquiry_filter, LAYOUT_LCFRAGMENTINQUIRYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_inquiry_overview, LAYOUT_LCFRAGMENTINQUIRYOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_inquiry_overview_tab, LAYOUT_LCFRAGMENTINQUIRYOVERVIEWTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_inquiry_transfer, LAYOUT_LCFRAGMENTINQUIRYTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_insert_sms_list, LAYOUT_LCFRAGMENTINSERTSMSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_insert_sms_tag, LAYOUT_LCFRAGMENTINSERTSMSTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_introduction, LAYOUT_LCFRAGMENTINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_introduction_base, LAYOUT_LCFRAGMENTINTRODUCTIONBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_keypad, LAYOUT_LCFRAGMENTKEYPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_label, LAYOUT_LCFRAGMENTLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_manual_merge_or_link_contact, LAYOUT_LCFRAGMENTMANUALMERGEORLINKCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_member_list, LAYOUT_LCFRAGMENTMEMBERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_mention_action, LAYOUT_LCFRAGMENTMENTIONACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_merge_contact, LAYOUT_LCFRAGMENTMERGECONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_message_detail, LAYOUT_LCFRAGMENTMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_my_weblink, LAYOUT_LCFRAGMENTMYWEBLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_new_call_log, LAYOUT_LCFRAGMENTNEWCALLLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_notification_setting, LAYOUT_LCFRAGMENTNOTIFICATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_pinned_message, LAYOUT_LCFRAGMENTPINNEDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_powerby, LAYOUT_LCFRAGMENTPOWERBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_preview_gallery, LAYOUT_LCFRAGMENTPREVIEWGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_preview_gallery_tab, LAYOUT_LCFRAGMENTPREVIEWGALLERYTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_preview_icon, LAYOUT_LCFRAGMENTPREVIEWICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_privacy_settings, LAYOUT_LCFRAGMENTPRIVACYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_rating_call, LAYOUT_LCFRAGMENTRATINGCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_select_list, LAYOUT_LCFRAGMENTSELECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_select_receiver_number, LAYOUT_LCFRAGMENTSELECTRECEIVERNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_select_sender_id, LAYOUT_LCFRAGMENTSELECTSENDERID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_send_sms, LAYOUT_LCFRAGMENTSENDSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_sf_visitor_profile_edit, LAYOUT_LCFRAGMENTSFVISITORPROFILEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_share_link_by_sms, LAYOUT_LCFRAGMENTSHARELINKBYSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_share_link_contacts, LAYOUT_LCFRAGMENTSHARELINKCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_share_link_security_settings, LAYOUT_LCFRAGMENTSHARELINKSECURITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_share_link_settings, LAYOUT_LCFRAGMENTSHARELINKSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_sms_log, LAYOUT_LCFRAGMENTSMSLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_space, LAYOUT_LCFRAGMENTSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_space_private, LAYOUT_LCFRAGMENTSPACEPRIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_space_public, LAYOUT_LCFRAGMENTSPACEPUBLIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_staff_profile_card_content, LAYOUT_LCFRAGMENTSTAFFPROFILECARDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_text_preview, LAYOUT_LCFRAGMENTTEXTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_thread_list, LAYOUT_LCFRAGMENTTHREADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_transfer_target_select, LAYOUT_LCFRAGMENTTRANSFERTARGETSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_transferred_call_log_info, LAYOUT_LCFRAGMENTTRANSFERREDCALLLOGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_verify_phone_number, LAYOUT_LCFRAGMENTVERIFYPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_visitor_journey, LAYOUT_LCFRAGMENTVISITORJOURNEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_visitor_profile_edit, LAYOUT_LCFRAGMENTVISITORPROFILEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_global_search_item, LAYOUT_LCGLOBALSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_global_search_more_item, LAYOUT_LCGLOBALSEARCHMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_global_search_tag, LAYOUT_LCGLOBALSEARCHTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_global_search_tag_item, LAYOUT_LCGLOBALSEARCHTAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_global_search_title_action_item, LAYOUT_LCGLOBALSEARCHTITLEACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_global_search_title_high_item, LAYOUT_LCGLOBALSEARCHTITLEHIGHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_global_search_title_item, LAYOUT_LCGLOBALSEARCHTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_group_avatar, LAYOUT_LCGROUPAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_handle_native_contact_dialog, LAYOUT_LCHANDLENATIVECONTACTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_archived_item, LAYOUT_LCINQUIRYARCHIVEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_case_list_item, LAYOUT_LCINQUIRYCASELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_detail_card_content, LAYOUT_LCINQUIRYDETAILCARDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_detail_card_detail_info, LAYOUT_LCINQUIRYDETAILCARDDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_detail_card_profile_info, LAYOUT_LCINQUIRYDETAILCARDPROFILEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_detail_main_content, LAYOUT_LCINQUIRYDETAILMAINCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_filter_bottom_dialog, LAYOUT_LCINQUIRYFILTERBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_filter_item_multiple_select, LAYOUT_LCINQUIRYFILTERITEMMULTIPLESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_filter_item_select, LAYOUT_LCINQUIRYFILTERITEMSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_filter_search_item, LAYOUT_LCINQUIRYFILTERSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_handling_item, LAYOUT_LCINQUIRYHANDLINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_history_item, LAYOUT_LCINQUIRYHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_info, LAYOUT_LCINQUIRYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_info_header, LAYOUT_LCINQUIRYINFOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_info_message, LAYOUT_LCINQUIRYINFOMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_info_other_row, LAYOUT_LCINQUIRYINFOOTHERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_integrity_label_item, LAYOUT_LCINQUIRYINTEGRITYLABELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_missing_item, LAYOUT_LCINQUIRYMISSINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_open_item, LAYOUT_LCINQUIRYOPENITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_overview_sort_bottom_sheet_dialog, LAYOUT_LCINQUIRYOVERVIEWSORTBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_take_over, LAYOUT_LCINQUIRYTAKEOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_transfer_layout, LAYOUT_LCINQUIRYTRANSFERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_transfer_list_item, LAYOUT_LCINQUIRYTRANSFERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_journey_latest_activity, LAYOUT_LCJOURNEYLATESTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_keypad, LAYOUT_LCKEYPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_layout_edit_label_view, LAYOUT_LCLAYOUTEDITLABELVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_layout_inquiry_filter_duration_view, LAYOUT_LCLAYOUTINQUIRYFILTERDURATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_layout_inquiry_filter_search, LAYOUT_LCLAYOUTINQUIRYFILTERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_layout_inquiry_filter_time_interval_view, LAYOUT_LCLAYOUTINQUIRYFILTERTIMEINTERVALVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_layout_inquiry_participant_item, LAYOUT_LCLAYOUTINQUIRYPARTICIPANTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_layout_integrity_label, LAYOUT_LCLAYOUTINTEGRITYLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_layout_integrity_label_item, LAYOUT_LCLAYOUTINTEGRITYLABELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_layout_one_line_label, LAYOUT_LCLAYOUTONELINELABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_layout_unread_data_view, LAYOUT_LCLAYOUTUNREADDATAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_leave_inquiry, LAYOUT_LCLEAVEINQUIRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_linked_sf_header, LAYOUT_LCLINKEDSFHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_linked_sf_list_item, LAYOUT_LCLINKEDSFLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_linked_sf_submessage, LAYOUT_LCLINKEDSFSUBMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_list_divider, LAYOUT_LCLISTDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_list_initial_header, LAYOUT_LCLISTINITIALHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_live_connection_conference_item, LAYOUT_LCLIVECONNECTIONCONFERENCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_live_connection_item, LAYOUT_LCLIVECONNECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_live_connection_label_item, LAYOUT_LCLIVECONNECTIONLABELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_loading_progress_dialog_layout, LAYOUT_LCLOADINGPROGRESSDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_member_list_header, LAYOUT_LCMEMBERLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_member_list_item, LAYOUT_LCMEMBERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_mention_canned_message_list_item, LAYOUT_LCMENTIONCANNEDMESSAGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_mention_list_item, LAYOUT_LCMENTIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_merge_contact_item_checkbox, LAYOUT_LCMERGECONTACTITEMCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_merge_contact_item_radio, LAYOUT_LCMERGECONTACTITEMRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_message_list_item, LAYOUT_LCMESSAGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_my_weblink_description, LAYOUT_LCMYWEBLINKDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_my_weblink_header, LAYOUT_LCMYWEBLINKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_my_weblink_item, LAYOUT_LCMYWEBLINKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_native_contact_profile_card_content, LAYOUT_LCNATIVECONTACTPROFILECARDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_native_contact_profile_main_content, LAYOUT_LCNATIVECONTACTPROFILEMAINCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_new_call_log_recording_info, LAYOUT_LCNEWCALLLOGRECORDINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_no_network_view, LAYOUT_LCNONETWORKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_note_item, LAYOUT_LCNOTEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_noti_pref_setting, LAYOUT_LCNOTIPREFSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_other_info, LAYOUT_LCOTHERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_participant_list_dark_header, LAYOUT_LCPARTICIPANTLISTDARKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_pass_code_dots_layout, LAYOUT_LCPASSCODEDOTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_pass_code_keypad, LAYOUT_LCPASSCODEKEYPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_pending_connection_item, LAYOUT_LCPENDINGCONNECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_photo_editor, LAYOUT_LCPHOTOEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_profile_3rd_party_integration, LAYOUT_LCPROFILE3RDPARTYINTEGRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_profile_action, LAYOUT_LCPROFILEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_profile_card_content, LAYOUT_LCPROFILECARDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_profile_item, LAYOUT_LCPROFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_profile_setting, LAYOUT_LCPROFILESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_remove_phonebook_dialog, LAYOUT_LCREMOVEPHONEBOOKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_remove_phonebook_item, LAYOUT_LCREMOVEPHONEBOOKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_rename_phonebook, LAYOUT_LCRENAMEPHONEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_room_filter_button_item, LAYOUT_LCROOMFILTERBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_salesforce_contact_main_content, LAYOUT_LCSALESFORCECONTACTMAINCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_schedule_conference_detail, LAYOUT_LCSCHEDULECONFERENCEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_schedule_conference_detail_second_page_layout, LAYOUT_LCSCHEDULECONFERENCEDETAILSECONDPAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_schedule_conference_list, LAYOUT_LCSCHEDULECONFERENCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_schedule_conference_list_item, LAYOUT_LCSCHEDULECONFERENCELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_schedule_conference_setup, LAYOUT_LCSCHEDULECONFERENCESETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_schedule_conference_timezone_layout, LAYOUT_LCSCHEDULECONFERENCETIMEZONELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_search_bar, LAYOUT_LCSEARCHBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_select_list_item, LAYOUT_LCSELECTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_selected_list_item, LAYOUT_LCSELECTEDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_settings_preference_category, LAYOUT_LCSETTINGSPREFERENCECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_settings_preference_item_notification, LAYOUT_LCSETTINGSPREFERENCEITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sf_add_item_layout, LAYOUT_LCSFADDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sf_auth_bottom_dialog, LAYOUT_LCSFAUTHBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sf_case_and_mask_bottom_dialog, LAYOUT_LCSFCASEANDMASKBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sf_case_and_task_bottom_dialog, LAYOUT_LCSFCASEANDTASKBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sf_case_item_layout, LAYOUT_LCSFCASEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sf_contact_sync_edit_layout, LAYOUT_LCSFCONTACTSYNCEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sf_contact_tab_personal, LAYOUT_LCSFCONTACTTABPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sf_cse_item_layout, LAYOUT_LCSFCSEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_share_link_by_sms_invite_contact_item, LAYOUT_LCSHARELINKBYSMSINVITECONTACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_share_selection, LAYOUT_LCSHARESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_shared_file_list_item, LAYOUT_LCSHAREDFILELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_simulation_dialog_view, LAYOUT_LCSIMULATIONDIALOGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sms_insert_tag_header, LAYOUT_LCSMSINSERTTAGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sms_number_item, LAYOUT_LCSMSNUMBERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sms_weblink_item, LAYOUT_LCSMSWEBLINKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_snackbar, LAYOUT_LCSNACKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_space_delete, LAYOUT_LCSPACEDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_space_join, LAYOUT_LCSPACEJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_space_leave, LAYOUT_LCSPACELEAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_space_list_item, LAYOUT_LCSPACELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_space_member, LAYOUT_LCSPACEMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_space_setting_mute, LAYOUT_LCSPACESETTINGMUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_space_setting_type, LAYOUT_LCSPACESETTINGTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_space_transfer_ownership, LAYOUT_LCSPACETRANSFEROWNERSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_staff_profile_card_content, LAYOUT_LCSTAFFPROFILECARDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_staff_profile_main_content, LAYOUT_LCSTAFFPROFILEMAINCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_suggention_info_item, LAYOUT_LCSUGGENTIONINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_toast, LAYOUT_LCTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_upgrade_view, LAYOUT_LCUPGRADEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_video_call_enable_warning_bubble_layout, LAYOUT_LCVIDEOCALLENABLEWARNINGBUBBLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_view_m800edittext, LAYOUT_LCVIEWM800EDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_visitor_journey, LAYOUT_LCVISITORJOURNEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_visitor_journey_header, LAYOUT_LCVISITORJOURNEYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_visitor_profile_card_content, LAYOUT_LCVISITORPROFILECARDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_visitor_profile_header, LAYOUT_LCVISITORPROFILEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_visitor_profile_main_content, LAYOUT_LCVISITORPROFILEMAINCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_visitor_profile_tab_device, LAYOUT_LCVISITORPROFILETABDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_visitor_profile_tab_inquiry, LAYOUT_LCVISITORPROFILETABINQUIRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_visitor_profile_tab_journey, LAYOUT_LCVISITORPROFILETABJOURNEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_visitor_profile_tab_personal, LAYOUT_LCVISITORPROFILETABPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_visitor_side_staff_profile_main_content, LAYOUT_LCVISITORSIDESTAFFPROFILEMAINCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.media_pager_item, LAYOUT_MEDIAPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.notification_bar, LAYOUT_NOTIFICATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.permission_item, LAYOUT_PERMISSIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.pin_message_item, LAYOUT_PINMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.plan_reminder_bar, LAYOUT_PLANREMINDERBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.preview_file_item, LAYOUT_PREVIEWFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.preview_media_item, LAYOUT_PREVIEWMEDIAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.preview_message_layout, LAYOUT_PREVIEWMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.qr_scanner_result_bottom_dialog, LAYOUT_QRSCANNERRESULTBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.rating_item_select, LAYOUT_RATINGITEMSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.reminder_bar, LAYOUT_REMINDERBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.sales_force_disconnect_bar, LAYOUT_SALESFORCEDISCONNECTBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.send_email_file_list_item, LAYOUT_SENDEMAILFILELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.service_suspended_fragment, LAYOUT_SERVICESUSPENDEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.share_link_settings_item, LAYOUT_SHARELINKSETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.share_target, LAYOUT_SHARETARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.staff_list_item, LAYOUT_STAFFLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.staff_profile_main_content, LAYOUT_STAFFPROFILEMAINCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.survey_type_phone, LAYOUT_SURVEYTYPEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.survey_type_text, LAYOUT_SURVEYTYPETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.tag_list_item, LAYOUT_TAGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar, LAYOUT_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar_chat, LAYOUT_TOOLBARCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar_media_pager, LAYOUT_TOOLBARMEDIAPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar_search, LAYOUT_TOOLBARSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.upgrade_bar, LAYOUT_UPGRADEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.upgrade_bar_call, LAYOUT_UPGRADEBARCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.upgrade_bar_layout, LAYOUT_UPGRADEBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.verify_email_fragment, LAYOUT_VERIFYEMAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.video_player, LAYOUT_VIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.view_m800_alert, LAYOUT_VIEWM800ALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.workspace_filter_button_item, LAYOUT_WORKSPACEFILTERBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.workspace_item_inquiry, LAYOUT_WORKSPACEITEMINQUIRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.workspace_item_search, LAYOUT_WORKSPACEITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.m800.liveconnect.mobile.sdk.uikit.R.layout.workspace_public_space_button_item, LAYOUT_WORKSPACEPUBLICSPACEBUTTONITEM);
  }

  /**
   * Builds the binding for internal ids 1 to 50 only. Any other id, including 0 for an
   * unregistered layout, falls through the switch and returns null rather than throwing, so a
   * caller must treat null as "not handled here". A known id whose tag does not match throws
   * IllegalArgumentException instead.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag)  {
    // Each case checks the view's tag before building the binding. The tag names the layout file
    // and its variant, so a view inflated from a different layout cannot be bound with the wrong
    // class.
    switch(internalId) {
      case 1: {
        // The literal goes first in the equals call, so a null tag returns false instead of
        // throwing NullPointerException. A view with no tag therefore ends in the
        // IllegalArgumentException below, with "Received: null" in the message.
        if ("layout/activity_media_pager_0".equals(tag)) {
          return new ActivityMediaPagerBindingImpl(component, view);
        }
        // A mismatched tag means the view is not the layout this id stands for. Failing fast here
        // is better than building a binding whose generated field lookups would not fit the view
        // tree.
        throw new IllegalArgumentException("The tag for activity_media_pager is invalid. Received: " + tag);
      }
      // Every case follows one pattern. It checks the exact "layout/<name>_0" tag, then builds
      // that layout's BindingImpl. If the tag does not match, it throws with the layout name and
      // the tag it got.
      case 2: {
        if ("layout/ai_suggest_label_bottom_dialog_0".equals(tag)) {
          return new AiSuggestLabelBottomDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ai_suggest_label_bottom_dialog is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/attachment_panel_list_item_0".equals(tag)) {
          return new AttachmentPanelListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for attachment_panel_list_item is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/audio_player_0".equals(tag)) {
          return new AudioPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for audio_player is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/bottom_sheet_container_0".equals(tag)) {
          return new BottomSheetContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_container is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/bottom_sheet_content_0".equals(tag)) {
          return new BottomSheetContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_content is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/call_debug_detail_list_item_0".equals(tag)) {
          return new CallDebugDetailListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for call_debug_detail_list_item is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/call_debug_view_item_0".equals(tag)) {
          return new CallDebugViewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for call_debug_view_item is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/camera_view_0".equals(tag)) {
          return new CameraViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_view is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/change_email_fragment_0".equals(tag)) {
          return new ChangeEmailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for change_email_fragment is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/change_email_result_fragment_0".equals(tag)) {
          return new ChangeEmailResultFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for change_email_result_fragment is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/chat_bubble_advanced_button_item_0".equals(tag)) {
          return new ChatBubbleAdvancedButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_advanced_button_item is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/chat_bubble_advanced_buttons_0".equals(tag)) {
          return new ChatBubbleAdvancedButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_advanced_buttons is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/chat_bubble_advanced_carousel_0".equals(tag)) {
          return new ChatBubbleAdvancedCarouselBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_advanced_carousel is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/chat_bubble_advanced_carousel_item_0".equals(tag)) {
          return new ChatBubbleAdvancedCarouselItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_advanced_carousel_item is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/chat_bubble_advanced_quick_reply_0".equals(tag)) {
          return new ChatBubbleAdvancedQuickReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_advanced_quick_reply is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/chat_bubble_advanced_unavailable_0".equals(tag)) {
          return new ChatBubbleAdvancedUnavailableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_advanced_unavailable is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/chat_bubble_advanced_video_item_0".equals(tag)) {
          return new ChatBubbleAdvancedVideoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_advanced_video_item is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/chat_bubble_audio_0".equals(tag)) {
          return new ChatBubbleAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_audio is invalid. Received: " + tag);
      }
      // The borderless incoming variants for first, last and middle in a run of consecutive
      // messages are separate layouts. Each has its own internal id and binding class, so the
      // three cases are not interchangeable.
      case 20: {
        if ("layout/chat_bubble_borderless_incoming_consecutive_first_0".equals(tag)) {
          return new ChatBubbleBorderlessIncomingConsecutiveFirstBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_borderless_incoming_consecutive_first is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/chat_bubble_borderless_incoming_consecutive_last_0".equals(tag)) {
          return new ChatBubbleBorderlessIncomingConsecutiveLastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_borderless_incoming_consecutive_last is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/chat_bubble_borderless_incoming_consecutive_middle_0".equals(tag)) {
          return new ChatBubbleBorderlessIncomingConsecutiveMiddleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_borderless_incoming_consecutive_middle is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/chat_bubble_borderless_incoming_integrity_0".equals(tag)) {
          return new ChatBubbleBorderlessIncomingIntegrityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_borderless_incoming_integrity is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/chat_bubble_call_0".equals(tag)) {
          return new ChatBubbleCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_call is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/chat_bubble_channel_info_0".equals(tag)) {
          return new ChatBubbleChannelInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_channel_info is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/chat_bubble_conference_0".equals(tag)) {
          return new ChatBubbleConferenceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_conference is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/chat_bubble_contact_0".equals(tag)) {
          return new ChatBubbleContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_contact is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/chat_bubble_control_message_0".equals(tag)) {
          return new ChatBubbleControlMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_control_message is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/chat_bubble_deleted_message_0".equals(tag)) {
          return new ChatBubbleDeletedMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_deleted_message is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/chat_bubble_email_0".equals(tag)) {
          return new ChatBubbleEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_email is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/chat_bubble_empty_view_0".equals(tag)) {
          return new ChatBubbleEmptyViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_empty_view is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/chat_bubble_file_0".equals(tag)) {
          return new ChatBubbleFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_file is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/chat_bubble_image_0".equals(tag)) {
          return new ChatBubbleImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_image is invalid. Received: " + tag);
      }
      // These are the bordered counterparts of cases 20 to 22, again with one id and one binding
      // class per position in a run of consecutive messages.
      case 34: {
        if ("layout/chat_bubble_incoming_consecutive_first_0".equals(tag)) {
          return new ChatBubbleIncomingConsecutiveFirstBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_incoming_consecutive_first is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/chat_bubble_incoming_consecutive_last_0".equals(tag)) {
          return new ChatBubbleIncomingConsecutiveLastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_incoming_consecutive_last is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/chat_bubble_incoming_consecutive_middle_0".equals(tag)) {
          return new ChatBubbleIncomingConsecutiveMiddleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_incoming_consecutive_middle is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/chat_bubble_incoming_integrity_0".equals(tag)) {
          return new ChatBubbleIncomingIntegrityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_incoming_integrity is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/chat_bubble_invite_message_0".equals(tag)) {
          return new ChatBubbleInviteMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_invite_message is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/chat_bubble_media_0".equals(tag)) {
          return new ChatBubbleMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_media is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/chat_bubble_outgoing_0".equals(tag)) {
          return new ChatBubbleOutgoingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_outgoing is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/chat_bubble_prechat_0".equals(tag)) {
          return new ChatBubblePrechatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_prechat is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/chat_bubble_prechat_content_0".equals(tag)) {
          return new ChatBubblePrechatContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_prechat_content is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/chat_bubble_preview_info_item_0".equals(tag)) {
          return new ChatBubblePreviewInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_preview_info_item is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/chat_bubble_save_native_contact_message_0".equals(tag)) {
          return new ChatBubbleSaveNativeContactMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_save_native_contact_message is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/chat_bubble_sms_0".equals(tag)) {
          return new ChatBubbleSmsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_sms is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/chat_bubble_system_message_0".equals(tag)) {
          return new ChatBubbleSystemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_system_message is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/chat_bubble_text_0".equals(tag)) {
          return new ChatBubbleTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_text is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/chat_bubble_unsupported_0".equals(tag)) {
          return new ChatBubbleUnsupportedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_unsupported is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/chat_footer_waiting_accept_0".equals(tag)) {
          return new ChatFooterWaitingAcceptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_footer_waiting_accept is invalid. Received: " + tag);
      }
      // Case 50 is the highest id handled in this method. An id above 50 reaches the null return
      // below.
      case 50: {
        if ("layout/chat_header_plan_upgrade_0".equals(tag)) {
          return new ChatHeaderPlanUpgradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_header_plan_upgrade is invalid. Received: " + tag);
      }
    }
    // Reached for any id with no case here. A null result means "not a binding this method knows",
    // which is different from the tag-mismatch error thrown inside a matching case.
    return null;
  }

  // Maps internal layout ids 51 to 100 to their generated bindings, checking the root view tag.
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Each case handles exactly one internal id and builds exactly one binding class. Cases do not
    // fall through, because every branch either returns or throws.
    switch(internalId) {
      // Every case follows the same rule. The root view's tag must equal "layout/<layout name>_0",
      // or the call throws instead of building a binding for a view with another layout.
      case  51: {
        // The comparison is written as constant.equals(tag), so a null tag gives false rather than
        // a NullPointerException. A view with no tag therefore reaches the throw below with
        // "Received: null" in the message.
        if ("layout/chat_header_retained_before_0".equals(tag)) {
          return new ChatHeaderRetainedBeforeBindingImpl(component, view);
        }
        // A known id whose view carries the wrong tag is treated as a caller error, not as a miss.
        // Unlike an unknown id, it throws instead of returning null, so a mismatch shows up at
        // inflation time rather than later as a null binding.
        throw new IllegalArgumentException("The tag for chat_header_retained_before is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/chat_page_0".equals(tag)) {
          return new ChatPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_page is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/chat_prechat_audio_player_row_0".equals(tag)) {
          return new ChatPrechatAudioPlayerRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_prechat_audio_player_row is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/chat_prechat_survey_row_0".equals(tag)) {
          return new ChatPrechatSurveyRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_prechat_survey_row is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/chat_preview_message_audio_view_0".equals(tag)) {
          return new ChatPreviewMessageAudioViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_preview_message_audio_view is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/chat_preview_message_file_view_0".equals(tag)) {
          return new ChatPreviewMessageFileViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_preview_message_file_view is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/chat_preview_message_media_view_0".equals(tag)) {
          return new ChatPreviewMessageMediaViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_preview_message_media_view is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/chat_preview_message_overflow_view_0".equals(tag)) {
          return new ChatPreviewMessageOverflowViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_preview_message_overflow_view is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/chat_preview_message_prechat_view_0".equals(tag)) {
          return new ChatPreviewMessagePrechatViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_preview_message_prechat_view is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/chat_preview_message_text_view_0".equals(tag)) {
          return new ChatPreviewMessageTextViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_preview_message_text_view is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/chat_preview_message_unavailable_view_0".equals(tag)) {
          return new ChatPreviewMessageUnavailableViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_preview_message_unavailable_view is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/country_item_0".equals(tag)) {
          return new CountryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for country_item is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/country_section_header_0".equals(tag)) {
          return new CountrySectionHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for country_section_header is invalid. Received: " + tag);
      }
      // The tag has to match the layout's resource name character for character, including the
      // "_0" suffix. Renaming the layout without renaming this string makes every inflation of it
      // throw.
      case  64: {
        if ("layout/current_chat_page_0".equals(tag)) {
          return new CurrentChatPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for current_chat_page is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/dialog_copilot_0".equals(tag)) {
          return new DialogCopilotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_copilot is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/edittext_with_error_0".equals(tag)) {
          return new EdittextWithErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edittext_with_error is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/file_preview_item_0".equals(tag)) {
          return new FilePreviewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for file_preview_item is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/floating_button_widget_0".equals(tag)) {
          return new FloatingButtonWidgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for floating_button_widget is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/fragment_call_0".equals(tag)) {
          return new FragmentCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/fragment_call_debug_detail_list_view_0".equals(tag)) {
          return new FragmentCallDebugDetailListViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call_debug_detail_list_view is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/fragment_call_debug_view_0".equals(tag)) {
          return new FragmentCallDebugViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call_debug_view is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/fragment_call_log_summary_detail_0".equals(tag)) {
          return new FragmentCallLogSummaryDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call_log_summary_detail is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/fragment_call_transfer_select_list_0".equals(tag)) {
          return new FragmentCallTransferSelectListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call_transfer_select_list is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/fragment_canned_message_0".equals(tag)) {
          return new FragmentCannedMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_canned_message is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/fragment_chat_email_detail_0".equals(tag)) {
          return new FragmentChatEmailDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_email_detail is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/fragment_chatroom_0".equals(tag)) {
          return new FragmentChatroomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chatroom is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/fragment_conference_callout_setting_0".equals(tag)) {
          return new FragmentConferenceCalloutSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_conference_callout_setting is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/fragment_conference_participant_list_0".equals(tag)) {
          return new FragmentConferenceParticipantListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_conference_participant_list is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/fragment_conference_preference_0".equals(tag)) {
          return new FragmentConferencePreferenceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_conference_preference is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/fragment_country_0".equals(tag)) {
          return new FragmentCountryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_country is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/fragment_directory_0".equals(tag)) {
          return new FragmentDirectoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_directory is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/fragment_directory_tab_0".equals(tag)) {
          return new FragmentDirectoryTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_directory_tab is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/fragment_email_inset_web_link_0".equals(tag)) {
          return new FragmentEmailInsetWebLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_inset_web_link is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/fragment_global_search_result_0".equals(tag)) {
          return new FragmentGlobalSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_global_search_result is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/fragment_inquiry_case_id_edit_0".equals(tag)) {
          return new FragmentInquiryCaseIdEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inquiry_case_id_edit is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/fragment_inquiry_transfer_select_list_0".equals(tag)) {
          return new FragmentInquiryTransferSelectListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inquiry_transfer_select_list is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/fragment_link_suggestion_0".equals(tag)) {
          return new FragmentLinkSuggestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_link_suggestion is invalid. Received: " + tag);
      }
      // The tag string here and the binding class name use this exact spelling. If either is
      // changed without the layout resource, the equals check fails and this case always throws.
      case  88: {
        if ("layout/fragment_linked_sales_fource_0".equals(tag)) {
          return new FragmentLinkedSalesFourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_linked_sales_fource is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/fragment_live_connect_send_email_0".equals(tag)) {
          return new FragmentLiveConnectSendEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_connect_send_email is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/fragment_media_pager_0".equals(tag)) {
          return new FragmentMediaPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_media_pager is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/fragment_oauth_result_0".equals(tag)) {
          return new FragmentOauthResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_oauth_result is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/fragment_oauth_setup_0".equals(tag)) {
          return new FragmentOauthSetupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_oauth_setup is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/fragment_open_space_list_0".equals(tag)) {
          return new FragmentOpenSpaceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_open_space_list is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/fragment_passcode_0".equals(tag)) {
          return new FragmentPasscodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_passcode is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/fragment_permission_0".equals(tag)) {
          return new FragmentPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_permission is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/fragment_pre_chat_post_chat_0".equals(tag)) {
          return new FragmentPreChatPostChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_chat_post_chat is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/fragment_request_system_permission_0".equals(tag)) {
          return new FragmentRequestSystemPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_request_system_permission is invalid. Received: " + tag);
      }
      // The tag and class name below must keep exactly this spelling, the same as the layout
      // resource, for the equals check to succeed.
      case  98: {
        if ("layout/fragment_sales_froce_case_tab_0".equals(tag)) {
          return new FragmentSalesFroceCaseTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sales_froce_case_tab is invalid. Received: " + tag);
      }
      // The tag text here must stay identical to the layout resource name as written for the match
      // to succeed, just as in the other cases.
      case  99: {
        if ("layout/fragment_salesforce_onbarding_0".equals(tag)) {
          return new FragmentSalesforceOnbardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_salesforce_onbarding is invalid. Received: " + tag);
      }
      // This is the last id handled by this method. Any id above it, or below the first case,
      // falls through to the null return.
      case  100: {
        if ("layout/fragment_search_result_0".equals(tag)) {
          return new FragmentSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
      }
    }
    // This is reached only for ids with no case in this method, meaning any id outside 51 to 100.
    // For those, the caller receives null rather than an exception and must check for null before
    // using the result.
    return null;
  }

  // Maps internal layout ids 101 to 150 to their binding implementations, checking each tag.
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case either returns or throws, so no case falls through to the next. Only ids outside
    // 101 to 150 reach the null return at the end.
    switch(internalId) {
      // All cases follow one pattern: accept only the exact tag for this id, and throw on anything
      // else. A wrong tag is never treated as "not mine" with a null result.
      case  101: {
        // The literal is the receiver of equals, so a null tag is just a mismatch and goes to the
        // throw below instead of raising a NullPointerException. The match is exact and
        // case-sensitive: "layout/fragment_select_template_0" passes, but
        // "layout/fragment_select_template" or "Layout/fragment_select_template_0" does not.
        if ("layout/fragment_select_template_0".equals(tag)) {
          return new FragmentSelectTemplateBindingImpl(component, view);
        }
        // The message includes the received tag even when it is null, where string concatenation
        // prints "null". That shows whether the tag was missing or belonged to a different layout.
        throw new IllegalArgumentException("The tag for fragment_select_template is invalid. Received: " + tag);
      }
      case  102: {
        // The accepted tag is the "layout/" prefix, then the name given in the error message, then
        // "_0". Here that is "layout/" + "fragment_select_whatsapp_engagement_channel" + "_0". New
        // cases should keep this form so the message and the check name the same layout.
        if ("layout/fragment_select_whatsapp_engagement_channel_0".equals(tag)) {
          return new FragmentSelectWhatsappEngagementChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_whatsapp_engagement_channel is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/fragment_share_0".equals(tag)) {
          return new FragmentShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/fragment_share_preview_0".equals(tag)) {
          return new FragmentSharePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_preview is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/fragment_share_target_0".equals(tag)) {
          return new FragmentShareTargetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_target is invalid. Received: " + tag);
      }
      case  106: {
        // This tag string and the name in the error message are two separate literals. Renaming
        // the layout means updating both, or the message will name a layout the check never
        // accepts.
        if ("layout/fragment_sms_inbox_caller_id_list_0".equals(tag)) {
          return new FragmentSmsInboxCallerIdListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sms_inbox_caller_id_list is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/fragment_template_detail_0".equals(tag)) {
          return new FragmentTemplateDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_template_detail is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/fragment_verification_code_0".equals(tag)) {
          return new FragmentVerificationCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verification_code is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/fragment_verification_number_0".equals(tag)) {
          return new FragmentVerificationNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verification_number is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/fragment_verification_result_0".equals(tag)) {
          return new FragmentVerificationResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verification_result is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/fragment_webview_0".equals(tag)) {
          return new FragmentWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
      }
      case  112: {
        // This name does not start with "layout_" or "fragment_" like most of its neighbours. Only
        // the string in the tag check matters, so its different shape needs no special handling.
        if ("layout/free_trial_day_reminder_fragment_0".equals(tag)) {
          return new FreeTrialDayReminderFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for free_trial_day_reminder_fragment is invalid. Received: " + tag);
      }
      case  113: {
        // A short tag like this still has to match in full. "layout/info_bar_0" is accepted, while
        // a tag that only contains "info_bar" fails.
        if ("layout/info_bar_0".equals(tag)) {
          return new InfoBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for info_bar is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/inquiry_case_id_item_0".equals(tag)) {
          return new InquiryCaseIdItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for inquiry_case_id_item is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/invite_participant_fragment_0".equals(tag)) {
          return new InviteParticipantFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for invite_participant_fragment is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/item_copilot_0".equals(tag)) {
          return new ItemCopilotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_copilot is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/item_email_option_menu_0".equals(tag)) {
          return new ItemEmailOptionMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_email_option_menu is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/item_template_0".equals(tag)) {
          return new ItemTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_template is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/item_template_component_content_0".equals(tag)) {
          return new ItemTemplateComponentContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_template_component_content is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/item_template_component_no_variable_0".equals(tag)) {
          return new ItemTemplateComponentNoVariableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_template_component_no_variable is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/item_template_component_title_0".equals(tag)) {
          return new ItemTemplateComponentTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_template_component_title is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/item_template_component_variable_0".equals(tag)) {
          return new ItemTemplateComponentVariableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_template_component_variable is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/item_whatsapp_engagement_channel_0".equals(tag)) {
          return new ItemWhatsappEngagementChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_whatsapp_engagement_channel is invalid. Received: " + tag);
      }
      case  124: {
        // "callerid" is written as one word in both the tag and the message, matching the binding
        // class name. A tag spelled "caller_id" would not match this case.
        if ("layout/keypad_dialog_callerid_not_available_0".equals(tag)) {
          return new KeypadDialogCalleridNotAvailableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for keypad_dialog_callerid_not_available is invalid. Received: " + tag);
      }
      case  125: {
        // Cases 125 and 126 differ only in "header" versus "list". Swapping their tags would make
        // each id build the other binding, or throw on correct input, so check both together when
        // editing.
        if ("layout/layout_add_ai_suggest_label_header_item_0".equals(tag)) {
          return new LayoutAddAiSuggestLabelHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_add_ai_suggest_label_header_item is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/layout_add_ai_suggest_label_list_item_0".equals(tag)) {
          return new LayoutAddAiSuggestLabelListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_add_ai_suggest_label_list_item is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/layout_ai_suggest_label_0".equals(tag)) {
          return new LayoutAiSuggestLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ai_suggest_label is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/layout_alertdialog_message_0".equals(tag)) {
          return new LayoutAlertdialogMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_alertdialog_message is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/layout_attachment_panel_0".equals(tag)) {
          return new LayoutAttachmentPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_attachment_panel is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/layout_audio_panel_0".equals(tag)) {
          return new LayoutAudioPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_audio_panel is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/layout_block_field_0".equals(tag)) {
          return new LayoutBlockFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_block_field is invalid. Received: " + tag);
      }
      case  132: {
        // Cases 132 and 133 share a prefix and differ only in "drawer" versus "sheet", like 146
        // and 147. Each id must keep its own suffix, because the tag checks do not overlap.
        if ("layout/layout_call_action_bottom_drawer_0".equals(tag)) {
          return new LayoutCallActionBottomDrawerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_call_action_bottom_drawer is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/layout_call_action_bottom_sheet_0".equals(tag)) {
          return new LayoutCallActionBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_call_action_bottom_sheet is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/layout_call_control_panel_0".equals(tag)) {
          return new LayoutCallControlPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_call_control_panel is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/layout_call_incoming_panel_0".equals(tag)) {
          return new LayoutCallIncomingPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_call_incoming_panel is invalid. Received: " + tag);
      }
      case  136: {
        // Cases 136 to 140 all start with "layout/layout_call_middle_view_". Only the last segment
        // tells them apart, so a copied case with an unchanged suffix would throw for its own
        // layout.
        if ("layout/layout_call_middle_view_background_0".equals(tag)) {
          return new LayoutCallMiddleViewBackgroundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_call_middle_view_background is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/layout_call_middle_view_fps_0".equals(tag)) {
          return new LayoutCallMiddleViewFpsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_call_middle_view_fps is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/layout_call_middle_view_info_0".equals(tag)) {
          return new LayoutCallMiddleViewInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_call_middle_view_info is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/layout_call_middle_view_join_0".equals(tag)) {
          return new LayoutCallMiddleViewJoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_call_middle_view_join is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/layout_call_middle_view_share_screen_0".equals(tag)) {
          return new LayoutCallMiddleViewShareScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_call_middle_view_share_screen is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/layout_call_number_error_dialog_0".equals(tag)) {
          return new LayoutCallNumberErrorDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_call_number_error_dialog is invalid. Received: " + tag);
      }
      case  142: {
        // Cases 142 to 145 share the "layout/layout_call_top_view_" prefix the same way. A tag
        // edit in one of them must not land in a neighbouring case.
        if ("layout/layout_call_top_view_engagement_0".equals(tag)) {
          return new LayoutCallTopViewEngagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_call_top_view_engagement is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/layout_call_top_view_info_0".equals(tag)) {
          return new LayoutCallTopViewInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_call_top_view_info is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/layout_call_top_view_multiple_info_0".equals(tag)) {
          return new LayoutCallTopViewMultipleInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_call_top_view_multiple_info is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/layout_call_top_view_upgrade_0".equals(tag)) {
          return new LayoutCallTopViewUpgradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_call_top_view_upgrade is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/layout_call_transfer_bottom_drawer_0".equals(tag)) {
          return new LayoutCallTransferBottomDrawerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_call_transfer_bottom_drawer is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/layout_call_transfer_bottom_sheet_0".equals(tag)) {
          return new LayoutCallTransferBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_call_transfer_bottom_sheet is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/layout_chat_conference_call_panel_0".equals(tag)) {
          return new LayoutChatConferenceCallPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_conference_call_panel is invalid. Received: " + tag);
      }
      case  149: {
        // This is the longest tag in the range. Because the check is an exact equals, even one
        // differing character makes the view fail with the exception below.
        if ("layout/layout_chat_thread_original_message_panel_0".equals(tag)) {
          return new LayoutChatThreadOriginalMessagePanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_thread_original_message_panel is invalid. Received: " + tag);
      }
      // Case 150 is the upper bound of this method's range. An id of 151 or more skips every case
      // and returns null.
      case  150: {
        if ("layout/layout_display_name_0".equals(tag)) {
          return new LayoutDisplayNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_display_name is invalid. Received: " + tag);
      }
    }
    // A null result means "id not handled here", not "tag rejected". Rejected tags always throw
    // above, so callers must check for null rather than expect an exception for unknown ids.
    return null;
  }

  // Maps internal layout ids 151 to 200, checked against the view's tag, to their generated bindings.
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Only ids 151 to 200 are handled here. Any other id falls through the switch and the method
    // returns null, so a caller can try the next range or treat null as no match. An id inside the
    // range never returns null: it either builds a binding or throws.
    switch(internalId) {
      case  151: {
        // The expected tag is "layout/" plus the layout file name plus "_0". Calling equals on the
        // string literal means a null tag compares false and ends in the exception below, never in
        // a NullPointerException. A layout that has several configuration variants would need
        // several accepted tags, while each case in this range accepts exactly one.
        if ("layout/layout_edit_display_name_0".equals(tag)) {
          return new LayoutEditDisplayNameBindingImpl(component, view);
        }
        // A mismatched or missing tag fails fast with the tag that was received. That way a layout
        // reached by the wrong id or a view without binding tags shows up at bind time, not later
        // as broken child lookups.
        throw new IllegalArgumentException("The tag for layout_edit_display_name is invalid. Received: " + tag);
      }
      case  152: {
        if ("layout/layout_edit_field_0".equals(tag)) {
          return new LayoutEditFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_edit_field is invalid. Received: " + tag);
      }
      case  153: {
        if ("layout/layout_email_chips_edit_text_0".equals(tag)) {
          return new LayoutEmailChipsEditTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_email_chips_edit_text is invalid. Received: " + tag);
      }
      case  154: {
        if ("layout/layout_email_detail_0".equals(tag)) {
          return new LayoutEmailDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_email_detail is invalid. Received: " + tag);
      }
      case  155: {
        if ("layout/layout_email_panel_0".equals(tag)) {
          return new LayoutEmailPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_email_panel is invalid. Received: " + tag);
      }
      case  156: {
        if ("layout/layout_external_contact_label_dialog_0".equals(tag)) {
          return new LayoutExternalContactLabelDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_external_contact_label_dialog is invalid. Received: " + tag);
      }
      case  157: {
        if ("layout/layout_input_360dialog_24h_limit_panel_0".equals(tag)) {
          return new LayoutInput360dialog24hLimitPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_input_360dialog_24h_limit_panel is invalid. Received: " + tag);
      }
      case  158: {
        if ("layout/layout_input_control_panel_0".equals(tag)) {
          return new LayoutInputControlPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_input_control_panel is invalid. Received: " + tag);
      }
      case  159: {
        if ("layout/layout_input_monitor_mode_panel_0".equals(tag)) {
          return new LayoutInputMonitorModePanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_input_monitor_mode_panel is invalid. Received: " + tag);
      }
      case  160: {
        if ("layout/layout_input_panel_0".equals(tag)) {
          return new LayoutInputPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_input_panel is invalid. Received: " + tag);
      }
      case  161: {
        if ("layout/layout_input_type_selector_0".equals(tag)) {
          return new LayoutInputTypeSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_input_type_selector is invalid. Received: " + tag);
      }
      case  162: {
        if ("layout/layout_inquiry_panel_0".equals(tag)) {
          return new LayoutInquiryPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_inquiry_panel is invalid. Received: " + tag);
      }
      case  163: {
        if ("layout/layout_inquiry_tab_black_0".equals(tag)) {
          return new LayoutInquiryTabBlackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_inquiry_tab_black is invalid. Received: " + tag);
      }
      case  164: {
        if ("layout/layout_inquiry_tab_red_0".equals(tag)) {
          return new LayoutInquiryTabRedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_inquiry_tab_red is invalid. Received: " + tag);
      }
      case  165: {
        if ("layout/layout_join_panel_0".equals(tag)) {
          // The ids are consecutive and follow the alphabetical order of the layout names, from
          // layout_edit_display_name at 151 to lc_binding_edittext_layout at 200. Adding or
          // renaming a layout shifts every later id. The ids, the tag strings and the binding
          // classes must therefore change together, or a view will be matched against the wrong
          // tag and throw.
          return new LayoutJoinPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_join_panel is invalid. Received: " + tag);
      }
      case  166: {
        if ("layout/layout_mention_action_0".equals(tag)) {
          return new LayoutMentionActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mention_action is invalid. Received: " + tag);
      }
      case  167: {
        if ("layout/layout_message_select_0".equals(tag)) {
          return new LayoutMessageSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_message_select is invalid. Received: " + tag);
      }
      case  168: {
        if ("layout/layout_myaccount_general_0".equals(tag)) {
          // This binding and the ones at 168, 170 and 181 are built from a one-element View array
          // rather than the single view. The binding classes for these four layouts take roots as
          // an array. Passing the view directly would call a constructor that the other cases use,
          // and it would not match these classes.
          return new LayoutMyaccountGeneralBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_myaccount_general is invalid. Received: " + tag);
      }
      case  169: {
        if ("layout/layout_myaccount_switch_general_0".equals(tag)) {
          return new LayoutMyaccountSwitchGeneralBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_myaccount_switch_general is invalid. Received: " + tag);
      }
      case  170: {
        if ("layout/layout_profile_information_0".equals(tag)) {
          return new LayoutProfileInformationBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_profile_information is invalid. Received: " + tag);
      }
      case  171: {
        if ("layout/layout_progress_0".equals(tag)) {
          return new LayoutProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_progress is invalid. Received: " + tag);
      }
      case  172: {
        if ("layout/layout_recording_deleted_0".equals(tag)) {
          return new LayoutRecordingDeletedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recording_deleted is invalid. Received: " + tag);
      }
      case  173: {
        if ("layout/layout_reminder_bar_0".equals(tag)) {
          return new LayoutReminderBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_reminder_bar is invalid. Received: " + tag);
      }
      case  174: {
        if ("layout/layout_reply_panel_0".equals(tag)) {
          return new LayoutReplyPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_reply_panel is invalid. Received: " + tag);
      }
      case  175: {
        if ("layout/layout_schedule_conference_detail_item_0".equals(tag)) {
          return new LayoutScheduleConferenceDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_schedule_conference_detail_item is invalid. Received: " + tag);
      }
      case  176: {
        if ("layout/layout_schedule_conference_time_edit_field_0".equals(tag)) {
          return new LayoutScheduleConferenceTimeEditFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_schedule_conference_time_edit_field is invalid. Received: " + tag);
      }
      case  177: {
        if ("layout/layout_send_email_bottom_view_0".equals(tag)) {
          return new LayoutSendEmailBottomViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_send_email_bottom_view is invalid. Received: " + tag);
      }
      case  178: {
        if ("layout/layout_send_email_empty_view_0".equals(tag)) {
          return new LayoutSendEmailEmptyViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_send_email_empty_view is invalid. Received: " + tag);
      }
      case  179: {
        if ("layout/layout_send_email_top_view_0".equals(tag)) {
          return new LayoutSendEmailTopViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_send_email_top_view is invalid. Received: " + tag);
      }
      case  180: {
        if ("layout/layout_send_sms_preview_dialog_0".equals(tag)) {
          return new LayoutSendSmsPreviewDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_send_sms_preview_dialog is invalid. Received: " + tag);
      }
      case  181: {
        if ("layout/layout_services_general_0".equals(tag)) {
          // Same array form as at 168 to 170. layout_services_general is the only layout past 170
          // in this range whose binding is built from a View array.
          return new LayoutServicesGeneralBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_services_general is invalid. Received: " + tag);
      }
      case  182: {
        if ("layout/layout_sf_merge_contact_item_0".equals(tag)) {
          return new LayoutSfMergeContactItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sf_merge_contact_item is invalid. Received: " + tag);
      }
      case  183: {
        // The tag repeats the layout name as spelled, "llnk", and it must match that spelling
        // exactly for the comparison to succeed.
        if ("layout/layout_suggestion_llnk_info_card_0".equals(tag)) {
          return new LayoutSuggestionLlnkInfoCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_suggestion_llnk_info_card is invalid. Received: " + tag);
      }
      case  184: {
        if ("layout/layout_unread_indicator_0".equals(tag)) {
          return new LayoutUnreadIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_unread_indicator is invalid. Received: " + tag);
      }
      case  185: {
        if ("layout/layout_unread_panel_0".equals(tag)) {
          return new LayoutUnreadPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_unread_panel is invalid. Received: " + tag);
      }
      case  186: {
        if ("layout/layout_view_thread_0".equals(tag)) {
          return new LayoutViewThreadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_view_thread is invalid. Received: " + tag);
      }
      case  187: {
        if ("layout/layout_visitor_connection_lost_dialog_0".equals(tag)) {
          return new LayoutVisitorConnectionLostDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_visitor_connection_lost_dialog is invalid. Received: " + tag);
      }
      case  188: {
        if ("layout/layout_visitor_otp_result_0".equals(tag)) {
          return new LayoutVisitorOtpResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_visitor_otp_result is invalid. Received: " + tag);
      }
      case  189: {
        if ("layout/layout_visitor_post_chat_off_dialog_0".equals(tag)) {
          return new LayoutVisitorPostChatOffDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_visitor_post_chat_off_dialog is invalid. Received: " + tag);
      }
      case  190: {
        if ("layout/layout_visitor_sms_verify_dialog_0".equals(tag)) {
          return new LayoutVisitorSmsVerifyDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_visitor_sms_verify_dialog is invalid. Received: " + tag);
      }
      case  191: {
        if ("layout/layout_visitor_transferring_dialog_0".equals(tag)) {
          return new LayoutVisitorTransferringDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_visitor_transferring_dialog is invalid. Received: " + tag);
      }
      case  192: {
        if ("layout/layout_whatsapp_engagement_panel_0".equals(tag)) {
          return new LayoutWhatsappEngagementPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_whatsapp_engagement_panel is invalid. Received: " + tag);
      }
      case  193: {
        if ("layout/layout_word_count_0".equals(tag)) {
          return new LayoutWordCountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_word_count is invalid. Received: " + tag);
      }
      case  194: {
        if ("layout/layout_word_count_edit_field_0".equals(tag)) {
          return new LayoutWordCountEditFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_word_count_edit_field is invalid. Received: " + tag);
      }
      case  195: {
        if ("layout/layout_word_count_edit_text_0".equals(tag)) {
          return new LayoutWordCountEditTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_word_count_edit_text is invalid. Received: " + tag);
      }
      case  196: {
        // From here on the names start with "lc_" and no longer with "layout_". They still get the
        // "layout/" prefix in the tag, because that prefix names the resource folder and is not
        // part of the file name.
        if ("layout/lc_add_item_layout_0".equals(tag)) {
          return new LcAddItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_add_item_layout is invalid. Received: " + tag);
      }
      case  197: {
        if ("layout/lc_add_staff_0".equals(tag)) {
          return new LcAddStaffBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_add_staff is invalid. Received: " + tag);
      }
      case  198: {
        if ("layout/lc_audio_route_bottom_sheet_dialog_0".equals(tag)) {
          return new LcAudioRouteBottomSheetDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_audio_route_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      case  199: {
        // The tag ends in "2_0". The "2" is part of the layout name and "_0" is the usual suffix,
        // so both must stay in the string.
        if ("layout/lc_avatar2_0".equals(tag)) {
          return new LcAvatar2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_avatar2 is invalid. Received: " + tag);
      }
      case  200: {
        if ("layout/lc_binding_edittext_layout_0".equals(tag)) {
          return new LcBindingEdittextLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_binding_edittext_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 151 to 200. Every case inside the range returns or throws
    // before this line.
    return null;
  }

  // Maps layout IDs in the 201 to 250 range to their generated binding implementations,
  // validating each layout tag and returning null for any other ID.
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
        View view, int internalId, Object tag) {
    // Every case ends in a return or a throw, so control never falls through into the next case. A
    // new case must keep that shape. A case without a throw would fall into the following layout's
    // tag check and report a misleading error. Cases run in ascending ID order, which here is also
    // alphabetical by layout name.
    switch (internalId) {
      case 201: {
        // The string literal is the receiver of equals, so a null tag or a non-String tag simply
        // fails the comparison and reaches the IllegalArgumentException below instead of a
        // NullPointerException. The match is exact and case-sensitive. A tag for the same layout
        // with a different suffix, for example "layout/lc_binding_input_layout_1", is rejected
        // here.
        if ("layout/lc_binding_input_layout_0".equals(tag)) {
          return new LcBindingInputLayoutBindingImpl(component, view);
        }
        // A known ID paired with a wrong tag is treated as an error, not as "no match". Callers
        // therefore get an exception for a mismatched view, while null is kept only for IDs this
        // block does not cover. The received tag is appended so the offending value shows up in
        // the message, and it prints "null" when the tag is absent.
        throw new IllegalArgumentException("The tag for lc_binding_input_layout is invalid. Received: " + tag);
      }
      case 202: {
        if ("layout/lc_binding_phone_input_layout_0".equals(tag)) {
          return new LcBindingPhoneInputLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_binding_phone_input_layout is invalid. Received: " + tag);
      }
      case 203: {
        if ("layout/lc_binding_select_layout_0".equals(tag)) {
          return new LcBindingSelectLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_binding_select_layout is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout/lc_binding_select_vertical_layout_0".equals(tag)) {
          return new LcBindingSelectVerticalLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_binding_select_vertical_layout is invalid. Received: " + tag);
      }
      case 205: {
        if ("layout/lc_binding_switch_layout_0".equals(tag)) {
          return new LcBindingSwitchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_binding_switch_layout is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/lc_call_access_number_list_item_0".equals(tag)) {
          return new LcCallAccessNumberListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_call_access_number_list_item is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/lc_call_history_item_0".equals(tag)) {
          return new LcCallHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_call_history_item is invalid. Received: " + tag);
      }
      case 208: {
        if ("layout/lc_call_keypad_0".equals(tag)) {
          return new LcCallKeypadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_call_keypad is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout/lc_call_log_conference_0".equals(tag)) {
          return new LcCallLogConferenceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_call_log_conference is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/lc_call_log_conference_callee_info_0".equals(tag)) {
          return new LcCallLogConferenceCalleeInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_call_log_conference_callee_info is invalid. Received: " + tag);
      }
      case 211: {
        if ("layout/lc_call_log_direct_0".equals(tag)) {
          return new LcCallLogDirectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_call_log_direct is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout/lc_call_log_info_0".equals(tag)) {
          return new LcCallLogInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_call_log_info is invalid. Received: " + tag);
      }
      case 213: {
        if ("layout/lc_call_log_recording_0".equals(tag)) {
          return new LcCallLogRecordingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_call_log_recording is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/lc_call_transfer_recent_list_item_0".equals(tag)) {
          return new LcCallTransferRecentListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_call_transfer_recent_list_item is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/lc_call_transfer_tag_list_item_0".equals(tag)) {
          return new LcCallTransferTagListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_call_transfer_tag_list_item is invalid. Received: " + tag);
      }
      case 216: {
        if ("layout/lc_call_transfer_target_list_item_0".equals(tag)) {
          return new LcCallTransferTargetListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_call_transfer_target_list_item is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/lc_call_view_network_status_0".equals(tag)) {
          return new LcCallViewNetworkStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_call_view_network_status is invalid. Received: " + tag);
      }
      case 218: {
        if ("layout/lc_caller_id_item_0".equals(tag)) {
          return new LcCallerIdItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_caller_id_item is invalid. Received: " + tag);
      }
      case 219: {
        if ("layout/lc_callerid_dropdown_0".equals(tag)) {
          return new LcCalleridDropdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_callerid_dropdown is invalid. Received: " + tag);
      }
      case 220: {
        if ("layout/lc_canned_message_list_item_0".equals(tag)) {
          return new LcCannedMessageListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_canned_message_list_item is invalid. Received: " + tag);
      }
      case 221: {
        if ("layout/lc_change_log_detail_avatar_item_0".equals(tag)) {
          return new LcChangeLogDetailAvatarItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_change_log_detail_avatar_item is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/lc_change_log_detail_header_item_0".equals(tag)) {
          return new LcChangeLogDetailHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_change_log_detail_header_item is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/lc_change_log_detail_info_item_0".equals(tag)) {
          return new LcChangeLogDetailInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_change_log_detail_info_item is invalid. Received: " + tag);
      }
      case 224: {
        if ("layout/lc_change_log_item_0".equals(tag)) {
          return new LcChangeLogItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_change_log_item is invalid. Received: " + tag);
      }
      // The tag must match the full name. "lc_call_log_conference" and
      // "lc_call_log_conference_callee_info" share a prefix, but equality keeps each tag mapped
      // only to its own case.
      case 225: {
        if ("layout/lc_chat_thread_item_0".equals(tag)) {
          return new LcChatThreadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_chat_thread_item is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout/lc_chat_unread_panel_inquiry_item_0".equals(tag)) {
          return new LcChatUnreadPanelInquiryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_chat_unread_panel_inquiry_item is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/lc_chat_unread_panel_room_item_0".equals(tag)) {
          return new LcChatUnreadPanelRoomItemBindingImpl(component, view);
        }
        // Chat and chatroom layouts are separate names: "lc_chat_…" versus "lc_chatroom_…". Each
        // maps to its own binding class, and they are not interchangeable.
        throw new IllegalArgumentException("The tag for lc_chat_unread_panel_room_item is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/lc_chatroom_action_bar_0".equals(tag)) {
          return new LcChatroomActionBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_chatroom_action_bar is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/lc_chatroom_info_bar_0".equals(tag)) {
          return new LcChatroomInfoBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_chatroom_info_bar is invalid. Received: " + tag);
      }
      case 230: {
        if ("layout/lc_chatroom_info_main_content_0".equals(tag)) {
          return new LcChatroomInfoMainContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_chatroom_info_main_content is invalid. Received: " + tag);
      }
      case 231: {
        if ("layout/lc_clickable_detail_row_0".equals(tag)) {
          return new LcClickableDetailRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_clickable_detail_row is invalid. Received: " + tag);
      }
      case 232: {
        if ("layout/lc_conference_invite_participant_item_0".equals(tag)) {
          return new LcConferenceInviteParticipantItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_conference_invite_participant_item is invalid. Received: " + tag);
      }
      case 233: {
        if ("layout/lc_conference_main_participant_item_0".equals(tag)) {
          return new LcConferenceMainParticipantItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_conference_main_participant_item is invalid. Received: " + tag);
      }
      case 234: {
        if ("layout/lc_conference_participant_item_0".equals(tag)) {
          return new LcConferenceParticipantItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_conference_participant_item is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout/lc_conference_participant_row_0".equals(tag)) {
          return new LcConferenceParticipantRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_conference_participant_row is invalid. Received: " + tag);
      }
      case 236: {
        if ("layout/lc_contact_edit_phone_0".equals(tag)) {
          return new LcContactEditPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_contact_edit_phone is invalid. Received: " + tag);
      }
      case 237: {
        if ("layout/lc_contact_filter_bottom_dialog_0".equals(tag)) {
          return new LcContactFilterBottomDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_contact_filter_bottom_dialog is invalid. Received: " + tag);
      }
      case 238: {
        if ("layout/lc_contact_filter_phone_book_item_0".equals(tag)) {
          return new LcContactFilterPhoneBookItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_contact_filter_phone_book_item is invalid. Received: " + tag);
      }
      case 239: {
        if ("layout/lc_contact_list_item_0".equals(tag)) {
          return new LcContactListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_contact_list_item is invalid. Received: " + tag);
      }
      case 240: {
        if ("layout/lc_contact_setting_0".equals(tag)) {
          return new LcContactSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_contact_setting is invalid. Received: " + tag);
      }
      case 241: {
        if ("layout/lc_contact_suggestion_0".equals(tag)) {
          return new LcContactSuggestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_contact_suggestion is invalid. Received: " + tag);
      }
      case 242: {
        if ("layout/lc_country_dropdown_0".equals(tag)) {
          return new LcCountryDropdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_country_dropdown is invalid. Received: " + tag);
      }
      case 243: {
        if ("layout/lc_create_conference_dialog_0".equals(tag)) {
          return new LcCreateConferenceDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_create_conference_dialog is invalid. Received: " + tag);
      }
      case 244: {
        if ("layout/lc_create_instant_conference_dialog_0".equals(tag)) {
          return new LcCreateInstantConferenceDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_create_instant_conference_dialog is invalid. Received: " + tag);
      }
      case 245: {
        if ("layout/lc_customer_info_0".equals(tag)) {
          return new LcCustomerInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_customer_info is invalid. Received: " + tag);
      }
      case 246: {
        if ("layout/lc_delete_space_confirm_0".equals(tag)) {
          return new LcDeleteSpaceConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_delete_space_confirm is invalid. Received: " + tag);
      }
      case 247: {
        if ("layout/lc_detail_action_row_0".equals(tag)) {
          return new LcDetailActionRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_detail_action_row is invalid. Received: " + tag);
      }
      case 248: {
        if ("layout/lc_detail_header_expandable_0".equals(tag)) {
          return new LcDetailHeaderExpandableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_detail_header_expandable is invalid. Received: " + tag);
      }
      case 249: {
        if ("layout/lc_detail_icon_row_0".equals(tag)) {
          return new LcDetailIconRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_detail_icon_row is invalid. Received: " + tag);
      }
      case 250: {
        if ("layout/lc_detail_inquiry_row_0".equals(tag)) {
          return new LcDetailInquiryRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_detail_inquiry_row is invalid. Received: " + tag);
      }
    }
    // Reached only for IDs outside 201 to 250, never for a known ID with a bad tag, since those
    // cases throw. A null result therefore means "not in this range", and the caller may try
    // another lookup on that basis. Returning null for a covered ID would hide a tag mismatch.
    return null;
  }

  /**
   * Handles layout ids 251 through 300: each case checks the layout tag and returns the
   * matching binding for the view, or null when the id is unknown.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The id alone selects the case, but the view's tag must still match that id's layout. An id
    // in this range with a mismatched tag throws. Only ids outside 251 to 300 reach the null
    // return below.
    switch(internalId) {
      case 251: {
        // The constant is the receiver of equals, so a null tag fails the check without a
        // NullPointerException and falls through to the throw. The match is exact and
        // case-sensitive, including the "layout/" prefix and the "_0" suffix.
        if ("layout/lc_detail_phone_row_0".equals(tag)) {
          // A new binding is built on every call, so two calls for the same view give two separate
          // binding objects.
          return new LcDetailPhoneRowBindingImpl(component, view);
        }
        // This throw is the rule for every case here: a known id with the wrong tag is an error,
        // never a null. The message includes the received tag so a mismatch or a null tag can be
        // told apart in logs.
        throw new IllegalArgumentException("The tag for lc_detail_phone_row is invalid. Received: " + tag);
      }
      case 252: {
        // The tag for each id repeats that layout's name, so renaming a layout means changing both
        // this string and the name in the message below. Otherwise the lookup throws for a valid
        // view.
        if ("layout/lc_detail_row_0".equals(tag)) {
          return new LcDetailRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_detail_row is invalid. Received: " + tag);
      }
      case 253: {
        if ("layout/lc_detail_social_media_row_0".equals(tag)) {
          return new LcDetailSocialMediaRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_detail_social_media_row is invalid. Received: " + tag);
      }
      case 254: {
        if ("layout/lc_detail_verify_row_0".equals(tag)) {
          return new LcDetailVerifyRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_detail_verify_row is invalid. Received: " + tag);
      }
      case 255: {
        if ("layout/lc_dialog_image_view_0".equals(tag)) {
          return new LcDialogImageViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_dialog_image_view is invalid. Received: " + tag);
      }
      case 256: {
        if ("layout/lc_dialog_inquiry_filter_duration_0".equals(tag)) {
          return new LcDialogInquiryFilterDurationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_dialog_inquiry_filter_duration is invalid. Received: " + tag);
      }
      case 257: {
        if ("layout/lc_dialog_loading_0".equals(tag)) {
          return new LcDialogLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_dialog_loading is invalid. Received: " + tag);
      }
      case 258: {
        if ("layout/lc_dialog_select_caller_id_0".equals(tag)) {
          return new LcDialogSelectCallerIdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_dialog_select_caller_id is invalid. Received: " + tag);
      }
      case 259: {
        if ("layout/lc_dialog_textview_0".equals(tag)) {
          return new LcDialogTextviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_dialog_textview is invalid. Received: " + tag);
      }
      case 260: {
        if ("layout/lc_dialog_ui_component_0".equals(tag)) {
          return new LcDialogUiComponentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_dialog_ui_component is invalid. Received: " + tag);
      }
      case 261: {
        if ("layout/lc_dialog_upgrade_0".equals(tag)) {
          return new LcDialogUpgradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_dialog_upgrade is invalid. Received: " + tag);
      }
      case 262: {
        if ("layout/lc_dialog_video_call_setting_0".equals(tag)) {
          return new LcDialogVideoCallSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_dialog_video_call_setting is invalid. Received: " + tag);
      }
      case 263: {
        if ("layout/lc_display_number_item_0".equals(tag)) {
          return new LcDisplayNumberItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_display_number_item is invalid. Received: " + tag);
      }
      case 264: {
        if ("layout/lc_edit_label_search_item_0".equals(tag)) {
          return new LcEditLabelSearchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_edit_label_search_item is invalid. Received: " + tag);
      }
      case 265: {
        if ("layout/lc_edit_text_check_layout_0".equals(tag)) {
          return new LcEditTextCheckLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_edit_text_check_layout is invalid. Received: " + tag);
      }
      case 266: {
        if ("layout/lc_edit_text_pre_chat_post_chat_layout_0".equals(tag)) {
          return new LcEditTextPreChatPostChatLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_edit_text_pre_chat_post_chat_layout is invalid. Received: " + tag);
      }
      case 267: {
        if ("layout/lc_edittext_note_0".equals(tag)) {
          return new LcEdittextNoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_edittext_note is invalid. Received: " + tag);
      }
      case 268: {
        if ("layout/lc_email_list_item_0".equals(tag)) {
          return new LcEmailListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_email_list_item is invalid. Received: " + tag);
      }
      case 269: {
        if ("layout/lc_empty_view_0".equals(tag)) {
          return new LcEmptyViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_empty_view is invalid. Received: " + tag);
      }
      case 270: {
        if ("layout/lc_engagement_list_item_0".equals(tag)) {
          return new LcEngagementListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_engagement_list_item is invalid. Received: " + tag);
      }
      case 271: {
        if ("layout/lc_external_contact_integrity_label_list_item_0".equals(tag)) {
          return new LcExternalContactIntegrityLabelListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_external_contact_integrity_label_list_item is invalid. Received: " + tag);
      }
      case 272: {
        if ("layout/lc_external_contact_oneline_label_card_item_0".equals(tag)) {
          return new LcExternalContactOnelineLabelCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_external_contact_oneline_label_card_item is invalid. Received: " + tag);
      }
      case 273: {
        if ("layout/lc_feedback_0".equals(tag)) {
          return new LcFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_feedback is invalid. Received: " + tag);
      }
      case 274: {
        if ("layout/lc_floating_call_button_0".equals(tag)) {
          return new LcFloatingCallButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_floating_call_button is invalid. Received: " + tag);
      }
      case 275: {
        if ("layout/lc_floating_video_view_0".equals(tag)) {
          return new LcFloatingVideoViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_floating_video_view is invalid. Received: " + tag);
      }
      case 276: {
        if ("layout/lc_forward_select_room_header_0".equals(tag)) {
          return new LcForwardSelectRoomHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_forward_select_room_header is invalid. Received: " + tag);
      }
      case 277: {
        if ("layout/lc_fragment_add_address_0".equals(tag)) {
          return new LcFragmentAddAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_add_address is invalid. Received: " + tag);
      }
      case 278: {
        if ("layout/lc_fragment_add_visitor_social_media_0".equals(tag)) {
          return new LcFragmentAddVisitorSocialMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_add_visitor_social_media is invalid. Received: " + tag);
      }
      case 279: {
        // Here 279 maps to lc_fragment_announcement and 280 to lc_fragment_announcement_base, so
        // the id order is not the order a name-prefix sort would give. Keep each id paired with
        // its own tag and class rather than reordering by name.
        if ("layout/lc_fragment_announcement_0".equals(tag)) {
          return new LcFragmentAnnouncementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_announcement is invalid. Received: " + tag);
      }
      case 280: {
        // This tag differs from case 279's only by "_base", and equals does not accept prefixes.
        // Each of the two layouts must carry its own exact tag to reach its own binding class.
        if ("layout/lc_fragment_announcement_base_0".equals(tag)) {
          return new LcFragmentAnnouncementBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_announcement_base is invalid. Received: " + tag);
      }
      case 281: {
        // Cases 281 and 282 have similar names (call_forward_to and call_forwarding) but are
        // separate layouts with separate binding classes. A view tagged for one of them throws if
        // it arrives with the other's id.
        if ("layout/lc_fragment_call_forward_to_0".equals(tag)) {
          return new LcFragmentCallForwardToBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_call_forward_to is invalid. Received: " + tag);
      }
      case 282: {
        if ("layout/lc_fragment_call_forwarding_0".equals(tag)) {
          return new LcFragmentCallForwardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_call_forwarding is invalid. Received: " + tag);
      }
      case 283: {
        if ("layout/lc_fragment_call_history_0".equals(tag)) {
          return new LcFragmentCallHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_call_history is invalid. Received: " + tag);
      }
      case 284: {
        // lc_fragment_call_log (284) and lc_fragment_call_log_list (285) are separate entries. The
        // longer tag never matches the shorter one, since the comparison is whole-string.
        if ("layout/lc_fragment_call_log_0".equals(tag)) {
          return new LcFragmentCallLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_call_log is invalid. Received: " + tag);
      }
      case 285: {
        if ("layout/lc_fragment_call_log_list_0".equals(tag)) {
          return new LcFragmentCallLogListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_call_log_list is invalid. Received: " + tag);
      }
      case 286: {
        if ("layout/lc_fragment_call_setting_0".equals(tag)) {
          return new LcFragmentCallSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_call_setting is invalid. Received: " + tag);
      }
      case 287: {
        if ("layout/lc_fragment_caller_id_0".equals(tag)) {
          return new LcFragmentCallerIdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_caller_id is invalid. Received: " + tag);
      }
      case 288: {
        if ("layout/lc_fragment_camera_0".equals(tag)) {
          return new LcFragmentCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_camera is invalid. Received: " + tag);
      }
      case 289: {
        if ("layout/lc_fragment_card_0".equals(tag)) {
          return new LcFragmentCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_card is invalid. Received: " + tag);
      }
      case 290: {
        if ("layout/lc_fragment_change_log_0".equals(tag)) {
          return new LcFragmentChangeLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_change_log is invalid. Received: " + tag);
      }
      case 291: {
        if ("layout/lc_fragment_change_log_detail_0".equals(tag)) {
          return new LcFragmentChangeLogDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_change_log_detail is invalid. Received: " + tag);
      }
      case 292: {
        if ("layout/lc_fragment_component_alert_0".equals(tag)) {
          return new LcFragmentComponentAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_component_alert is invalid. Received: " + tag);
      }
      case 293: {
        if ("layout/lc_fragment_component_bottom_sheet_dialog_0".equals(tag)) {
          return new LcFragmentComponentBottomSheetDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_component_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      case 294: {
        if ("layout/lc_fragment_component_button_0".equals(tag)) {
          return new LcFragmentComponentButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_component_button is invalid. Received: " + tag);
      }
      case 295: {
        if ("layout/lc_fragment_component_dialog_0".equals(tag)) {
          return new LcFragmentComponentDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_component_dialog is invalid. Received: " + tag);
      }
      case 296: {
        if ("layout/lc_fragment_component_dropdown_0".equals(tag)) {
          return new LcFragmentComponentDropdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_component_dropdown is invalid. Received: " + tag);
      }
      case 297: {
        if ("layout/lc_fragment_component_edittext_0".equals(tag)) {
          return new LcFragmentComponentEdittextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_component_edittext is invalid. Received: " + tag);
      }
      case 298: {
        if ("layout/lc_fragment_component_toast_0".equals(tag)) {
          return new LcFragmentComponentToastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_component_toast is invalid. Received: " + tag);
      }
      case 299: {
        // This is the second-last id in this method's range. Case 300 below closes the range, and
        // ids from 301 up are not handled here.
        if ("layout/lc_fragment_conference_add_participant_0".equals(tag)) {
          return new LcFragmentConferenceAddParticipantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_conference_add_participant is invalid. Received: " + tag);
      }
      case 300: {
        // Every case ends in either a return or a throw, so control never falls through from one
        // case into the next. Each case's braces only scope that block.
        if ("layout/lc_fragment_conference_participant_0".equals(tag)) {
          return new LcFragmentConferenceParticipantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_conference_participant is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is outside 251 to 300. A null here means "not this method's
    // range", which differs from the exception thrown for a known id with a bad tag.
    return null;
  }

  /**
   * Maps one internal layout id to its generated binding class and builds that binding for the
   * given view. Only ids 301 through 350 are handled here. Any other id falls through to the final
   * return and yields null, so a caller can try further lookups when it gets null back. Each id is
   * tied to exactly one layout, so adding, removing or reordering layouts means renumbering these
   * cases in step with whatever produces internalId. Otherwise a view would be checked against the
   * wrong tag and the call would throw.
   */
  private final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case is a block with its own braces, so every branch ends in either a return or a
    // throw. No case falls through into the next one, and control only leaves the switch when no
    // case matches.
    switch(internalId) {
      case  301: {
        // The literal comes first in the comparison so a null tag gives false instead of a
        // NullPointerException. A null tag therefore reaches the throw below, and its message
        // reads "Received: null". The tag must match exactly, including the "layout/" prefix and
        // the "_0" suffix. A tag that differs only in that suffix is rejected.
        if ("layout/lc_fragment_connection_0".equals(tag)) {
          // A new binding object is built on every call, with no caching. Calling this twice for
          // the same view builds two separate bindings.
          return new LcFragmentConnectionBindingImpl(component, view);
        }
        // A known id whose tag does not match is treated as an error, never as a miss. Only an
        // unknown id returns null. This tells apart a view inflated from an unexpected layout from
        // a layout this method does not cover. The message names the layout the id expects and
        // echoes the tag that was received.
        throw new IllegalArgumentException("The tag for lc_fragment_connection is invalid. Received: " + tag);
      }
      case  302: {
        if ("layout/lc_fragment_contact_list_0".equals(tag)) {
          return new LcFragmentContactListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_contact_list is invalid. Received: " + tag);
      }
      case  303: {
        if ("layout/lc_fragment_contact_main_0".equals(tag)) {
          return new LcFragmentContactMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_contact_main is invalid. Received: " + tag);
      }
      case  304: {
        if ("layout/lc_fragment_contact_syncing_0".equals(tag)) {
          return new LcFragmentContactSyncingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_contact_syncing is invalid. Received: " + tag);
      }
      case  305: {
        if ("layout/lc_fragment_detail_profile_0".equals(tag)) {
          return new LcFragmentDetailProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_detail_profile is invalid. Received: " + tag);
      }
      case  306: {
        if ("layout/lc_fragment_display_number_0".equals(tag)) {
          return new LcFragmentDisplayNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_display_number is invalid. Received: " + tag);
      }
      case  307: {
        if ("layout/lc_fragment_display_number_info_0".equals(tag)) {
          return new LcFragmentDisplayNumberInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_display_number_info is invalid. Received: " + tag);
      }
      case  308: {
        if ("layout/lc_fragment_display_number_name_0".equals(tag)) {
          return new LcFragmentDisplayNumberNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_display_number_name is invalid. Received: " + tag);
      }
      case  309: {
        if ("layout/lc_fragment_forward_message_0".equals(tag)) {
          return new LcFragmentForwardMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_forward_message is invalid. Received: " + tag);
      }
      case  310: {
        if ("layout/lc_fragment_inquiry_filter_0".equals(tag)) {
          return new LcFragmentInquiryFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_inquiry_filter is invalid. Received: " + tag);
      }
      case  311: {
        if ("layout/lc_fragment_inquiry_overview_0".equals(tag)) {
          return new LcFragmentInquiryOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_inquiry_overview is invalid. Received: " + tag);
      }
      case  312: {
        if ("layout/lc_fragment_inquiry_overview_tab_0".equals(tag)) {
          return new LcFragmentInquiryOverviewTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_inquiry_overview_tab is invalid. Received: " + tag);
      }
      case  313: {
        if ("layout/lc_fragment_inquiry_transfer_0".equals(tag)) {
          return new LcFragmentInquiryTransferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_inquiry_transfer is invalid. Received: " + tag);
      }
      case  314: {
        if ("layout/lc_fragment_insert_sms_list_0".equals(tag)) {
          return new LcFragmentInsertSmsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_insert_sms_list is invalid. Received: " + tag);
      }
      case  315: {
        if ("layout/lc_fragment_insert_sms_tag_0".equals(tag)) {
          return new LcFragmentInsertSmsTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_insert_sms_tag is invalid. Received: " + tag);
      }
      case  316: {
        if ("layout/lc_fragment_introduction_0".equals(tag)) {
          return new LcFragmentIntroductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_introduction is invalid. Received: " + tag);
      }
      case  317: {
        if ("layout/lc_fragment_introduction_base_0".equals(tag)) {
          return new LcFragmentIntroductionBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_introduction_base is invalid. Received: " + tag);
      }
      case  318: {
        if ("layout/lc_fragment_keypad_0".equals(tag)) {
          return new LcFragmentKeypadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_keypad is invalid. Received: " + tag);
      }
      case  319: {
        if ("layout/lc_fragment_label_0".equals(tag)) {
          return new LcFragmentLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_label is invalid. Received: " + tag);
      }
      case  320: {
        if ("layout/lc_fragment_manual_merge_or_link_contact_0".equals(tag)) {
          return new LcFragmentManualMergeOrLinkContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_manual_merge_or_link_contact is invalid. Received: " + tag);
      }
      case  321: {
        if ("layout/lc_fragment_member_list_0".equals(tag)) {
          return new LcFragmentMemberListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_member_list is invalid. Received: " + tag);
      }
      case  322: {
        if ("layout/lc_fragment_mention_action_0".equals(tag)) {
          return new LcFragmentMentionActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_mention_action is invalid. Received: " + tag);
      }
      case  323: {
        if ("layout/lc_fragment_merge_contact_0".equals(tag)) {
          return new LcFragmentMergeContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_merge_contact is invalid. Received: " + tag);
      }
      case  324: {
        if ("layout/lc_fragment_message_detail_0".equals(tag)) {
          return new LcFragmentMessageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_message_detail is invalid. Received: " + tag);
      }
      case  325: {
        if ("layout/lc_fragment_my_weblink_0".equals(tag)) {
          return new LcFragmentMyWeblinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_my_weblink is invalid. Received: " + tag);
      }
      case  326: {
        if ("layout/lc_fragment_new_call_log_0".equals(tag)) {
          return new LcFragmentNewCallLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_new_call_log is invalid. Received: " + tag);
      }
      case  327: {
        if ("layout/lc_fragment_notification_setting_0".equals(tag)) {
          return new LcFragmentNotificationSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_notification_setting is invalid. Received: " + tag);
      }
      case  328: {
        if ("layout/lc_fragment_pinned_message_0".equals(tag)) {
          return new LcFragmentPinnedMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_pinned_message is invalid. Received: " + tag);
      }
      case  329: {
        if ("layout/lc_fragment_powerby_0".equals(tag)) {
          return new LcFragmentPowerbyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_powerby is invalid. Received: " + tag);
      }
      case  330: {
        if ("layout/lc_fragment_preview_gallery_0".equals(tag)) {
          return new LcFragmentPreviewGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_preview_gallery is invalid. Received: " + tag);
      }
      case  331: {
        if ("layout/lc_fragment_preview_gallery_tab_0".equals(tag)) {
          return new LcFragmentPreviewGalleryTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_preview_gallery_tab is invalid. Received: " + tag);
      }
      case  332: {
        if ("layout/lc_fragment_preview_icon_0".equals(tag)) {
          return new LcFragmentPreviewIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_preview_icon is invalid. Received: " + tag);
      }
      case  333: {
        if ("layout/lc_fragment_privacy_settings_0".equals(tag)) {
          return new LcFragmentPrivacySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_privacy_settings is invalid. Received: " + tag);
      }
      case  334: {
        if ("layout/lc_fragment_rating_call_0".equals(tag)) {
          return new LcFragmentRatingCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_rating_call is invalid. Received: " + tag);
      }
      case  335: {
        if ("layout/lc_fragment_select_list_0".equals(tag)) {
          return new LcFragmentSelectListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_select_list is invalid. Received: " + tag);
      }
      case  336: {
        if ("layout/lc_fragment_select_receiver_number_0".equals(tag)) {
          return new LcFragmentSelectReceiverNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_select_receiver_number is invalid. Received: " + tag);
      }
      case  337: {
        if ("layout/lc_fragment_select_sender_id_0".equals(tag)) {
          return new LcFragmentSelectSenderIdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_select_sender_id is invalid. Received: " + tag);
      }
      case  338: {
        if ("layout/lc_fragment_send_sms_0".equals(tag)) {
          return new LcFragmentSendSmsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_send_sms is invalid. Received: " + tag);
      }
      case  339: {
        if ("layout/lc_fragment_sf_visitor_profile_edit_0".equals(tag)) {
          return new LcFragmentSfVisitorProfileEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_sf_visitor_profile_edit is invalid. Received: " + tag);
      }
      case  340: {
        if ("layout/lc_fragment_share_link_by_sms_0".equals(tag)) {
          return new LcFragmentShareLinkBySmsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_share_link_by_sms is invalid. Received: " + tag);
      }
      case  341: {
        if ("layout/lc_fragment_share_link_contacts_0".equals(tag)) {
          return new LcFragmentShareLinkContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_share_link_contacts is invalid. Received: " + tag);
      }
      // Ids 311 and 312 are likewise lc_fragment_inquiry_overview and its tab variant. Each has
      // its own tag and binding class.
      case  342: {
        if ("layout/lc_fragment_share_link_security_settings_0".equals(tag)) {
          return new LcFragmentShareLinkSecuritySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_share_link_security_settings is invalid. Received: " + tag);
      }
      case  343: {
        if ("layout/lc_fragment_share_link_settings_0".equals(tag)) {
          return new LcFragmentShareLinkSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_share_link_settings is invalid. Received: " + tag);
      }
      case  344: {
        if ("layout/lc_fragment_sms_log_0".equals(tag)) {
          return new LcFragmentSmsLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_sms_log is invalid. Received: " + tag);
      }
      case  345: {
        // Ids 330 and 331 are separate layouts: lc_fragment_preview_gallery and
        // lc_fragment_preview_gallery_tab. A tag for one is rejected under the other's id, because
        // the check is a full string match and not a prefix match.
        if ("layout/lc_fragment_space_0".equals(tag)) {
          return new LcFragmentSpaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_space is invalid. Received: " + tag);
      }
      case  346: {
        if ("layout/lc_fragment_space_private_0".equals(tag)) {
          return new LcFragmentSpacePrivateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_space_private is invalid. Received: " + tag);
      }
      case  347: {
        if ("layout/lc_fragment_space_public_0".equals(tag)) {
          return new LcFragmentSpacePublicBindingImpl(component, view);
        }
        // Ids 345 to 347 cover lc_fragment_space and its private and public variants. Each variant
        // needs its own tag, so a view inflated from one of them cannot be bound through another's
        // id.
        throw new IllegalArgumentException("The tag for lc_fragment_space_public is invalid. Received: " + tag);
      }
      case  348: {
        if ("layout/lc_fragment_staff_profile_card_content_0".equals(tag)) {
          return new LcFragmentStaffProfileCardContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_staff_profile_card_content is invalid. Received: " + tag);
      }
      case  349: {
        if ("layout/lc_fragment_text_preview_0".equals(tag)) {
          return new LcFragmentTextPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_text_preview is invalid. Received: " + tag);
      }
      case  350: {
        if ("layout/lc_fragment_thread_list_0".equals(tag)) {
          return new LcFragmentThreadListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_thread_list is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is outside 301 to 350. A mismatched tag for an id inside that
    // range never gets here, because its case has already thrown.
    return null;
  }

  /**
   * Maps layout ids 351 to 400 to their generated view data binding classes,
   * validating each view's tag and returning null for unknown ids.
   */
  private final ViewDataBinding internalGetViewDataBinding7(DataBindingComponent component, View view, int internalId, Object tag) {
    // Each id has exactly one accepted tag. A known id with a wrong tag never falls through to the
    // next case; it throws inside its own block, so the final return is reached only for ids
    // outside 351 to 400.
    switch(internalId) {
        case  351: {
          // The literal sits on the left of equals, so a null tag compares false instead of
          // throwing NullPointerException. It then reaches the throw below, and the message reads
          // "Received: null". The match is exact and case-sensitive. A view tagged
          // "layout/lc_fragment_transfer_target_select_1", or any tag without the "layout/"
          // prefix, is rejected even though the id is right.
          if ("layout/lc_fragment_transfer_target_select_0".equals(tag)) {
            // A new binding is built on every successful call and nothing is cached. Two calls for
            // the same view give two distinct binding objects.
            return new LcFragmentTransferTargetSelectBindingImpl(component, view);
          }
          // The exception names the layout and echoes the received tag, so a mismatch between a
          // view and the id it was looked up under shows both values in the stack trace. Failing
          // here stops a binding from being attached to a view whose structure it was not built
          // for.
          throw new IllegalArgumentException("The tag for lc_fragment_transfer_target_select is invalid. Received: " + tag);
        }
        case  352: {
          // Same pattern as 351: one exact tag per id, ending in "_0", with the layout name taken
          // from the binding class name in snake case.
          if ("layout/lc_fragment_transferred_call_log_info_0".equals(tag)) {
            return new LcFragmentTransferredCallLogInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_transferred_call_log_info is invalid. Received: " + tag);
        }
        case  353: {
          if ("layout/lc_fragment_verify_phone_number_0".equals(tag)) {
            return new LcFragmentVerifyPhoneNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_verify_phone_number is invalid. Received: " + tag);
        }
        case  354: {
          if ("layout/lc_fragment_visitor_journey_0".equals(tag)) {
            return new LcFragmentVisitorJourneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_visitor_journey is invalid. Received: " + tag);
        }
        case  355: {
          if ("layout/lc_fragment_visitor_profile_edit_0".equals(tag)) {
            return new LcFragmentVisitorProfileEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_visitor_profile_edit is invalid. Received: " + tag);
        }
        // Ids 356 to 362 cover the global search layouts. Their tags differ only in the middle
        // segment, such as "item", "more_item", "tag" and "tag_item". A view tagged for one of
        // them is rejected under any of the others' ids, because the comparison is whole-string,
        // not prefix.
        case  356: {
          if ("layout/lc_global_search_item_0".equals(tag)) {
            return new LcGlobalSearchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_global_search_item is invalid. Received: " + tag);
        }
        case  357: {
          if ("layout/lc_global_search_more_item_0".equals(tag)) {
            return new LcGlobalSearchMoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_global_search_more_item is invalid. Received: " + tag);
        }
        // "lc_global_search_tag_0" and "lc_global_search_tag_item_0" share a prefix. The exact
        // equals keeps id 358 from accepting a view tagged for 359, and the reverse.
        case  358: {
          if ("layout/lc_global_search_tag_0".equals(tag)) {
            return new LcGlobalSearchTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_global_search_tag is invalid. Received: " + tag);
        }
        case  359: {
          if ("layout/lc_global_search_tag_item_0".equals(tag)) {
            return new LcGlobalSearchTagItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_global_search_tag_item is invalid. Received: " + tag);
        }
        case  360: {
          if ("layout/lc_global_search_title_action_item_0".equals(tag)) {
            return new LcGlobalSearchTitleActionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_global_search_title_action_item is invalid. Received: " + tag);
        }
        case  361: {
          if ("layout/lc_global_search_title_high_item_0".equals(tag)) {
            return new LcGlobalSearchTitleHighItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_global_search_title_high_item is invalid. Received: " + tag);
        }
        case  362: {
          if ("layout/lc_global_search_title_item_0".equals(tag)) {
            return new LcGlobalSearchTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_global_search_title_item is invalid. Received: " + tag);
        }
        case  363: {
          if ("layout/lc_group_avatar_0".equals(tag)) {
            return new LcGroupAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_group_avatar is invalid. Received: " + tag);
        }
        case  364: {
          if ("layout/lc_handle_native_contact_dialog_0".equals(tag)) {
            return new LcHandleNativeContactDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_handle_native_contact_dialog is invalid. Received: " + tag);
        }
        // From here through 387 the ids follow the alphabetical order of the inquiry layout names.
        // Adding a layout in this range shifts the pairing, so the id and the tag string must
        // change together. A number left in place with a new name would make every lookup for that
        // layout throw.
        case  365: {
          if ("layout/lc_inquiry_archived_item_0".equals(tag)) {
            return new LcInquiryArchivedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_inquiry_archived_item is invalid. Received: " + tag);
        }
        case  366: {
          if ("layout/lc_inquiry_case_list_item_0".equals(tag)) {
            return new LcInquiryCaseListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_inquiry_case_list_item is invalid. Received: " + tag);
        }
        case  367: {
          if ("layout/lc_inquiry_detail_card_content_0".equals(tag)) {
            return new LcInquiryDetailCardContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_inquiry_detail_card_content is invalid. Received: " + tag);
        }
        case  368: {
          if ("layout/lc_inquiry_detail_card_detail_info_0".equals(tag)) {
            return new LcInquiryDetailCardDetailInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_inquiry_detail_card_detail_info is invalid. Received: " + tag);
        }
        case  369: {
          if ("layout/lc_inquiry_detail_card_profile_info_0".equals(tag)) {
            return new LcInquiryDetailCardProfileInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_inquiry_detail_card_profile_info is invalid. Received: " + tag);
        }
        case  370: {
          if ("layout/lc_inquiry_detail_main_content_0".equals(tag)) {
            return new LcInquiryDetailMainContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_inquiry_detail_main_content is invalid. Received: " + tag);
        }
        case  371: {
          if ("layout/lc_inquiry_filter_bottom_dialog_0".equals(tag)) {
            return new LcInquiryFilterBottomDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_inquiry_filter_bottom_dialog is invalid. Received: " + tag);
        }
        case  372: {
          if ("layout/lc_inquiry_filter_item_multiple_select_0".equals(tag)) {
            return new LcInquiryFilterItemMultipleSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_inquiry_filter_item_multiple_select is invalid. Received: " + tag);
        }
        case  373: {
          if ("layout/lc_inquiry_filter_item_select_0".equals(tag)) {
            return new LcInquiryFilterItemSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_inquiry_filter_item_select is invalid. Received: " + tag);
        }
        case  374: {
          if ("layout/lc_inquiry_filter_search_item_0".equals(tag)) {
            return new LcInquiryFilterSearchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_inquiry_filter_search_item is invalid. Received: " + tag);
        }
        case  375: {
          if ("layout/lc_inquiry_handling_item_0".equals(tag)) {
            return new LcInquiryHandlingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_inquiry_handling_item is invalid. Received: " + tag);
        }
        case  376: {
          if ("layout/lc_inquiry_history_item_0".equals(tag)) {
            return new LcInquiryHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_inquiry_history_item is invalid. Received: " + tag);
        }
        // Ids 377 to 380 share the "lc_inquiry_info" stem. Only 377 accepts the bare
        // "layout/lc_inquiry_info_0". The header, message and other-row variants each need their
        // full suffix.
        case  377: {
          if ("layout/lc_inquiry_info_0".equals(tag)) {
            return new LcInquiryInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_inquiry_info is invalid. Received: " + tag);
        }
        case  378: {
          if ("layout/lc_inquiry_info_header_0".equals(tag)) {
            return new LcInquiryInfoHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_inquiry_info_header is invalid. Received: " + tag);
        }
        case  379: {
          if ("layout/lc_inquiry_info_message_0".equals(tag)) {
            return new LcInquiryInfoMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_inquiry_info_message is invalid. Received: " + tag);
        }
        case  380: {
          if ("layout/lc_inquiry_info_other_row_0".equals(tag)) {
            return new LcInquiryInfoOtherRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_inquiry_info_other_row is invalid. Received: " + tag);
        }
        // 381 and 396 are separate layouts with similar names: "lc_inquiry_integrity_label_item"
        // and "lc_layout_integrity_label_item". A view tagged for one throws under the other's id.
        case  381: {
          if ("layout/lc_inquiry_integrity_label_item_0".equals(tag)) {
            return new LcInquiryIntegrityLabelItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_inquiry_integrity_label_item is invalid. Received: " + tag);
        }
        case  382: {
          if ("layout/lc_inquiry_missing_item_0".equals(tag)) {
            return new LcInquiryMissingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_inquiry_missing_item is invalid. Received: " + tag);
        }
        case  383: {
          if ("layout/lc_inquiry_open_item_0".equals(tag)) {
            return new LcInquiryOpenItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_inquiry_open_item is invalid. Received: " + tag);
        }
        case  384: {
          if ("layout/lc_inquiry_overview_sort_bottom_sheet_dialog_0".equals(tag)) {
            return new LcInquiryOverviewSortBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_inquiry_overview_sort_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  385: {
          if ("layout/lc_inquiry_take_over_0".equals(tag)) {
            return new LcInquiryTakeOverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_inquiry_take_over is invalid. Received: " + tag);
        }
        case  386: {
          if ("layout/lc_inquiry_transfer_layout_0".equals(tag)) {
            return new LcInquiryTransferLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_inquiry_transfer_layout is invalid. Received: " + tag);
        }
        case  387: {
          if ("layout/lc_inquiry_transfer_list_item_0".equals(tag)) {
            return new LcInquiryTransferListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_inquiry_transfer_list_item is invalid. Received: " + tag);
        }
        case  388: {
          if ("layout/lc_journey_latest_activity_0".equals(tag)) {
            return new LcJourneyLatestActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_journey_latest_activity is invalid. Received: " + tag);
        }
        case  389: {
          if ("layout/lc_keypad_0".equals(tag)) {
            return new LcKeypadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_keypad is invalid. Received: " + tag);
        }
        // Ids 390 to 398 all carry the "lc_layout_" prefix in the tag as well as in the class
        // name. Dropping it from the tag string would reject every view of these layouts.
        case  390: {
          if ("layout/lc_layout_edit_label_view_0".equals(tag)) {
            return new LcLayoutEditLabelViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_edit_label_view is invalid. Received: " + tag);
        }
        case  391: {
          if ("layout/lc_layout_inquiry_filter_duration_view_0".equals(tag)) {
            return new LcLayoutInquiryFilterDurationViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_inquiry_filter_duration_view is invalid. Received: " + tag);
        }
        case  392: {
          if ("layout/lc_layout_inquiry_filter_search_0".equals(tag)) {
            return new LcLayoutInquiryFilterSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_inquiry_filter_search is invalid. Received: " + tag);
        }
        case  393: {
          if ("layout/lc_layout_inquiry_filter_time_interval_view_0".equals(tag)) {
            return new LcLayoutInquiryFilterTimeIntervalViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_inquiry_filter_time_interval_view is invalid. Received: " + tag);
        }
        case  394: {
          if ("layout/lc_layout_inquiry_participant_item_0".equals(tag)) {
            return new LcLayoutInquiryParticipantItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_inquiry_participant_item is invalid. Received: " + tag);
        }
        // 395 and 396 differ only by the trailing "_item". The exact match keeps each id bound to
        // its own binding class.
        case  395: {
          if ("layout/lc_layout_integrity_label_0".equals(tag)) {
            return new LcLayoutIntegrityLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_integrity_label is invalid. Received: " + tag);
        }
        case  396: {
          if ("layout/lc_layout_integrity_label_item_0".equals(tag)) {
            return new LcLayoutIntegrityLabelItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_integrity_label_item is invalid. Received: " + tag);
        }
        case  397: {
          if ("layout/lc_layout_one_line_label_0".equals(tag)) {
            return new LcLayoutOneLineLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_one_line_label is invalid. Received: " + tag);
        }
        case  398: {
          if ("layout/lc_layout_unread_data_view_0".equals(tag)) {
            return new LcLayoutUnreadDataViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_unread_data_view is invalid. Received: " + tag);
        }
        case  399: {
          if ("layout/lc_leave_inquiry_0".equals(tag)) {
            return new LcLeaveInquiryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_leave_inquiry is invalid. Received: " + tag);
        }
        // 400 is the upper bound of this helper. An id of 401 or above returns null from here
        // rather than throwing, as does 350 or below.
        case  400: {
          if ("layout/lc_linked_sf_header_0".equals(tag)) {
            return new LcLinkedSfHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_linked_sf_header is invalid. Received: " + tag);
        }
    }
    // Null means "not in this range", not "bad tag". A caller that gets null can try another range
    // or report an unknown layout, while a known id with a wrong tag has already thrown above. The
    // view and component are left untouched on this path.
    return null;
  }

  // Maps layout ids 401 to 450 to their binding implementations after checking the view's tag;
  // any other id yields null.
  private final ViewDataBinding internalGetViewDataBinding8(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The switch checks the id first and the tag second. The id picks exactly one expected layout,
    // and the tag only confirms that the view really came from that layout. A known id with the
    // wrong tag is treated as an error, not passed over. Only an unknown id reaches the default
    // branch.
    switch (internalId) {
      // Each case follows the same rule. The tag must equal "layout/" plus the layout's name plus
      // "_0", character for character. For example, id 401 accepts only
      // "layout/lc_linked_sf_list_item_0". Any other variant suffix, such as "_1", is rejected by
      // these cases and throws. Renaming a layout file means changing both the tag literal and the
      // name in the error message.
      case 401: {
        // equals is called on the string literal rather than on the tag. A null tag therefore
        // never throws NullPointerException here. It just fails the comparison and falls through
        // to the IllegalArgumentException, whose message then reads "Received: null". A tag that
        // is not a String also fails, because String.equals returns false for other types.
        if ("layout/lc_linked_sf_list_item_0".equals(tag)) {
          // A new binding object is built on every matching call. Nothing is cached or reused in
          // this method, so callers that want one binding per view must keep the result
          // themselves.
          return new LcLinkedSfListItemBindingImpl(component, view);
        }
        // This throws instead of returning null, so a view inflated from a mismatched or edited
        // layout fails loudly at bind time. It is not silently left unbound. The message includes
        // the received tag so the mismatch can be traced. Because every case either returns or
        // throws, no case falls through into the next one.
        throw new IllegalArgumentException("The tag for lc_linked_sf_list_item is invalid. Received: " + tag);
      }
      case 402: {
        if ("layout/lc_linked_sf_submessage_0".equals(tag)) {
          return new LcLinkedSfSubmessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_linked_sf_submessage is invalid. Received: " + tag);
      }
      case 403: {
        if ("layout/lc_list_divider_0".equals(tag)) {
          return new LcListDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_list_divider is invalid. Received: " + tag);
      }
      case 404: {
        if ("layout/lc_list_initial_header_0".equals(tag)) {
          return new LcListInitialHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_list_initial_header is invalid. Received: " + tag);
      }
      case 405: {
        if ("layout/lc_live_connection_conference_item_0".equals(tag)) {
          return new LcLiveConnectionConferenceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_live_connection_conference_item is invalid. Received: " + tag);
      }
      case 406: {
        if ("layout/lc_live_connection_item_0".equals(tag)) {
          return new LcLiveConnectionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_live_connection_item is invalid. Received: " + tag);
      }
      case 407: {
        if ("layout/lc_live_connection_label_item_0".equals(tag)) {
          return new LcLiveConnectionLabelItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_live_connection_label_item is invalid. Received: " + tag);
      }
      case 408: {
        if ("layout/lc_loading_progress_dialog_layout_0".equals(tag)) {
          return new LcLoadingProgressDialogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_loading_progress_dialog_layout is invalid. Received: " + tag);
      }
      case 409: {
        if ("layout/lc_member_list_header_0".equals(tag)) {
          return new LcMemberListHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_member_list_header is invalid. Received: " + tag);
      }
      case 410: {
        if ("layout/lc_member_list_item_0".equals(tag)) {
          return new LcMemberListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_member_list_item is invalid. Received: " + tag);
      }
      case 411: {
        if ("layout/lc_mention_canned_message_list_item_0".equals(tag)) {
          return new LcMentionCannedMessageListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_mention_canned_message_list_item is invalid. Received: " + tag);
      }
      case 412: {
        if ("layout/lc_mention_list_item_0".equals(tag)) {
          return new LcMentionListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_mention_list_item is invalid. Received: " + tag);
      }
      case 413: {
        if ("layout/lc_merge_contact_item_checkbox_0".equals(tag)) {
          return new LcMergeContactItemCheckboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_merge_contact_item_checkbox is invalid. Received: " + tag);
      }
      case 414: {
        if ("layout/lc_merge_contact_item_radio_0".equals(tag)) {
          return new LcMergeContactItemRadioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_merge_contact_item_radio is invalid. Received: " + tag);
      }
      case 415: {
        if ("layout/lc_message_list_item_0".equals(tag)) {
          return new LcMessageListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_message_list_item is invalid. Received: " + tag);
      }
      case 416: {
        if ("layout/lc_my_weblink_description_0".equals(tag)) {
          return new LcMyWeblinkDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_my_weblink_description is invalid. Received: " + tag);
      }
      case 417: {
        if ("layout/lc_my_weblink_header_0".equals(tag)) {
          return new LcMyWeblinkHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_my_weblink_header is invalid. Received: " + tag);
      }
      case 418: {
        if ("layout/lc_my_weblink_item_0".equals(tag)) {
          return new LcMyWeblinkItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_my_weblink_item is invalid. Received: " + tag);
      }
      case 419: {
        if ("layout/lc_native_contact_profile_card_content_0".equals(tag)) {
          return new LcNativeContactProfileCardContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_native_contact_profile_card_content is invalid. Received: " + tag);
      }
      case 420: {
        if ("layout/lc_native_contact_profile_main_content_0".equals(tag)) {
          return new LcNativeContactProfileMainContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_native_contact_profile_main_content is invalid. Received: " + tag);
      }
      case 421: {
        if ("layout/lc_new_call_log_recording_info_0".equals(tag)) {
          return new LcNewCallLogRecordingInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_new_call_log_recording_info is invalid. Received: " + tag);
      }
      case 422: {
        if ("layout/lc_no_network_view_0".equals(tag)) {
          return new LcNoNetworkViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_no_network_view is invalid. Received: " + tag);
      }
      case 423: {
        if ("layout/lc_note_item_0".equals(tag)) {
          return new LcNoteItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_note_item is invalid. Received: " + tag);
      }
      case 424: {
        if ("layout/lc_noti_pref_setting_0".equals(tag)) {
          return new LcNotiPrefSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_noti_pref_setting is invalid. Received: " + tag);
      }
      case 425: {
        if ("layout/lc_other_info_0".equals(tag)) {
          return new LcOtherInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_other_info is invalid. Received: " + tag);
      }
      case 426: {
        if ("layout/lc_participant_list_dark_header_0".equals(tag)) {
          return new LcParticipantListDarkHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_participant_list_dark_header is invalid. Received: " + tag);
      }
      case 427: {
        if ("layout/lc_pass_code_dots_layout_0".equals(tag)) {
          return new LcPassCodeDotsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_pass_code_dots_layout is invalid. Received: " + tag);
      }
      case 428: {
        if ("layout/lc_pass_code_keypad_0".equals(tag)) {
          return new LcPassCodeKeypadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_pass_code_keypad is invalid. Received: " + tag);
      }
      case 429: {
        if ("layout/lc_pending_connection_item_0".equals(tag)) {
          return new LcPendingConnectionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_pending_connection_item is invalid. Received: " + tag);
      }
      case 430: {
        if ("layout/lc_photo_editor_0".equals(tag)) {
          return new LcPhotoEditorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_photo_editor is invalid. Received: " + tag);
      }
      case 431: {
        if ("layout/lc_profile_3rd_party_integration_0".equals(tag)) {
          return new LcProfile3rdPartyIntegrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_profile_3rd_party_integration is invalid. Received: " + tag);
      }
      case 432: {
        if ("layout/lc_profile_action_0".equals(tag)) {
          return new LcProfileActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_profile_action is invalid. Received: " + tag);
      }
      case 433: {
        if ("layout/lc_profile_card_content_0".equals(tag)) {
          return new LcProfileCardContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_profile_card_content is invalid. Received: " + tag);
      }
      case 434: {
        if ("layout/lc_profile_item_0".equals(tag)) {
          return new LcProfileItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_profile_item is invalid. Received: " + tag);
      }
      case 435: {
        if ("layout/lc_profile_setting_0".equals(tag)) {
          return new LcProfileSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_profile_setting is invalid. Received: " + tag);
      }
      case 436: {
        if ("layout/lc_remove_phonebook_dialog_0".equals(tag)) {
          return new LcRemovePhonebookDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_remove_phonebook_dialog is invalid. Received: " + tag);
      }
      case 437: {
        if ("layout/lc_remove_phonebook_item_0".equals(tag)) {
          return new LcRemovePhonebookItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_remove_phonebook_item is invalid. Received: " + tag);
      }
      case 438: {
        if ("layout/lc_rename_phonebook_0".equals(tag)) {
          return new LcRenamePhonebookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_rename_phonebook is invalid. Received: " + tag);
      }
      case 439: {
        if ("layout/lc_room_filter_button_item_0".equals(tag)) {
          return new LcRoomFilterButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_room_filter_button_item is invalid. Received: " + tag);
      }
      case 440: {
        if ("layout/lc_salesforce_contact_main_content_0".equals(tag)) {
          return new LcSalesforceContactMainContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_salesforce_contact_main_content is invalid. Received: " + tag);
      }
      case 441: {
        if ("layout/lc_schedule_conference_detail_0".equals(tag)) {
          return new LcScheduleConferenceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_schedule_conference_detail is invalid. Received: " + tag);
      }
      case 442: {
        if ("layout/lc_schedule_conference_detail_second_page_layout_0".equals(tag)) {
          return new LcScheduleConferenceDetailSecondPageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_schedule_conference_detail_second_page_layout is invalid. Received: " + tag);
      }
      case 443: {
        if ("layout/lc_schedule_conference_list_0".equals(tag)) {
          return new LcScheduleConferenceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_schedule_conference_list is invalid. Received: " + tag);
      }
      case 444: {
        if ("layout/lc_schedule_conference_list_item_0".equals(tag)) {
          return new LcScheduleConferenceListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_schedule_conference_list_item is invalid. Received: " + tag);
      }
      case 445: {
        if ("layout/lc_schedule_conference_setup_0".equals(tag)) {
          return new LcScheduleConferenceSetupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_schedule_conference_setup is invalid. Received: " + tag);
      }
      case 446: {
        if ("layout/lc_schedule_conference_timezone_layout_0".equals(tag)) {
          return new LcScheduleConferenceTimezoneLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_schedule_conference_timezone_layout is invalid. Received: " + tag);
      }
      case 447: {
        if ("layout/lc_search_bar_0".equals(tag)) {
          return new LcSearchBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_search_bar is invalid. Received: " + tag);
      }
      case 448: {
        if ("layout/lc_select_list_item_0".equals(tag)) {
          return new LcSelectListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_select_list_item is invalid. Received: " + tag);
      }
      case 449: {
        if ("layout/lc_selected_list_item_0".equals(tag)) {
          return new LcSelectedListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_selected_list_item is invalid. Received: " + tag);
      }
      // Case 450 is the upper end of this method's range. An id of 451 or higher, like one below
      // 401, goes to the default branch. Moving the range boundaries here must stay consistent
      // with whatever code hands ids to this method.
      case 450: {
        if ("layout/lc_settings_preference_category_0".equals(tag)) {
          return new LcSettingsPreferenceCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_settings_preference_category is invalid. Received: " + tag);
      }
      // An id outside 401 to 450 returns null rather than throwing. That lets the caller treat
      // null as "not handled in this range" and try elsewhere, or report that no binding exists.
      // Throwing here would wrongly reject ids that are valid in other ranges.
      default: {
        return null;
      }
    }
  }

  /**
   * Given a layout id in the range 451 to 500, checks the layout tag and creates the
   * matching binding implementation for that layout. Unknown ids return null.
   */
  private final ViewDataBinding internalGetViewDataBinding9(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case pairs one id with one exact tag string. The string literal is the receiver of
    // equals, so a null tag is a plain mismatch and gives the IllegalArgumentException, never a
    // NullPointerException. The match is exact and case-sensitive, and the only suffix accepted is
    // "_0". A tag for the same layout with any other suffix is rejected just like a tag for a
    // different layout.
    switch (internalId) {
      case 451: {
        // Checking the tag before building the binding means a view inflated from some other
        // layout is never wrapped in the wrong binding class. Without the check, the constructor
        // would look for child views that are not there.
        if ("layout/lc_settings_preference_item_notification_0".equals(tag)) {
          return new LcSettingsPreferenceItemNotificationBindingImpl(component, view);
        }
        // Throwing here, instead of returning null, keeps an id/tag mismatch separate from an
        // unknown id. The message includes the received tag, which may be null, so the caller can
        // see which layout the view actually came from.
        throw new IllegalArgumentException("The tag for lc_settings_preference_item_notification is invalid. Received: " + tag);
      }
      // The remaining cases follow the same pattern as 451. Match the tag, build the binding from
      // the component and the single root view, and otherwise throw with the received tag. Any new
      // id added to this range needs its own case with both the matching tag literal and its
      // constructor. A missing case returns null instead of failing loudly.
      case 452: {
        if ("layout/lc_sf_add_item_layout_0".equals(tag)) {
          return new LcSfAddItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_sf_add_item_layout is invalid. Received: " + tag);
      }
      case 453: {
        if ("layout/lc_sf_auth_bottom_dialog_0".equals(tag)) {
          return new LcSfAuthBottomDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_sf_auth_bottom_dialog is invalid. Received: " + tag);
      }
      case 454: {
        if ("layout/lc_sf_case_and_mask_bottom_dialog_0".equals(tag)) {
          return new LcSfCaseAndMaskBottomDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_sf_case_and_mask_bottom_dialog is invalid. Received: " + tag);
      }
      case 455: {
        if ("layout/lc_sf_case_and_task_bottom_dialog_0".equals(tag)) {
          return new LcSfCaseAndTaskBottomDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_sf_case_and_task_bottom_dialog is invalid. Received: " + tag);
      }
      case 456: {
        if ("layout/lc_sf_case_item_layout_0".equals(tag)) {
          return new LcSfCaseItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_sf_case_item_layout is invalid. Received: " + tag);
      }
      case 457: {
        if ("layout/lc_sf_contact_sync_edit_layout_0".equals(tag)) {
          return new LcSfContactSyncEditLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_sf_contact_sync_edit_layout is invalid. Received: " + tag);
      }
      case 458: {
        if ("layout/lc_sf_contact_tab_personal_0".equals(tag)) {
          return new LcSfContactTabPersonalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_sf_contact_tab_personal is invalid. Received: " + tag);
      }
      case 459: {
        if ("layout/lc_sf_cse_item_layout_0".equals(tag)) {
          return new LcSfCseItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_sf_cse_item_layout is invalid. Received: " + tag);
      }
      case 460: {
        if ("layout/lc_share_link_by_sms_invite_contact_item_0".equals(tag)) {
          return new LcShareLinkBySmsInviteContactItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_share_link_by_sms_invite_contact_item is invalid. Received: " + tag);
      }
      case 461: {
        if ("layout/lc_share_selection_0".equals(tag)) {
          return new LcShareSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_share_selection is invalid. Received: " + tag);
      }
      case 462: {
        if ("layout/lc_shared_file_list_item_0".equals(tag)) {
          return new LcSharedFileListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_shared_file_list_item is invalid. Received: " + tag);
      }
      case 463: {
        if ("layout/lc_simulation_dialog_view_0".equals(tag)) {
          return new LcSimulationDialogViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_simulation_dialog_view is invalid. Received: " + tag);
      }
      case 464: {
        if ("layout/lc_sms_insert_tag_header_0".equals(tag)) {
          return new LcSmsInsertTagHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_sms_insert_tag_header is invalid. Received: " + tag);
      }
      case 465: {
        if ("layout/lc_sms_number_item_0".equals(tag)) {
          return new LcSmsNumberItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_sms_number_item is invalid. Received: " + tag);
      }
      case 466: {
        if ("layout/lc_sms_weblink_item_0".equals(tag)) {
          return new LcSmsWeblinkItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_sms_weblink_item is invalid. Received: " + tag);
      }
      case 467: {
        if ("layout/lc_snackbar_0".equals(tag)) {
          return new LcSnackbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_snackbar is invalid. Received: " + tag);
      }
      case 468: {
        if ("layout/lc_space_delete_0".equals(tag)) {
          return new LcSpaceDeleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_space_delete is invalid. Received: " + tag);
      }
      case 469: {
        if ("layout/lc_space_join_0".equals(tag)) {
          return new LcSpaceJoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_space_join is invalid. Received: " + tag);
      }
      case 470: {
        if ("layout/lc_space_leave_0".equals(tag)) {
          return new LcSpaceLeaveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_space_leave is invalid. Received: " + tag);
      }
      case 471: {
        if ("layout/lc_space_list_item_0".equals(tag)) {
          return new LcSpaceListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_space_list_item is invalid. Received: " + tag);
      }
      case 472: {
        if ("layout/lc_space_member_0".equals(tag)) {
          return new LcSpaceMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_space_member is invalid. Received: " + tag);
      }
      case 473: {
        if ("layout/lc_space_setting_mute_0".equals(tag)) {
          return new LcSpaceSettingMuteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_space_setting_mute is invalid. Received: " + tag);
      }
      case 474: {
        if ("layout/lc_space_setting_type_0".equals(tag)) {
          return new LcSpaceSettingTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_space_setting_type is invalid. Received: " + tag);
      }
      case 475: {
        if ("layout/lc_space_transfer_ownership_0".equals(tag)) {
          return new LcSpaceTransferOwnershipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_space_transfer_ownership is invalid. Received: " + tag);
      }
      case 476: {
        if ("layout/lc_staff_profile_card_content_0".equals(tag)) {
          return new LcStaffProfileCardContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_staff_profile_card_content is invalid. Received: " + tag);
      }
      case 477: {
        if ("layout/lc_staff_profile_main_content_0".equals(tag)) {
          return new LcStaffProfileMainContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_staff_profile_main_content is invalid. Received: " + tag);
      }
      // The misspelling "suggention" in the tag literal and the class name must stay identical to
      // the layout's tag. Correcting one without the other makes every view of this layout throw.
      case 478: {
        if ("layout/lc_suggention_info_item_0".equals(tag)) {
          return new LcSuggentionInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_suggention_info_item is invalid. Received: " + tag);
      }
      case 479: {
        if ("layout/lc_toast_0".equals(tag)) {
          return new LcToastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_toast is invalid. Received: " + tag);
      }
      case 480: {
        if ("layout/lc_upgrade_view_0".equals(tag)) {
          return new LcUpgradeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_upgrade_view is invalid. Received: " + tag);
      }
      case 481: {
        if ("layout/lc_video_call_enable_warning_bubble_layout_0".equals(tag)) {
          return new LcVideoCallEnableWarningBubbleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_video_call_enable_warning_bubble_layout is invalid. Received: " + tag);
      }
      // Like 482 below, this spelling, "m800edittext", has to match the layout name character for
      // character, since tag matching is exact.
      case 482: {
        // This is the only case in this range that passes the view wrapped in a one-element array
        // instead of passing it directly. The constructor for this binding takes root views as an
        // array, so do not make it match the other cases without changing that constructor too.
        if ("layout/lc_view_m800edittext_0".equals(tag)) {
          return new LcViewM800edittextBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for lc_view_m800edittext is invalid. Received: " + tag);
      }
      case 483: {
        if ("layout/lc_visitor_journey_0".equals(tag)) {
          return new LcVisitorJourneyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_visitor_journey is invalid. Received: " + tag);
      }
      case 484: {
        if ("layout/lc_visitor_journey_header_0".equals(tag)) {
          return new LcVisitorJourneyHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_visitor_journey_header is invalid. Received: " + tag);
      }
      case 485: {
        if ("layout/lc_visitor_profile_card_content_0".equals(tag)) {
          return new LcVisitorProfileCardContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_visitor_profile_card_content is invalid. Received: " + tag);
      }
      case 486: {
        if ("layout/lc_visitor_profile_header_0".equals(tag)) {
          return new LcVisitorProfileHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_visitor_profile_header is invalid. Received: " + tag);
      }
      case 487: {
        if ("layout/lc_visitor_profile_main_content_0".equals(tag)) {
          return new LcVisitorProfileMainContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_visitor_profile_main_content is invalid. Received: " + tag);
      }
      case 488: {
        if ("layout/lc_visitor_profile_tab_device_0".equals(tag)) {
          return new LcVisitorProfileTabDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_visitor_profile_tab_device is invalid. Received: " + tag);
      }
      case 489: {
        if ("layout/lc_visitor_profile_tab_inquiry_0".equals(tag)) {
          return new LcVisitorProfileTabInquiryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_visitor_profile_tab_inquiry is invalid. Received: " + tag);
      }
      case 490: {
        if ("layout/lc_visitor_profile_tab_journey_0".equals(tag)) {
          return new LcVisitorProfileTabJourneyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_visitor_profile_tab_journey is invalid. Received: " + tag);
      }
      case 491: {
        if ("layout/lc_visitor_profile_tab_personal_0".equals(tag)) {
          return new LcVisitorProfileTabPersonalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_visitor_profile_tab_personal is invalid. Received: " + tag);
      }
      case 492: {
        if ("layout/lc_visitor_side_staff_profile_main_content_0".equals(tag)) {
          return new LcVisitorSideStaffProfileMainContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_visitor_side_staff_profile_main_content is invalid. Received: " + tag);
      }
      // From here to 500 the tags no longer start with "lc_". The ids stay in sequence, so the
      // rule is the same: the tag literal in each case must name the same layout as the binding
      // class it builds.
      case 493: {
        if ("layout/media_pager_item_0".equals(tag)) {
          return new MediaPagerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for media_pager_item is invalid. Received: " + tag);
      }
      case 494: {
        if ("layout/notification_bar_0".equals(tag)) {
          return new NotificationBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_bar is invalid. Received: " + tag);
      }
      case 495: {
        if ("layout/permission_item_0".equals(tag)) {
          return new PermissionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for permission_item is invalid. Received: " + tag);
      }
      case 496: {
        if ("layout/pin_message_item_0".equals(tag)) {
          return new PinMessageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pin_message_item is invalid. Received: " + tag);
      }
      case 497: {
        if ("layout/plan_reminder_bar_0".equals(tag)) {
          return new PlanReminderBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for plan_reminder_bar is invalid. Received: " + tag);
      }
      case 498: {
        if ("layout/preview_file_item_0".equals(tag)) {
          return new PreviewFileItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for preview_file_item is invalid. Received: " + tag);
      }
      case 499: {
        if ("layout/preview_media_item_0".equals(tag)) {
          return new PreviewMediaItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for preview_media_item is invalid. Received: " + tag);
      }
      // 500 is the upper bound of this method's range. An id of 501 or above is not handled here
      // and reaches the final return null.
      case 500: {
        if ("layout/preview_message_layout_0".equals(tag)) {
          return new PreviewMessageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for preview_message_layout is invalid. Received: " + tag);
      }
    }
    // Ids outside 451 to 500 fall through to here and give null instead of throwing. A known id
    // with a wrong tag never reaches this line, because every case either returns or throws. A
    // null result therefore means "this method does not handle this id", not "the tag was bad".
    return null;
  }

  /**
   * Handles internal ids 501 to 527, which is group 10 of the 50-per-method split. A matching id
   * with a tag other than the exact "layout/<name>_0" string throws rather than returning null, so
   * a view inflated from another layout variant fails loudly.
   */
  private final ViewDataBinding internalGetViewDataBinding10(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  501: {
        if ("layout/qr_scanner_result_bottom_dialog_0".equals(tag)) {
          return new QrScannerResultBottomDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for qr_scanner_result_bottom_dialog is invalid. Received: " + tag);
      }
      case  502: {
        if ("layout/rating_item_select_0".equals(tag)) {
          return new RatingItemSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rating_item_select is invalid. Received: " + tag);
      }
      case  503: {
        if ("layout/reminder_bar_0".equals(tag)) {
          return new ReminderBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reminder_bar is invalid. Received: " + tag);
      }
      case  504: {
        if ("layout/sales_force_disconnect_bar_0".equals(tag)) {
          return new SalesForceDisconnectBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sales_force_disconnect_bar is invalid. Received: " + tag);
      }
      case  505: {
        if ("layout/send_email_file_list_item_0".equals(tag)) {
          return new SendEmailFileListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for send_email_file_list_item is invalid. Received: " + tag);
      }
      case  506: {
        if ("layout/service_suspended_fragment_0".equals(tag)) {
          return new ServiceSuspendedFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for service_suspended_fragment is invalid. Received: " + tag);
      }
      case  507: {
        if ("layout/share_link_settings_item_0".equals(tag)) {
          return new ShareLinkSettingsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_link_settings_item is invalid. Received: " + tag);
      }
      case  508: {
        if ("layout/share_target_0".equals(tag)) {
          return new ShareTargetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_target is invalid. Received: " + tag);
      }
      case  509: {
        if ("layout/staff_list_item_0".equals(tag)) {
          return new StaffListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for staff_list_item is invalid. Received: " + tag);
      }
      case  510: {
        if ("layout/staff_profile_main_content_0".equals(tag)) {
          return new StaffProfileMainContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for staff_profile_main_content is invalid. Received: " + tag);
      }
      case  511: {
        if ("layout/survey_type_phone_0".equals(tag)) {
          return new SurveyTypePhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for survey_type_phone is invalid. Received: " + tag);
      }
      case  512: {
        if ("layout/survey_type_text_0".equals(tag)) {
          return new SurveyTypeTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for survey_type_text is invalid. Received: " + tag);
      }
      case  513: {
        if ("layout/tag_list_item_0".equals(tag)) {
          return new TagListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tag_list_item is invalid. Received: " + tag);
      }
      case  514: {
        if ("layout/toolbar_0".equals(tag)) {
          return new ToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      }
      case  515: {
        if ("layout/toolbar_chat_0".equals(tag)) {
          return new ToolbarChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_chat is invalid. Received: " + tag);
      }
      case  516: {
        if ("layout/toolbar_media_pager_0".equals(tag)) {
          return new ToolbarMediaPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_media_pager is invalid. Received: " + tag);
      }
      case  517: {
        if ("layout/toolbar_search_0".equals(tag)) {
          return new ToolbarSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_search is invalid. Received: " + tag);
      }
      case  518: {
        if ("layout/upgrade_bar_0".equals(tag)) {
          return new UpgradeBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upgrade_bar is invalid. Received: " + tag);
      }
      case  519: {
        if ("layout/upgrade_bar_call_0".equals(tag)) {
          return new UpgradeBarCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upgrade_bar_call is invalid. Received: " + tag);
      }
      case  520: {
        if ("layout/upgrade_bar_layout_0".equals(tag)) {
          return new UpgradeBarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upgrade_bar_layout is invalid. Received: " + tag);
      }
      case  521: {
        if ("layout/verify_email_fragment_0".equals(tag)) {
          return new VerifyEmailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for verify_email_fragment is invalid. Received: " + tag);
      }
      case  522: {
        if ("layout/video_player_0".equals(tag)) {
          return new VideoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_player is invalid. Received: " + tag);
      }
      case  523: {
        if ("layout/view_m800_alert_0".equals(tag)) {
          return new ViewM800AlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_m800_alert is invalid. Received: " + tag);
      }
      case  524: {
        if ("layout/workspace_filter_button_item_0".equals(tag)) {
          return new WorkspaceFilterButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for workspace_filter_button_item is invalid. Received: " + tag);
      }
      case  525: {
        if ("layout/workspace_item_inquiry_0".equals(tag)) {
          return new WorkspaceItemInquiryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for workspace_item_inquiry is invalid. Received: " + tag);
      }
      case  526: {
        if ("layout/workspace_item_search_0".equals(tag)) {
          return new WorkspaceItemSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for workspace_item_search is invalid. Received: " + tag);
      }
      case  527: {
        if ("layout/workspace_public_space_button_item_0".equals(tag)) {
          return new WorkspacePublicSpaceButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for workspace_public_space_button_item is invalid. Received: " + tag);
      }
    }
    // Ids in group 10 (501 to 550) that have no case, currently 528 to 550, fall through to null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId not in the table yields 0, so the method returns null and other mappers, such as
    // the dependency from collectDependencies, can handle it.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      // The root view's tag names the layout file. It is checked against the expected string
      // before any binding class is built.
      Object tag = view.getTag();
      // A known layout whose view has no tag is an error here, not a null result.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are split into groups of 50 per lookup method
      switch((internalId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, internalId, tag);
        }
        case 4: {
          return internalGetViewDataBinding4(component, view, internalId, tag);
        }
        case 5: {
          return internalGetViewDataBinding5(component, view, internalId, tag);
        }
        case 6: {
          return internalGetViewDataBinding6(component, view, internalId, tag);
        }
        case 7: {
          return internalGetViewDataBinding7(component, view, internalId, tag);
        }
        case 8: {
          return internalGetViewDataBinding8(component, view, internalId, tag);
        }
        case 9: {
          return internalGetViewDataBinding9(component, view, internalId, tag);
        }
        case 10: {
          return internalGetViewDataBinding10(component, view, internalId, tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before the lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      // Only the first view's tag is checked. The remaining views are passed to the binding
      // constructor unchecked.
      Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switches on the raw internal id instead of the 50-id groups, because only five
      // layouts (168, 169, 170, 181, 482) accept a view array. Any other known layout returns null
      // on this path even though the single-view overload may handle it.
      switch(internalId) {
        case  168: {
          if ("layout/layout_myaccount_general_0".equals(tag)) {
            return new LayoutMyaccountGeneralBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_myaccount_general is invalid. Received: " + tag);
        }
        case  169: {
          if ("layout/layout_myaccount_switch_general_0".equals(tag)) {
            return new LayoutMyaccountSwitchGeneralBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_myaccount_switch_general is invalid. Received: " + tag);
        }
        case  170: {
          if ("layout/layout_profile_information_0".equals(tag)) {
            return new LayoutProfileInformationBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_profile_information is invalid. Received: " + tag);
        }
        case  181: {
          if ("layout/layout_services_general_0".equals(tag)) {
            return new LayoutServicesGeneralBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_services_general is invalid. Received: " + tag);
        }
        case  482: {
          if ("layout/lc_view_m800edittext_0".equals(tag)) {
            return new LcViewM800edittextBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for lc_view_m800edittext is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gets the same 0 result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The lookup result is kept boxed so that a missing key gives 0 instead of a
    // NullPointerException on unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null when localId has no entry in the lookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added. The base adapters mapper is consulted for
    // layouts and ids this mapper returns null or 0 for.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

    /*
     * Holds a map from layout keys to layout resource ids.
     */
    private static class InnerLayoutIdLookup {
        /**
         * A capacity hint of 527 for the 500 entries put below. HashMap rounds this up to a
         * 1024-slot table, and with the default 0.75 load factor it first resizes after 768
         * entries, so filling this map never rehashes. If more than 768 keys are added, the map
         * resizes and still works, only more slowly while it is filled. The map is a plain
         * HashMap, so it must not be written from one thread while it is read from another.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(527);

        static {
            internalPopulateLayoutIdLookup0();
            internalPopulateLayoutIdLookup1();
        }

        /**
         * Fills sKeys with one entry per layout. It does not clear the map first, and put replaces
         * any earlier value for the same key, so calling it twice leaves the same 500 entries.
         * Every key has the form "layout/" + resource name + "_0". A lookup must build its string
         * the same way, or get returns null; for example, "layout/chat_page" without the suffix
         * finds nothing. Each value is a compile-time R.layout constant, so the ids always match
         * the resources built into this module.
         */
        private static void internalPopulateLayoutIdLookup0() {
            // The entries are in alphabetical order by resource name. The order only helps a
            // reader, since HashMap lookups do not depend on insertion order. Keep the order when
            // adding a layout, so a missing or duplicated name is easy to spot.
            sKeys.put("layout/activity_media_pager_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.activity_media_pager);
            sKeys.put("layout/ai_suggest_label_bottom_dialog_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.ai_suggest_label_bottom_dialog);
            sKeys.put("layout/attachment_panel_list_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.attachment_panel_list_item);
            sKeys.put("layout/audio_player_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.audio_player);
            sKeys.put("layout/bottom_sheet_container_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.bottom_sheet_container);
            sKeys.put("layout/bottom_sheet_content_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.bottom_sheet_content);
            sKeys.put("layout/call_debug_detail_list_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.call_debug_detail_list_item);
            sKeys.put("layout/call_debug_view_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.call_debug_view_item);
            sKeys.put("layout/camera_view_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.camera_view);
            sKeys.put("layout/change_email_fragment_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.change_email_fragment);
            sKeys.put("layout/change_email_result_fragment_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.change_email_result_fragment);
            sKeys.put("layout/chat_bubble_advanced_button_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_advanced_button_item);
            sKeys.put("layout/chat_bubble_advanced_buttons_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_advanced_buttons);
            sKeys.put("layout/chat_bubble_advanced_carousel_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_advanced_carousel);
            sKeys.put("layout/chat_bubble_advanced_carousel_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_advanced_carousel_item);
            sKeys.put("layout/chat_bubble_advanced_quick_reply_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_advanced_quick_reply);
            sKeys.put("layout/chat_bubble_advanced_unavailable_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_advanced_unavailable);
            sKeys.put("layout/chat_bubble_advanced_video_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_advanced_video_item);
            sKeys.put("layout/chat_bubble_audio_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_audio);
            // Each borderless incoming bubble variant has its own key, as do the framed variants
            // further down, so each one resolves to its own layout id.
            sKeys.put("layout/chat_bubble_borderless_incoming_consecutive_first_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_borderless_incoming_consecutive_first);
            sKeys.put("layout/chat_bubble_borderless_incoming_consecutive_last_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_borderless_incoming_consecutive_last);
            sKeys.put("layout/chat_bubble_borderless_incoming_consecutive_middle_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_borderless_incoming_consecutive_middle);
            sKeys.put("layout/chat_bubble_borderless_incoming_integrity_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_borderless_incoming_integrity);
            sKeys.put("layout/chat_bubble_call_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_call);
            sKeys.put("layout/chat_bubble_channel_info_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_channel_info);
            sKeys.put("layout/chat_bubble_conference_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_conference);
            sKeys.put("layout/chat_bubble_contact_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_contact);
            sKeys.put("layout/chat_bubble_control_message_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_control_message);
            sKeys.put("layout/chat_bubble_deleted_message_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_deleted_message);
            sKeys.put("layout/chat_bubble_email_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_email);
            sKeys.put("layout/chat_bubble_empty_view_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_empty_view);
            sKeys.put("layout/chat_bubble_file_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_file);
            sKeys.put("layout/chat_bubble_image_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_image);
            sKeys.put("layout/chat_bubble_incoming_consecutive_first_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_incoming_consecutive_first);
            sKeys.put("layout/chat_bubble_incoming_consecutive_last_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_incoming_consecutive_last);
            sKeys.put("layout/chat_bubble_incoming_consecutive_middle_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_incoming_consecutive_middle);
            sKeys.put("layout/chat_bubble_incoming_integrity_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_incoming_integrity);
            sKeys.put("layout/chat_bubble_invite_message_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_invite_message);
            sKeys.put("layout/chat_bubble_media_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_media);
            sKeys.put("layout/chat_bubble_outgoing_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_outgoing);
            sKeys.put("layout/chat_bubble_prechat_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_prechat);
            sKeys.put("layout/chat_bubble_prechat_content_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_prechat_content);
            sKeys.put("layout/chat_bubble_preview_info_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_preview_info_item);
            sKeys.put("layout/chat_bubble_save_native_contact_message_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_save_native_contact_message);
            sKeys.put("layout/chat_bubble_sms_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_sms);
            sKeys.put("layout/chat_bubble_system_message_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_system_message);
            sKeys.put("layout/chat_bubble_text_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_text);
            sKeys.put("layout/chat_bubble_unsupported_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_unsupported);
            sKeys.put("layout/chat_footer_waiting_accept_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_footer_waiting_accept);
            sKeys.put("layout/chat_header_plan_upgrade_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_header_plan_upgrade);
            sKeys.put("layout/chat_header_retained_before_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_header_retained_before);
            sKeys.put("layout/chat_page_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_page);
            sKeys.put("layout/chat_prechat_audio_player_row_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_prechat_audio_player_row);
            sKeys.put("layout/chat_prechat_survey_row_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_prechat_survey_row);
            sKeys.put("layout/chat_preview_message_audio_view_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_preview_message_audio_view);
            sKeys.put("layout/chat_preview_message_file_view_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_preview_message_file_view);
            sKeys.put("layout/chat_preview_message_media_view_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_preview_message_media_view);
            sKeys.put("layout/chat_preview_message_overflow_view_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_preview_message_overflow_view);
            sKeys.put("layout/chat_preview_message_prechat_view_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_preview_message_prechat_view);
            sKeys.put("layout/chat_preview_message_text_view_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_preview_message_text_view);
            sKeys.put("layout/chat_preview_message_unavailable_view_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_preview_message_unavailable_view);
            sKeys.put("layout/country_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.country_item);
            sKeys.put("layout/country_section_header_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.country_section_header);
            sKeys.put("layout/current_chat_page_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.current_chat_page);
            sKeys.put("layout/dialog_copilot_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.dialog_copilot);
            sKeys.put("layout/edittext_with_error_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.edittext_with_error);
            sKeys.put("layout/file_preview_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.file_preview_item);
            sKeys.put("layout/floating_button_widget_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.floating_button_widget);
            sKeys.put("layout/fragment_call_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_call);
            sKeys.put("layout/fragment_call_debug_detail_list_view_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_call_debug_detail_list_view);
            sKeys.put("layout/fragment_call_debug_view_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_call_debug_view);
            sKeys.put("layout/fragment_call_log_summary_detail_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_call_log_summary_detail);
            sKeys.put("layout/fragment_call_transfer_select_list_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_call_transfer_select_list);
            sKeys.put("layout/fragment_canned_message_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_canned_message);
            sKeys.put("layout/fragment_chat_email_detail_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_chat_email_detail);
            sKeys.put("layout/fragment_chatroom_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_chatroom);
            sKeys.put("layout/fragment_conference_callout_setting_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_conference_callout_setting);
            sKeys.put("layout/fragment_conference_participant_list_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_conference_participant_list);
            sKeys.put("layout/fragment_conference_preference_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_conference_preference);
            sKeys.put("layout/fragment_country_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_country);
            sKeys.put("layout/fragment_directory_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_directory);
            sKeys.put("layout/fragment_directory_tab_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_directory_tab);
            sKeys.put("layout/fragment_email_inset_web_link_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_email_inset_web_link);
            sKeys.put("layout/fragment_global_search_result_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_global_search_result);
            sKeys.put("layout/fragment_inquiry_case_id_edit_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_inquiry_case_id_edit);
            sKeys.put("layout/fragment_inquiry_transfer_select_list_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_inquiry_transfer_select_list);
            sKeys.put("layout/fragment_link_suggestion_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_link_suggestion);
            // The key text must match the resource name exactly as it is spelled, including
            // unusual spellings. Changing the spelling in only the key, or only in the R
            // reference, breaks either the lookup or compilation.
            sKeys.put("layout/fragment_linked_sales_fource_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_linked_sales_fource);
            sKeys.put("layout/fragment_live_connect_send_email_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_live_connect_send_email);
            sKeys.put("layout/fragment_media_pager_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_media_pager);
            sKeys.put("layout/fragment_oauth_result_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_oauth_result);
            sKeys.put("layout/fragment_oauth_setup_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_oauth_setup);
            sKeys.put("layout/fragment_open_space_list_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_open_space_list);
            sKeys.put("layout/fragment_passcode_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_passcode);
            sKeys.put("layout/fragment_permission_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_permission);
            sKeys.put("layout/fragment_pre_chat_post_chat_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_pre_chat_post_chat);
            sKeys.put("layout/fragment_request_system_permission_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_request_system_permission);
            sKeys.put("layout/fragment_sales_froce_case_tab_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_sales_froce_case_tab);
            sKeys.put("layout/fragment_salesforce_onbarding_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_salesforce_onbarding);
            sKeys.put("layout/fragment_search_result_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_search_result);
            sKeys.put("layout/fragment_select_template_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_select_template);
            sKeys.put("layout/fragment_select_whatsapp_engagement_channel_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_select_whatsapp_engagement_channel);
            sKeys.put("layout/fragment_share_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_share);
            sKeys.put("layout/fragment_share_preview_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_share_preview);
            sKeys.put("layout/fragment_share_target_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_share_target);
            sKeys.put("layout/fragment_sms_inbox_caller_id_list_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_sms_inbox_caller_id_list);
            sKeys.put("layout/fragment_template_detail_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_template_detail);
            sKeys.put("layout/fragment_verification_code_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_verification_code);
            sKeys.put("layout/fragment_verification_number_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_verification_number);
            sKeys.put("layout/fragment_verification_result_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_verification_result);
            sKeys.put("layout/fragment_webview_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_webview);
            sKeys.put("layout/free_trial_day_reminder_fragment_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.free_trial_day_reminder_fragment);
            sKeys.put("layout/info_bar_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.info_bar);
            sKeys.put("layout/inquiry_case_id_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.inquiry_case_id_item);
            sKeys.put("layout/invite_participant_fragment_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.invite_participant_fragment);
            sKeys.put("layout/item_copilot_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.item_copilot);
            sKeys.put("layout/item_email_option_menu_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.item_email_option_menu);
            sKeys.put("layout/item_template_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.item_template);
            sKeys.put("layout/item_template_component_content_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.item_template_component_content);
            sKeys.put("layout/item_template_component_no_variable_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.item_template_component_no_variable);
            sKeys.put("layout/item_template_component_title_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.item_template_component_title);
            sKeys.put("layout/item_template_component_variable_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.item_template_component_variable);
            sKeys.put("layout/item_whatsapp_engagement_channel_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.item_whatsapp_engagement_channel);
            sKeys.put("layout/keypad_dialog_callerid_not_available_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.keypad_dialog_callerid_not_available);
            sKeys.put("layout/layout_add_ai_suggest_label_header_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_add_ai_suggest_label_header_item);
            sKeys.put("layout/layout_add_ai_suggest_label_list_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_add_ai_suggest_label_list_item);
            sKeys.put("layout/layout_ai_suggest_label_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_ai_suggest_label);
            sKeys.put("layout/layout_alertdialog_message_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_alertdialog_message);
            sKeys.put("layout/layout_attachment_panel_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_attachment_panel);
            sKeys.put("layout/layout_audio_panel_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_audio_panel);
            sKeys.put("layout/layout_block_field_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_block_field);
            sKeys.put("layout/layout_call_action_bottom_drawer_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_action_bottom_drawer);
            sKeys.put("layout/layout_call_action_bottom_sheet_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_action_bottom_sheet);
            sKeys.put("layout/layout_call_control_panel_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_control_panel);
            sKeys.put("layout/layout_call_incoming_panel_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_incoming_panel);
            sKeys.put("layout/layout_call_middle_view_background_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_middle_view_background);
            sKeys.put("layout/layout_call_middle_view_fps_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_middle_view_fps);
            sKeys.put("layout/layout_call_middle_view_info_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_middle_view_info);
            sKeys.put("layout/layout_call_middle_view_join_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_middle_view_join);
            sKeys.put("layout/layout_call_middle_view_share_screen_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_middle_view_share_screen);
            sKeys.put("layout/layout_call_number_error_dialog_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_number_error_dialog);
            sKeys.put("layout/layout_call_top_view_engagement_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_top_view_engagement);
            sKeys.put("layout/layout_call_top_view_info_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_top_view_info);
            sKeys.put("layout/layout_call_top_view_multiple_info_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_top_view_multiple_info);
            sKeys.put("layout/layout_call_top_view_upgrade_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_top_view_upgrade);
            sKeys.put("layout/layout_call_transfer_bottom_drawer_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_transfer_bottom_drawer);
            sKeys.put("layout/layout_call_transfer_bottom_sheet_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_transfer_bottom_sheet);
            sKeys.put("layout/layout_chat_conference_call_panel_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_chat_conference_call_panel);
            sKeys.put("layout/layout_chat_thread_original_message_panel_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_chat_thread_original_message_panel);
            sKeys.put("layout/layout_display_name_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_display_name);
            sKeys.put("layout/layout_edit_display_name_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_edit_display_name);
            sKeys.put("layout/layout_edit_field_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_edit_field);
            sKeys.put("layout/layout_email_chips_edit_text_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_email_chips_edit_text);
            sKeys.put("layout/layout_email_detail_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_email_detail);
            sKeys.put("layout/layout_email_panel_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_email_panel);
            sKeys.put("layout/layout_external_contact_label_dialog_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_external_contact_label_dialog);
            // Digits inside a resource name are kept as they are in the key. Only the trailing
            // "_0" is added.
            sKeys.put("layout/layout_input_360dialog_24h_limit_panel_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_input_360dialog_24h_limit_panel);
            sKeys.put("layout/layout_input_control_panel_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_input_control_panel);
            sKeys.put("layout/layout_input_monitor_mode_panel_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_input_monitor_mode_panel);
            sKeys.put("layout/layout_input_panel_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_input_panel);
            sKeys.put("layout/layout_input_type_selector_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_input_type_selector);
            sKeys.put("layout/layout_inquiry_panel_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_inquiry_panel);
            sKeys.put("layout/layout_inquiry_tab_black_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_inquiry_tab_black);
            sKeys.put("layout/layout_inquiry_tab_red_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_inquiry_tab_red);
            sKeys.put("layout/layout_join_panel_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_join_panel);
            sKeys.put("layout/layout_mention_action_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_mention_action);
            sKeys.put("layout/layout_message_select_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_message_select);
            sKeys.put("layout/layout_myaccount_general_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_myaccount_general);
            sKeys.put("layout/layout_myaccount_switch_general_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_myaccount_switch_general);
            sKeys.put("layout/layout_profile_information_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_profile_information);
            sKeys.put("layout/layout_progress_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_progress);
            sKeys.put("layout/layout_recording_deleted_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_recording_deleted);
            sKeys.put("layout/layout_reminder_bar_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_reminder_bar);
            sKeys.put("layout/layout_reply_panel_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_reply_panel);
            sKeys.put("layout/layout_schedule_conference_detail_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_schedule_conference_detail_item);
            sKeys.put("layout/layout_schedule_conference_time_edit_field_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_schedule_conference_time_edit_field);
            sKeys.put("layout/layout_send_email_bottom_view_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_send_email_bottom_view);
            sKeys.put("layout/layout_send_email_empty_view_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_send_email_empty_view);
            sKeys.put("layout/layout_send_email_top_view_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_send_email_top_view);
            sKeys.put("layout/layout_send_sms_preview_dialog_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_send_sms_preview_dialog);
            sKeys.put("layout/layout_services_general_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_services_general);
            sKeys.put("layout/layout_sf_merge_contact_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_sf_merge_contact_item);
            sKeys.put("layout/layout_suggestion_llnk_info_card_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_suggestion_llnk_info_card);
            sKeys.put("layout/layout_unread_indicator_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_unread_indicator);
            sKeys.put("layout/layout_unread_panel_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_unread_panel);
            sKeys.put("layout/layout_view_thread_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_view_thread);
            sKeys.put("layout/layout_visitor_connection_lost_dialog_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_visitor_connection_lost_dialog);
            sKeys.put("layout/layout_visitor_otp_result_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_visitor_otp_result);
            sKeys.put("layout/layout_visitor_post_chat_off_dialog_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_visitor_post_chat_off_dialog);
            sKeys.put("layout/layout_visitor_sms_verify_dialog_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_visitor_sms_verify_dialog);
            sKeys.put("layout/layout_visitor_transferring_dialog_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_visitor_transferring_dialog);
            sKeys.put("layout/layout_whatsapp_engagement_panel_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_whatsapp_engagement_panel);
            sKeys.put("layout/layout_word_count_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_word_count);
            sKeys.put("layout/layout_word_count_edit_field_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_word_count_edit_field);
            sKeys.put("layout/layout_word_count_edit_text_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_word_count_edit_text);
            // The "lc_" prefix is part of the resource name itself, so it also appears after
            // "layout/" in the key.
            sKeys.put("layout/lc_add_item_layout_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_add_item_layout);
            sKeys.put("layout/lc_add_staff_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_add_staff);
            sKeys.put("layout/lc_audio_route_bottom_sheet_dialog_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_audio_route_bottom_sheet_dialog);
            sKeys.put("layout/lc_avatar2_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_avatar2);
            sKeys.put("layout/lc_binding_edittext_layout_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_edittext_layout);
            sKeys.put("layout/lc_binding_input_layout_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_input_layout);
            sKeys.put("layout/lc_binding_phone_input_layout_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_phone_input_layout);
            sKeys.put("layout/lc_binding_select_layout_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_select_layout);
            sKeys.put("layout/lc_binding_select_vertical_layout_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_select_vertical_layout);
            sKeys.put("layout/lc_binding_switch_layout_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_switch_layout);
            sKeys.put("layout/lc_call_access_number_list_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_access_number_list_item);
            sKeys.put("layout/lc_call_history_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_history_item);
            sKeys.put("layout/lc_call_keypad_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_keypad);
            sKeys.put("layout/lc_call_log_conference_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_log_conference);
            sKeys.put("layout/lc_call_log_conference_callee_info_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_log_conference_callee_info);
            sKeys.put("layout/lc_call_log_direct_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_log_direct);
            sKeys.put("layout/lc_call_log_info_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_log_info);
            sKeys.put("layout/lc_call_log_recording_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_log_recording);
            sKeys.put("layout/lc_call_transfer_recent_list_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_transfer_recent_list_item);
            sKeys.put("layout/lc_call_transfer_tag_list_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_transfer_tag_list_item);
            sKeys.put("layout/lc_call_transfer_target_list_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_transfer_target_list_item);
            sKeys.put("layout/lc_call_view_network_status_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_view_network_status);
            sKeys.put("layout/lc_caller_id_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_caller_id_item);
            sKeys.put("layout/lc_callerid_dropdown_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_callerid_dropdown);
            sKeys.put("layout/lc_canned_message_list_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_canned_message_list_item);
            sKeys.put("layout/lc_change_log_detail_avatar_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_change_log_detail_avatar_item);
            sKeys.put("layout/lc_change_log_detail_header_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_change_log_detail_header_item);
            sKeys.put("layout/lc_change_log_detail_info_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_change_log_detail_info_item);
            sKeys.put("layout/lc_change_log_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_change_log_item);
            sKeys.put("layout/lc_chat_thread_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_chat_thread_item);
            sKeys.put("layout/lc_chat_unread_panel_inquiry_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_chat_unread_panel_inquiry_item);
            sKeys.put("layout/lc_chat_unread_panel_room_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_chat_unread_panel_room_item);
            sKeys.put("layout/lc_chatroom_action_bar_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_chatroom_action_bar);
            sKeys.put("layout/lc_chatroom_info_bar_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_chatroom_info_bar);
            sKeys.put("layout/lc_chatroom_info_main_content_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_chatroom_info_main_content);
            sKeys.put("layout/lc_clickable_detail_row_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_clickable_detail_row);
            sKeys.put("layout/lc_conference_invite_participant_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_conference_invite_participant_item);
            sKeys.put("layout/lc_conference_main_participant_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_conference_main_participant_item);
            sKeys.put("layout/lc_conference_participant_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_conference_participant_item);
            sKeys.put("layout/lc_conference_participant_row_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_conference_participant_row);
            sKeys.put("layout/lc_contact_edit_phone_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_contact_edit_phone);
            sKeys.put("layout/lc_contact_filter_bottom_dialog_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_contact_filter_bottom_dialog);
            sKeys.put("layout/lc_contact_filter_phone_book_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_contact_filter_phone_book_item);
            sKeys.put("layout/lc_contact_list_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_contact_list_item);
            sKeys.put("layout/lc_contact_setting_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_contact_setting);
            sKeys.put("layout/lc_contact_suggestion_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_contact_suggestion);
            sKeys.put("layout/lc_country_dropdown_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_country_dropdown);
            sKeys.put("layout/lc_create_conference_dialog_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_create_conference_dialog);
            sKeys.put("layout/lc_create_instant_conference_dialog_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_create_instant_conference_dialog);
            sKeys.put("layout/lc_customer_info_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_customer_info);
            sKeys.put("layout/lc_delete_space_confirm_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_delete_space_confirm);
            sKeys.put("layout/lc_detail_action_row_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_action_row);
            sKeys.put("layout/lc_detail_header_expandable_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_header_expandable);
            sKeys.put("layout/lc_detail_icon_row_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_icon_row);
            sKeys.put("layout/lc_detail_inquiry_row_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_inquiry_row);
            sKeys.put("layout/lc_detail_phone_row_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_phone_row);
            sKeys.put("layout/lc_detail_row_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row);
            sKeys.put("layout/lc_detail_social_media_row_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_social_media_row);
            sKeys.put("layout/lc_detail_verify_row_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_verify_row);
            sKeys.put("layout/lc_dialog_image_view_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_dialog_image_view);
            sKeys.put("layout/lc_dialog_inquiry_filter_duration_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_dialog_inquiry_filter_duration);
            sKeys.put("layout/lc_dialog_loading_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_dialog_loading);
            sKeys.put("layout/lc_dialog_select_caller_id_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_dialog_select_caller_id);
            sKeys.put("layout/lc_dialog_textview_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_dialog_textview);
            sKeys.put("layout/lc_dialog_ui_component_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_dialog_ui_component);
            sKeys.put("layout/lc_dialog_upgrade_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_dialog_upgrade);
            sKeys.put("layout/lc_dialog_video_call_setting_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_dialog_video_call_setting);
            sKeys.put("layout/lc_display_number_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_display_number_item);
            sKeys.put("layout/lc_edit_label_search_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_edit_label_search_item);
            sKeys.put("layout/lc_edit_text_check_layout_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_edit_text_check_layout);
            sKeys.put("layout/lc_edit_text_pre_chat_post_chat_layout_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_edit_text_pre_chat_post_chat_layout);
            sKeys.put("layout/lc_edittext_note_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_edittext_note);
            sKeys.put("layout/lc_email_list_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_email_list_item);
            sKeys.put("layout/lc_empty_view_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_empty_view);
            sKeys.put("layout/lc_engagement_list_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_engagement_list_item);
            sKeys.put("layout/lc_external_contact_integrity_label_list_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_external_contact_integrity_label_list_item);
            sKeys.put("layout/lc_external_contact_oneline_label_card_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_external_contact_oneline_label_card_item);
            sKeys.put("layout/lc_feedback_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_feedback);
            sKeys.put("layout/lc_floating_call_button_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_floating_call_button);
            sKeys.put("layout/lc_floating_video_view_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_floating_video_view);
            sKeys.put("layout/lc_forward_select_room_header_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_forward_select_room_header);
            sKeys.put("layout/lc_fragment_add_address_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_add_address);
            sKeys.put("layout/lc_fragment_add_visitor_social_media_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_add_visitor_social_media);
            sKeys.put("layout/lc_fragment_announcement_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_announcement);
            sKeys.put("layout/lc_fragment_announcement_base_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_announcement_base);
            sKeys.put("layout/lc_fragment_call_forward_to_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_call_forward_to);
            sKeys.put("layout/lc_fragment_call_forwarding_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_call_forwarding);
            sKeys.put("layout/lc_fragment_call_history_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_call_history);
            sKeys.put("layout/lc_fragment_call_log_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_call_log);
            sKeys.put("layout/lc_fragment_call_log_list_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_call_log_list);
            sKeys.put("layout/lc_fragment_call_setting_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_call_setting);
            sKeys.put("layout/lc_fragment_caller_id_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_caller_id);
            sKeys.put("layout/lc_fragment_camera_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_camera);
            sKeys.put("layout/lc_fragment_card_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_card);
            sKeys.put("layout/lc_fragment_change_log_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_change_log);
            sKeys.put("layout/lc_fragment_change_log_detail_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_change_log_detail);
            sKeys.put("layout/lc_fragment_component_alert_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_component_alert);
            sKeys.put("layout/lc_fragment_component_bottom_sheet_dialog_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_component_bottom_sheet_dialog);
            sKeys.put("layout/lc_fragment_component_button_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_component_button);
            sKeys.put("layout/lc_fragment_component_dialog_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_component_dialog);
            sKeys.put("layout/lc_fragment_component_dropdown_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_component_dropdown);
            sKeys.put("layout/lc_fragment_component_edittext_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_component_edittext);
            sKeys.put("layout/lc_fragment_component_toast_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_component_toast);
            sKeys.put("layout/lc_fragment_conference_add_participant_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_conference_add_participant);
            sKeys.put("layout/lc_fragment_conference_participant_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_conference_participant);
            sKeys.put("layout/lc_fragment_connection_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_connection);
            sKeys.put("layout/lc_fragment_contact_list_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_contact_list);
            sKeys.put("layout/lc_fragment_contact_main_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_contact_main);
            sKeys.put("layout/lc_fragment_contact_syncing_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_contact_syncing);
            sKeys.put("layout/lc_fragment_detail_profile_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_detail_profile);
            sKeys.put("layout/lc_fragment_display_number_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_display_number);
            sKeys.put("layout/lc_fragment_display_number_info_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_display_number_info);
            sKeys.put("layout/lc_fragment_display_number_name_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_display_number_name);
            sKeys.put("layout/lc_fragment_forward_message_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_forward_message);
            sKeys.put("layout/lc_fragment_inquiry_filter_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_inquiry_filter);
            sKeys.put("layout/lc_fragment_inquiry_overview_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_inquiry_overview);
            sKeys.put("layout/lc_fragment_inquiry_overview_tab_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_inquiry_overview_tab);
            sKeys.put("layout/lc_fragment_inquiry_transfer_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_inquiry_transfer);
            sKeys.put("layout/lc_fragment_insert_sms_list_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_insert_sms_list);
            sKeys.put("layout/lc_fragment_insert_sms_tag_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_insert_sms_tag);
            sKeys.put("layout/lc_fragment_introduction_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_introduction);
            sKeys.put("layout/lc_fragment_introduction_base_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_introduction_base);
            sKeys.put("layout/lc_fragment_keypad_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_keypad);
            sKeys.put("layout/lc_fragment_label_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_label);
            sKeys.put("layout/lc_fragment_manual_merge_or_link_contact_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_manual_merge_or_link_contact);
            sKeys.put("layout/lc_fragment_member_list_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_member_list);
            sKeys.put("layout/lc_fragment_mention_action_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_mention_action);
            sKeys.put("layout/lc_fragment_merge_contact_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_merge_contact);
            sKeys.put("layout/lc_fragment_message_detail_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_message_detail);
            sKeys.put("layout/lc_fragment_my_weblink_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_my_weblink);
            sKeys.put("layout/lc_fragment_new_call_log_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_new_call_log);
            sKeys.put("layout/lc_fragment_notification_setting_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_notification_setting);
            sKeys.put("layout/lc_fragment_pinned_message_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_pinned_message);
            sKeys.put("layout/lc_fragment_powerby_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_powerby);
            sKeys.put("layout/lc_fragment_preview_gallery_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_preview_gallery);
            sKeys.put("layout/lc_fragment_preview_gallery_tab_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_preview_gallery_tab);
            sKeys.put("layout/lc_fragment_preview_icon_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_preview_icon);
            sKeys.put("layout/lc_fragment_privacy_settings_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_privacy_settings);
            sKeys.put("layout/lc_fragment_rating_call_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_rating_call);
            sKeys.put("layout/lc_fragment_select_list_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_select_list);
            sKeys.put("layout/lc_fragment_select_receiver_number_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_select_receiver_number);
            sKeys.put("layout/lc_fragment_select_sender_id_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_select_sender_id);
            sKeys.put("layout/lc_fragment_send_sms_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_send_sms);
            sKeys.put("layout/lc_fragment_sf_visitor_profile_edit_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_sf_visitor_profile_edit);
            sKeys.put("layout/lc_fragment_share_link_by_sms_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_share_link_by_sms);
            sKeys.put("layout/lc_fragment_share_link_contacts_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_share_link_contacts);
            sKeys.put("layout/lc_fragment_share_link_security_settings_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_share_link_security_settings);
            sKeys.put("layout/lc_fragment_share_link_settings_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_share_link_settings);
            sKeys.put("layout/lc_fragment_sms_log_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_sms_log);
            sKeys.put("layout/lc_fragment_space_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_space);
            sKeys.put("layout/lc_fragment_space_private_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_space_private);
            sKeys.put("layout/lc_fragment_space_public_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_space_public);
            sKeys.put("layout/lc_fragment_staff_profile_card_content_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_staff_profile_card_content);
            sKeys.put("layout/lc_fragment_text_preview_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_text_preview);
            sKeys.put("layout/lc_fragment_thread_list_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_thread_list);
            sKeys.put("layout/lc_fragment_transfer_target_select_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_transfer_target_select);
            sKeys.put("layout/lc_fragment_transferred_call_log_info_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_transferred_call_log_info);
            sKeys.put("layout/lc_fragment_verify_phone_number_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_verify_phone_number);
            sKeys.put("layout/lc_fragment_visitor_journey_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_visitor_journey);
            sKeys.put("layout/lc_fragment_visitor_profile_edit_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_visitor_profile_edit);
            sKeys.put("layout/lc_global_search_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_global_search_item);
            sKeys.put("layout/lc_global_search_more_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_global_search_more_item);
            sKeys.put("layout/lc_global_search_tag_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_global_search_tag);
            sKeys.put("layout/lc_global_search_tag_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_global_search_tag_item);
            sKeys.put("layout/lc_global_search_title_action_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_global_search_title_action_item);
            sKeys.put("layout/lc_global_search_title_high_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_global_search_title_high_item);
            sKeys.put("layout/lc_global_search_title_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_global_search_title_item);
            sKeys.put("layout/lc_group_avatar_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_group_avatar);
            sKeys.put("layout/lc_handle_native_contact_dialog_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_handle_native_contact_dialog);
            sKeys.put("layout/lc_inquiry_archived_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_archived_item);
            sKeys.put("layout/lc_inquiry_case_list_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_case_list_item);
            sKeys.put("layout/lc_inquiry_detail_card_content_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_detail_card_content);
            sKeys.put("layout/lc_inquiry_detail_card_detail_info_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_detail_card_detail_info);
            sKeys.put("layout/lc_inquiry_detail_card_profile_info_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_detail_card_profile_info);
            sKeys.put("layout/lc_inquiry_detail_main_content_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_detail_main_content);
            sKeys.put("layout/lc_inquiry_filter_bottom_dialog_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_filter_bottom_dialog);
            sKeys.put("layout/lc_inquiry_filter_item_multiple_select_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_filter_item_multiple_select);
            sKeys.put("layout/lc_inquiry_filter_item_select_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_filter_item_select);
            sKeys.put("layout/lc_inquiry_filter_search_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_filter_search_item);
            sKeys.put("layout/lc_inquiry_handling_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_handling_item);
            sKeys.put("layout/lc_inquiry_history_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_history_item);
            sKeys.put("layout/lc_inquiry_info_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_info);
            sKeys.put("layout/lc_inquiry_info_header_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_info_header);
            sKeys.put("layout/lc_inquiry_info_message_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_info_message);
            sKeys.put("layout/lc_inquiry_info_other_row_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_info_other_row);
            sKeys.put("layout/lc_inquiry_integrity_label_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_integrity_label_item);
            sKeys.put("layout/lc_inquiry_missing_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_missing_item);
            sKeys.put("layout/lc_inquiry_open_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_open_item);
            sKeys.put("layout/lc_inquiry_overview_sort_bottom_sheet_dialog_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_overview_sort_bottom_sheet_dialog);
            sKeys.put("layout/lc_inquiry_take_over_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_take_over);
            sKeys.put("layout/lc_inquiry_transfer_layout_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_transfer_layout);
            sKeys.put("layout/lc_inquiry_transfer_list_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_transfer_list_item);
            sKeys.put("layout/lc_journey_latest_activity_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_journey_latest_activity);
            sKeys.put("layout/lc_keypad_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_keypad);
            sKeys.put("layout/lc_layout_edit_label_view_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_layout_edit_label_view);
            sKeys.put("layout/lc_layout_inquiry_filter_duration_view_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_layout_inquiry_filter_duration_view);
            sKeys.put("layout/lc_layout_inquiry_filter_search_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_layout_inquiry_filter_search);
            sKeys.put("layout/lc_layout_inquiry_filter_time_interval_view_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_layout_inquiry_filter_time_interval_view);
            sKeys.put("layout/lc_layout_inquiry_participant_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_layout_inquiry_participant_item);
            sKeys.put("layout/lc_layout_integrity_label_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_layout_integrity_label);
            sKeys.put("layout/lc_layout_integrity_label_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_layout_integrity_label_item);
            sKeys.put("layout/lc_layout_one_line_label_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_layout_one_line_label);
            sKeys.put("layout/lc_layout_unread_data_view_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_layout_unread_data_view);
            sKeys.put("layout/lc_leave_inquiry_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_leave_inquiry);
            sKeys.put("layout/lc_linked_sf_header_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_linked_sf_header);
            sKeys.put("layout/lc_linked_sf_list_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_linked_sf_list_item);
            sKeys.put("layout/lc_linked_sf_submessage_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_linked_sf_submessage);
            sKeys.put("layout/lc_list_divider_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_list_divider);
            sKeys.put("layout/lc_list_initial_header_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_list_initial_header);
            sKeys.put("layout/lc_live_connection_conference_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_live_connection_conference_item);
            sKeys.put("layout/lc_live_connection_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_live_connection_item);
            sKeys.put("layout/lc_live_connection_label_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_live_connection_label_item);
            sKeys.put("layout/lc_loading_progress_dialog_layout_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_loading_progress_dialog_layout);
            sKeys.put("layout/lc_member_list_header_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_member_list_header);
            sKeys.put("layout/lc_member_list_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_member_list_item);
            sKeys.put("layout/lc_mention_canned_message_list_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_mention_canned_message_list_item);
            sKeys.put("layout/lc_mention_list_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_mention_list_item);
            sKeys.put("layout/lc_merge_contact_item_checkbox_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_merge_contact_item_checkbox);
            sKeys.put("layout/lc_merge_contact_item_radio_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_merge_contact_item_radio);
            sKeys.put("layout/lc_message_list_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_message_list_item);
            sKeys.put("layout/lc_my_weblink_description_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_my_weblink_description);
            sKeys.put("layout/lc_my_weblink_header_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_my_weblink_header);
            sKeys.put("layout/lc_my_weblink_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_my_weblink_item);
            sKeys.put("layout/lc_native_contact_profile_card_content_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_native_contact_profile_card_content);
            sKeys.put("layout/lc_native_contact_profile_main_content_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_native_contact_profile_main_content);
            sKeys.put("layout/lc_new_call_log_recording_info_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_new_call_log_recording_info);
            sKeys.put("layout/lc_no_network_view_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_no_network_view);
            sKeys.put("layout/lc_note_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_note_item);
            sKeys.put("layout/lc_noti_pref_setting_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_noti_pref_setting);
            sKeys.put("layout/lc_other_info_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_other_info);
            sKeys.put("layout/lc_participant_list_dark_header_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_participant_list_dark_header);
            sKeys.put("layout/lc_pass_code_dots_layout_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_pass_code_dots_layout);
            sKeys.put("layout/lc_pass_code_keypad_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_pass_code_keypad);
            sKeys.put("layout/lc_pending_connection_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_pending_connection_item);
            sKeys.put("layout/lc_photo_editor_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_photo_editor);
            sKeys.put("layout/lc_profile_3rd_party_integration_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_profile_3rd_party_integration);
            sKeys.put("layout/lc_profile_action_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_profile_action);
            sKeys.put("layout/lc_profile_card_content_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_profile_card_content);
            sKeys.put("layout/lc_profile_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_profile_item);
            sKeys.put("layout/lc_profile_setting_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_profile_setting);
            sKeys.put("layout/lc_remove_phonebook_dialog_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_remove_phonebook_dialog);
            sKeys.put("layout/lc_remove_phonebook_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_remove_phonebook_item);
            sKeys.put("layout/lc_rename_phonebook_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_rename_phonebook);
            sKeys.put("layout/lc_room_filter_button_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_room_filter_button_item);
            sKeys.put("layout/lc_salesforce_contact_main_content_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_salesforce_contact_main_content);
            sKeys.put("layout/lc_schedule_conference_detail_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_schedule_conference_detail);
            sKeys.put("layout/lc_schedule_conference_detail_second_page_layout_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_schedule_conference_detail_second_page_layout);
            sKeys.put("layout/lc_schedule_conference_list_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_schedule_conference_list);
            sKeys.put("layout/lc_schedule_conference_list_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_schedule_conference_list_item);
            sKeys.put("layout/lc_schedule_conference_setup_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_schedule_conference_setup);
            sKeys.put("layout/lc_schedule_conference_timezone_layout_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_schedule_conference_timezone_layout);
            sKeys.put("layout/lc_search_bar_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_search_bar);
            sKeys.put("layout/lc_select_list_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_select_list_item);
            sKeys.put("layout/lc_selected_list_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_selected_list_item);
            sKeys.put("layout/lc_settings_preference_category_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_settings_preference_category);
            sKeys.put("layout/lc_settings_preference_item_notification_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_settings_preference_item_notification);
            sKeys.put("layout/lc_sf_add_item_layout_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sf_add_item_layout);
            sKeys.put("layout/lc_sf_auth_bottom_dialog_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sf_auth_bottom_dialog);
            sKeys.put("layout/lc_sf_case_and_mask_bottom_dialog_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sf_case_and_mask_bottom_dialog);
            sKeys.put("layout/lc_sf_case_and_task_bottom_dialog_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sf_case_and_task_bottom_dialog);
            sKeys.put("layout/lc_sf_case_item_layout_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sf_case_item_layout);
            sKeys.put("layout/lc_sf_contact_sync_edit_layout_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sf_contact_sync_edit_layout);
            sKeys.put("layout/lc_sf_contact_tab_personal_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sf_contact_tab_personal);
            sKeys.put("layout/lc_sf_cse_item_layout_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sf_cse_item_layout);
            sKeys.put("layout/lc_share_link_by_sms_invite_contact_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_share_link_by_sms_invite_contact_item);
            sKeys.put("layout/lc_share_selection_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_share_selection);
            sKeys.put("layout/lc_shared_file_list_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_shared_file_list_item);
            sKeys.put("layout/lc_simulation_dialog_view_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_simulation_dialog_view);
            sKeys.put("layout/lc_sms_insert_tag_header_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sms_insert_tag_header);
            sKeys.put("layout/lc_sms_number_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sms_number_item);
            sKeys.put("layout/lc_sms_weblink_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sms_weblink_item);
            sKeys.put("layout/lc_snackbar_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_snackbar);
            sKeys.put("layout/lc_space_delete_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_space_delete);
            sKeys.put("layout/lc_space_join_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_space_join);
            sKeys.put("layout/lc_space_leave_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_space_leave);
            sKeys.put("layout/lc_space_list_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_space_list_item);
            sKeys.put("layout/lc_space_member_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_space_member);
            sKeys.put("layout/lc_space_setting_mute_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_space_setting_mute);
            sKeys.put("layout/lc_space_setting_type_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_space_setting_type);
            sKeys.put("layout/lc_space_transfer_ownership_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_space_transfer_ownership);
            sKeys.put("layout/lc_staff_profile_card_content_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_staff_profile_card_content);
            sKeys.put("layout/lc_staff_profile_main_content_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_staff_profile_main_content);
            sKeys.put("layout/lc_suggention_info_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_suggention_info_item);
            sKeys.put("layout/lc_toast_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_toast);
            sKeys.put("layout/lc_upgrade_view_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_upgrade_view);
            sKeys.put("layout/lc_video_call_enable_warning_bubble_layout_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_video_call_enable_warning_bubble_layout);
            // Mixed letters and digits in the name are copied into the key as they are written.
            // The key has to match the resource name character for character.
            sKeys.put("layout/lc_view_m800edittext_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_view_m800edittext);
            sKeys.put("layout/lc_visitor_journey_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_visitor_journey);
            sKeys.put("layout/lc_visitor_journey_header_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_visitor_journey_header);
            sKeys.put("layout/lc_visitor_profile_card_content_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_visitor_profile_card_content);
            sKeys.put("layout/lc_visitor_profile_header_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_visitor_profile_header);
            sKeys.put("layout/lc_visitor_profile_main_content_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_visitor_profile_main_content);
            sKeys.put("layout/lc_visitor_profile_tab_device_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_visitor_profile_tab_device);
            sKeys.put("layout/lc_visitor_profile_tab_inquiry_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_visitor_profile_tab_inquiry);
            sKeys.put("layout/lc_visitor_profile_tab_journey_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_visitor_profile_tab_journey);
            sKeys.put("layout/lc_visitor_profile_tab_personal_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_visitor_profile_tab_personal);
            sKeys.put("layout/lc_visitor_side_staff_profile_main_content_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_visitor_side_staff_profile_main_content);
            sKeys.put("layout/media_pager_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.media_pager_item);
            sKeys.put("layout/notification_bar_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.notification_bar);
            sKeys.put("layout/permission_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.permission_item);
            sKeys.put("layout/pin_message_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.pin_message_item);
            sKeys.put("layout/plan_reminder_bar_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.plan_reminder_bar);
            sKeys.put("layout/preview_file_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.preview_file_item);
            sKeys.put("layout/preview_media_item_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.preview_media_item);
            // This is the last of the 500 entries. The count must stay under the resize threshold
            // worked out at the map's declaration, or the capacity hint there no longer prevents
            // rehashing.
            sKeys.put("layout/preview_message_layout_0", com.m800.liveconnect.mobile.sdk.uikit.R.layout.preview_message_layout);
        }

    
    /**
     * Called once from this class's static initializer, after internalPopulateLayoutIdLookup0;
     * calling it twice only overwrites the same entries.
     */
    private static void internalPopulateLayoutIdLookup1() {
      // Each put must pair a key with the layout of the same name; a mismatched pair would bind a
      // layout under another layout's tag without any error.
      InnerLayoutIdLookup.sKeys.put("layout/qr_scanner_result_bottom_dialog_0", R.layout.qr_scanner_result_bottom_dialog);
      InnerLayoutIdLookup.sKeys.put("layout/rating_item_select_0", R.layout.rating_item_select);
      InnerLayoutIdLookup.sKeys.put("layout/reminder_bar_0", R.layout.reminder_bar);
      InnerLayoutIdLookup.sKeys.put("layout/sales_force_disconnect_bar_0", R.layout.sales_force_disconnect_bar);
      InnerLayoutIdLookup.sKeys.put("layout/send_email_file_list_item_0", R.layout.send_email_file_list_item);
      InnerLayoutIdLookup.sKeys.put("layout/service_suspended_fragment_0", R.layout.service_suspended_fragment);
      InnerLayoutIdLookup.sKeys.put("layout/share_link_settings_item_0", R.layout.share_link_settings_item);
      InnerLayoutIdLookup.sKeys.put("layout/share_target_0", R.layout.share_target);
      InnerLayoutIdLookup.sKeys.put("layout/staff_list_item_0", R.layout.staff_list_item);
      InnerLayoutIdLookup.sKeys.put("layout/staff_profile_main_content_0", R.layout.staff_profile_main_content);
      InnerLayoutIdLookup.sKeys.put("layout/survey_type_phone_0", R.layout.survey_type_phone);
      InnerLayoutIdLookup.sKeys.put("layout/survey_type_text_0", R.layout.survey_type_text);
      InnerLayoutIdLookup.sKeys.put("layout/tag_list_item_0", R.layout.tag_list_item);
      InnerLayoutIdLookup.sKeys.put("layout/toolbar_0", R.layout.toolbar);
      InnerLayoutIdLookup.sKeys.put("layout/toolbar_chat_0", R.layout.toolbar_chat);
      InnerLayoutIdLookup.sKeys.put("layout/toolbar_media_pager_0", R.layout.toolbar_media_pager);
      InnerLayoutIdLookup.sKeys.put("layout/toolbar_search_0", R.layout.toolbar_search);
      InnerLayoutIdLookup.sKeys.put("layout/upgrade_bar_0", R.layout.upgrade_bar);
      InnerLayoutIdLookup.sKeys.put("layout/upgrade_bar_call_0", R.layout.upgrade_bar_call);
      InnerLayoutIdLookup.sKeys.put("layout/upgrade_bar_layout_0", R.layout.upgrade_bar_layout);
      InnerLayoutIdLookup.sKeys.put("layout/verify_email_fragment_0", R.layout.verify_email_fragment);
      InnerLayoutIdLookup.sKeys.put("layout/video_player_0", R.layout.video_player);
      InnerLayoutIdLookup.sKeys.put("layout/view_m800_alert_0", R.layout.view_m800_alert);
      InnerLayoutIdLookup.sKeys.put("layout/workspace_filter_button_item_0", R.layout.workspace_filter_button_item);
      InnerLayoutIdLookup.sKeys.put("layout/workspace_item_inquiry_0", R.layout.workspace_item_inquiry);
      InnerLayoutIdLookup.sKeys.put("layout/workspace_item_search_0", R.layout.workspace_item_search);
      InnerLayoutIdLookup.sKeys.put("layout/workspace_public_space_button_item_0", R.layout.workspace_public_space_button_item);
    }
    }

  private static class InnerBrLookup {
    /**
     * Indices run densely from 0 to 72, so the capacity of 73 holds every entry without the array
     * growing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(73);
    static {
      // Index 0 holds "_all", kept apart from every real variable name so that id 0 is never
      // mistaken for a single variable.
      InnerBrLookup.sKeys.put(0, "_all");
      // Puts go in ascending key order, which lets SparseArray append each entry at the end
      // instead of shifting earlier ones.
      InnerBrLookup.sKeys.put(1, "avatarStatus");
      InnerBrLookup.sKeys.put(2, "avatarUrl");
      InnerBrLookup.sKeys.put(3, "backgroundColor");
      InnerBrLookup.sKeys.put(4, "baseFragment");
      InnerBrLookup.sKeys.put(5, "callController");
      InnerBrLookup.sKeys.put(6, "callInfo1");
      InnerBrLookup.sKeys.put(7, "callInfo2");
      InnerBrLookup.sKeys.put(8, "callSignal1");
      InnerBrLookup.sKeys.put(9, "callSignal2");
      InnerBrLookup.sKeys.put(10, "callerId");
      InnerBrLookup.sKeys.put(11, "canSetting");
      InnerBrLookup.sKeys.put(12, "checked");
      InnerBrLookup.sKeys.put(13, "conferenceSettingsInfo");
      InnerBrLookup.sKeys.put(14, "content");
      InnerBrLookup.sKeys.put(15, "count");
      InnerBrLookup.sKeys.put(16, "currentRole");
      InnerBrLookup.sKeys.put(17, "data");
      InnerBrLookup.sKeys.put(18, "description");
      InnerBrLookup.sKeys.put(19, "displayName");
      InnerBrLookup.sKeys.put(20, "enable");
      InnerBrLookup.sKeys.put(21, "enableCount");
      InnerBrLookup.sKeys.put(22, "enableTitleAndMessage");
      // "error_msg" and "errorMsg" are distinct entries with separate ids; neither replaces the
      // other, since the table is keyed by number, not by name.
      InnerBrLookup.sKeys.put(23, "errorMsg");
      InnerBrLookup.sKeys.put(24, "errorText");
      InnerBrLookup.sKeys.put(25, "error_msg");
      InnerBrLookup.sKeys.put(26, "hideDivider");
      InnerBrLookup.sKeys.put(27, "hint");
      InnerBrLookup.sKeys.put(28, "iconUrl");
      InnerBrLookup.sKeys.put(29, "input");
      InnerBrLookup.sKeys.put(30, "isConflict");
      InnerBrLookup.sKeys.put(31, "isDarkMode");
      InnerBrLookup.sKeys.put(32, "isDetail");
      InnerBrLookup.sKeys.put(33, "isDisable");
      InnerBrLookup.sKeys.put(34, "isEngagement");
      InnerBrLookup.sKeys.put(35, "isError");
      InnerBrLookup.sKeys.put(36, "isMasterSelected");
      InnerBrLookup.sKeys.put(37, "isNeedSeparateLine");
      InnerBrLookup.sKeys.put(38, "isParticipant");
      InnerBrLookup.sKeys.put(39, "isPrivate");
      InnerBrLookup.sKeys.put(40, "isRequired");
      InnerBrLookup.sKeys.put(41, "isSelected");
      InnerBrLookup.sKeys.put(42, "isSlaveSelected");
      InnerBrLookup.sKeys.put(43, "is_switch_on");
      InnerBrLookup.sKeys.put(44, "item_invalid");
      InnerBrLookup.sKeys.put(45, "item_visible");
      InnerBrLookup.sKeys.put(46, "language");
      InnerBrLookup.sKeys.put(47, "maxLength");
      InnerBrLookup.sKeys.put(48, "max_count");
      InnerBrLookup.sKeys.put(49, "name");
      InnerBrLookup.sKeys.put(50, "needRefresh");
      InnerBrLookup.sKeys.put(51, "participantData");
      InnerBrLookup.sKeys.put(52, "participantJoinStatus");
      InnerBrLookup.sKeys.put(53, "phoneNumber");
      InnerBrLookup.sKeys.put(54, "postfix");
      InnerBrLookup.sKeys.put(55, "resId");
      InnerBrLookup.sKeys.put(56, "select");
      InnerBrLookup.sKeys.put(57, "showArrow");
      InnerBrLookup.sKeys.put(58, "showDivider");
      InnerBrLookup.sKeys.put(59, "showSwitch");
      InnerBrLookup.sKeys.put(60, "show_delete");
      InnerBrLookup.sKeys.put(61, "show_error");
      InnerBrLookup.sKeys.put(62, "singleLine");
      InnerBrLookup.sKeys.put(63, "smsEnable");
      InnerBrLookup.sKeys.put(64, "staffName");
      InnerBrLookup.sKeys.put(65, "status1");
      InnerBrLookup.sKeys.put(66, "status2");
      InnerBrLookup.sKeys.put(67, "switchClickable");
      InnerBrLookup.sKeys.put(68, "text_value");
      InnerBrLookup.sKeys.put(69, "title");
      InnerBrLookup.sKeys.put(70, "total");
      InnerBrLookup.sKeys.put(71, "type");
      // Adding a variable means giving it the next free index; reusing an index would silently
      // replace the name already stored there.
      InnerBrLookup.sKeys.put(72, "viewModel");
    }
  }
}
