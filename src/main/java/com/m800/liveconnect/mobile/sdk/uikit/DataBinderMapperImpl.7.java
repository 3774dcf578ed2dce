package com.m800.liveconnect.mobile.sdk.uikit;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Maps layout ids to their generated data binding implementations.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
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

}
