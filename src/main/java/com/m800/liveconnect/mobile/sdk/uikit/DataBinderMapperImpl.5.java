package com.m800.liveconnect.mobile.sdk.uikit;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Maps an internal layout id and the tag Android data binding stamps on a layout's root view to
 * the generated binding class for that layout. The tag check guards against inflating a view with
 * one layout but binding it with another layout's class, which would look up child views that are
 * not there.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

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

}
