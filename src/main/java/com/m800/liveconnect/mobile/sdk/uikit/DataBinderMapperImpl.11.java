package com.m800.liveconnect.mobile.sdk.uikit;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Maps layout ids to binding implementations through a switch on the id. This method handles only
 * the ids 451 to 500, so each id here has to keep naming the same layout as the tag string and
 * binding class in its case.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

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
}
