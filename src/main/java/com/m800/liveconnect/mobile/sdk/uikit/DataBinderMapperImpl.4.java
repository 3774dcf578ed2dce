package com.m800.liveconnect.mobile.sdk.uikit;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Each case pairs one internal id with one layout tag and one binding class. Changing an id, tag
 * or class in only one place makes inflation throw for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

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

}
