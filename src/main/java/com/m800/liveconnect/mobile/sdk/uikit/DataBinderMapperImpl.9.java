package com.m800.liveconnect.mobile.sdk.uikit;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * DataBinderMapper subclass that turns a layout id plus the root view's tag into the matching
 * binding object. Only the 351 to 400 slice of ids is shown here, in a helper numbered 7, so the
 * id space is split across several such helpers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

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

}
