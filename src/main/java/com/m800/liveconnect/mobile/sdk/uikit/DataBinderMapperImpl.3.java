package com.m800.liveconnect.mobile.sdk.uikit;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Data binding mapper for this module's layouts. A layout's internal id and its expected root tag
 * must stay paired in one case. Moving a layout to another id without moving its tag check makes
 * that layout fail to bind.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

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


}
