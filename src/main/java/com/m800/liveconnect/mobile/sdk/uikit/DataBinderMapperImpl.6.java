package com.m800.liveconnect.mobile.sdk.uikit;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Dispatches one block of internal layout IDs to binding constructors. Each ID is tied to exactly
 * one layout name, and that name appears twice in its case: once in the expected tag and once in
 * the error text. When a layout is renamed, both strings and the constructed class must change
 * together. Otherwise a valid view is rejected, or an error names the wrong layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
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

}
