package com.m800.liveconnect.mobile.sdk.uikit;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Resolves a layout id and view tag to a binding class. This part covers ids 401 to 450 only. The
 * method is private, so the class must route calls to it itself, presumably by id range. A new
 * layout added inside this range needs its own case here, with a matching binding import above.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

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
}
